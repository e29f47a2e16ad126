/*
 * Tests the payment screen's four bottom tabs, plus the add, confirm and pay ticket screens,
 * against the stub API for logged-in students. Each test logs a student in, builds the activity,
 * then waits for lists to bind, because data arrives asynchronously. row scrolls a RecyclerView to
 * a position and waits for its holder, so rows past the screen can be read. Some tests edit
 * api.data before the screen fetches it to set up a case. Others check the tab chosen by the
 * "position" extra, session expiry, pull-to-refresh, recreation and row recycling.
 */
package com.ic.projectabsensi.payments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.AddTicketActivity;
import com.ic.projectabsensi.ui.activity.BayarTicketActivity;
import com.ic.projectabsensi.ui.activity.ConfirmTicketPaymentActivity;
import com.ic.projectabsensi.ui.activity.PembayaranActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.TabsPagerAdapter;
import app.billing.BiayaInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTest {
    /**
     * NIM of the student with six fees, two open bills, two history years and three tickets.
     * "21.11.4002" is used as the student with nothing owed.
     */
    private static final String BUDI = "21.11.4001";

    /**
     * Logs the student in before building the screen, so its API calls carry that session.
     */
    private PembayaranActivity open(String npm, Intent intent) {
        loggedIn(npm);
        return Robolectric.buildActivity(PembayaranActivity.class, intent).setup().get();
    }

    /**
     * Waits until the list has an adapter with exactly the expected number of items. A count that
     * never matches makes waitFor give up.
     */
    private static RecyclerView list(View root, int id, int expected) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        return list;
    }

    /** The row at the given position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // A one-element array carries the row out of the wait lambda. The wait is needed because
        // scrollToPosition only requests a layout, and the holder appears once it runs.
        View[] row = new View[1];
        list.scrollToPosition(position);
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    /** The texts of the given view in every row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Goes through row() for each position, so rows below the visible area are scrolled in and
        // bound before being read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void showTab(PembayaranActivity activity, int menuId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(menuId);
        // Selecting a menu item posts the tab switch, and idling the main looper applies it before
        // the caller looks for the tab's views.
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView tickets(PembayaranActivity activity, int expected) {
        // The ticket list lives in a fragment, so it is searched from the decor view rather than
        // the activity's own content.
        return list(activity.getWindow().getDecorView(), R.id.rvTicketHistory, expected);
    }

    @Test
    public void eachBankGetsItsOwnTabWithItsOwnVirtualAccounts() {
        PembayaranActivity activity = open(BUDI, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // One tab per bank, in the order the API lists them.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("BNI", tabs.getTabAt(0).getText().toString());
        assertEquals("MANDIRI", tabs.getTabAt(1).getText().toString());
        TabsPagerAdapter pages = (TabsPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();

        // Each bank page is a fragment whose own root holds its RecyclerView, so the list is found
        // there and not through the activity.
        RecyclerView bni = list(((BiayaInfoFragment) pages.getItem(0)).getRoot(), R.id.recyclerView, 6);
        assertEquals("8810211140010" + "1", text(row(bni, 0), R.id.biayaVa));
        assertEquals("Rp.4,500,000", text(row(bni, 0), R.id.biayaNominal));
        assertEquals("Bebas", text(row(bni, 2), R.id.biayaNominal));
        assertEquals("Wisuda", text(row(bni, 3), R.id.biayaNamaKwj));

        tabs.getTabAt(1).select();
        RecyclerView mandiri = list(((BiayaInfoFragment) pages.getItem(1)).getRoot(), R.id.recyclerView, 5);
        // Mandiri has five accounts against BNI's six, and none ends in 04.
        assertEquals(Arrays.asList("899021114001" + "01", "89902111400102", "89902111400103", "89902111400105", "89902111400106"),
                texts(mandiri, R.id.biayaVa));
    }

    @Test
    public void billsListWhatIsStillOwedOrShowTheEmptyState() {
        PembayaranActivity activity = open(BUDI, new Intent());
        showTab(activity, R.id.menu_tagihan);
        // Only fees still owed are listed as bills, so this student gets two rows.
        RecyclerView bills = list(activity.getWindow().getDecorView(), R.id.rv_bill, 2);
        assertEquals(Arrays.asList("UKT Semester Ganjil", "Praktikum"), texts(bills, R.id.tvKategori));
        assertEquals("TA 2024/2025 - Ganjil", text(row(bills, 0), R.id.tvTagihan));
        assertEquals("Rp.2,500,000", text(row(bills, 0), R.id.tvBiaya));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_bill).getVisibility());

        // The second student owes nothing, so the bill list binds with zero items and the
        // empty-state text and image show.
        PembayaranActivity paidUp = open("21.11.4002", new Intent());
        showTab(paidUp, R.id.menu_tagihan);
        list(paidUp.getWindow().getDecorView(), R.id.rv_bill, 0);
        assertEquals(View.VISIBLE, paidUp.findViewById(R.id.tv_no_bill).getVisibility());
        assertEquals(View.VISIBLE, paidUp.findViewById(R.id.iv_empty_bill).getVisibility());
    }

    @Test
    public void historyHasOneRowPerYearWithASemesterHeaderPerSemester() {
        PembayaranActivity activity = open(BUDI, new Intent());
        showTab(activity, R.id.menu_history);
        RecyclerView history = list(activity.getWindow().getDecorView(), R.id.rv_history, 2);
        View year = row(history, 0);
        assertEquals("2023/2024", text(year, R.id.historyTahun));
        // Each year row holds a container of child views. A child with a historySemesterHeader
        // view is a semester header; any other child is a payment.
        ViewGroup container = year.findViewById(R.id.historyContainer);
        List<String> headers = new ArrayList<>();
        List<String> payments = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.findViewById(R.id.historySemesterHeader) == null) {
                payments.add(text(child, R.id.historyNamaKwj) + " " + text(child, R.id.historyBank) + " " + text(child, R.id.historyNominal));
            } else if (child.findViewById(R.id.historySemesterHeader).getVisibility() == View.VISIBLE) {
                headers.add(text(child, R.id.historySemester));
            }
        }
        assertEquals(Arrays.asList("Ganjil", "Genap"), headers);
        // Payment lines join name, bank and amount; these amounts have no dot after "Rp".
        assertEquals(Arrays.asList("UKT Semester Ganjil BNI Rp4,500,000", "Praktikum MANDIRI Rp750,000",
                "Her-registrasi MANDIRI Rp250,000"), payments);
        assertEquals("2024/2025", text(row(history, 1), R.id.historyTahun));
    }

    @Test
    public void ticketTabShowsPaidExpiredAndUnpaidTicketsAndItsButtonAddsATicket() {
        // Position 3 in the extra opens the payment screen on its ticket tab.
        PembayaranActivity activity = open(BUDI, new Intent().putExtra("position", 3));
        RecyclerView tickets = tickets(activity, 3);
        assertEquals(Arrays.asList(activity.getString(R.string.sudah_dibayar), activity.getString(R.string.kadaluarsa),
                activity.getString(R.string.belum_dibayar)), texts(tickets, R.id.STATUS_TEXT));
        View expired = row(tickets, 1);
        // An expired ticket has no pay button, while the unpaid one below it keeps its own.
        assertEquals(View.GONE, expired.findViewById(R.id.BAYAR_BUTTON).getVisibility());
        assertEquals(activity.getString(R.string.kadaluarsa_pada) + " 02:00 PM", text(expired, R.id.EXPIRED_TEXT));
        assertEquals("Total : Rp. 1,050,000", text(expired, R.id.TOTAL_TEXT));
        assertEquals(View.VISIBLE, row(tickets, 2).findViewById(R.id.BAYAR_BUTTON).getVisibility());

        activity.findViewById(R.id.fabAddTicket).performClick();
        assertEquals(AddTicketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bayarShowsTheTicketsQrCodeItemsAndTotal() throws Exception {
        PembayaranActivity activity = open(BUDI, new Intent().putExtra("position", 3));
        row(tickets(activity, 3), 2).findViewById(R.id.BAYAR_BUTTON).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BayarTicketActivity bayar = Robolectric.buildActivity(BayarTicketActivity.class, intent).setup().get();

        // The QR bitmap is read back from the ImageView and decoded with ZXing, which checks the
        // encoded payload itself rather than only that an image is present.
        Bitmap qr = ((BitmapDrawable) ((ImageView) bayar.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("PAY|TKT211140010003|2500000", content);
        RecyclerView items = list(bayar.getWindow().getDecorView(), R.id.rvListVa, 1);
        assertEquals("UKT Semester Ganjil 2024/2025", text(row(items, 0), R.id.confirmObligation));
        assertEquals("Rp. 2,500,000", ((TextView) bayar.findViewById(R.id.tvTotal)).getText().toString());
    }

    // The screen is made tall enough for all six fees.
    @Test
    @Config(qualifiers = "h1000dp")
    public void aTicketOfTwoItemsIsSubmittedAndThenListedUnpaidWithItsTotal() {
        loggedIn(BUDI);
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
        RecyclerView fees = list(add.getWindow().getDecorView(), R.id.rvInfoBiaya, 6);
        // Fees 1 and 5 total 1,050,000. Since fee 1 alone is 750,000 in the recycling test below,
        // fee 5 contributes 300,000.
        row(fees, 1).findViewById(R.id.ticketCheckbox).performClick();
        row(fees, 5).findViewById(R.id.ticketCheckbox).performClick();
        assertEquals("Rp. 1,050,000", ((TextView) add.findViewById(R.id.tvTotalBayar)).getText().toString());
        add.findViewById(R.id.btnTambahTiket).performClick();
        Intent confirmIntent = shadowOf(add).getNextStartedActivity();

        ConfirmTicketPaymentActivity confirm = Robolectric.buildActivity(ConfirmTicketPaymentActivity.class, confirmIntent).setup().get();
        RecyclerView items = list(confirm.getWindow().getDecorView(), R.id.rvConfirmTicket, 2);
        assertEquals(Arrays.asList("Praktikum", "Sertifikasi"), texts(items, R.id.tvTicketName));
        assertEquals("Rp. 1,050,000", ((TextView) confirm.findViewById(R.id.tvTotalBayar)).getText().toString());
        confirm.findViewById(R.id.btnKonfirmasi).performClick();
        // Confirming submits the ticket asynchronously, then finishes and goes back to the payment
        // screen.
        waitFor(confirm::isFinishing);
        Intent back = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PembayaranActivity.class.getName(), back.getComponent().getClassName());

        // The screen built from the returned intent lists a fourth ticket. It is unpaid, and its
        // description joins the two fee names with ", ".
        RecyclerView tickets = tickets(Robolectric.buildActivity(PembayaranActivity.class, back).setup().get(), 4);
        View ticket = row(tickets, 3);
        assertEquals(add.getString(R.string.belum_dibayar), text(ticket, R.id.STATUS_TEXT));
        assertEquals("Total : Rp. 1,050,000", text(ticket, R.id.TOTAL_TEXT));
        assertEquals("Praktikum, Sertifikasi", text(ticket, R.id.DESC_TEXT));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.BAYAR_BUTTON).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void moreThanFourItemsAreRefused() {
        loggedIn(BUDI);
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
        RecyclerView fees = list(add.getWindow().getDecorView(), R.id.rvInfoBiaya, 6);
        // Five fees are ticked, one more than the limit of four, so submitting starts nothing and
        // shows the max_4 toast.
        for (int position : new int[]{0, 1, 2, 4, 5}) {
            row(fees, position).findViewById(R.id.ticketCheckbox).performClick();
        }
        add.findViewById(R.id.btnTambahTiket).performClick();
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(add.getString(R.string.max_4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionIsReportedOnEveryPaymentScreen() {
        loggedIn(BUDI);
        // With the session expired, every load fails. The three tabs before the ticket tab use
        // gagal_coba_kembali, while the ticket tab and the add-ticket screen use gagal_memuat.
        expireSession();
        PembayaranActivity activity = Robolectric.buildActivity(PembayaranActivity.class).setup().get();
        toast(activity.getString(R.string.gagal_coba_kembali));
        showTab(activity, R.id.menu_tagihan);
        toast(activity.getString(R.string.gagal_coba_kembali));
        // A failed bill load must still hide the bill spinner.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bill).getVisibility());
        showTab(activity, R.id.menu_history);
        toast(activity.getString(R.string.gagal_coba_kembali));
        showTab(activity, R.id.menu_pembayaran);
        toast(activity.getString(R.string.gagal_memuat));
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
        toast(add.getString(R.string.gagal_memuat));
        assertEquals(View.GONE, add.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theTabChosenAfterOpeningTheTicketsStaysOnResume() {
        loggedIn(BUDI);
        ActivityController<PembayaranActivity> controller =
                Robolectric.buildActivity(PembayaranActivity.class, new Intent().putExtra("position", 3)).setup();
        BottomNavigationView navigation = controller.get().findViewById(R.id.bottomNavigation);
        // The "position" 3 extra selects the ticket menu item, menu_pembayaran.
        assertEquals(R.id.menu_pembayaran, navigation.getSelectedItemId());
        showTab(controller.get(), R.id.menu_tagihan);
        // A full pause-to-resume cycle must not reapply the extra's tab over the one the user
        // picked afterwards.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_tagihan, navigation.getSelectedItemId());
        list(controller.get().getWindow().getDecorView(), R.id.rv_bill, 2);
    }

    /** Pulls the list's screen down and waits for the reload to hand the list a new adapter. */
    private static RecyclerView reload(RecyclerView list, View swipe) {
        // Reload completion is detected by identity: waitFor holds until the list's adapter is a
        // different object from the one before the swipe.
        RecyclerView.Adapter<?> before = list.getAdapter();
        swipe((SwipeRefreshLayout) swipe);
        waitFor(() -> list.getAdapter() != before);
        return list;
    }

    @Test
    public void reloadsKeepOneDividerAndABillArrivingLaterHidesTheEmptyState() {
        PembayaranActivity activity = open("21.11.4002", new Intent());
        TabsPagerAdapter pages = (TabsPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        View bank = ((BiayaInfoFragment) pages.getItem(0)).getRoot();
        // After a reload each list still has a single item decoration, so the divider is not added
        // again on every load.
        assertEquals(1, reload(list(bank, R.id.recyclerView, 1), bank.findViewById(R.id.swipeRefresh)).getItemDecorationCount());

        showTab(activity, R.id.menu_tagihan);
        RecyclerView bills = list(activity.getWindow().getDecorView(), R.id.rv_bill, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_bill).getVisibility());
        // Marking payment_bills[3] as unpaid before the reload gives the second student one bill,
        // and the empty state must hide again.
        api.data.getAsJsonArray("payment_bills").get(3).getAsJsonObject().addProperty("dibayar", 0);
        assertEquals(1, reload(bills, activity.findViewById(R.id.swipe_bill)).getItemDecorationCount());
        assertEquals(1, bills.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_bill).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty_bill).getVisibility());

        showTab(activity, R.id.menu_pembayaran);
        assertEquals(1, reload(tickets(activity, 0), activity.findViewById(R.id.swipeRefresh)).getItemDecorationCount());

        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
        // The second student has a single fee to choose from on the add-ticket screen.
        RecyclerView fees = list(add.getWindow().getDecorView(), R.id.rvInfoBiaya, 1);
        assertEquals(1, reload(fees, add.findViewById(R.id.layoutRefresh)).getItemDecorationCount());
    }

    @Test
    public void theBankTabsAreBuiltAgainWhenTheScreenIsRecreated() {
        loggedIn(BUDI);
        // recreate() destroys and rebuilds the activity, and the new instance must rebuild both
        // bank pages and their lists.
        PembayaranActivity activity = Robolectric.buildActivity(PembayaranActivity.class).setup().recreate().get();
        TabsPagerAdapter pages = (TabsPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        waitFor(() -> pages.getCount() == 2);
        list(((BiayaInfoFragment) pages.getItem(0)).getRoot(), R.id.recyclerView, 6);
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aTickedFeeKeepsItsTickAndTheTotalWhenItsRowIsRecycled() {
        loggedIn(BUDI);
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class).setup().get();
        RecyclerView fees = list(add.getWindow().getDecorView(), R.id.rvInfoBiaya, 6);
        ((TextView) row(fees, 2).findViewById(R.id.ticketNominalInput)).setText("100000");
        row(fees, 2).findViewById(R.id.ticketCheckbox).performClick();
        row(fees, 1).findViewById(R.id.ticketCheckbox).performClick();
        for (int position = 0; position < 6; position++) {
            View fee = row(fees, position);
            // After scrolling through all six, only fees 1 and 2 may be ticked. A recycled view
            // showing another row's tick would fail here.
            assertEquals(position == 1 || position == 2, ((CheckBox) fee.findViewById(R.id.ticketCheckbox)).isChecked());
        }
        assertEquals("100000", text(row(fees, 2), R.id.ticketNominalInput));
        row(fees, 2).findViewById(R.id.ticketCheckbox).performClick();
        // With fee 2 unticked, the total falls back to fee 1 alone, 750,000.
        assertEquals("Rp. 750,000", ((TextView) add.findViewById(R.id.tvTotalBayar)).getText().toString());
    }

    @Test
    public void aYearStartingWithTheSemesterThePreviousYearEndedWithStillHasItsHeader() {
        // 2023/2024 ends with a Ganjil payment, as 2024/2025 starts
        api.data.getAsJsonArray("payment_history").get(3).getAsJsonObject().addProperty("semester", "Ganjil");
        PembayaranActivity activity = open(BUDI, new Intent());
        showTab(activity, R.id.menu_history);
        RecyclerView history = list(activity.getWindow().getDecorView(), R.id.rv_history, 2);
        for (int year = 0; year < 2; year++) {
            View header = row(history, year).findViewById(R.id.historySemesterHeader);
            assertEquals(View.VISIBLE, header.getVisibility());
        }
    }
}
