/*
 * A plain mutable holder. JadwalOfflineDaoImpl reads its getters when inserting and builds new
 * ones through the setters when reading rows back by day.
 */
package com.ic.projectabsensi.room.entity;

/**
 * One offline schedule row of the JadwalOffline table. The columns are id, idKuliah, hari,
 * matkul (title), ruang (room), time (hour), dosen (subtitle) and jenisMatkul (type).
 */
public final class JadwalOffline {

    /**
     * Starts at 0, which the insert writes as NULL, while a nonzero id is written as given.
     */
    private int id;
    private int idKuliah;
    /**
     * getByDay returns only rows whose stored day equals the requested one exactly.
     */
    private String hari;
    /**
     * Like the other String fields it may be null, and the DAO stores it as NULL and reads it back
     * as null.
     */
    private String title;
    private String room;
    /**
     * Stored in the time column, which orders the rows that getByDay returns.
     */
    private String hour;
    private String subtitle;
    private String type;

    public final int getId() {
        return this.id;
    }

    public final int getIdKuliah() {
        return this.idKuliah;
    }

    public final String getHari() {
        return this.hari;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getHour() {
        return this.hour;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIdKuliah(int idKuliah) {
        this.idKuliah = idKuliah;
    }

    public final void setHari(String hari) {
        this.hari = hari;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setRoom(String room) {
        this.room = room;
    }

    public final void setHour(String hour) {
        this.hour = hour;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
