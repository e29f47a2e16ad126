package app.item;

import com.google.gson.annotations.SerializedName;

/**
 * One academic year a student has, as prep_khs lists it, e.g. "2023/2024".
 */
public final class AcademicYearItem {
    /**
     * The annotation, not the field name, ties this field to the JSON key.
     */
    @SerializedName("tahun_ajaran")
    private String tahunAjaran;

    public final String getTahunAjaran() {
        return tahunAjaran;
    }
}
