package app.item;

import com.google.gson.annotations.SerializedName;

/**
 * One semester a student has, as prep_khs lists it: its name and the code the academic calls take.
 */
public final class SemesterItem {
    @SerializedName("semester")
    private String semester;

    /**
     * A missing kode_semester leaves 0, and a non-numeric one makes the whole parse fail.
     */
    @SerializedName("kode_semester")
    private int kodeSemester;

    public final String getSemester() {
        return semester;
    }

    public final int getKodeSemester() {
        return kodeSemester;
    }
}
