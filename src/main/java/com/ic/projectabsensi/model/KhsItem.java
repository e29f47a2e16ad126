/*
 * Describes one entry of the Khs list, with seven fields Gson maps from keys such as "KrsId",
 * "Nilai" and "NamaMkEn"; the methods only read or replace fields.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class KhsItem {
    /**
     * krsId and jmlSks are primitive ints, so absent keys leave them at 0, while the String fields
     * stay null.
     */
    @SerializedName("KrsId")
    private int krsId;
    /**
     * Declared as Object, unlike the String nilai in TranskripItem, so Gson keeps whatever JSON
     * type arrives, for example a number as a Double and a string as a String.
     */
    @SerializedName("Nilai")
    private Object nilai;
    @SerializedName("Kode")
    private String kode;
    @SerializedName("NamaMk")
    private String namaMk;
    @SerializedName("TglKrs")
    private String tglKrs;
    @SerializedName("JmlSks")
    private int jmlSks;
    @SerializedName("NamaMkEn")
    private String namaMkEn;

    public final int getJmlSks() {
        return jmlSks;
    }

    public final String getKode() {
        return kode;
    }

    public final int getKrsId() {
        return krsId;
    }

    public final String getNamaMk() {
        return namaMk;
    }

    public final String getNamaMkEn() {
        return namaMkEn;
    }

    public final Object getNilai() {
        return nilai;
    }

    public final String getTglKrs() {
        return tglKrs;
    }

    public final void setJmlSks(int jmlSks) {
        this.jmlSks = jmlSks;
    }

    public final void setKode(final String kode) {
        this.kode = kode;
    }

    public final void setKrsId(int krsId) {
        this.krsId = krsId;
    }

    public final void setNamaMk(final String namaMk) {
        this.namaMk = namaMk;
    }

    public final void setNamaMkEn(final String namaMkEn) {
        this.namaMkEn = namaMkEn;
    }

    public final void setNilai(final Object nilai) {
        this.nilai = nilai;
    }

    public final void setTglKrs(final String tglKrs) {
        this.tglKrs = tglKrs;
    }

    /**
     * Lists all seven fields in declaration order, each wrapped in single quotes, the ints
     * included.
     */
    public String toString() {
        return (new StringBuilder()).append("KhsItem{krsId = '").append(this.krsId).append("',nilai = '").append(this.nilai).append("',kode = '").append(this.kode).append("',namaMk = '").append(this.namaMk).append("',tglKrs = '").append(this.tglKrs).append("',jmlSks = '").append(this.jmlSks).append("',namaMkEn = '").append(this.namaMkEn).append("'}").toString();
    }
}
