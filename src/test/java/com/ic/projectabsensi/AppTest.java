package com.ic.projectabsensi;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.ic.projectabsensi.room.JadwalOfflineDatabase;
import com.ic.projectabsensi.room.NotificationDatabase;
import com.ic.projectabsensi.room.ProfileDatabase;

import app.common.PrefsHelper;
import stub.api.ApiStub;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: a fresh API stand-in per test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // Retrofit hands its callbacks to the main looper only on Dalvik; Robolectric's JVM is told so
    // while Retrofit picks its platform, as the app's real host would.
    static {
        // Retrofit's Platform is chosen once, while the class initialises, so the property only
        // needs faking during Class.forName and is restored afterwards.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected ApiStub api;

    @Before
    public void startApi() throws Exception {
        // The Room singletons outlive each test's application; every test starts from empty tables.
        JadwalOfflineDatabase.setInstance(null);
        ProfileDatabase.setInstance(null);
        NotificationDatabase.setInstance(null);
        api = ApiStub.start();
        System.setProperty("api.base.url", api.baseUrl());
        System.setProperty("berita.base.url", api.baseUrl().replace(ApiStub.PREFIX, "/"));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what a login on this device leaves behind, with a token the stand-in accepts. */
    protected void loggedIn(String npm) {
        // session[0] is stored with the "Bearer " prefix as "token", and session[1] is stored as
        // "tokenAuth".
        String[] session = api.login(npm);
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        prefs.putString("username", npm);
        prefs.putString("keyword", api.student(npm).get("password").getAsString());
        // Students without a device_id get "device-test".
        prefs.putString("deviceID", api.student(npm).has("device_id") ? api.student(npm).get("device_id").getAsString() : "device-test");
        prefs.putBoolean("login", true);
        prefs.putString("token", "Bearer " + session[0]);
        prefs.putString("tokenAuth", session[1]);
        prefs.putString("tahunAkademik", api.data.get("tahun_akademik").getAsString());
        prefs.putString("semesterAkademik", api.data.get("semester_aktif").getAsString());
    }

    /** The server forgets its tokens and the stored password is refused, as when a session has expired. */
    protected void expireSession() {
        // Both steps are needed: without tokens the server refuses the session, and with a wrong
        // password a fresh login also fails.
        api.tokens.clear();
        PrefsHelper.INSTANCE.putString("keyword", "salah");
    }

    /** Waits for the toast with this text and clears it, so that the next one can be told apart. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that a later toast with the same text is not matched by the old one.
        ShadowToast.reset();
    }

    /** Pulls the list down, as the user does to reload. */
    protected static void swipe(SwipeRefreshLayout layout) {
        // setRefreshing(true) does not call the listener, so the private mListener is fetched and
        // called directly. This depends on the library's field name.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                // Gives the network threads time to post their replies to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the reply that met the condition posted after it, such as view updates.
        ShadowLooper.shadowMainLooper().idle();
    }
}
