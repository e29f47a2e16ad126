/*
 * Plain mutable holder for one notification: title, message, a date kept as a string, a numeric id
 * and a read flag. Its setters store values as given, without checks.
 */
package com.ic.projectabsensi.room.entity;

public final class NotificationEntity {
    private String date;
    private int id;
    private String message;
    /**
     * Defaults to false, and id defaults to 0, until the setters are called.
     */
    private boolean read;
    private String title;

    public final String getDate() {
        return this.date;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isRead() {
        return this.read;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
