// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.multichannel.util;

import android.content.Context;

import com.qiscus.sdk.chat.core.data.model.QMessage;

import java.util.ArrayList;
import java.util.List;

/** Push notifications for chat messages; the stand-in keeps the messages it is asked to show. */
public final class PNUtil {
    public static final Companion Companion = new Companion();

    private static final List<QMessage> shownMessages = new ArrayList<>();

    private PNUtil() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void showPn(Context context, QMessage message) {
            shownMessages.add(message);
        }

        /** The messages shown so far, oldest first; tests may clear it. */
        public List<QMessage> getShownMessages() {
            return shownMessages;
        }
    }
}
