/*
 * Room database for offline profile data, held as one process-wide instance.
 * ProfileDatabaseFactory.getInstance(context) builds the file "profile-now" on the first call and
 * returns the stored object afterwards; the DAO is obtained through the abstract getProfileDao.
 */
package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.room.dao.ProfileOfflineDao;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileDatabase extends RoomDatabase {

    public static final ProfileDatabaseFactory Companion = new ProfileDatabaseFactory(null);
    /**
     * volatile so threads that skip the lock still see the instance once it is set.
     */
    private static volatile ProfileDatabase instance;

    public static final ProfileDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ProfileDatabase profileDatabase) {
        instance = profileDatabase;
    }

    public abstract ProfileOfflineDao getProfileDao();

    public static final class ProfileDatabaseFactory {
        private ProfileDatabaseFactory() {
        }

        public ProfileDatabaseFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ProfileDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Checked once without the lock and again inside it, so concurrent first calls build
            // only one database.
            if (ProfileDatabase.getInstance() == null) {
                synchronized (ProfileDatabase.class) {
                    if (ProfileDatabase.getInstance() == null) {
                        ProfileDatabaseFactory profileDatabaseFactory = ProfileDatabase.Companion;
                        // Uses the application context; the contexts passed on later calls are
                        // ignored. No destructive fallback is set, so a version change with no
                        // migration makes Room throw instead of wiping the data.
                        ProfileDatabase profileDatabase = Room.databaseBuilder(context.getApplicationContext(), ProfileDatabase.class, "profile-now").allowMainThreadQueries().build();
                        ProfileDatabase.setInstance(profileDatabase);
                    }
                }
            }
            ProfileDatabase profileDatabaseCompanion = ProfileDatabase.getInstance();
            // checkNotNull asserts non-null; instance has been set by this point.
            Intrinsics.checkNotNull(profileDatabaseCompanion);
            return profileDatabaseCompanion;
        }

    }
}
