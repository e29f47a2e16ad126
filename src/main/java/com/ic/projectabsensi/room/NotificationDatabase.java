/*
 * Room database for stored notifications, kept as one process-wide instance.
 * NotificationDatabaseFactory.getInstance(context) builds the file "notification.db" the first
 * time and returns the stored object afterwards; the DAO comes from the abstract getter filled in
 * by NotificationDatabase_Impl. Unlike the schedule and profile databases, it reads the static
 * field into a local and returns that local, and it locks on the factory object rather than the
 * class.
 */
package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.room.dao.NotificationDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationDatabase extends RoomDatabase {

    public static final NotificationDatabaseFactory Companion = new NotificationDatabaseFactory(null);
    /**
     * volatile so a database stored under the lock is visible to threads that check it without
     * locking.
     */
    private static volatile NotificationDatabase instance;

    public static final NotificationDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(NotificationDatabase notificationDatabase) {
        instance = notificationDatabase;
    }

    public abstract NotificationDao getNotificationDao();

    public static final class NotificationDatabaseFactory {
        private NotificationDatabaseFactory() {
        }

        public NotificationDatabaseFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NotificationDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            NotificationDatabase notificationDatabaseCompanion = NotificationDatabase.getInstance();
            // Double-checked creation, as in the other databases.
            if (notificationDatabaseCompanion == null) {
                // The lock is the Companion factory object; the field is re-read inside it because
                // another thread may have built the database while this one waited.
                synchronized (this) {
                    notificationDatabaseCompanion = NotificationDatabase.getInstance();
                    if (notificationDatabaseCompanion == null) {
                    // File: "notification.db". The builder calls fallbackToDestructiveMigration(),
                    // than the other two databases do.
                    RoomDatabase notificationDatabase = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, "notification.db").allowMainThreadQueries().fallbackToDestructiveMigration().build();
                    NotificationDatabase notificationDatabase2 = (NotificationDatabase) notificationDatabase;
                    NotificationDatabaseFactory notificationDatabaseFactory = NotificationDatabase.Companion;
                    NotificationDatabase.setInstance(notificationDatabase2);
                    // Throws if the builder returned null, with a fixed message text.
                    Intrinsics.checkNotNullExpressionValue(notificationDatabase, "databaseBuilder(\n       …ANCE = this\n            }");
                    notificationDatabaseCompanion = (NotificationDatabase) notificationDatabase;
                    }
                }
            }
            // Either the instance found on entry or the one just built; a normal return never
            // gives null.
            return notificationDatabaseCompanion;
        }

    }
}
