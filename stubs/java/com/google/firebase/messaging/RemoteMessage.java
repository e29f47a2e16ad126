// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry serves: only the members this app calls.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A push message: its data key/value pairs. */
public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * The real constructor takes a Bundle.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
