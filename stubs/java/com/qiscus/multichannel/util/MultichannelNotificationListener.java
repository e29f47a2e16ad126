// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel.util;

import android.content.Context;

import com.qiscus.sdk.chat.core.data.model.QMessage;

/** Told about each incoming chat message while notifications are enabled. */
public interface MultichannelNotificationListener {
    void handleMultichannelListener(Context context, QMessage message);
}
