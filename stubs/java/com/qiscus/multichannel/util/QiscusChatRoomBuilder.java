// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel.util;

import android.content.Context;

import com.qiscus.multichannel.QiscusMultichannelWidget;
import com.qiscus.multichannel.QiscusMultichannelWidgetConfig;
import com.qiscus.sdk.chat.core.data.model.QChatRoom;
import com.qiscus.sdk.chat.core.data.model.QMessage;

/**
 * Describes the room to start. There is no server: startChat records this builder on the widget
 * as the last started chat, and the channel's room gets the channel id as its room id.
 */
public class QiscusChatRoomBuilder {
    private final QiscusMultichannelWidget widget;
    private boolean showLoadingWhenInitiate = true;
    private long channelId;
    private String roomTitle;
    private QiscusMultichannelWidgetConfig.Avatar avatar;
    private QiscusMultichannelWidgetConfig.RoomSubtitle roomSubtitleType;
    private String roomSubtitle;
    private boolean showSystemMessage;
    private boolean sessional;
    private String automaticMessage;

    public QiscusChatRoomBuilder(QiscusMultichannelWidget widget) {
        this.widget = widget;
    }

    public QiscusChatRoomBuilder showLoadingWhenInitiate(boolean show) {
        showLoadingWhenInitiate = show;
        return this;
    }

    public QiscusChatRoomBuilder setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    public QiscusChatRoomBuilder setRoomTitle(String title) {
        roomTitle = title;
        return this;
    }

    public QiscusChatRoomBuilder setAvatar(QiscusMultichannelWidgetConfig.Avatar avatar) {
        this.avatar = avatar;
        return this;
    }

    public QiscusChatRoomBuilder setRoomSubtitle(QiscusMultichannelWidgetConfig.RoomSubtitle type, String subtitle) {
        roomSubtitleType = type;
        roomSubtitle = subtitle;
        return this;
    }

    public QiscusChatRoomBuilder setShowSystemMessage(boolean show) {
        showSystemMessage = show;
        return this;
    }

    public QiscusChatRoomBuilder setSessional(boolean sessional) {
        this.sessional = sessional;
        return this;
    }

    public QiscusChatRoomBuilder automaticSendMessage(String message) {
        automaticMessage = message;
        return this;
    }

    /** Starts the chat and opens its room straight away. */
    public void startChat(Context context) {
        startChat(context, null);
    }

    /**
     * Starts the chat. With a callback, the callback gets onProgress and then onSuccess with the
     * room and the automatic message (null if none), or onError when no user is set; opening the
     * room is left to it. Without one, the room is opened here.
     */
    public void startChat(Context context, InitiateCallback callback) {
        widget.recordStartedChat(this);
        if (callback == null) {
            widget.openChatRoomById(context, channelId, true, null);
            return;
        }
        callback.onProgress();
        if (!widget.hasSetupUser()) {
            callback.onError(new IllegalStateException("No user is set on the widget"));
            return;
        }
        QMessage message = automaticMessage == null ? null : new QMessage(channelId, automaticMessage);
        callback.onSuccess(new QChatRoom(channelId), message, message != null);
    }

    public boolean isShowLoadingWhenInitiate() {
        return showLoadingWhenInitiate;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public QiscusMultichannelWidgetConfig.Avatar getAvatar() {
        return avatar;
    }

    public QiscusMultichannelWidgetConfig.RoomSubtitle getRoomSubtitleType() {
        return roomSubtitleType;
    }

    public String getRoomSubtitle() {
        return roomSubtitle;
    }

    public boolean isShowSystemMessage() {
        return showSystemMessage;
    }

    public boolean isSessional() {
        return sessional;
    }

    public String getAutomaticMessage() {
        return automaticMessage;
    }

    /** Told how starting a chat goes. */
    public interface InitiateCallback {
        void onProgress();

        void onSuccess(QChatRoom room, QMessage message, boolean messageSent);

        void onError(Throwable throwable);
    }
}
