package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.f0_2;
import androidx.room.g0_2;
import androidx.room.n_2;

import app.room.dao.JadwalOfflineDao;
import app.room.dao.JadwalOfflineDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.g_2;
import s0.h_2;

public final class JadwalOfflineDatabase_Impl extends JadwalOfflineDatabase {

    private volatile JadwalOfflineDao jadwalOfflineDao;

    /**
     * The DAO is created lazily under a lock on this database. The volatile field lets the fast
     * path skip the lock once it is set.
     */
    public JadwalOfflineDao getJadwalOfflineDao() {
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

    protected n_2 g() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new n_2(this, hashMap, setMap, "JadwalOffline");
    }

    protected h_2 h(androidx.room.h_2 configuration) {
        // Schema version 1. This number and both hashes below have to change together with the
        // table definition.
        g0_2 openHelper = new g0_2(configuration, new g0_2.a_2(1) {
            public void a(g_2 db) {
                // This hash has to match the identity hash passed to g0_2 further down. If the
                // schema changes without a new hash, the open check fails.
                db.v("CREATE TABLE IF NOT EXISTS `JadwalOffline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idKuliah` INTEGER NOT NULL, `hari` TEXT, `matkul` TEXT, `ruang` TEXT, `time` TEXT, `dosen` TEXT, `jenisMatkul` TEXT)");
                db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f9185551d14baef167da3d95841f32b')");
            }

            public void b(g_2 db) {
                // Dropping the table erases all offline schedule rows. Callbacks in h are told
                // afterwards.
                db.v("DROP TABLE IF EXISTS `JadwalOffline`");
                if (JadwalOfflineDatabase_Impl.this.h != null) {
                    int size = JadwalOfflineDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) JadwalOfflineDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            protected void c(g_2 db) {
                if (JadwalOfflineDatabase_Impl.this.h != null) {
                    int size = JadwalOfflineDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) JadwalOfflineDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            public void d(g_2 db) {
                // The database handle is stored before the callbacks run, so they already see an
                // open database.
                JadwalOfflineDatabase_Impl.this.a = db;
                JadwalOfflineDatabase_Impl.this.v(db);
                if (JadwalOfflineDatabase_Impl.this.h != null) {
                    int size = JadwalOfflineDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) JadwalOfflineDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            public void e(g_2 db) {
            }

            public void f(g_2 db) {
                q0.c_2.a(db);
            }

            // Checks the live table against the expected columns. id is the only primary key
            // (position 1), and only id and idKuliah are NOT NULL.
            protected g0_2.b_2 g(g_2 db) {
                HashMap<String, q0.f_2.a_2> columns = new HashMap<>(8);
                columns.put("id", new q0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                columns.put("idKuliah", new q0.f_2.a_2("idKuliah", "INTEGER", true, 0, null, 1));
                columns.put("hari", new q0.f_2.a_2("hari", "TEXT", false, 0, null, 1));
                columns.put("matkul", new q0.f_2.a_2("matkul", "TEXT", false, 0, null, 1));
                columns.put("ruang", new q0.f_2.a_2("ruang", "TEXT", false, 0, null, 1));
                columns.put("time", new q0.f_2.a_2("time", "TEXT", false, 0, null, 1));
                columns.put("dosen", new q0.f_2.a_2("dosen", "TEXT", false, 0, null, 1));
                columns.put("jenisMatkul", new q0.f_2.a_2("jenisMatkul", "TEXT", false, 0, null, 1));
                HashSet<q0.f_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<q0.f_2.d_2> indices = new HashSet<>(0);
                q0.f_2 expected = new q0.f_2("JadwalOffline", columns, foreignKeys, indices);
                q0.f_2 found = q0.f_2.a(db, "JadwalOffline");
                if (!expected.equals(found)) {
                    // The failure message lists the expected and the found schema so a mismatch
                    // can be read.
                    return new g0_2.b_2(false, "JadwalOffline(com.ic.projectabsensi.room.entity.JadwalOffline).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new g0_2.b_2(true, null);
            }
        }, "0f9185551d14baef167da3d95841f32b", "408fc899a0066129d268155aafe03682");
        Context context = configuration.b;
        String name = configuration.c;
        h_2.b_2 helperConfiguration = h_2.b_2.a(context).c(name).b(openHelper).a();
        return configuration.a.a(helperConfiguration);
    }

    public List<p0.b_2> j(Map<Class<? extends p0.a_2>, p0.a_2> map) {
        // No auto-migrations and no auto-migration specs are declared.
        return Arrays.asList(new p0.b_2[0]);
    }

    public Set<Class<? extends p0.a_2>> o() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap hashMap = new HashMap<>();
        hashMap.put(JadwalOfflineDao.class, JadwalOfflineDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
