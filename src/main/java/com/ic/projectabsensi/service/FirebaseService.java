/*
 * Firebase Cloud Messaging service that passes this device's push token to the Qiscus multichannel
 * widget, registering it with the primary core of the app's QiscusCorePool. onNewToken registers
 * each refreshed token straight away. fetchToken asks Firebase for the current token
 * asynchronously and registers it once the task succeeds. onMessageReceived only checks whether a
 * message belongs to the multichannel cores and logs it.
 */
package com.ic.projectabsensi.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ic.projectabsensi.other.App;
import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.sdk.chat.core.QiscusCore;

import app.common.QiscusCorePool;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseService extends FirebaseMessagingService {

    /**
     * Read once when the service object is built, so the App instance must already exist by then.
     */
    private final QiscusCorePool chatEngine = App.Companion.getInstance().getQiscusMultiChatEngine();

    public final void fetchToken() {
        // The listener runs after the token task completes, on the main thread, since no executor
        // is given.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            Intrinsics.checkNotNullParameter(task, "task");
            // A failed task is only logged, and nothing is registered.
            if (!task.isSuccessful()) {
                Log.e("Qiscus", "get current token failed: " + task.getException());
            } else if (task.getResult() != null) {
                String token = task.getResult();
                Log.d("Qiscus", "Token : " + token);
                QiscusMultichannelWidget widget = QiscusMultichannelWidget.Companion.getInstance();
                QiscusCore core = chatEngine.getCore(QiscusCorePool.Companion.getPrimaryIndex());
                Intrinsics.checkNotNullExpressionValue(token, "it");
                widget.registerDeviceToken(core, token);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "message");
        super.onMessageReceived(remoteMessage);
        // Only logs; nothing here shows a notification.
        if (QiscusMultichannelWidget.Companion.getInstance().isMultichannelMessage(remoteMessage, chatEngine.getCores())) {
            Log.d("Qiscus", "Notification");
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        super.onNewToken(token);
        Log.d("Qiscus", "onNewToken: " + token);
        QiscusMultichannelWidget.Companion.getInstance().registerDeviceToken(chatEngine.getCore(QiscusCorePool.Companion.getPrimaryIndex()), token);
    }
}
