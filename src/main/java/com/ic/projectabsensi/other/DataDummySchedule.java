/*
 * Value holder for one schedule entry: two int ids and six nullable strings, compared, hashed and
 * printed by all eight fields. The masked constructor fills in defaults, and the no-argument
 * constructor uses it to build an instance whose ints are 0 and strings null.
 */
package com.ic.projectabsensi.other;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataDummySchedule {
    private int id;
    private int idKuliah;
    private String hari;
    private String matkul;
    private String ruang;
    private String time;
    private String dosen;
    private String jenisMatkul;

    /**
     * 255 sets all eight mask bits, so every argument is replaced: ints become 0, strings null.
     */
    public DataDummySchedule() {
        this(0, 0, null, null, null, null, null, null, 255, null);
    }

    public DataDummySchedule(int id, int idKuliah, String hari, String matkul, String ruang, String time, String dosen, String jenisMatkul) {
        this.id = id;
        this.idKuliah = idKuliah;
        this.hari = hari;
        this.matkul = matkul;
        this.ruang = ruang;
        this.time = time;
        this.dosen = dosen;
        this.jenisMatkul = jenisMatkul;
    }

    /**
     * Each mask bit stands for one argument in order: 1 is id, 2 is idKuliah, 4 is hari, and so on
     * up to 128 for jenisMatkul. A set bit discards the passed value for 0 or null. Example: mask
     * 6 keeps id but gives idKuliah 0 and hari null.
     */
    public DataDummySchedule(int id, int idKuliah, String hari, String matkul, String ruang, String time, String dosen, String jenisMatkul,
                             int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) == 0 ? idKuliah : 0, (mask & 4) != 0 ? null : hari, (mask & 8) != 0 ? null : matkul, (mask & 16) != 0 ? null : ruang, (mask & 32) != 0 ? null : time, (mask & 64) != 0 ? null : dosen, (mask & 128) == 0 ? jenisMatkul : null);
    }

    /**
     * Two objects are equal only when all eight fields match. The strings are compared through
     * Intrinsics.areEqual, which accepts null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataDummySchedule)) {
            return false;
        }
        DataDummySchedule dataDummySchedule = (DataDummySchedule) other;
        if (this.id != dataDummySchedule.id) {
            return false;
        }
        if (this.idKuliah != dataDummySchedule.idKuliah) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hari, dataDummySchedule.hari)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matkul, dataDummySchedule.matkul)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ruang, dataDummySchedule.ruang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, dataDummySchedule.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dosen, dataDummySchedule.dosen)) {
            return false;
        }
        return Intrinsics.areEqual(this.jenisMatkul, dataDummySchedule.jenisMatkul);
    }

    public int hashCode() {
        // Each field is added and then multiplied by 31, so field order matters. Example: id 1,
        // idKuliah 2 and all strings null give 1023, then 31713, and after four more
        // multiplications the int overflows and wraps, ending at -777149599. Null strings add 0,
        // which fits equals treating two nulls as equal.
        int result = (this.id * 31 + this.idKuliah) * 31;
        String hari = this.hari;
        result = (result + (hari == null ? 0 : hari.hashCode())) * 31;
        String matkul = this.matkul;
        result = (result + (matkul == null ? 0 : matkul.hashCode())) * 31;
        String ruang = this.ruang;
        result = (result + (ruang == null ? 0 : ruang.hashCode())) * 31;
        String time = this.time;
        result = (result + (time == null ? 0 : time.hashCode())) * 31;
        String dosen = this.dosen;
        result = (result + (dosen == null ? 0 : dosen.hashCode())) * 31;
        String jenisMatkul = this.jenisMatkul;
        return result + (jenisMatkul != null ? jenisMatkul.hashCode() : 0);
    }

    public String toString() {
        // Null fields print as the word null; the closing parenthesis is appended as a char.
        return "DataDummySchedule(id=" + this.id + ", idKuliah=" + this.idKuliah + ", hari=" + this.hari + ", matkul=" + this.matkul + ", ruang=" + this.ruang + ", time=" + this.time + ", dosen=" + this.dosen + ", jenisMatkul=" + this.jenisMatkul + ')';
    }
}
