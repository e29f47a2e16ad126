/*
 * Robolectric tests that drive the attendance screens from the user's side: the recap tab inside
 * MainActivity, the course meeting detail, the QR scanner with its result splash, and the refresh
 * of the semester row. Each test logs in with the same student number and acts through touch
 * events, clicks or swipes. It then polls with waitFor until asynchronous loads have landed and
 * asserts on visible texts, started intents, toasts and the JSON data held by the inherited api
 * object. Location is fed through the LocationManager shadow, which ShadowFusedLocationClient
 * reads back for the fused provider. locatedAt therefore runs before scan, because the shadow
 * takes the last known fix at the moment updates are requested.
 */
package com.ic.projectabsensi.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.DetailPresensiActivity;
import com.ic.projectabsensi.ui.activity.MainActivity;
import com.ic.projectabsensi.ui.activity.PresensiActivity;
import com.ic.projectabsensi.ui.activity.ScanQRActivity;
import com.ic.projectabsensi.ui.activity.SplashPresensiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.PermissionUtils;
import app.common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow makes every FusedLocationProviderClient in these tests answer from the
 * platform fix. The 1600dp-tall screen lets the lists lay out all of their rows as children, and
 * tap and texts below can only reach rows that are laid out.
 */
@Config(shadows = ShadowFusedLocationClient.class, qualifiers = "h1600dp")
public class AttendanceTest extends AppTest {
    /**
     * The student number that every test in this class logs in with.
     */
    private static final String NPM = "21.11.4001";

    /** MainActivity with its attendance tab open. */
    private Activity presenceTab() {
        // setup() takes the activity through create, start and resume before the bottom navigation
        // switches to the attendance tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_presence);
        // Flushes the work posted by the tab switch, so the caller can look up the tab's views at
        // once.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** A tap on the row at the position, as the finger would give it. */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the position must
        // already be on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Two pixels inside the row's top-left corner. getLeft and getTop are relative to the
        // list, which matches the coordinates the list expects for its own touch events.
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        // Raw events are dispatched instead of performClick, so handlers added with
        // addOnItemTouchListener see them. refreshTwiceKeepsOneTapHandler counts those handlers on
        // the semester row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, which reads as a short tap rather
        // than a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Reads the view with the given id from each laid-out child in child order. That order matches
     * adapter order only while the list is unscrolled, and rows that are off screen are left out.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void recapListsTheCoursesOfOneSemesterThenAnother() {
        loggedIn(NPM);
        Activity main = presenceTab();
        RecyclerView semesters = main.findViewById(R.id.rvSemesterPresensi);
        RecyclerView courses = main.findViewById(R.id.rvItemPresensi);
        // Two semester rows mark the end of the recap load.
        waitFor(() -> semesters.getChildCount() == 2);
        // The year spinner starts on 2023/2024.
        assertEquals("2023/2024", ((Spinner) main.findViewById(R.id.spinnerTahunPresensi)).getSelectedItem());
        // Advancing the clock one second lets delayed UI appear. After that, exactly one view in
        // the window must carry the R.string.pilih_tahun_ajaran text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ArrayList<View> tour = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(tour, main.getString(R.string.pilih_tahun_ajaran), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tour.size());

        // Tapping the first semester shows its three courses. The second assertion checks their
        // meeting counts 3, 1, 1, in row order.
        tap(semesters, 0);
        waitFor(() -> courses.getVisibility() == View.VISIBLE && courses.getChildCount() == 3);
        assertEquals(List.of("Algoritma dan Pemrograman", "Matematika Diskrit", "Bahasa Inggris"), texts(courses, R.id.presensiNamaMk));
        assertEquals(List.of("3", "1", "1"), texts(courses, R.id.presensiPertemuan));

        tap(semesters, 1);
        // The course list is already visible with three rows from the first semester, so
        // visibility and count cannot tell that the new load has arrived. The wait keys on the
        // TI201 code instead.
        waitFor(() -> courses.getVisibility() == View.VISIBLE && texts(courses, R.id.presensiKode).contains("TI201"));
        assertEquals(List.of("TI201", "TI202", "TI203"), texts(courses, R.id.presensiKode));
        assertEquals(List.of("2", "1", "0"), texts(courses, R.id.presensiPertemuan));
        // The tapped semester is saved in preferences under kodeSemesterPresensi as "2".
        assertEquals("2", PrefsHelper.INSTANCE.getString("kodeSemesterPresensi"));
    }

    @Test
    public void aCourseRowOpensItsMeetings() {
        loggedIn(NPM);
        Activity main = presenceTab();
        RecyclerView semesters = main.findViewById(R.id.rvSemesterPresensi);
        RecyclerView courses = main.findViewById(R.id.rvItemPresensi);
        waitFor(() -> semesters.getChildCount() == 2);
        tap(semesters, 0);
        waitFor(() -> courses.getVisibility() == View.VISIBLE && courses.getChildCount() == 3);

        // The click goes to the container inside the row, not to the row itself.
        courses.getChildAt(0).findViewById(R.id.presensiContainer).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailPresensiActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the default, so a missing krs_id extra fails here instead of passing silently.
        assertEquals(1001, intent.getIntExtra("krs_id", 0));

        // The detail screen is built from the captured intent, so it loads the meetings of course
        // 1001.
        Activity detail = Robolectric.buildActivity(DetailPresensiActivity.class, intent).setup().get();
        RecyclerView meetings = detail.findViewById(R.id.rvDetailPresensi);
        waitFor(() -> meetings.getChildCount() == 3);
        assertEquals(List.of("2023-09-04", "2023-09-11", "2023-09-13"), texts(meetings, R.id.tvTanggal));
        assertEquals(List.of("07:30-10:00", "07:30-10:00", "13:00-15:30"), texts(meetings, R.id.tvJam));
        // The colour strip of each meeting row is read as a ColorDrawable. Row 0 must be
        // colorPrimary and row 2 orange_material.
        int theory = ((ColorDrawable) meetings.getChildAt(0).findViewById(R.id.viewJenisKuliah).getBackground()).getColor();
        int practice = ((ColorDrawable) meetings.getChildAt(2).findViewById(R.id.viewJenisKuliah).getBackground()).getColor();
        assertEquals(detail.getColor(R.color.colorPrimary), theory);
        assertEquals(detail.getColor(R.color.orange_material), practice);
    }

    /** Location permission granted and the given fix reported by the platform. */
    private void locatedAt(double latitude, double longitude) {
        // Grants both location permissions to the application, so the scanner's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation makes the fix the last known GPS location, which
        // ShadowFusedLocationClient hands to the fused callback.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Scans the code in a fresh scanner and opens the result screen it leads to. */
    private Activity scan(String code) {
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        RelativeLayout container = scanner.findViewById(R.id.scannerContainer);
        // One child in the container means the scanner view has been added. The no-permission test
        // shows this does not happen without location access.
        waitFor(() -> container.getChildCount() == 1);
        // Hands a decoded QR_CODE Result with null raw bytes and points straight to the scanner
        // view, so no camera is needed. deliver must report true.
        assertTrue(scanner.getScannerView().deliver(new Result(code, null, null, BarcodeFormat.QR_CODE)));
        // The scanner finishes itself after handling the code. Its next started activity is the
        // splash, which is built and returned so callers can read the result texts.
        waitFor(scanner::isFinishing);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SplashPresensiActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SplashPresensiActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedCodesShowTheirResultScreens() {
        loggedIn(NPM);
        // The fix is placed exactly on the campus coordinates that PermissionUtils defines.
        locatedAt(PermissionUtils.CAMPUS_LATITUDE, PermissionUtils.CAMPUS_LONGITUDE);

        // The first scan of a code succeeds. The first check-in record in the api data carries the
        // location Westbrook, matching the on-campus fix.
        Activity done = scan("QR-TI301-0909");
        assertEquals(done.getString(R.string.splash_presensi_berhasil), text(done, R.id.txtResult));
        JsonObject checkin = api.data.getAsJsonArray("presensi_checkin").get(0).getAsJsonObject();
        assertEquals("Westbrook", checkin.get("location").getAsString());
        // Three seconds later the success splash has finished itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(done.isFinishing());

        // A second scan of the same code shows the R.string.splash_presensi_sudahpernah text
        // instead.
        Activity again = scan("QR-TI301-0909");
        assertEquals(again.getString(R.string.splash_presensi_sudahpernah), text(again, R.id.txtResult));

        Activity expired = scan("QR-TI301-0902");
        // This result goes to txtResultDetail, not to txtResult.
        assertEquals(expired.getString(R.string.splash_presensi_expired), text(expired, R.id.txtResultDetail));
    }

    @Test
    public void aFixOutsideTheCampusIsSentAsOutside() {
        loggedIn(NPM);
        // 0.01 degrees of latitude is about 1.1 km north of the campus point. The check-in is then
        // sent as Luar Westbrook.
        locatedAt(PermissionUtils.CAMPUS_LATITUDE + 0.01, PermissionUtils.CAMPUS_LONGITUDE);
        scan("QR-TI302-0910");
        JsonObject checkin = api.data.getAsJsonArray("presensi_checkin").get(0).getAsJsonObject();
        assertEquals("Luar Westbrook", checkin.get("location").getAsString());
    }

    @Test
    public void withoutPermissionAndLocationTheScannerAsksForThem() {
        loggedIn(NPM);
        // Location is switched off and no permission is granted in this test.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The scanner asks for fine location first, opens the location source settings, and adds
        // no scanner view to its container.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(scanner).getNextStartedActivity().getAction());
        assertEquals(0, ((RelativeLayout) scanner.findViewById(R.id.scannerContainer)).getChildCount());
    }

    @Test
    public void aRecapThatCannotLoadSaysSo() {
        loggedIn(NPM);
        // The api is stopped before the tab opens, so the recap request fails. The test waits for
        // the progress bar to go away and then expects the R.string.gagal_memuat toast.
        api.stop();
        Activity main = presenceTab();
        waitFor(() -> main.findViewById(R.id.progressbar_presensi).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.gagal_memuat), ShadowToast.getTextOfLatestToast());
    }

    /** Pulls the screen down twice while no semester is saved; the semester row must keep one tap handler. */
    private static void refreshTwiceKeepsOneTapHandler(Activity screen) throws ReflectiveOperationException {
        RecyclerView semesters = screen.findViewById(R.id.rvSemesterPresensi);
        waitFor(() -> semesters.getChildCount() == 2);
        for (int refresh = 0; refresh < 2; refresh++) {
            // A new adapter instance marks a finished reload, so the old one is kept for the
            // comparison.
            RecyclerView.Adapter<?> before = semesters.getAdapter();
            swipe(screen.findViewById(R.id.swipePresensi));
            waitFor(() -> semesters.getAdapter() != before);
        }
        // RecyclerView has no public getter for its item touch listeners, so the private list is
        // read by reflection. After two refreshes it must still hold exactly one.
        Field listeners = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(semesters)).size());
    }

    @Test
    public void refreshingTheSemesterRowDoesNotMultiplyItsTaps() throws Exception {
        loggedIn(NPM);
        // The same check runs on the attendance tab of MainActivity and on the standalone
        // PresensiActivity.
        refreshTwiceKeepsOneTapHandler(presenceTab());
        refreshTwiceKeepsOneTapHandler(Robolectric.buildActivity(PresensiActivity.class).setup().get());
    }
}
