/*
 * Robolectric tests of PerpustakaanActivity. Its ViewPager2 holds the catalogue search at page 0
 * and the two loan lists at pages 1 and 2. Each test logs a student in, opens the screen on a
 * page, then drives search, scrolls, clicks and swipes, and polls with waitFor until loads finish.
 * It asserts row texts, empty-state views and toasts. The inherited api serves the data, and some
 * tests change it mid-run by stopping it, clearing and restoring its tokens, expiring the session
 * or appending loans. The shared activity field must be set before search, texts or fragmentView
 * use it.
 */
package com.ic.projectabsensi.library;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.DetailCatalogActivity;
import com.ic.projectabsensi.ui.activity.PerpustakaanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.LoanFragment;
import app.billing.LoanHistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTest {
    /**
     * Set by open, or directly in aFailedLoadShowsTheRetryToast, and read by the helpers below.
     */
    private PerpustakaanActivity activity;

    private PerpustakaanActivity open(String npm, int tab) {
        loggedIn(npm);
        // setCurrentItem without smooth scrolling jumps straight to the page. The idle that
        // follows lets the page's fragment be created before views are looked up.
        activity = Robolectric.buildActivity(PerpustakaanActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Types the query into the catalogue's search box and submits it; waits for the answer. */
    private RecyclerView search(String query, int expected) {
        // Takes the first SearchView found depth-first in the window. Passing true submits the
        // query as well as typing it.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, true);
        RecyclerView list = activity.findViewById(R.id.rv_catalog);
        // The progress bar is a sibling of the list in its parent. It turning GONE marks the end
        // of the search request.
        View progress = ((View) list.getParent()).findViewById(R.id.progressbar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // Counts adapter items, not laid-out children, so rows below the screen are included.
        assertEquals(expected, list.getAdapter().getItemCount());
        return list;
    }

    /** The texts of the given view in every row of the list, scrolling down to each. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Unlike the attendance helper, this walks every adapter position. It scrolls each
        // position into view and idles, so its holder is bound, because
        // findViewHolderForLayoutPosition returns null for a row that is not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            texts.add(((TextView) list.findViewHolderForLayoutPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Checks the root itself first, then its children in order. It returns the first match
        // depth-first, or null when none exists.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchListsOnlyMatchingTitlesOfTheChosenKind() {
        open("21.11.4001", 0);
        // Choosing the karya_ilmiah kind before searching limits the four results to that kind.
        activity.findViewById(R.id.karya_ilmiah).performClick();
        RecyclerView list = search("data", 4);
        assertEquals(Arrays.asList("Klasifikasi Data Penjualan dengan Naive Bayes", "Perancangan Basis Data Perpustakaan Sekolah",
                "Analisis Sentimen Data Twitter tentang Kuliah Daring", "Implementasi Data Warehouse pada Toko Retail"),
                texts(list, R.id.title_catalog));
        // The search illustration is hidden once results exist.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_illustration_search).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        open("21.11.4001", 0);
        RecyclerView list = search("data", 10);
        // The first page holds 10 rows. Scrolling to index 9 loads the next page, and its 3 rows
        // are appended for 13 in total. The first title and the last title show that page two was
        // added after page one rather than replacing it.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        List<String> titles = texts(list, R.id.title_catalog);
        assertEquals("Basis Data Relasional", titles.get(0));
        assertEquals("Big Data untuk Pemula", titles.get(12));
    }

    @Test
    public void aNewSearchOrFilterStartsAgainAtPageOne() {
        open("21.11.4001", 0);
        RecyclerView list = search("data", 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // A new query after two loaded pages yields 4 rows, not 13 plus 4, so the search starts
        // again from page one.
        assertEquals(Arrays.asList("Pemrograman Web dengan PHP", "Pemrograman Android dengan Kotlin",
                "Algoritma dan Pemrograman", "Pemrograman Berorientasi Objek"), texts(search("pemrograman", 4), R.id.title_catalog));
        activity.findViewById(R.id.karya_ilmiah).performClick();
        // Changing the filter empties the adapter at once, before any new search runs.
        assertEquals(0, list.getAdapter().getItemCount());
        // The upper-case query still finds a title written in mixed case.
        assertEquals("Pemrograman Chatbot Layanan Akademik", texts(search("PEMROGRAMAN", 1), R.id.title_catalog).get(0));
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyIllustration() {
        open("21.11.4001", 0);
        // When there is no match, the illustration is shown and a toast explains the empty result.
        search("kalkulus", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_illustration_search).getVisibility());
        assertEquals("Item yang anda cari tidak ada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensItsDetail() {
        open("21.11.4001", 0);
        RecyclerView list = search("sistem basis", 1);
        // Idling once more lays out the single row, so its holder exists before the click.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailCatalogActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the intent the row started, and shows title, author,
        // shelf, stock 2 and count 3.
        DetailCatalogActivity detail = Robolectric.buildActivity(DetailCatalogActivity.class, intent).setup().get();
        assertEquals("Sistem Basis Data", ((TextView) detail.findViewById(R.id.tv_title_detail)).getText().toString());
        assertEquals("Fathansyah", ((TextView) detail.findViewById(R.id.tv_author_detail)).getText().toString());
        assertEquals("Rak B-1", ((TextView) detail.findViewById(R.id.tv_rak_detail)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_stock_detail)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_jumlah_detail)).getText().toString());
    }

    @Test
    public void activeLoansListTheStudentsLoansAndExpand() {
        open("21.11.4001", 1);
        RecyclerView list = activity.findViewById(R.id.rv_loan_item);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Tanggal pinjam: 2025-05-05", ((TextView) row.findViewById(R.id.tv_item_date)).getText().toString());
        assertEquals("Batas waktu: 2025-05-12", ((TextView) row.findViewById(R.id.tv_deadline)).getText().toString());
        // An unreturned loan shows "-" as its return date.
        assertEquals("Pengembalian: -", ((TextView) row.findViewById(R.id.tv_return)).getText().toString());
        assertEquals("Buku: Pemrograman Android dengan Kotlin", ((TextView) row.findViewById(R.id.tv_Buku)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.hidden_layout).getVisibility());
        // The expand icon opens the hidden part, and tapping the date text closes it again, so
        // both views toggle the same layout.
        row.findViewById(R.id.ic_expand_card).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.hidden_layout).getVisibility());
        row.findViewById(R.id.tv_item_date).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.hidden_layout).getVisibility());
        // With a loan present, the empty-state text stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_loan).getVisibility());
    }

    @Test
    public void historyListsReturnedLoansWithLateDaysAndFine() {
        open("21.11.4001", 2);
        RecyclerView list = activity.findViewById(R.id.rv_loan_item);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // A loan with several books joins their titles with ", ". The late days and fines are
        // checked per row: 3 days with 3000, and "-" with 0.
        assertEquals(Arrays.asList("Buku: Sistem Basis Data, Algoritma dan Pemrograman", "Buku: Jaringan Komputer"), texts(list, R.id.tv_Buku));
        assertEquals(Arrays.asList("Telat: 3 hari", "Telat: -"), texts(list, R.id.tv_late));
        assertEquals(Arrays.asList("Denda: 3000", "Denda: 0"), texts(list, R.id.tv_denda));
        assertEquals("Pengembalian: 2024-03-14", texts(list, R.id.tv_return).get(0));
    }

    @Test
    public void aStudentWithoutLoansSeesTheEmptyState() {
        // This student has no loans, so both loan pages show their empty states.
        open("19.12.1003", 1);
        waitFor(() -> activity.findViewById(R.id.tv_no_loan).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_illustration_empty).getVisibility());
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // The null check is needed because the history page's views exist only after page 2 has
        // been created.
        waitFor(() -> activity.findViewById(R.id.tv_no_loan_history) != null
                && activity.findViewById(R.id.tv_no_loan_history).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadShowsTheRetryToast() {
        loggedIn("21.11.4001");
        // The api is stopped before the screen is built, so the first loan load fails.
        api.stop();
        activity = Robolectric.buildActivity(PerpustakaanActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(() -> "Gagal, silakan coba kembali".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load must not show the empty-loan text, which keeps failure apart from an empty
        // list.
        assertTrue(activity.findViewById(R.id.tv_no_loan).getVisibility() != View.VISIBLE);
    }

    /** The view of the screen's fragment of this type. */
    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment has no view yet. When no fragment of the type
            // exists, the AssertionError names the type.
            if (type.isInstance(fragment)) return fragment.requireView();
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void anExpiredSessionIsReportedOnTheCatalogueAndBothLoanLists() {
        open("21.11.4001", 0);
        // After the session expires, each of the three pages must report the
        // R.string.gagal_coba_kembali toast through the inherited toast check.
        expireSession();
        search("data", 0);
        toast(activity.getString(R.string.gagal_coba_kembali));
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        toast(activity.getString(R.string.gagal_coba_kembali));
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        toast(activity.getString(R.string.gagal_coba_kembali));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() {
        open("21.11.4001", 0);
        RecyclerView list = search("data", 10);
        // The tokens are copied and then cleared, so the page-two request fails. They are restored
        // afterwards for the retry.
        Map<String, String> tokens = new HashMap<>(api.tokens);
        api.tokens.clear();
        list.scrollToPosition(9);
        toast(activity.getString(R.string.gagal_coba_kembali));
        api.tokens.putAll(tokens);
        // Scrolling back to the top and down again must request page two again rather than skip
        // it. The list then grows to 13.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Big Data untuk Pemula", texts(list, R.id.title_catalog).get(12));
    }

    @Test
    public void loansArrivingAfterAnEmptyLoadHideTheEmptyState() {
        open("19.12.1003", 1);
        waitFor(() -> activity.findViewById(R.id.tv_no_loan).getVisibility() == View.VISIBLE);
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        waitFor(() -> activity.findViewById(R.id.tv_no_loan_history) != null
                && activity.findViewById(R.id.tv_no_loan_history).getVisibility() == View.VISIBLE);
        JsonArray loans = api.data.getAsJsonArray("library_loans");
        // Two loans are appended to the api data for this student: one with a return date and one
        // with a null return date. Each loan list should then end with exactly one row.
        loans.add(new JsonParser().parse("{\"npm\": \"19.12.1003\", \"item_pinjam\": [\"Jaringan Komputer\"], \"tgl_pinjam\": \"2024-04-15\","
                + " \"tgl_harus_kembali\": \"2024-04-22\", \"tgl_kembali\": \"2024-04-20\"}"));
        loans.add(new JsonParser().parse("{\"npm\": \"19.12.1003\", \"item_pinjam\": [\"Sistem Basis Data\"], \"tgl_pinjam\": \"2025-05-05\","
                + " \"tgl_harus_kembali\": \"2025-05-12\", \"tgl_kembali\": null}"));
        for (Class<? extends Fragment> type : Arrays.asList(LoanFragment.class, LoanHistoryFragment.class)) {
            View page = fragmentView(type);
            RecyclerView list = page.findViewById(R.id.rv_loan_item);
            // Each loan page's root view is the SwipeRefreshLayout. Swiping it reloads that list,
            // which must then hide its empty illustration.
            swipe((SwipeRefreshLayout) page);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            assertEquals(View.GONE, page.findViewById(R.id.iv_illustration_empty).getVisibility());
        }
    }
}
