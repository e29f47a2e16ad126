/*
 * Robolectric tests of the app's start path: SplashActivity delays, checks the server version and
 * the stored login, then routes to the intro, the OTP form, LoginActivity or MainActivity; further
 * tests drive the intro slider, the login form, the dashboard, its menu and bottom navigation, and
 * the schedule screen. Stored state is set through PrefsHelper and the outcome is read with next,
 * which consumes the next started intent and resolves its class. launch returns the splash once it
 * has finished or shown a dialog, and main returns the dashboard once it shows the NPM. The api
 * field serves the student data and is changed or stopped to force other branches.
 */
package com.ic.projectabsensi.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.NotificationDatabase;
import com.ic.projectabsensi.room.ProfileDatabase;
import com.ic.projectabsensi.room.entity.NotificationEntity;
import com.ic.projectabsensi.ui.activity.DetailAnnouncementActivity;
import com.ic.projectabsensi.ui.activity.FormReqOTP;
import com.ic.projectabsensi.ui.activity.JadwalActivity;
import com.ic.projectabsensi.ui.activity.KTMActivity;
import com.ic.projectabsensi.ui.activity.KhsActivity;
import com.ic.projectabsensi.ui.activity.LoginActivity;
import com.ic.projectabsensi.ui.activity.MainActivity;
import com.ic.projectabsensi.ui.activity.PembayaranActivity;
import com.ic.projectabsensi.ui.activity.PerpustakaanActivity;
import com.ic.projectabsensi.ui.activity.ScanQRActivity;
import com.ic.projectabsensi.ui.activity.SliderActivity;
import com.ic.projectabsensi.ui.activity.SplashActivity;
import com.ic.projectabsensi.ui.activity.SupportActivity;
import com.ic.projectabsensi.ui.activity.TranskripActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.adapter.AnnouncementAdapter;
import app.billing.PresenceFragment;
import app.billing.ProfileFragment;
import app.common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, intro, login, main screen with dashboard and schedule. */
public class StartTest extends AppTest {
    /**
     * NPM of the student record the tests log in with.
     */
    private static final String BUDI = "21.11.4001";
    private final PrefsHelper prefs = PrefsHelper.INSTANCE;

    /** Launches the splash and lets its delay and the version check run until it moves on. */
    private Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by three seconds so the splash's delayed step runs; the
        // wait then covers the version check finishing on other threads.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Either outcome ends the wait: finishing means the splash started another screen, a
        // dialog means it stopped to ask.
        waitFor(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    private static Class<?> next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns an unknown class name into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the message view used by both platform and appcompat alert
        // dialogs.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Stores what device registration and a login leave, as the splash reads them. */
    private void stored(String npm, boolean keyword, boolean device) {
        prefs.putBoolean("login", true);
        prefs.putString("username", npm);
        // The password and device_id come from the served record so the server accepts them; each
        // flag leaves one out to give partial stored state.
        if (keyword) prefs.putString("keyword", api.student(npm).get("password").getAsString());
        if (device) prefs.putString("deviceID", api.student(npm).get("device_id").getAsString());
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The NPM label is only filled once the dashboard load completes, so its length marks that
        // point.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_npm)).length() > 0);
        return main;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling then idling makes the layout create the row; findViewByPosition returns null
        // for positions not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap on a row, for lists that take clicks through RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        // The row's centre in RecyclerView coordinates, since getLeft and getTop are relative to
        // the list, so the events land on that row.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms after the down at the same point forms a tap with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launchWithoutStoredLoginShowsIntro() {
        // With nothing stored, the splash opens the intro.
        assertEquals(SliderActivity.class, next(launch()));
    }

    @Test
    public void newerServerVersionAsksForUpdateAndCannotBeDismissed() {
        // A served version of 71 makes the splash show an update dialog that cannot be cancelled
        // and starts nothing.
        api.data.addProperty("version", 71);
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.tersedia_versi_terbaru), message(dialog));
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(next(splash));
    }

    @Test
    public void unreachableServerOffersReloadContinueOrClose() {
        // With the server stopped the version check fails; the negative button continues and, with
        // no stored login, reaches the intro.
        api.stop();
        Activity splash = launch();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.tidak_dapat_menjangkau), message(dialog));
        assertEquals(splash.getString(R.string.muat_ulang), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(splash.getString(R.string.tutup_aplikasi), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SliderActivity.class, next(splash));
    }

    @Test
    public void autoLoginOpensMainScreenWithTheStudentsDashboard() {
        stored(BUDI, true, true);
        assertEquals(MainActivity.class, next(launch()));
        // The token key holds "Bearer " plus the token; stripping the prefix gives the key into
        // api.tokens, which must map it to the NPM.
        String token = prefs.getString("token").substring("Bearer ".length());
        assertEquals(BUDI, api.tokens.get(token));
        assertEquals(api.apiKeys.get(token), prefs.getString("tokenAuth"));
        assertTrue(prefs.getBoolean("daily_schedule"));

        MainActivity main = main();
        // The greeting is the hello_mahasiswa string, a space and the student's name.
        assertEquals(main.getString(R.string.hello_mahasiswa) + " Budi Santoso", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(BUDI, ((TextView) main.findViewById(R.id.tv_npm)).getText().toString());
        assertEquals("Budi Santoso", prefs.getString("student_name"));
        // Academic year and semester from the server are stored as strings.
        assertEquals("2024/2025", prefs.getString("tahunAkademik"));
        assertEquals("1", prefs.getString("semesterAkademik"));
        assertEquals(BUDI, ProfileDatabase.Companion.getInstance(main).getProfileDao().getAll().get(0).getNpm());
    }

    @Test
    public void autoLoginRefusedOffersRetryOrExit() {
        stored(BUDI, true, true);
        // A wrong stored password makes auto-login fail, so the splash asks whether to reload and
        // starts nothing.
        prefs.putString("keyword", "salah");
        Activity splash = launch();
        assertEquals(splash.getString(R.string.apakah_ingin_muat_ulang), message(ShadowDialog.getLatestDialog()));
        assertNull(next(splash));
    }

    @Test
    public void launchWithPartialStoredLoginAsksForWhatIsMissing() {
        stored(BUDI, true, false);
        // A stored password without a deviceID leads to FormReqOTP; once the password is removed
        // too, the splash opens LoginActivity.
        assertEquals(FormReqOTP.class, next(launch()));
        prefs.remove("keyword");
        assertEquals(LoginActivity.class, next(launch()));
    }

    @Test
    public void introLastPageOpensLoginWhenDeviceIsRegisteredElseOtpForm() {
        // Runs the intro twice, first with a stored deviceID and then without one.
        for (boolean registered : new boolean[]{true, false}) {
            if (registered) prefs.putString("deviceID", "device-budi-01"); else prefs.remove("deviceID");
            SliderActivity intro = Robolectric.buildActivity(SliderActivity.class).setup().get();
            SliderView slider = intro.findViewById(R.id.imageSlider);
            // The slider's first child is its ViewPager, whose children are the page views.
            ViewPager pager = (ViewPager) slider.getChildAt(0);
            // The finish button stays hidden on the first page.
            assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btItemPetunjuk).getVisibility());
            slider.setCurrentPagePosition(2);
            ShadowLooper.idleMainLooper();
            Button finish = null;
            // The pager keeps several pages as children, so the button is taken from whichever
            // page shows it, the last one after the move.
            for (int i = 0; i < pager.getChildCount(); i++) {
                Button button = pager.getChildAt(i).findViewById(R.id.btItemPetunjuk);
                if (button.getVisibility() == View.VISIBLE) finish = button;
            }
            finish.performClick();
            // A registered device leads to LoginActivity, otherwise to FormReqOTP, and the intro
            // finishes either way.
            assertEquals(registered ? LoginActivity.class : FormReqOTP.class, next(intro));
            assertTrue(intro.isFinishing());
        }
    }

    private LoginActivity loginScreen(String nim, String password) {
        // The login screen expects a registered deviceID and a stored name before it is built.
        prefs.putString("deviceID", "device-budi-01");
        prefs.putString("nama", "Budi Santoso");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(nim);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginWithRightCredentialsOpensMainScreen() {
        // Surrounding spaces must be trimmed, as the stored username and keyword below show.
        LoginActivity login = loginScreen(" " + BUDI + " ", "rahasia01 ");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, next(login));
        assertEquals(BUDI, prefs.getString("username"));
        assertEquals("rahasia01", prefs.getString("keyword"));
        assertTrue(prefs.getBoolean("login"));
        assertEquals(login.getString(R.string.login_berhasil), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithWrongPasswordShowsFailure() {
        LoginActivity login = loginScreen(BUDI, "salah");
        // The button returning to visible marks the end of the request; the failure dialog shows
        // login_gagal and no password is stored.
        waitFor(() -> login.findViewById(R.id.btnLogin).getVisibility() == View.VISIBLE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.login_gagal), shadowOf(dialog).getMessage().toString());
        assertNull(next(login));
        assertNull(prefs.getString("keyword"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAnotherNimThanTheRegisteredOne() {
        // An empty password sends no request: the button stays visible and no dialog appears.
        LoginActivity login = loginScreen(BUDI, "");
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once a username is stored, a login with another NIM is refused with a dialog and the
        // stored username is kept.
        prefs.putString("username", BUDI);
        login = loginScreen("21.11.4002", "rahasia02");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.amikom_one_hanya_bisa_digunakan), shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(BUDI, prefs.getString("username"));
    }

    @Test
    public void menuEntriesAndPresenceButtonOpenTheirScreens() {
        loggedIn(BUDI);
        MainActivity main = main();
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // Expected screen for each menu position in order; the item count must match the array
        // length.
        Class<?>[] screens = {KhsActivity.class, JadwalActivity.class, TranskripActivity.class, PerpustakaanActivity.class,
                PembayaranActivity.class, KTMActivity.class, SupportActivity.class};
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            row(menu, i).performClick();
            assertEquals(screens[i], next(main));
        }
        main.findViewById(R.id.fab_presence).performClick();
        assertEquals(ScanQRActivity.class, next(main));
    }

    @Test
    public void bottomNavigationAndHeaderSwitchTheMainScreensFragment() {
        loggedIn(BUDI);
        MainActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.nav_presence);
        ShadowLooper.idleMainLooper();
        // frameMain holds the fragment of the selected tab.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameMain) instanceof PresenceFragment);
        nav.setSelectedItemId(R.id.nav_dashboard);
        ShadowLooper.idleMainLooper();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_npm)).length() > 0);

        // Tapping the header opens the fragment tagged "Profile" and checks the fourth navigation
        // item, index 3.
        main.findViewById(R.id.rl_userinfo).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Profile") instanceof ProfileFragment);
        assertTrue(nav.getMenu().getItem(3).isChecked());
    }

    /** The stand-in's class of the student on that day (the data has one a day). */
    private JsonObject classOn(String day) {
        // Returns the first row for that day, or null when the student has none.
        for (JsonElement row : api.rowsOf("jadwal", BUDI)) {
            if (row.getAsJsonObject().get("hari").getAsString().equals(day)) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void scheduleFillsOfflineTableDayChipFiltersAndDashboardListsToday() {
        loggedIn(BUDI);
        prefs.putBoolean("daily_schedule", true);
        JadwalActivity jadwal = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        RecyclerView classes = jadwal.findViewById(R.id.rvJadwal);
        waitFor(() -> classes.getAdapter() != null);

        List<String> days = Arrays.asList("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu");
        // days starts on Monday, so adding one and taking the remainder by 7 wraps Minggu at index
        // 6 to Senin at index 0.
        String today = new SimpleDateFormat("EEEE", new Locale("in", "ID")).format(Calendar.getInstance().getTime());
        int tomorrow = (days.indexOf(today) + 1) % 7;
        // The day chips take clicks through touch events, so a real tap is sent.
        tap(jadwal.findViewById(R.id.rvHari), tomorrow);
        JsonObject expected = classOn(days.get(tomorrow));
        // One class per day means the chip filter leaves exactly one row.
        assertEquals(1, classes.getAdapter().getItemCount());
        View row = row(classes, 0);
        assertEquals(expected.get("waktu").getAsString(), text(row, R.id.HOUR_OFFLINE));
        assertEquals(expected.get("ruang").getAsString(), text(row, R.id.ROOM_OFFLINE));
        assertEquals(expected.get("dosen").getAsString(), text(row, R.id.SUBTITLE_OFFLINE));

        // Without announcements the dashboard shows today's classes from the table just filled.
        api.data.add("pengumuman", new JsonArray());
        expected = classOn(today);
        MainActivity main = main();
        RecyclerView todayList = main.findViewById(R.id.rv_offlineToday);
        // The offline section only becomes visible once the dashboard has loaded without
        // announcements.
        waitFor(() -> todayList.getAdapter() != null && main.findViewById(R.id.sv_offline).getVisibility() == View.VISIBLE);
        View first = row(todayList, 0);
        assertEquals(expected.get("waktu").getAsString(), text(first, R.id.HOUR_TODAY));
        assertEquals(expected.get("ruang").getAsString(), text(first, R.id.ROOM_TODAY));
        assertEquals(expected.get("dosen").getAsString(), text(first, R.id.TYPE_TODAY));
        // The no-schedule label is hidden when today has classes.
        assertEquals(View.GONE, main.findViewById(R.id.tv_haveNoSchedule).getVisibility());
    }

    @Test
    public void noScheduleLabelOpensSchedule() {
        loggedIn(BUDI);
        api.data.add("pengumuman", new JsonArray());
        MainActivity main = main();
        waitFor(() -> main.findViewById(R.id.sv_offline).getVisibility() == View.VISIBLE);
        // Tapping the no-schedule label must open JadwalActivity.
        main.findViewById(R.id.tv_haveNoSchedule).performClick();
        assertEquals(JadwalActivity.class, next(main));
    }

    @Test
    public void announcementRowOpensItsDetail() {
        loggedIn(BUDI);
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.rv_announcement);
        waitFor(() -> list.getAdapter() != null);
        row(list, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailAnnouncementActivity.class, classOf(intent));

        // Built from the captured intent so the announcement extras reach the detail screen.
        DetailAnnouncementActivity detail = Robolectric.buildActivity(DetailAnnouncementActivity.class, intent).setup().get();
        assertEquals("Libur Dies Natalis Kampus", detail.getTitle().toString());
        assertEquals("2024-10-07", detail.getSupportActionBar().getSubtitle().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_announcement)).getText().toString().startsWith("Dalam rangka dies natalis"));
        // A reply without results gives a list of none.
        assertEquals(0, new AnnouncementAdapter(null).getItemCount());
    }

    @Test
    public void unreadBadgeCountsStoredNotifications() {
        loggedIn(BUDI);
        NotificationDatabase db = NotificationDatabase.Companion.getInstance(context());
        // Three stored notifications, each with only a title, must give a badge of "3".
        for (int i = 1; i <= 3; i++) {
            NotificationEntity notification = new NotificationEntity();
            notification.setTitle("Info " + i);
            db.getNotificationDao().insert(notification);
        }
        MainActivity main = main();
        // The badge view may not exist until the count is loaded, so it is null-checked before its
        // visibility.
        waitFor(() -> main.findViewById(R.id.notification_badge) != null && main.findViewById(R.id.notification_badge).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) main.findViewById(R.id.notification_badge)).getText().toString());
    }

    @Test
    public void leavingTheSplashDuringItsDelayOpensNothingAfterwards() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroys the splash before its delay; the loop then advances looper time and sleeps for
        // real so any background work completes, after which nothing may have been started.
        splash.pause().stop().destroy();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        assertNull(next(splash.get()));
    }

    @Test
    public void grantingThePermissionAtLoginSaysItIsGranted() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Request code 1 granted for READ_PHONE_STATE shows permission_diizinkan and leaves the
        // login screen open.
        login.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(login.getString(R.string.permission_diizinkan), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theDashboardsProgressBarEndsWithItsLoadEitherWay() {
        loggedIn(BUDI);
        MainActivity main = main();
        View progress = main.findViewById(R.id.pbar_dashboard);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_announcement)).hasFixedSize());
        // With the server stopped, a refresh shows the progress bar again, hides it once the load
        // fails and shows the gagal_memuat toast.
        api.stop();
        swipe(main.findViewById(R.id.refresher_dashboard));
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.gagal_memuat)));
    }
}
