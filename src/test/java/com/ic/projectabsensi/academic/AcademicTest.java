/*
 * Robolectric tests for the KHS, schedule, transcript and student card screens. Each test runs
 * against the fresh test server from AppTest after loggedIn stores a session. The tests drive real
 * activities and tap their views. They call waitFor, which runs the main looper until network
 * replies have been applied, and settle, which lets timed animations finish before values are
 * read. Helpers find views by class in the window's tree and read one text view per list row,
 * scrolling so every row is bound.
 */
package com.ic.projectabsensi.academic;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.JadwalActivity;
import com.ic.projectabsensi.ui.activity.KTMActivity;
import com.ic.projectabsensi.ui.activity.KhsActivity;
import com.ic.projectabsensi.ui.activity.TranskripActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.PrefsHelper;
import app.presenter.JadwalPresenter;
import me.itangqi.waveloadingview.WaveLoadingView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the students defined by ApiStub: "21.11.4001" has a full record and a card, and
 * "19.12.1003" is one whose card is refused.
 */
public class AcademicTest extends AppTest {

    /**
     * Searches depth first, parent before children: returns the view itself when it matches,
     * otherwise the first match among its descendants in child order, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the given view in every row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Goes by the adapter's count rather than the rows on screen, so rows below the fold are
        // read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that has not been laid out has no view holder; scrolling to it and idling lets
            // the list bind it before the lookup.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Lets the count-up animations finish. */
    private static void settle() {
        // Advances the main looper clock by three seconds, running every task posted with a delay
        // up to then.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    // ---- KHS ----

    /** Chooses year and semester in the filter dialog and searches; waits for the list. */
    private void filter(KhsActivity activity, int year, int semester, List<String> expected) {
        activity.findViewById(R.id.btnFilter).performClick();
        // getDialog returns the filter dialog that the activity keeps while it is open.
        Dialog dialog = activity.getDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerTahunAjaran)).setSelection(year);
        ((Spinner) dialog.findViewById(R.id.spinnerSemester)).setSelection(semester);
        // Lets the spinners lay out and report their new selection before search reads it.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btnSearch).performClick();
        RecyclerView list = activity.findViewById(R.id.rvKhs);
        // Both conditions hold only once the search has run and its results have been applied.
        waitFor(() -> !dialog.isShowing() && list.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(expected, texts(list, R.id.khsCourseName));
    }

    @Test
    public void khsShowsEachChosenSemestersCoursesGpaAndSks() {
        loggedIn("21.11.4001");
        KhsActivity activity = Robolectric.buildActivity(KhsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.progressBarKhs).getVisibility() == View.GONE);
        WaveLoadingView wave = activity.findViewById(R.id.waveLoadingView);
        TextView sks = activity.findViewById(R.id.tvSksKHS);

        // First year, first semester: three courses, a GPA of 3.67 and 9 credits.
        filter(activity, 0, 0, Arrays.asList("Algoritma dan Pemrograman", "Matematika Diskrit", "Bahasa Inggris"));
        assertEquals("3.67", wave.getCenterTitle());
        assertEquals("9", sks.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvKhs);
        assertEquals("A", texts(list, R.id.khsGrade).get(0));

        // Same year, second semester: the courses, the GPA and each grade change.
        filter(activity, 0, 1, Arrays.asList("Struktur Data", "Basis Data", "Desain Grafis"));
        assertEquals("3.11", wave.getCenterTitle());
        assertEquals(Arrays.asList("B", "A", "C"), texts(list, R.id.khsGrade));
        assertEquals(77, wave.getProgressValue());
        // The choice is kept: the next visit loads it without the dialog.
        KhsActivity again = Robolectric.buildActivity(KhsActivity.class).setup().get();
        RecyclerView againList = again.findViewById(R.id.rvKhs);
        // Waits for the adapter, because this visit opens no dialog to wait on.
        waitFor(() -> againList.getAdapter() != null);
        assertEquals(Arrays.asList("Struktur Data", "Basis Data", "Desain Grafis"), texts(againList, R.id.khsCourseName));
    }

    @Test
    public void khsTourShowsOnTheFirstVisitOnly() {
        loggedIn("21.11.4001");
        KhsActivity activity = Robolectric.buildActivity(KhsActivity.class).setup().get();
        // Two seconds of looper time cover the delay before the tour appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MaterialShowcaseView tour = find(activity.getWindow().getDecorView(), MaterialShowcaseView.class);
        assertNotNull(tour);
        // The tour's first child holds the text at index 0 and the dismiss button at index 1.
        ViewGroup content = (ViewGroup) tour.getChildAt(0);
        assertEquals(activity.getString(R.string.sebelum_melihat_khs), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.mengerti), ((TextView) content.getChildAt(1)).getText().toString());
        // Dismissing removes the overlay from the window at once.
        content.getChildAt(1).performClick();
        assertNull(find(activity.getWindow().getDecorView(), MaterialShowcaseView.class));

        KhsActivity again = Robolectric.buildActivity(KhsActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A new activity after the dismissal must not show the tour again.
        assertNull(find(again.getWindow().getDecorView(), MaterialShowcaseView.class));
    }

    @Test
    public void khsWithAnExpiredTokenLogsInAgainAndTheReloadSucceeds() {
        loggedIn("21.11.4001");
        // A token the server rejects; the stored password is still valid.
        PrefsHelper.INSTANCE.putString("token", "Bearer expired");
        // Presets a semester so the screen loads on its own, without the filter dialog.
        PrefsHelper.INSTANCE.putInt("kodeSemester", 1);
        PrefsHelper.INSTANCE.putString("tahunAjaran", "2024/2025");
        KhsActivity activity = Robolectric.buildActivity(KhsActivity.class).setup().get();
        // The rejected request shows the toast that points to the web.
        waitFor(() -> activity.getString(R.string.untuk_sementara_silahkan_akses_melalui_web).equals(ShadowToast.getTextOfLatestToast()));
        // Meanwhile a new token is stored from a fresh login with the stored credentials.
        waitFor(() -> !"Bearer expired".equals(PrefsHelper.INSTANCE.getString("token")));

        // Pulling to refresh repeats the load with the new token, and it now succeeds with the
        // preset semester's courses.
        swipe(activity.findViewById(R.id.swipeRefreshKhs));
        RecyclerView list = activity.findViewById(R.id.rvKhs);
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(Arrays.asList("Pemrograman Mobile", "Jaringan Komputer", "Kecerdasan Buatan"), texts(list, R.id.khsCourseName));
        assertEquals("3.67", ((WaveLoadingView) activity.findViewById(R.id.waveLoadingView)).getCenterTitle());
    }

    @Test
    public void theFilterDialogClosesWithTheScreen() {
        loggedIn("21.11.4001");
        ActivityController<KhsActivity> controller = Robolectric.buildActivity(KhsActivity.class).setup();
        controller.get().findViewById(R.id.btnFilter).performClick();
        Dialog dialog = controller.get().getDialog();
        assertTrue(dialog.isShowing());
        // Takes the screen down without closing the dialog first; the screen itself must dismiss
        // it.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    // ---- Schedule ----

    @Test
    public void loadingTheScheduleAgainReplacesItsClassesAndPraktikumRowsShowTheirBadge() {
        loggedIn("21.11.4001");
        JadwalActivity activity = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progressJadwal);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // A second presenter on the same activity, so the test can count that presenter's list
        // after each load.
        JadwalPresenter presenter = new JadwalPresenter(activity);
        List<Integer> sizes = new ArrayList<>();
        for (int load = 0; load < 2; load++) {
            // Made visible again so the wait below notices when this load's callback hides it.
            progress.setVisibility(View.VISIBLE);
            presenter.loadJadwal();
            waitFor(() -> progress.getVisibility() == View.GONE);
            sizes.add(presenter.getJadwalList().size());
        }
        // Equal sizes show that a second load does not add to the first.
        assertEquals(sizes.get(0), sizes.get(1));

        // Position 2 is "Rabu"; its first class is of type "Praktikum".
        activity.selectDay(2);
        RecyclerView list = activity.findViewById(R.id.rvJadwal);
        // Lets the new adapter lay out its rows.
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Praktikum", ((TextView) row.findViewById(R.id.TYPE_OFFLINE)).getText().toString());
        ImageView badge = row.findViewById(R.id.BADGE_ICON_OFFLINE);
        // Checks the badge by the resource its drawable was created from.
        assertEquals(R.drawable.praktikum_badge, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    // ---- Transcript ----

    @Test
    public void transkripListsEveryCourseWithIpkAndSksAndTheSearchNarrows() {
        loggedIn("21.11.4001");
        TranskripActivity activity = Robolectric.buildActivity(TranskripActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTranskrip);
        // The transcript has nine courses, and the wait ends once all of them are in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        settle();
        // The GPA over the whole transcript, followed by the three counters of the summary.
        assertEquals("3.48", ((WaveLoadingView) activity.findViewById(R.id.waveLoadingView)).getCenterTitle());
        assertEquals("19", ((TextView) activity.findViewById(R.id.tvMatkulWajib)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvPilihan)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tvKonsentrasiTranskrip)).getText().toString());

        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        // The query is lowercase while the names are capitalised, so the filter must ignore case;
        // passing false changes the query without submitting it.
        search.setQuery("data", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Struktur Data", "Basis Data"), texts(list, R.id.NAME_TEXT));
        assertEquals(Arrays.asList("Wajib", "Wajib"), texts(list, R.id.TYPE_TEXT));
        // Clearing the query brings back all nine courses.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void aGradeWithoutItsOwnColourShowsThePlainCardWhenItsRowIsReused() {
        // Changes the server's record before login so that the course later found by "struktur"
        // comes back with "B+".
        api.data.getAsJsonArray("krs").get(3).getAsJsonObject().addProperty("nilai", "B+");
        loggedIn("21.11.4001");
        TranskripActivity activity = Robolectric.buildActivity(TranskripActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTranskrip);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        settle();
        // Filtering reuses a view holder that earlier showed another course's grade, so the row
        // must not keep that card colour.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery("struktur", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("B+", ((TextView) row.findViewById(R.id.GRADE_TEXT)).getText().toString());
        // A grade with no colour of its own must leave the card white.
        assertEquals(Color.WHITE, ((CardView) row.findViewById(R.id.CARD_VIEW)).getCardBackgroundColor().getDefaultColor());
    }

    // ---- Student card ----

    private KTMActivity openKtm(String npm) {
        loggedIn(npm);
        // The card screen reads the student's name from preferences, so it is stored here from the
        // server's record.
        PrefsHelper.INSTANCE.putString("student_name", api.student(npm).get("nama").getAsString());
        return Robolectric.buildActivity(KTMActivity.class).setup().get();
    }

    @Test
    public void ktmShowsTheCardOfAnActiveStudent() {
        KTMActivity activity = openKtm("21.11.4001");
        // The card image being set marks the load as finished.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_ktm)).getDrawable() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ktmOfAnInactiveStudentShowsTheWarningAndCloses() {
        // A student whose card the server refuses.
        KTMActivity activity = openKtm("19.12.1003");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The warning names the status "Cuti", and the share button stays hidden.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Cuti"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_share).getVisibility());
        // Confirming the warning closes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ktmWithARejectedTokenSaysItCannotBeShownAndCloses() {
        KTMActivity activity = openKtm("21.11.4001");
        // The token is swapped after the card has loaded, so the refresh that follows is refused.
        PrefsHelper.INSTANCE.putString("token", "Bearer expired");
        swipe(activity.findViewById(R.id.swipeKTM));
        waitFor(activity::isFinishing);
        // The screen closes and shows the ktm_tidak_bisa_dicetak text.
        assertEquals(activity.getString(R.string.ktm_tidak_bisa_dicetak), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ktmDownloadAsksForStorageThenWritesTheCardToDownloads() {
        KTMActivity activity = openKtm("21.11.4001");
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_ktm)).getDrawable() != null);
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/KTM_Budi Santoso.jpg");
        // Robolectric makes a folder of every path it is asked for; a device does not.
        assertTrue(file.delete());
        activity.findViewById(R.id.btn_download).performClick();
        // The first click asks for write access instead of saving.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A denial is answered with a toast, and no file is written.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.penyimpanan_tidak_diizinkan), ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());

        // Once the permission is granted, the click writes the file at once, without another
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_download).performClick();
        assertTrue(file.isFile() && file.length() > 0);
        assertEquals(activity.getString(R.string.berhasil_unduh_ktm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ktmShareStartsAChooserWithAContentUri() {
        KTMActivity activity = openKtm("21.11.4001");
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_ktm)).getDrawable() != null);
        activity.findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser wrapped around a send intent whose stream is a content URI
        // under the app's provider authority, not a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ic.projectabsensi.ktmprovider", uri.getAuthority());
        // The shared image is written under images/ in the cache directory.
        assertTrue(new File(activity.getCacheDir(), "images/KTM_Budi Santoso.jpg").length() > 0);
    }
}
