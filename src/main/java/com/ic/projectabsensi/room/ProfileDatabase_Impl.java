/*
 * Implements the Room database for one table, ProfileOffline, at schema version 1. Room calls
 * createOpenHelper to get a SQLite helper whose delegate creates, drops and checks the schema and
 * forwards lifecycle events to any registered RoomDatabase callbacks. It calls
 * createInvalidationTracker so that writes to ProfileOffline notify observers. onOpen stores the
 * opened database and starts change tracking before the callbacks run; clearAllTables empties the
 * table, and getProfileDao hands out one shared DAO built on first use.
 */
package com.ic.projectabsensi.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.room.dao.ProfileOfflineDao;
import app.room.dao.ProfileOfflineDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDatabase_Impl extends ProfileDatabase {

    // Volatile so that a DAO assigned inside the synchronized block in getProfileDao is seen fully
    // built by threads that read it outside the lock.
    private volatile ProfileOfflineDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; the first hash passed at the end must match the one
        // createAllTables writes into room_master_table, since the helper compares them when it
        // opens an existing file.
        final var _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id
                // lets SQLite assign the next rowid; every other column is nullable TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileOffline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Nama` TEXT, `PassEmail` TEXT, `EmailAmikom` TEXT, `Npm` TEXT, `NpmImg` TEXT, `Angkatan` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master table keeps a single row with id 42; INSERT OR REPLACE overwrites it
                // rather than failing when the row already exists.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20b91d4daddba589cccd555dd048da80')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ProfileOffline`");
                // Runs after the drop so that each callback learns the data was discarded by a
                // destructive migration.
                final List<? extends RoomDatabase.Callback> _callbacks = ProfileDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final var _size = _callbacks.size();
                    for (var _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = ProfileDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final var _size = _callbacks.size();
                    for (var _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // because both may reach the database through this object.
                ProfileDatabase_Impl.this.mDatabase = db;
                ProfileDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = ProfileDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final var _size = _callbacks.size();
                    for (var _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsProfileOffline = new HashMap<String, TableInfo.Column>(7);
                // The arguments are name, type, notNull, primary-key position, default value and
                // where the column info came from; id is at key position 1, and the others use 0,
                // meaning not part of the key.
                _columnsProfileOffline.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsProfileOffline.put("Nama", new TableInfo.Column("Nama", "TEXT", false, 0, null, 1));
                _columnsProfileOffline.put("PassEmail", new TableInfo.Column("PassEmail", "TEXT", false, 0, null, 1));
                _columnsProfileOffline.put("EmailAmikom", new TableInfo.Column("EmailAmikom", "TEXT", false, 0, null, 1));
                _columnsProfileOffline.put("Npm", new TableInfo.Column("Npm", "TEXT", false, 0, null, 1));
                _columnsProfileOffline.put("NpmImg", new TableInfo.Column("NpmImg", "TEXT", false, 0, null, 1));
                _columnsProfileOffline.put("Angkatan", new TableInfo.Column("Angkatan", "TEXT", false, 0, null, 1));
                // Empty foreign-key and index sets mean the table on disk must also have none, or
                // the comparison below fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfileOffline = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfileOffline = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfileOffline = new TableInfo("ProfileOffline", _columnsProfileOffline, _foreignKeysProfileOffline, _indicesProfileOffline);
                final var _existingProfileOffline = TableInfo.read(db, "ProfileOffline");
                // TableInfo.read describes the real table. Any difference in columns, types, keys
                // or indices returns a failure carrying both descriptions, which Room reports as
                // an error when opening.
                if (!_infoProfileOffline.equals(_existingProfileOffline)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProfileOffline(com.ic.projectabsensi.room.entity.ProfileOffline).\n"
                            + " Expected:\n" + _infoProfileOffline + "\n"
                            + " Found:\n" + _existingProfileOffline);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },
                "20b91d4daddba589cccd555dd048da80", "e4bff9f0ba1a8b50c6acfba376098cf8");
        final SupportSQLiteOpenHelper.Configuration _sqlHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final var _helper = configuration.sqliteOpenHelperFactory.create(_sqlHelperConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no FTS shadow tables and no views, so ProfileOffline is the only table
        // observed for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileOffline");
    }

    @Override
    public void clearAllTables() {
        // Throws when called from the main thread, since the delete and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProfileOffline`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is still
            // open, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by DAO class so that Room can check that every converter the DAO needs was
        // supplied.
        _typeConvertersMap.put(ProfileOfflineDao.class, ProfileOfflineDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ProfileOfflineDao getProfileDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each creating one.
        if (this.dao != null)
            return this.dao;
        synchronized(this) {
            if(this.dao == null) {
                this.dao = new ProfileOfflineDaoImpl(this);
            }
            return this.dao;
        }
    }
}
