/*
 * Wraps one private SharedPreferences file, looked up from the application context on every call,
 * with typed getters and setters. Missing keys read back as null, 0 or false.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ic.projectabsensi.other.App;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    /**
     * instance refers to the same object as INSTANCE, so either name reaches the same helper.
     */
    public static final PrefsHelper instance = INSTANCE;

    private PrefsHelper() {}

    public final SharedPreferences getPreferences() {
        Context context = App.Companion.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(
                "com.ic.projectabsensi", Context.MODE_PRIVATE);
        return preferences;
    }

    public final SharedPreferences.Editor edit() {
        SharedPreferences.Editor editor = INSTANCE.getPreferences().edit();
        return editor;
    }

    public final void remove(String key) {
        // Removal uses commit, which writes synchronously and blocks until stored, while the put
        // methods use apply, which returns before the write finishes.
        edit().remove(key).commit();
    }

    public final void putBoolean(String key, boolean value) {
        INSTANCE.getPreferences().edit().putBoolean(key, value).apply();
    }

    public final void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public final void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public final String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public final int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public final boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public final boolean contains(String key) {
        return getPreferences().contains(key);
    }
}
