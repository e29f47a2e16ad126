// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel;

import com.qiscus.multichannel.util.MultichannelNotificationListener;

/** Whether chat notifications are on, and who handles them. */
public class QiscusMultichannelWidgetConfig {
    private boolean enableNotification;
    private MultichannelNotificationListener notificationListener;

    public QiscusMultichannelWidgetConfig setEnableNotification(boolean enable) {
        enableNotification = enable;
        return this;
    }

    public QiscusMultichannelWidgetConfig setNotificationListener(MultichannelNotificationListener listener) {
        notificationListener = listener;
        return this;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    public MultichannelNotificationListener getNotificationListener() {
        return notificationListener;
    }

    /** Whether the room shows the agent's avatar. */
    public enum Avatar {
        DISABLE
    }

    /** How the room's subtitle is chosen. */
    public enum RoomSubtitle {
        EDITABLE
    }
}
