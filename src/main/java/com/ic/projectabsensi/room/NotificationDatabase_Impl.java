/*
 * Room's concrete NotificationDatabase: it creates and validates the notification_entities table,
 * lazily builds one NotificationDaoImpl, and forwards lifecycle events to registered callbacks.
 * RoomOpenHelper drives the delegate: a new file gets createAllTables then onCreate; every open
 * runs onOpen, which first binds the database and invalidation tracker; a version change without a
 * migration leads to dropAllTables, which the builder's destructive fallback allows. The hash
 * written at creation must equal the identity hash handed to RoomOpenHelper.
 */
package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.room.dao.NotificationDao;
import app.room.dao.NotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * One DAO per database object, published through this volatile field.
     */
    private volatile NotificationDao notificationDao;

    public NotificationDao getNotificationDao() {
        // Lock-free path once the field is set; the second null check under the lock stops a
        // duplicate DaoImpl when two threads arrive together.
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized (this) {
                if (this.notificationDao == null) {
                    this.notificationDao = new NotificationDaoImpl(this);
                }
                return this.notificationDao;
            }
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        // Empty maps: no shadow tables or views, so change tracking covers only
        // notification_entities.
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, setMap, "notification_entities");
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, which RoomOpenHelper compares with the version stored in the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // id_notification is assigned by AUTOINCREMENT; status_notification is the only
                // other NOT NULL column, so title, message and date may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_entities` (`id_notification` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_notification` TEXT, `message_notification` TEXT, `date_notification` TEXT, `status_notification` INTEGER NOT NULL)");
                // room_master_table keeps the schema hash; the next statement replaces its single
                // fixed-id row on every create.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the identity hash given to RoomOpenHelper below. Any change to the
                // schema needs a new hash and a new version.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60029b4e0cedad6c8e5e8562c9ba8144')");
            }

            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table discards all stored notifications. Registered mCallbacks
                // are then told.
                db.execSQL("DROP TABLE IF EXISTS `notification_entities`");
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    // Captures the size once and calls each callback in registration order.
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            protected void onCreate(SupportSQLiteDatabase db) {
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // The database and tracker are set up before callbacks are told, so an onOpen
                // callback can already query and observe.
                NotificationDatabase_Impl.this.mDatabase = db;
                NotificationDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Five expected columns; the arguments are name, type, NOT NULL flag, primary key
                // position, default and origin, so only id_notification has a primary key position
                // (1).
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                columns.put("id_notification", new TableInfo.Column("id_notification", "INTEGER", true, 1, null, 1));
                columns.put("title_notification", new TableInfo.Column("title_notification", "TEXT", false, 0, null, 1));
                columns.put("message_notification", new TableInfo.Column("message_notification", "TEXT", false, 0, null, 1));
                columns.put("date_notification", new TableInfo.Column("date_notification", "TEXT", false, 0, null, 1));
                columns.put("status_notification", new TableInfo.Column("status_notification", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("notification_entities", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "notification_entities");
                // Compares columns, foreign keys and indices; on a mismatch the message shows
                // expected and found side by side, and the open fails.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_entities(com.ic.projectabsensi.room.entity.NotificationEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "60029b4e0cedad6c8e5e8562c9ba8144", "638d0a6ea3c9bb8a19820546dcf303b4");
        Context context = configuration.context;
        String name = configuration.name;
        // The file name and context come from the database builder ("notification.db");
        // RoomOpenHelper is the callback that performs create, migrate and open.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    public void clearAllTables() {
        // Refuses the main thread by throwing, even though DAO queries may run there.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes rows only; the table and the room_master_table hash stay.
            _db.execSQL("DELETE FROM `notification_entities`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Executed even when the delete throws: the checkpoint moves WAL contents into the
            // database file, then VACUUM reclaims space only when no transaction is open, since
            // SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Empty: this database declares no auto-migrations.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // Keyed by the DAO interface, with the converter classes supplied by NotificationDaoImpl.
        hashMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
