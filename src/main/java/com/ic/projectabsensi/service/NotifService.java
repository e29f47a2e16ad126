/*
 * A foreground service that, each time it is created, posts one notification for every class
 * stored in the offline schedule for today and saves each one to the inbox. Today's weekday name
 * is matched against the rows' day, and each class gets its own notification id derived from its
 * row id.
 */
package com.ic.projectabsensi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.JadwalOfflineDatabase;
import com.ic.projectabsensi.room.entity.JadwalOffline;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.DateHelper;
import app.common.NotificationSaver;

/**
 * Notifies today's classes from the offline schedule (the JadwalOffline table) and keeps each
 * notice in the notification inbox. Runs in the foreground while the notification switch is on.
 */
public final class NotifService extends Service {
    private static final String CHANNEL_ID = "jadwal_kuliah";
    private static final int FOREGROUND_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.channel_jadwal), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The ongoing notice takes id 1, and class notices use ids from 2 up, so none of them
        // replaces it.
        startForeground(FOREGROUND_ID, buildNotification(getString(R.string.app_name), getString(R.string.notifikasi_jadwal_aktif)));

        // The day name is in Indonesian, as the schedule stores it ("Senin", "Selasa", ...).
        String hari = new SimpleDateFormat("EEEE", new Locale("in", "ID")).format(Calendar.getInstance().getTime());
        // This runs once per creation of the service, so a day change while the service keeps
        // running posts nothing new. An empty result posts nothing.
        List<JadwalOffline> jadwalHariIni = JadwalOfflineDatabase.Companion.getInstance(this).getJadwalOfflineDao().getByDay(hari);
        for (JadwalOffline jadwal : jadwalHariIni) {
            String title = getString(R.string.jadwal_hari_ini);
            String msg = jadwal.getTitle() + " | " + jadwal.getHour() + " | " + jadwal.getRoom();
            // The id is the row id plus 2, so a row with id 5 gets 7. Each class has its own
            // notice, and none takes the foreground id 1.
            NotificationManagerCompat.from(this).notify(FOREGROUND_ID + 1 + jadwal.getId(), buildNotification(title, msg));
            new NotificationSaver().saveNotification(this, msg, title, DateHelper.INSTANCE.formatToday());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // When the system restarts the service, onCreate runs again and posts today's classes
        // afresh.
        return START_STICKY;
    }

    private Notification buildNotification(String title, String msg) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_unread)
                .setContentTitle(title)
                .setContentText(msg)
                .build();
    }
}
