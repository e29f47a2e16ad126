// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.qiscus.multichannel.util.QiscusChatRoomBuilder;
import com.qiscus.sdk.chat.core.QiscusCore;
import com.qiscus.sdk.chat.core.data.model.QMessage;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The chat widget. The stand-in opens no screen and reaches no server; it keeps what it is given
 * (setup values, user, device token, the last started chat and the last opened room) so that
 * tests can read it back.
 */
public final class QiscusMultichannelWidget {
    public static final Companion Companion = new Companion();

    private static QiscusMultichannelWidget instance;

    private final Application application;
    private final QiscusCore core;
    private final String appId;
    private final QiscusMultichannelWidgetConfig config;
    private final QiscusMultichannelWidgetColor color;
    private final String localPrefKey;
    private String userId;
    private String userName;
    private String userAvatar;
    private QiscusCore deviceTokenCore;
    private String deviceToken;
    private QiscusChatRoomBuilder lastStartedChat;
    private Long openedRoomId;

    private QiscusMultichannelWidget(Application application, QiscusCore core, String appId,
            QiscusMultichannelWidgetConfig config, QiscusMultichannelWidgetColor color, String localPrefKey) {
        this.application = application;
        this.core = core;
        this.appId = appId;
        this.config = config;
        this.color = color;
        this.localPrefKey = localPrefKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public QiscusMultichannelWidget setup(Application application, QiscusCore core, String appId,
                QiscusMultichannelWidgetConfig config, QiscusMultichannelWidgetColor color, String localPrefKey) {
            instance = new QiscusMultichannelWidget(application, core, appId, config, color, localPrefKey);
            return instance;
        }

        public QiscusMultichannelWidget getInstance() {
            if (instance == null) {
                throw new IllegalStateException("QiscusMultichannelWidget.setup() has not been called");
            }
            return instance;
        }
    }

    public void setUser(String userId, String name, String avatar) {
        this.userId = userId;
        this.userName = name;
        this.userAvatar = avatar;
    }

    public boolean hasSetupUser() {
        return userId != null;
    }

    public QiscusChatRoomBuilder initiateChat() {
        return new QiscusChatRoomBuilder(this);
    }

    /** Called by QiscusChatRoomBuilder.startChat. */
    public void recordStartedChat(QiscusChatRoomBuilder chat) {
        lastStartedChat = chat;
    }

    /** Records the room as opened, or passes an error to onError when no user is set. */
    public void openChatRoomById(Context context, long roomId, boolean clearTaskActivity,
            Function1<? super Throwable, Unit> onError) {
        if (!hasSetupUser()) {
            if (onError != null) {
                onError.invoke(new IllegalStateException("No user is set on the widget"));
            }
            return;
        }
        openedRoomId = roomId;
    }

    /**
     * A push is a chat message when its data has the key "qiscus_sdk". Then, with notifications
     * enabled, the notification listener gets a QMessage made from the data's "room_id" and
     * "message".
     */
    public boolean isMultichannelMessage(RemoteMessage message, List<QiscusCore> cores) {
        Map<String, String> data = message.getData();
        if (!data.containsKey("qiscus_sdk")) {
            return false;
        }
        if (config.isEnableNotification() && config.getNotificationListener() != null) {
            String roomId = data.get("room_id");
            QMessage chatMessage = new QMessage(roomId == null ? 0 : Long.parseLong(roomId), data.get("message"));
            config.getNotificationListener().handleMultichannelListener(application, chatMessage);
        }
        return true;
    }

    public void registerDeviceToken(QiscusCore core, String token) {
        deviceTokenCore = core;
        deviceToken = token;
    }

    public Application getApplication() {
        return application;
    }

    public QiscusCore getCore() {
        return core;
    }

    public String getAppId() {
        return appId;
    }

    public QiscusMultichannelWidgetConfig getConfig() {
        return config;
    }

    public QiscusMultichannelWidgetColor getColor() {
        return color;
    }

    public String getLocalPrefKey() {
        return localPrefKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public QiscusCore getDeviceTokenCore() {
        return deviceTokenCore;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /** The builder of the last startChat call, or null. */
    public QiscusChatRoomBuilder getLastStartedChat() {
        return lastStartedChat;
    }

    /** The id of the last room opened, or null. */
    public Long getOpenedRoomId() {
        return openedRoomId;
    }
}
