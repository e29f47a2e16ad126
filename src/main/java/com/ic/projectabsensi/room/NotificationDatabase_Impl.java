package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.f0_2;
import androidx.room.g0_2;
import androidx.room.n_2;

import app.room.dao.NotificationDao;
import app.room.dao.NotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.g_2;
import s0.h_2;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    private volatile NotificationDao notificationDao;

    /**
     * The DAO is created lazily under a lock on this database. The volatile field lets the fast
     * path skip the lock once it is set.
     */
    public NotificationDao getNotificationDao() {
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

    protected n_2 g() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new n_2(this, hashMap, setMap, "notification_entities");
    }

    protected h_2 h(androidx.room.h_2 configuration) {
        // Schema version 1. Change it together with both hashes below whenever the table changes.
        g0_2 openHelper = new g0_2(configuration, new g0_2.a_2(1) {
            public void a(g_2 db) {
                // status_notification is NOT NULL, so every row must carry a status. The title,
                // message and date columns allow null.
                db.v("CREATE TABLE IF NOT EXISTS `notification_entities` (`id_notification` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_notification` TEXT, `message_notification` TEXT, `date_notification` TEXT, `status_notification` INTEGER NOT NULL)");
                db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash has to match the identity hash given to g0_2 below. Any change to the
                // schema needs a new hash and a new version.
                db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60029b4e0cedad6c8e5e8562c9ba8144')");
            }

            public void b(g_2 db) {
                // Dropping the table discards all stored notifications. Registered callbacks in h
                // are then told.
                db.v("DROP TABLE IF EXISTS `notification_entities`");
                if (NotificationDatabase_Impl.this.h != null) {
                    int size = NotificationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) NotificationDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            protected void c(g_2 db) {
                if (NotificationDatabase_Impl.this.h != null) {
                    int size = NotificationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) NotificationDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            public void d(g_2 db) {
                // The handle is stored before the callbacks so they see an open database.
                NotificationDatabase_Impl.this.a = db;
                NotificationDatabase_Impl.this.v(db);
                if (NotificationDatabase_Impl.this.h != null) {
                    int size = NotificationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((f0_2.b_2) NotificationDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            public void e(g_2 db) {
            }

            public void f(g_2 db) {
                q0.c_2.a(db);
            }

            // Checks the open table against the five expected columns. Only id_notification is the
            // primary key, and only it and status_notification are NOT NULL.
            protected g0_2.b_2 g(g_2 db) {
                HashMap<String, q0.f_2.a_2> columns = new HashMap<>(5);
                columns.put("id_notification", new q0.f_2.a_2("id_notification", "INTEGER", true, 1, null, 1));
                columns.put("title_notification", new q0.f_2.a_2("title_notification", "TEXT", false, 0, null, 1));
                columns.put("message_notification", new q0.f_2.a_2("message_notification", "TEXT", false, 0, null, 1));
                columns.put("date_notification", new q0.f_2.a_2("date_notification", "TEXT", false, 0, null, 1));
                columns.put("status_notification", new q0.f_2.a_2("status_notification", "INTEGER", true, 0, null, 1));
                HashSet<q0.f_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<q0.f_2.d_2> indices = new HashSet<>(0);
                q0.f_2 expected = new q0.f_2("notification_entities", columns, foreignKeys, indices);
                q0.f_2 found = q0.f_2.a(db, "notification_entities");
                if (!expected.equals(found)) {
                    return new g0_2.b_2(false, "notification_entities(com.ic.projectabsensi.room.entity.NotificationEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new g0_2.b_2(true, null);
            }
        }, "60029b4e0cedad6c8e5e8562c9ba8144", "638d0a6ea3c9bb8a19820546dcf303b4");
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
        hashMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
