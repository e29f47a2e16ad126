/*
 * Room database for offline schedule rows, kept as one process-wide instance. Callers go through
 * Companion.getInstance(context), which builds the database file "jadwal-now" on first use and
 * returns the stored object after that; the DAO comes from the abstract getter that
 * JadwalOfflineDatabase_Impl fills in.
 */
package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.room.dao.JadwalOfflineDao;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class JadwalOfflineDatabase extends RoomDatabase {

    public static final JadwalOfflineDatabaseFactory Companion = new JadwalOfflineDatabaseFactory(null);
    /**
     * volatile so the instance written under the lock is seen by threads that read it without the
     * lock.
     */
    private static volatile JadwalOfflineDatabase instance;

    public static final JadwalOfflineDatabase getInstance() {
        return instance;
    }

    /**
     * Public: setting null makes the next getInstance(context) build a fresh database.
     */
    public static final void setInstance(JadwalOfflineDatabase jadwalOfflineDatabase) {
        instance = jadwalOfflineDatabase;
    }

    public abstract JadwalOfflineDao getJadwalOfflineDao();

    public static final class JadwalOfflineDatabaseFactory {
        private JadwalOfflineDatabaseFactory() {
        }

        public JadwalOfflineDatabaseFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final JadwalOfflineDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The first check skips the lock once the database exists; the second, inside the
            // lock, stops two threads that both saw null from each building one.
            if (JadwalOfflineDatabase.getInstance() == null) {
                synchronized (JadwalOfflineDatabase.class) {
                    if (JadwalOfflineDatabase.getInstance() == null) {
                        JadwalOfflineDatabaseFactory jadwalOfflineDatabaseFactory = JadwalOfflineDatabase.Companion;
                        // The application context is passed so the database does not hold a
                        // caller's Activity; the context from later calls is ignored.
                        // allowMainThreadQueries lets DAO calls run on the UI thread.
                        JadwalOfflineDatabase jadwalOfflineDatabase = Room.databaseBuilder(context.getApplicationContext(), JadwalOfflineDatabase.class, "jadwal-now").allowMainThreadQueries().build();
                        JadwalOfflineDatabase.setInstance(jadwalOfflineDatabase);
                    }
                }
            }
            JadwalOfflineDatabase jadwalOfflineDatabaseCompanion = JadwalOfflineDatabase.getInstance();
            // checkNotNull asserts non-null; after the block above, instance has been set.
            Intrinsics.checkNotNull(jadwalOfflineDatabaseCompanion);
            return jadwalOfflineDatabaseCompanion;
        }

    }
}
