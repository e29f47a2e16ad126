/*
 * Room's concrete JadwalOfflineDatabase: it creates and checks the single JadwalOffline table,
 * hands out one lazily built DAO, and wires Room's lifecycle hooks. When the file opens, the
 * delegate given to RoomOpenHelper creates tables on a fresh file, validates an existing table
 * against the expected columns, and notifies registered callbacks. clearAllTables empties the
 * table, but only off the main thread.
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

import app.room.dao.JadwalOfflineDao;
import app.room.dao.JadwalOfflineDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class JadwalOfflineDatabase_Impl extends JadwalOfflineDatabase {

    /**
     * volatile together with the lock in the getter gives one JadwalOfflineDaoImpl per database
     * object.
     */
    private volatile JadwalOfflineDao jadwalOfflineDao;

    public JadwalOfflineDao getJadwalOfflineDao() {
        // Fast path without locking once the DAO exists; the re-check under the lock keeps two
        // threads from each creating one.
        if (jadwalOfflineDao != null) {
            return jadwalOfflineDao;
        } else {
            synchronized (this) {
                if (this.jadwalOfflineDao == null) {
                    this.jadwalOfflineDao = new JadwalOfflineDaoImpl(this);
                }
                return this.jadwalOfflineDao;
            }
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views, so only the JadwalOffline table is
        // tracked for changes.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, setMap, "JadwalOffline");
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version; the two strings passed after the delegate are the identity hash
        // and legacy hash checked against the stored one when the file is opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // This hash must match the identity hash passed to RoomOpenHelper further down. If the
                // schema changes without a new hash, the open check fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `JadwalOffline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idKuliah` INTEGER NOT NULL, `hari` TEXT, `matkul` TEXT, `ruang` TEXT, `time` TEXT, `dosen` TEXT, `jenisMatkul` TEXT)");
                // room_master_table holds the schema hash Room compares on later opens; INSERT OR
                // REPLACE on a fixed id keeps it to a single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f9185551d14baef167da3d95841f32b')");
            }

            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table erases all offline schedule rows. mCallbacks are told
                // afterwards.
                db.execSQL("DROP TABLE IF EXISTS `JadwalOffline`");
                if (JadwalOfflineDatabase_Impl.this.mCallbacks != null) {
                    // Size is read once before the loop; callbacks run in list order.
                    int size = JadwalOfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) JadwalOfflineDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs after the tables are created on a new file, passing onCreate to each
                // registered callback.
                if (JadwalOfflineDatabase_Impl.this.mCallbacks != null) {
                    int size = JadwalOfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) JadwalOfflineDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before callbacks run,
                // so a callback's onOpen already sees a working database and tracker.
                JadwalOfflineDatabase_Impl.this.mDatabase = db;
                JadwalOfflineDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (JadwalOfflineDatabase_Impl.this.mCallbacks != null) {
                    int size = JadwalOfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) JadwalOfflineDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, NOT NULL flag, primary key position, default
                // and origin: id is the only primary key column, at position 1, and id and
                // idKuliah are the only NOT NULL columns, matching the CREATE TABLE above.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("idKuliah", new TableInfo.Column("idKuliah", "INTEGER", true, 0, null, 1));
                columns.put("hari", new TableInfo.Column("hari", "TEXT", false, 0, null, 1));
                columns.put("matkul", new TableInfo.Column("matkul", "TEXT", false, 0, null, 1));
                columns.put("ruang", new TableInfo.Column("ruang", "TEXT", false, 0, null, 1));
                columns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                columns.put("dosen", new TableInfo.Column("dosen", "TEXT", false, 0, null, 1));
                columns.put("jenisMatkul", new TableInfo.Column("jenisMatkul", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("JadwalOffline", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "JadwalOffline");
                // Any difference in columns, foreign keys or indices fails validation; the message
                // prints both table descriptions so the mismatch can be read off.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "JadwalOffline(com.ic.projectabsensi.room.entity.JadwalOffline).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0f9185551d14baef167da3d95841f32b", "408fc899a0066129d268155aafe03682");
        // Name and context come from the database builder, so this is the "jadwal-now" file named
        // in JadwalOfflineDatabase; RoomOpenHelper becomes the callback that drives create,
        // upgrade and open.
        Context context = configuration.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    public void clearAllTables() {
        // Throws if called on the main thread, even though the builder allows main-thread queries
        // for DAO calls.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE removes the rows but keeps the table and its schema.
            _db.execSQL("DELETE FROM `JadwalOffline`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether the delete succeeded or threw: the
            // checkpoint writes the WAL back into the main file, and VACUUM, which SQLite refuses
            // inside a transaction, runs only when none is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, and no specs are required below.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // The converter list is whatever JadwalOfflineDaoImpl reports, keyed by the DAO interface.
        hashMap.put(JadwalOfflineDao.class, JadwalOfflineDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
