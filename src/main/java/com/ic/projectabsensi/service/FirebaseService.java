package com.ic.projectabsensi.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ic.projectabsensi.other.App;
import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.sdk.chat.core.QiscusCore;

import helper.QiscusEngine;

import runtime.NullChecks;

public final class FirebaseService extends FirebaseMessagingService {

    private final QiscusEngine appComponent = App.Companion.getInstance().getQiscusMultiChatEngine();

    public final void fetchToken() {
        FirebaseMessaging.o().r().c(task -> {
            NullChecks.f(this, "this$0");
            NullChecks.f(task, "task");
            if (!task.p()) {
                Log.e("Qiscus", "get current token failed: " + task.k());
            } else if (task.l() != null) {
                String token = (String) task.l();
                Log.d("Qiscus", "Token : " + token);
                QiscusMultichannelWidget widget = QiscusMultichannelWidget.Companion.getInstance();
                QiscusCore core = appComponent.getCore(QiscusEngine.Companion.defaults());
                NullChecks.e(token, "it");
                widget.registerDeviceToken(core, token);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NullChecks.f(remoteMessage, "message");
        super.onMessageReceived(remoteMessage);
        if (QiscusMultichannelWidget.Companion.getInstance().isMultichannelMessage(remoteMessage, appComponent.getProfile())) {
            Log.d("Qiscus", "Notification");
        }
    }

    @Override
    public void s(String token) {
        NullChecks.f(token, "token");
        super.s(token);
        Log.d("Qiscus", "onNewToken: " + token);
        QiscusMultichannelWidget.Companion.getInstance().registerDeviceToken(appComponent.getCore(QiscusEngine.Companion.defaults()), token);
    }
}
