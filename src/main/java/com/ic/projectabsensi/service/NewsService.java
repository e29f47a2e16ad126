/*
 * Runs as a foreground service that listens on a message broker for news and turns each message
 * into a notification. onCreate creates the notification channel and posts the ongoing notice,
 * then starts a worker thread for consumeNews. That thread builds the factory, opens the
 * connection and subscribes; from then on the broker client calls handleDelivery for each message
 * on its own thread. The connection is kept in a field so that onDestroy, on the main thread, can
 * close it.
 */
package com.ic.projectabsensi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ic.projectabsensi.R;
import com.rabbitmq.client.AMQP.BasicProperties;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

import app.common.DateHelper;
import app.common.NotificationSaver;
import app.common.PrefsHelper;

/**
 * Receives campus news from the message broker, as OtpService receives OTPs: the same host
 * ("hostname_otp"), user and virtual host, with a queue "news_<username>" bound to the fanout
 * exchange NEWS_EXCHANGE. Each message is notified and kept in the notification inbox.
 */
public final class NewsService extends Service {
    /**
     * The ongoing notice and every news notification share this channel; on API 26 and up it must
     * exist before either is posted.
     */
    private static final String CHANNEL_ID = "berita_kampus";
    /**
     * Id of the ongoing notice and also the starting value of newsId, so news ids begin above it.
     */
    private static final int FOREGROUND_ID = 100;
    private ConnectionFactory factory;
    /**
     * Written on the worker thread in consumeNews and read on the main thread in onDestroy;
     * volatile makes that write visible there.
     */
    private volatile Connection connection;
    /**
     * Incremented before each use, so the first message gets id 101 and later ones 102, 103 and so
     * on. Each message is a separate notification instead of replacing the last.
     */
    private int newsId = FOREGROUND_ID;

    private void consumeNews() {
        try {
            initFactory();
            // Opens the network connection, which is why this method runs off the main thread. An
            // I/O or timeout failure here or in the declarations below is only logged in the
            // catch.
            connection = factory.newConnection();
            final Channel channel = connection.createChannel();
            Log.d("NEWS_SERVICE", "RabbitMQ Connect");
            // Declares a per-user queue that is not durable and not exclusive, and that the broker
            // deletes once its last consumer goes; the name returned is the one passed in.
            String queue = channel.queueDeclare("news_" + PrefsHelper.INSTANCE.getString("username"), false, false, true, null).getQueue();
            channel.exchangeDeclare("NEWS_EXCHANGE", "fanout");
            // A fanout exchange ignores the routing key, so the empty key binds the queue to every
            // message published there.
            channel.queueBind(queue, "NEWS_EXCHANGE", "");
            // With auto-acknowledge the broker treats a message as delivered as soon as it is
            // sent, so a message lost during handling is not sent again.
            channel.basicConsume(queue, true, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, BasicProperties properties, byte[] body) {
                    String message = new String(body, StandardCharsets.UTF_8);
                    Log.d("NEWS_MESSAGE", "Received message");
                    String title = getString(R.string.berita);
                    // The pre-increment keeps each news id apart from the foreground id and from
                    // earlier news.
                    NotificationManagerCompat.from(NewsService.this).notify(++newsId, buildNotification(title, message));
                    // After showing the notification, stores the same message in the inbox with
                    // the same title and today's date.
                    new NotificationSaver().saveNotification(NewsService.this, message, title, DateHelper.INSTANCE.formatToday());
                }
            });
        } catch (IOException | TimeoutException e) {
            Log.d("NEWS_SERVICE", "RabbitMQ connect failed: " + e);
        }
    }

    /**
     * Builds a fresh factory from the stored host on each call, so a host changed in preferences
     * takes effect on the next connect.
     */
    private void initFactory() {
        factory = new ConnectionFactory();
        String host = PrefsHelper.INSTANCE.getString("hostname_otp");
        Log.d("NEWS_SERVICE", "Host name rabbit mq -> " + host);
        factory.setHost(host);
        factory.setUsername("RABBITMQ_USERNAME");
        factory.setPassword("RABBITMQ_PASSWORD");
        factory.setVirtualHost("TGOa2EFhY");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.channel_berita), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The ongoing notice makes this a foreground service, shown under FOREGROUND_ID for as
        // long as it runs.
        startForeground(FOREGROUND_ID, buildNotification(getString(R.string.app_name), getString(R.string.notifikasi_berita_aktif)));
        // Android forbids network calls on the main thread, so connecting and subscribing run on a
        // new thread.
        new Thread(this::consumeNews).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then connects again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads the field once so that the check and the close use the same connection; if
        // consumeNews has not connected yet, nothing is closed.
        final Connection open = connection;
        if (open != null) {
            // Closing talks to the broker, so it also runs off the main thread.
            new Thread(() -> {
                try {
                    open.close();
                } catch (IOException e) {
                    Log.d("NEWS_SERVICE", "RabbitMQ close failed: " + e);
                }
            }).start();
        }
    }

    private Notification buildNotification(String title, String msg) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_unread)
                .setContentTitle(title)
                .setContentText(msg)
                .build();
    }
}
