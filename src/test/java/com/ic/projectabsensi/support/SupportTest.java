/*
 * Robolectric tests of the support flow: the topic list, a topic's detail rows, chat start through
 * the chat widget, error toasts, and the push service's token and message handling. Before each
 * test a student profile goes into the Room database and the recorded push notifications are
 * cleared. Each test then logs in through the base class helpers and builds the screen it needs.
 * Results are read back from views, started intents, the app's widget (its user, last started
 * chat, opened room and token) and the list of shown notifications.
 */
package com.ic.projectabsensi.support;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.other.App;
import com.ic.projectabsensi.room.ProfileDatabase;
import com.ic.projectabsensi.room.entity.ProfileOffline;
import com.ic.projectabsensi.service.FirebaseService;
import com.ic.projectabsensi.ui.activity.DetailSupportActivity;
import com.ic.projectabsensi.ui.activity.SupportActivity;
import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.multichannel.util.PNUtil;
import com.qiscus.multichannel.util.QiscusChatRoomBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help topics, their detail, live chat and push. */
public class SupportTest extends AppTest {
    /**
     * Student number used to log in, to key the stored profile and as the expected chat user id.
     */
    private static final String BUDI = "21.11.4001";
    /**
     * Channel id every started chat and opened room is expected to carry; the push test sends it
     * as the string room_id "125948".
     */
    private static final long CHANNEL = 125948;

    /**
     * Looked up on each call, so the assertions read whatever the widget recorded during the
     * current test.
     */
    private QiscusMultichannelWidget widget() {
        return App.getInstance().getQiscusMultichannelWidget();
    }

    @Before
    public void profileStored() {
        // The name and number stored here make up the expected chat user name, e.g. "Budi Santoso
        // (21.11.4001)".
        ProfileOffline profile = new ProfileOffline();
        profile.setNpm(BUDI);
        profile.setName("Budi Santoso");
        profile.setNpmImg("http://photo/" + BUDI + ".png");
        ProfileDatabase.Companion.getInstance(context()).getProfileDao().insert(profile);
        // The shown-message list is static, so it is cleared here; otherwise the push test's size
        // check of 1 would also count pushes from earlier tests.
        PNUtil.Companion.getShownMessages().clear();
    }

    /**
     * Topics load asynchronously, so this polls until the adapter is set and three rows are laid
     * out; the tests rely on index 0 and index 2 existing.
     */
    private SupportActivity supportLoaded() {
        loggedIn(BUDI);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_support_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return activity;
    }

    /**
     * Throws if the id is absent in the row or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsAreListedUnderTheGreetingAndTheStudentIsTheChatUser() {
        SupportActivity activity = supportLoaded();
        assertEquals("Halo, Budi", text(activity.getWindow().getDecorView(), R.id.tv_greeting));
        RecyclerView list = activity.findViewById(R.id.rv_support_list);
        assertEquals("Akun dan Login", text(list.getChildAt(0), R.id.tv_topic_description));
        assertEquals("Pembayaran Kuliah", text(list.getChildAt(2), R.id.tv_topic_description));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(BUDI, widget().getUserId());
        assertEquals("Budi Santoso (" + BUDI + ")", widget().getUserName());
    }

    @Test
    public void topicOpensItsChildrenWhoseStartChatSendsTheKeywordAndRegistersTheToken() {
        SupportActivity activity = supportLoaded();
        RecyclerView topics = activity.findViewById(R.id.rv_support_list);
        // Clicking the icon on the third topic is expected to start the detail screen; the intent
        // is captured rather than followed.
        topics.getChildAt(2).findViewById(R.id.ic_topic_description).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailSupportActivity.class.getName(), intent.getComponent().getClassName());

        // Building the detail screen with the captured intent passes it the chosen topic, which
        // becomes its title.
        DetailSupportActivity detail = Robolectric.buildActivity(DetailSupportActivity.class, intent).setup().get();
        assertEquals("Pembayaran Kuliah", detail.getTitle().toString());
        RecyclerView children = detail.findViewById(R.id.rv_support_child);
        assertEquals(2, children.getChildCount());
        View row = children.getChildAt(1);
        assertEquals("Pembayaran tiket", text(row, R.id.tv_description_detail));
        // A detail row starts collapsed, and each click on the expand icon toggles its hidden
        // part.
        assertEquals(View.GONE, row.findViewById(R.id.hidden_layout_detail).getVisibility());
        row.findViewById(R.id.ic_expand_card_detail).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.hidden_layout_detail).getVisibility());
        // *bold* markers of the guide are rendered, not shown.
        assertEquals("Pilih tiket di menu Tiket lalu bayar dengan kode QR yang tampil.",
                text(row, R.id.tv_panduan_detail).replaceAll(" +", " "));
        row.findViewById(R.id.ic_expand_card_detail).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.hidden_layout_detail).getVisibility());

        // Starting a chat from a row sends that row's keyword as the automatic message and opens
        // the channel room.
        row.findViewById(R.id.btn_start_chat).performClick();
        QiscusChatRoomBuilder chat = widget().getLastStartedChat();
        assertEquals("tiket", chat.getAutomaticMessage());
        assertEquals(CHANNEL, chat.getChannelId());
        assertEquals(Long.valueOf(CHANNEL), widget().getOpenedRoomId());
        // The device token is registered after the click, so the test polls before comparing it
        // with the Firebase token.
        waitFor(() -> widget().getDeviceToken() != null);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), widget().getDeviceToken());
    }

    @Test
    public void helpButtonOpensTheChannelRoomForTheStudent() {
        SupportActivity activity = supportLoaded();
        // The help button opens the channel room with a fixed title and no automatic message.
        activity.findViewById(R.id.fab_help).performClick();
        QiscusChatRoomBuilder chat = widget().getLastStartedChat();
        assertEquals(CHANNEL, chat.getChannelId());
        assertEquals("Customer Service Harborview", chat.getRoomTitle());
        assertNull(chat.getAutomaticMessage());
        assertEquals(Long.valueOf(CHANNEL), widget().getOpenedRoomId());
        assertEquals(BUDI, widget().getUserId());
    }

    @Test
    public void anExpiredSessionShowsTheRetryToast() {
        loggedIn(BUDI);
        // With the session expired, loading the screen must end in the retry toast.
        expireSession();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        toast(activity.getString(R.string.gagal_coba_kembali));
    }

    @Test
    public void unreachableServerShowsTheRetryToastAndTheHeader() {
        loggedIn(BUDI);
        // Stopping the test server makes every request fail, yet the greeting header must still be
        // visible.
        api.stop();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gagal, silakan coba kembali", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void newTokenIsRegisteredWithThePrimaryCoreAndOnlyChatPushesReachPNUtil() {
        // The service is created without Firebase, so its callbacks are called directly.
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        service.onNewToken("token-42");
        assertEquals("token-42", widget().getDeviceToken());
        // The token must be registered against core 0 of the multi-chat engine.
        assertEquals(App.getInstance().getQiscusMultiChatEngine().getCore(0), widget().getDeviceTokenCore());

        // A push without the "qiscus_sdk" key is not a chat message, so nothing reaches PNUtil;
        // the next push has that key and room_id 125948.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Jadwal")));
        assertTrue(PNUtil.Companion.getShownMessages().isEmpty());
        service.onMessageReceived(new RemoteMessage(Map.of("qiscus_sdk", "true", "room_id", "125948", "message", "Halo Budi")));
        assertEquals(1, PNUtil.Companion.getShownMessages().size());
        assertEquals("Halo Budi", PNUtil.Companion.getShownMessages().get(0).getText());
        assertEquals(CHANNEL, PNUtil.Companion.getShownMessages().get(0).getChatRoomId());
    }
}
