// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.sdk.chat.core.data.model;

/** A chat room, known by its id. */
public class QChatRoom {
    private final long id;

    public QChatRoom(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
