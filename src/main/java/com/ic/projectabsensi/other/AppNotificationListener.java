/*
 * Receives chat messages from the multichannel widget and shows each one as a push notification
 * through PNUtil; a null context or null message is dropped without showing anything.
 */
package com.ic.projectabsensi.other;

import android.content.Context;

import com.qiscus.multichannel.util.MultichannelNotificationListener;
import com.qiscus.multichannel.util.PNUtil;
import com.qiscus.sdk.chat.core.data.model.QMessage;

public final class AppNotificationListener implements MultichannelNotificationListener {
    AppNotificationListener() {
    }

    @Override // com.qiscus.multichannel.util.MultichannelNotificationListener
    public void handleMultichannelListener(Context context, QMessage qAnsMessage) {
        if (context != null && qAnsMessage != null) {
            PNUtil.Companion.showPn(context, qAnsMessage);
        }
    }
}
