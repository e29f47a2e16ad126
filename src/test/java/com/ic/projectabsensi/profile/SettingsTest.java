/*
 * Robolectric tests of SettingActivity and the two background services: the notification switch,
 * language spinner and dark theme switch are driven through their views and checked through
 * PrefsHelper keys and the services Robolectric records as started or stopped. Boot completed
 * broadcasts check that services restart only when the notification keys are stored and are
 * stopped otherwise. NotifService is checked against the Room schedule table and the notification
 * inbox, and NewsService end to end by publishing to a RabbitMQ broker on localhost and waiting
 * for the message in the inbox. services drains Robolectric's queue, so each call returns only
 * what happened since the previous one.
 */
package com.ic.projectabsensi.profile;

import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.JadwalOfflineDatabase;
import com.ic.projectabsensi.room.NotificationDatabase;
import com.ic.projectabsensi.room.entity.JadwalOffline;
import com.ic.projectabsensi.service.NewsService;
import com.ic.projectabsensi.service.NotifService;
import com.ic.projectabsensi.ui.activity.SettingActivity;
import com.ic.projectabsensi.ui.activity.SplashActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.common.PrefsHelper;
import app.room.dao.NotificationDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** The services started (or stopped) since the last call, by class name. */
    private List<String> services(boolean started) {
        ShadowApplication app = shadowOf((Application) context());
        List<String> names = new ArrayList<>();
        // Each call removes one intent from the shadow's queue, so the list keeps start or stop
        // order and the queue is empty afterwards.
        for (Intent i; (i = started ? app.getNextStartedService() : app.getNextStoppedService()) != null; ) {
            // For a component in the app's package the short name looks like
            // ".service.NotifService", which the replace reduces to "NotifService".
            names.add(i.getComponent().getShortClassName().replace(".service.", ""));
        }
        return names;
    }

    private NotificationDao inbox() {
        return NotificationDatabase.Companion.getInstance(context()).getNotificationDao();
    }

    @Test
    public void settingsOpensOnAFreshInstallAndItsSwitchStartsAndStopsTheServices() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat notification = activity.findViewById(R.id.switchNotification);
        // A fresh install starts with notifications off and the first language entry selected.
        assertFalse(notification.isChecked());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
        // Drains whatever setup started or stopped, so the asserts below see only the switch's
        // effects.
        services(true);
        services(false);

        notification.performClick();
        // Turning the switch on starts NotifService alone while storing both notification keys;
        // NewsService only appears once status is "on", as the third click shows.
        assertEquals(Collections.singletonList("NotifService"), services(true));
        assertTrue(PrefsHelper.INSTANCE.getBoolean("notif_jadwal"));
        assertTrue(PrefsHelper.INSTANCE.getBoolean("news_notification"));

        notification.performClick();
        // Turning it off stops both services in this order.
        assertEquals(Arrays.asList("NotifService", "NewsService"), services(false));
        assertFalse(PrefsHelper.INSTANCE.getBoolean("notif_jadwal"));

        PrefsHelper.INSTANCE.putString("status", "on");
        notification.performClick();
        assertEquals(Arrays.asList("NotifService", "NewsService"), services(true));
    }

    @Test
    public void choosingEnglishStoresTheLanguage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinnerLanguage)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("en", PrefsHelper.INSTANCE.getString("language"));
    }

    @Test
    public void theDarkThemeSwitchAsksAndRestartsTheApp() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.switchDarkTheme).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting finishes settings, restarts at SplashActivity and stores dark_mode, which a
        // freshly built SettingActivity reads back as the switch state.
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsHelper.INSTANCE.getBoolean("dark_mode"));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchDarkTheme)).isChecked());
    }

    @Test
    public void bootStartsTheServicesOnlyOnceTheSwitchIsStored() {
        PrefsHelper.INSTANCE.putBoolean("notif_jadwal", true);
        PrefsHelper.INSTANCE.putBoolean("news_notification", true);
        PrefsHelper.INSTANCE.putString("status", "on");
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to the app's boot receiver before the started services are
        // read.
        ShadowLooper.idleMainLooper();
        List<String> started = services(true);
        assertTrue(started.contains("NotifService"));
        assertTrue(started.contains("NewsService"));

        // With the keys gone, boot must start nothing and stop both services instead.
        PrefsHelper.INSTANCE.remove("notif_jadwal");
        PrefsHelper.INSTANCE.remove("news_notification");
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), services(true));
        assertEquals(Arrays.asList("NotifService", "NewsService"), services(false));
    }

    @Test
    public void theScheduleServiceNotifiesTodaysClassesIntoTheInbox() {
        // The day name is formatted in the Indonesian locale so it matches the hari values of
        // stored schedule entries and the entry counts as today.
        String today = new SimpleDateFormat("EEEE", new Locale("in", "ID")).format(Calendar.getInstance().getTime());
        JadwalOffline jadwal = new JadwalOffline();
        jadwal.setHari(today);
        jadwal.setTitle("Basis Data");
        jadwal.setHour("07:00-08:40");
        jadwal.setRoom("L-201");
        // Emptying the table first leaves this entry as the only class.
        JadwalOfflineDatabase.Companion.getInstance(context()).getJadwalOfflineDao().deleteAll();
        JadwalOfflineDatabase.Companion.getInstance(context()).getJadwalOfflineDao().insertAll(Collections.singletonList(jadwal));

        // create runs onCreate, which must post a foreground notification and write today's
        // classes into the inbox.
        NotifService service = Robolectric.buildService(NotifService.class).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The inbox message joins title, hour and room with " | "; findIdByMessage gives 0 when no
        // row matches.
        assertNotEquals(0, inbox().findIdByMessage("Basis Data | 07:00-08:40 | L-201"));
    }

    @Test
    public void aNewsMessageFromTheBrokerLandsInTheInbox() throws Exception {
        // The service connects to the host stored under hostname_otp and consumes a queue named
        // after the stored username, "news_21.11.4001" here.
        PrefsHelper.INSTANCE.putString("hostname_otp", "localhost");
        PrefsHelper.INSTANCE.putString("username", "21.11.4001");
        ServiceController<NewsService> service = Robolectric.buildService(NewsService.class).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        factory.setUsername("RABBITMQ_USERNAME");
        factory.setPassword("RABBITMQ_PASSWORD");
        factory.setVirtualHost("TGOa2EFhY");
        try (Connection connection = factory.newConnection()) {
            // Publishing before the service consumes its queue could lose the message, so the test
            // waits for exactly one consumer.
            waitFor(() -> consumers(connection, "news_21.11.4001") == 1);
            // The nanoTime suffix makes the message unique so an older inbox row cannot satisfy
            // the wait.
            String message = "Kuliah umum " + System.nanoTime();
            Channel channel = connection.createChannel();
            // Published to NEWS_EXCHANGE with an empty routing key and no properties.
            channel.basicPublish("NEWS_EXCHANGE", "", null, message.getBytes(StandardCharsets.UTF_8));
            waitFor(() -> inbox().findIdByMessage(message) != 0);
        } finally {
            // Destroying in finally runs the service's onDestroy even when a wait fails.
            service.destroy();
        }
    }

    /** The consumers of the queue, or 0 while it does not exist yet. */
    private static int consumers(Connection connection, String queue) {
        try (Channel channel = connection.createChannel()) {
            // queueDeclarePassive throws while the queue is absent, and a failed passive declare
            // closes its channel, so each poll opens a fresh one.
            return channel.queueDeclarePassive(queue).getConsumerCount();
        } catch (Exception e) {
            return 0;
        }
    }
}
