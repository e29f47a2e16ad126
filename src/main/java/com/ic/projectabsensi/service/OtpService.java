/*
 * Service that waits for one OTP message over RabbitMQ. onCreate reads a routing key from
 * preferences and starts a worker thread. That thread connects to the host saved under
 * hostname_otp, declares the queue otp_ plus that key, binds it to the direct exchange
 * OTP_EXCHANGE and consumes from it. The first message with a body is saved in preferences under
 * otp and sent as a local broadcast, and then the channel and connection are closed. If connecting
 * fails, the worker waits five seconds and stops the service. The connection field is shared: the
 * worker sets it, and onDestroy aborts it on a separate thread.
 */
package com.ic.projectabsensi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeoutException;

import com.rabbitmq.client.AMQP.BasicProperties;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import app.common.PrefsHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OtpService extends Service {

    public static final Companion Companion = new Companion(null);
    private ConnectionFactory factory;
    /**
     * Written by the worker thread in consumeQueue and read on the main thread in onDestroy; it
     * stays null until a connection succeeds.
     */
    private Connection connection;

    /**
     * Runs on the worker thread started in onCreate and blocks on network calls; the service is
     * passed in explicitly because the method is static.
     */
    private static final void consumeQueue(OtpService otpService, String queueName, String routingKey) {
        try {
            Intrinsics.checkNotNullParameter(otpService, "this$0");
            Intrinsics.checkNotNullParameter(queueName, "$queueName");
            try {
                otpService.initFactory();
                ConnectionFactory connectionFactory = otpService.factory;
                // initFactory has just assigned factory, so this branch is not taken; if it were,
                // the call would throw before the null is used.
                if (connectionFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    connectionFactory = null;
                }
                final Connection connection = connectionFactory.newConnection();
                otpService.connection = connection;
                final Channel channel = connection.createChannel();
                Log.d("OTP_SERVICE", "RabbitMQ Connect");
                // The queue is non-durable, non-exclusive and auto-delete, so the broker removes
                // it once its last consumer goes away; getQueue returns the declared name.
                String queue = channel.queueDeclare(queueName, false, false, true, null).getQueue();
                final DefaultConsumer defaultConsumer = new DefaultConsumer(channel) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, BasicProperties properties, byte[] body) throws IOException {
                        Charset charset = Charset.forName("UTF-8");
                        Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
                        String envelopeKey = null;
                        // A null body leaves message null, so nothing is stored or broadcast and
                        // only the routing key is logged.
                        String message = (body != null ? new String(body, charset) : null);
                        if (message != null) {
                            Log.d("OTP_MESSAGE", "msg not empty");
                            // Saved before the broadcast so that the OTP can still be read later,
                            // even if no receiver was registered when it arrived.
                            PrefsHelper.instance.putString("otp", message);
                            Intent intent = new Intent("com.ic.projectabsensi.OTP_RECEIVED");
                            intent.putExtra("otp_message", message);
                            // LocalBroadcastManager delivers only to receivers registered inside
                            // this app's process.
                            LocalBroadcastManager.getInstance(otpService).sendBroadcast(intent);
                            Log.d("OTP_MESSAGE", "send broadcast");
                            try {
                                // Closing after the first message means one connection yields at
                                // most one OTP; the service itself keeps running.
                                if (channel != null) {
                                    channel.close();
                                }
                            } catch (TimeoutException e) {
                                Log.d("OTP_MESSAGE", "channel close timed out");
                            }
                            if (connection != null) {
                                connection.close();
                            }
                        }
                        // Logged for every delivery; envelopeKey stays null when no envelope is
                        // given, so the log prints null.
                        StringBuilder logText = new StringBuilder().append("Received message").append(" \n Routing Key: ");
                        if (envelope != null) {
                            envelopeKey = envelope.getRoutingKey();
                        }
                        Log.d("OTP_MESSAGE", logText.append(envelopeKey).toString());
                    }
                };
                // A direct exchange routes a message to this queue only when its routing key
                // equals routingKey exactly; for example, key 123 reaches only the queue otp_123.
                channel.exchangeDeclare("OTP_EXCHANGE", "direct");
                channel.queueBind(queue, "OTP_EXCHANGE", routingKey);
                // autoAck is true, so each message counts as acknowledged on delivery and is not
                // redelivered if handleDelivery fails.
                channel.basicConsume(queue, true, defaultConsumer);
            } catch (TimeoutException | IOException e) {
                // connection attempt failed: pause, then stop, so that the next request connects anew
                Thread.sleep(5000L);
                Log.d("OTP_SERVICE", "RabbitMQ connect failed: " + e);
                otpService.stopSelf();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass without being
     * declared. The cast is unchecked at runtime, so the throw always happens and nothing is
     * returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    private final void initFactory() {
        // A fresh factory is built on every connection attempt, so it picks up the current host
        // preference.
        factory = new ConnectionFactory();
        String host = PrefsHelper.instance.getString("hostname_otp");
        Log.d("OTP_MESSAGE", "Host name rabbit mq -> " + host);
        ConnectionFactory connectionFactory = factory;
        if (connectionFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
            connectionFactory = null;
        }
        connectionFactory.setHost(host);
        connectionFactory.setUsername("RABBITMQ_USERNAME");
        connectionFactory.setPassword("RABBITMQ_PASSWORD");
        connectionFactory.setVirtualHost("TGOa2EFhY");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String routingKey = PrefsHelper.instance.getString("req_otp_form");
        final String queueName = "otp_" + routingKey;
        // Networking is kept off the main thread. onCreate runs once per service instance, so
        // repeated start requests reach only onStartCommand and do not open a second connection.
        new Thread(() -> consumeQueue(this, queueName, routingKey)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An OTP that never came leaves the connection open; it is released off the main thread.
        Connection open = connection;
        if (open != null) new Thread(open::abort).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d("OTP_SERVICE", "on start command");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and reconnects.
        return START_STICKY;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
