// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel;

/** The colour resources the chat screens use. */
public class QiscusMultichannelWidgetColor {
    private int statusBarColor;
    private int navigationColor;
    private int rightBubbleColor;
    private int sendContainerColor;

    public QiscusMultichannelWidgetColor setStatusBarColor(int color) {
        statusBarColor = color;
        return this;
    }

    public QiscusMultichannelWidgetColor setNavigationColor(int color) {
        navigationColor = color;
        return this;
    }

    public QiscusMultichannelWidgetColor setRightBubbleColor(int color) {
        rightBubbleColor = color;
        return this;
    }

    public QiscusMultichannelWidgetColor setSendContainerColor(int color) {
        sendContainerColor = color;
        return this;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getNavigationColor() {
        return navigationColor;
    }

    public int getRightBubbleColor() {
        return rightBubbleColor;
    }

    public int getSendContainerColor() {
        return sendContainerColor;
    }
}
