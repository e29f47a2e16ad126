/*
 * Robolectric tests drive the news feed, a single article, the notification inbox and its detail
 * screen through their real activities, then check the views and the intents they start. The feed
 * tests read their expected titles and slugs from the fixture JSON in api.data, and link rebuilds
 * each article URL from it. The inbox tests write rows straight into the Room database through the
 * DAO. They watch the DAO's unread-count LiveData to see reads land. The "notif_jadwal" preference
 * chooses whether the inbox shows the notifications-off dialog.
 */
package com.ic.projectabsensi.news;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.NotificationDatabase;
import com.ic.projectabsensi.room.entity.NotificationEntity;
import com.ic.projectabsensi.ui.activity.BeritaActivity;
import com.ic.projectabsensi.ui.activity.BeritaListActivity;
import com.ic.projectabsensi.ui.activity.DetailNotificationActivity;
import com.ic.projectabsensi.ui.activity.NotificationActivity;
import com.ic.projectabsensi.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefsHelper;
import app.room.dao.NotificationDao;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news feed, an article, the notification inbox and its detail. */
public class NewsTest extends AppTest {
    private NotificationDao dao;

    @Before
    public void freshInbox() {
        // The singleton database hands the DAO to store() and to the unread-count observer. The
        // preference is forced on so the inbox opens without the notifications-off dialog, which
        // one test checks is absent; the last test turns it off to make the dialog appear.
        dao = NotificationDatabase.Companion.getInstance(context()).getNotificationDao();
        PrefsHelper.INSTANCE.putBoolean("notif_jadwal", true);
    }

    /**
     * Reads a TextView's text inside a list row or a decor view by its id; a missing id or a
     * non-TextView fails the cast or throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds an article URL by swapping the "api/mobile/" segment of the stub base URL for
     * "news/", then appending the slug of the feed item at that index. A base ending in
     * ".../api/mobile/" therefore gives ".../news/<slug>". This is the same string the list puts
     * in the "url" extra.
     */
    private String link(int index) {
        return api.baseUrl().replace("api/mobile/", "news/") + api.data.getAsJsonArray("news").get(index).getAsJsonObject().get("slug").getAsString();
    }

    /**
     * Inserts one notification with only its title, message and date set. The list order and the
     * unread marker come from what the app does with these rows, not from anything set here.
     */
    private void store(String title, String message, String date) {
        NotificationEntity entity = new NotificationEntity();
        entity.setTitle(title);
        entity.setMessage(message);
        entity.setDate(date);
        dao.insert(entity);
    }

    @Test
    public void listShowsTheFeedTitlesAndARowOpensItsArticle() {
        BeritaListActivity activity = Robolectric.buildActivity(BeritaListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvBerita);
        // The list binds after an asynchronous fetch, so the test polls until the adapter exists
        // and all four feed rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        // Titles past 50 characters are cut there.
        assertEquals("Wisuda Periode II Tahun Akademik 2024/2025 Digelar...", text(list.getChildAt(0), R.id.beritaTitle));
        assertEquals("Pendaftaran Beasiswa Prestasi Dibuka", text(list.getChildAt(1), R.id.beritaTitle));

        // The click goes to the row's inner container view, not the row itself. Item 2 is chosen
        // so that both the URL and the position extra can be checked against index 2.
        list.getChildAt(2).findViewById(R.id.beritaContainer).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeritaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link(2), intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("posisi", -1));
    }

    @Test
    public void articleLoadsItsLinkListsTheOthersAndOpensOneTapped() {
        Intent intent = new Intent(context(), BeritaActivity.class).putExtra("url", link(1)).putExtra("posisi", 1);
        BeritaActivity activity = Robolectric.buildActivity(BeritaActivity.class, intent).setup().get();
        // The WebView shadow records the last URL passed to loadUrl, which proves the article used
        // its "url" extra.
        assertEquals(link(1), shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        RecyclerView others = activity.findViewById(R.id.rvBeritaLain);
        // Row 2 must be laid out before it is read or tapped, so the wait is on the layout manager
        // having a view at that position.
        waitFor(() -> others.getAdapter() != null && others.getLayoutManager().findViewByPosition(2) != null);
        assertEquals(4, others.getAdapter().getItemCount());
        // The other-news list still holds all four items, but the row at the current article's
        // position (1) is hidden.
        assertEquals(View.GONE, others.getLayoutManager().findViewByPosition(1).getVisibility());
        View row = others.getLayoutManager().findViewByPosition(2);
        assertEquals("Tim Mahasiswa Juara Lomba Inovasi Digital", text(row, R.id.newsTitle));
        // A down/up pair is dispatched to the RecyclerView two pixels inside row 2's top-left
        // corner. This goes through the list's own touch handling, which performClick on the row
        // would bypass.
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        others.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        others.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(link(2), next.getStringExtra("url"));
        assertEquals(2, next.getIntExtra("posisi", -1));
        // Opening another article closes the current one rather than stacking it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableFeedShowsTheLoadErrorToast() {
        // With the stub server stopped, the feed request fails and the list screen reports it with
        // a toast.
        api.stop();
        Robolectric.buildActivity(BeritaListActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gagal memuat data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inboxListsNewestFirstAndOpeningOneMarksItReadSoTheUnreadCountDrops() {
        // The two rows are stored oldest first. The list is expected to show the 02-09-2024 one on
        // top, and to show the message with its <b> tags stripped.
        store("Jadwal kuliah", "Kuliah <b>Basis Data</b> pukul 08.00", "01-09-2024");
        store("Pembayaran", "Tagihan semester terbit", "02-09-2024");
        // A one-element array lets the observer lambda write the latest count. observeForever
        // needs no lifecycle owner, so the count is tracked outside any activity.
        Integer[] unread = new Integer[1];
        dao.getCount().observeForever(count -> unread[0] = count);
        // Both stored rows start unread.
        waitFor(() -> Integer.valueOf(2).equals(unread[0]));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Pembayaran", text(list.getChildAt(0), R.id.tv_item_title));
        assertEquals("Kuliah Basis Data pukul 08.00", text(list.getChildAt(1), R.id.tv_item_message));
        // iv_shape is the per-row unread marker.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_shape).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty_notification).getVisibility());
        // With notif_jadwal on, the notifications-off dialog must not appear.
        assertNull(ShadowDialog.getLatestDialog());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail activity is built from the intent the inbox fired, so its extras are the ones
        // under test.
        DetailNotificationActivity detail = Robolectric.buildActivity(DetailNotificationActivity.class, intent).setup().get();
        assertEquals("Jadwal kuliah", text(detail.getWindow().getDecorView(), R.id.tv_title_detail));
        assertEquals("Kuliah Basis Data pukul 08.00", text(detail.getWindow().getDecorView(), R.id.tv_message_detail));
        assertEquals("01-09-2024", text(detail.getWindow().getDecorView(), R.id.tv_date_detail));
        // Opening the detail marks that notification read: the count drops from 2 to 1, and only
        // the opened row loses its marker.
        waitFor(() -> Integer.valueOf(1).equals(unread[0]));
        waitFor(() -> list.getChildAt(1).findViewById(R.id.iv_shape).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_shape).getVisibility());
    }

    @Test
    public void emptyInboxWithNotificationsOffShowsTheEmptyStateAndTheDialogOpensSettings() {
        // Turning the preference off before the inbox opens is what makes the dialog show.
        PrefsHelper.INSTANCE.putBoolean("notif_jadwal", false);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_empty_notification).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_empty_notification).getVisibility());

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's confirm button leads to the settings screen.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
    }
}
