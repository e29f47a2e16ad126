/*
 * Receives four text values from the JSON keys "Kelas", "Jam", "JenisKuliah" and "Tanggal"; every
 * field is a String, so Gson keeps each value as sent without parsing it into a date or number.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class DetailPresensiResponse {
    /**
     * No field has an initial value, so a key missing from the JSON leaves that field null.
     */
    @SerializedName("Kelas")
    private String kelas;
    @SerializedName("Jam")
    private String jam;
    @SerializedName("JenisKuliah")
    private String jenisKuliah;
    @SerializedName("Tanggal")
    private String tanggal;

    public final String getJam() {
        return jam;
    }

    public final String getJenisKuliah() {
        return jenisKuliah;
    }

    public final String getKelas() {
        return kelas;
    }

    public final String getTanggal() {
        return tanggal;
    }

    public final void setJam(final String jam) {
        this.jam = jam;
    }

    public final void setJenisKuliah(final String jenisKuliah) {
        this.jenisKuliah = jenisKuliah;
    }

    public final void setKelas(final String kelas) {
        this.kelas = kelas;
    }

    public final void setTanggal(final String tanggal) {
        this.tanggal = tanggal;
    }

    /**
     * Chains appends in field order, wrapping each value in single quotes; a null field is
     * appended as the text null.
     */
    public String toString() {
        return (new StringBuilder()).append("DetailPresensiResponse{kelas = '").append(this.kelas).append("',jam = '").append(this.jam).append("',jenisKuliah = '").append(this.jenisKuliah).append("',tanggal = '").append(this.tanggal).append("'}").toString();
    }
}
