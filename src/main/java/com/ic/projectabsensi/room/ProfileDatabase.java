package com.ic.projectabsensi.room;

import android.content.Context;

import androidx.room.e0_2;
import androidx.room.f0_2;

import dao.ProfileDao;

import gc.t_2;

import sc.g_2;
import sc.i_2;

public abstract class ProfileDatabase extends f0_2 {

    public static final ProfileDatabaseFactory Companion = new ProfileDatabaseFactory(null);
    private static ProfileDatabase instance;

    public static final ProfileDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ProfileDatabase profileDatabase) {
        instance = profileDatabase;
    }

    public abstract ProfileDao getProfileDao();

    public static final class ProfileDatabaseFactory {
        private ProfileDatabaseFactory() {
        }

        public ProfileDatabaseFactory(g_2 marker) {
            this();
        }

        public final ProfileDatabase getInstance(Context context) {
            i_2.f(context, "context");
            // Double-checked creation. The outer test skips the lock after the first build, and
            // the inner test stops a second build.
            if (ProfileDatabase.getInstance() == null) {
                synchronized (ProfileDatabase.class) {
                    if (ProfileDatabase.getInstance() == null) {
                        ProfileDatabaseFactory profileDatabaseFactory = ProfileDatabase.Companion;
                        // Uses the application context so no Activity is kept alive. The file name
                        // is "profile-now".
                        ProfileDatabase profileDatabase = (ProfileDatabase) e0_2.a(context.getApplicationContext(), ProfileDatabase.class, "profile-now").a().b();
                        ProfileDatabase.setInstance(profileDatabase);
                    }
                    t_2 unit = t_2.a;
                }
            }
            ProfileDatabase profileDatabaseCompanion = ProfileDatabase.getInstance();
            // i_2.c asserts non-null; instance has been set by this point.
            i_2.c(profileDatabaseCompanion);
            return profileDatabaseCompanion;
        }

    }
}
