/*
 * Models one schedule entry read from JSON, with ten fields each mapped by @SerializedName to a
 * capitalised key such as "NamaDosen" or "IdKuliah". A constructor sets all fields at once, while
 * getters and setters expose each one and toString lists them in declaration order.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class Jadwal {
    @SerializedName("Nik")
    private String nik;
    @SerializedName("NamaDosen")
    private String namaDosen;
    @SerializedName("Hari")
    private String hari;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: text becomes a String, a
     * number a Double, a nested object a map, and null stays null.
     */
    @SerializedName("Keterangan")
    private Object keterangan;
    @SerializedName("Waktu")
    private String waktu;
    @SerializedName("Kode")
    private String kode;
    @SerializedName("MataKuliah")
    private String mataKuliah;
    @SerializedName("JenisKuliah")
    private String jenisKuliah;
    /**
     * A primitive int, so an absent "IdKuliah" key leaves 0 rather than null.
     */
    @SerializedName("IdKuliah")
    private int idKuliah;
    @SerializedName("Ruang")
    private String ruang;

    /**
     * Assigns each argument to the field of the same name; the class has no no-argument
     * constructor, so Gson creates instances without running any constructor and sets the fields
     * directly.
     */
    public Jadwal(String nik, String namaDosen, String hari, Object keterangan, String waktu, String kode,
            String mataKuliah, String jenisKuliah, int idKuliah, String ruang) {
        this.nik = nik;
        this.namaDosen = namaDosen;
        this.hari = hari;
        this.keterangan = keterangan;
        this.waktu = waktu;
        this.kode = kode;
        this.mataKuliah = mataKuliah;
        this.jenisKuliah = jenisKuliah;
        this.idKuliah = idKuliah;
        this.ruang = ruang;
    }

    public final String getHari() {
        return hari;
    }

    public final int getIdKuliah() {
        return idKuliah;
    }

    public final String getJenisKuliah() {
        return jenisKuliah;
    }

    public final Object getKeterangan() {
        return keterangan;
    }

    public final String getKode() {
        return kode;
    }

    public final String getMataKuliah() {
        return mataKuliah;
    }

    public final String getNamaDosen() {
        return namaDosen;
    }

    public final String getNik() {
        return nik;
    }

    public final String getRuang() {
        return ruang;
    }

    public final String getWaktu() {
        return waktu;
    }

    public final void setHari(String hari) {
        this.hari = hari;
    }

    public final void setIdKuliah(int idKuliah) {
        this.idKuliah = idKuliah;
    }

    public final void setJenisKuliah(String jenisKuliah) {
        this.jenisKuliah = jenisKuliah;
    }

    public final void setKeterangan(Object keterangan) {
        this.keterangan = keterangan;
    }

    public final void setKode(String kode) {
        this.kode = kode;
    }

    public final void setMataKuliah(String mataKuliah) {
        this.mataKuliah = mataKuliah;
    }

    public final void setNamaDosen(String namaDosen) {
        this.namaDosen = namaDosen;
    }

    public final void setNik(String nik) {
        this.nik = nik;
    }

    public final void setRuang(String ruang) {
        this.ruang = ruang;
    }

    public final void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    /**
     * Appends every field in declaration order; idKuliah is quoted like the strings, so 7 prints
     * as idKuliah = '7', and keterangan prints through its own toString.
     */
    public String toString() {
        return (new StringBuilder()).append("Jadwal{nik = '").append(this.nik).append("',namaDosen = '").append(this.namaDosen).append("',hari = '").append(this.hari).append("',keterangan = '").append(this.keterangan).append("',waktu = '").append(this.waktu).append("',kode = '").append(this.kode).append("',mataKuliah = '").append(this.mataKuliah).append("',jenisKuliah = '").append(this.jenisKuliah).append("',idKuliah = '").append(this.idKuliah).append("',ruang = '").append(this.ruang).append("'}").toString();
    }
}
