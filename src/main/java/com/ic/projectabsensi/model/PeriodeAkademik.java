/*
 * Holds a semester number and a tahunAkademik string read from the "Semester" and "TahunAkademik"
 * keys.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class PeriodeAkademik{

	/**
	 * A primitive int, so a missing key leaves 0.
	 */
	@SerializedName("Semester")
	private int semester;

	@SerializedName("TahunAkademik")
	private String tahunAkademik;

	public void setSemester(int semester){
		this.semester = semester;
	}

	public int getSemester(){
		return semester;
	}

	public void setTahunAkademik(String tahunAkademik){
		this.tahunAkademik = tahunAkademik;
	}

	public String getTahunAkademik(){
		return tahunAkademik;
	}

	/**
	 * Labels its output ModelPeriodAkademik, which is the text that appears nested inside
	 * Dashboard's toString.
	 */
	@Override
 	public String toString(){
		return 
			"ModelPeriodAkademik{" + 
			"semester = '" + semester + '\'' + 
			",tahunAkademik = '" + tahunAkademik + '\'' + 
			"}";
		}
}
