// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.sdk.chat.core.data.model;

/** A chat message: the room it belongs to and its text. */
public class QMessage {
    private final long chatRoomId;
    private final String text;

    public QMessage(long chatRoomId, String text) {
        this.chatRoomId = chatRoomId;
        this.text = text;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public String getText() {
        return text;
    }
}
