package com.ic.projectabsensi.model.khs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.item.AcademicYearItem;
import app.item.SemesterItem;

/**
 * Reply of prep_khs: the semesters and academic years the student can choose from.
 */
public final class PrepKhsResponse {
    /**
     * Both lists are filled by Gson from the reply and stay null when their key is absent, so
     * callers check before use.
     */
    @SerializedName("semester")
    private List<SemesterItem> semester;

    /**
     * The JSON key is "tahun_ajaran"; the field name alone would not match it.
     */
    @SerializedName("tahun_ajaran")
    private List<AcademicYearItem> tahunAjaran;

    public final List<SemesterItem> getSemester() {
        return semester;
    }

    public final List<AcademicYearItem> getTahunAjaran() {
        return tahunAjaran;
    }
}
