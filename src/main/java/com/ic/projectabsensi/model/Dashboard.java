/*
 * Holds two nested objects that Gson fills from the JSON keys "PeriodeAkademik" and "Mhs", with
 * plain getters and setters and a debug string.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class Dashboard{

	@SerializedName("PeriodeAkademik")
	private PeriodeAkademik modelPeriodAkademik;

	@SerializedName("Mhs")
	private Mhs modelMhs;

	public Mhs getModelMhs(){
		return modelMhs;
	}

	public void setModelMhs(Mhs modelMhs){
		this.modelMhs = modelMhs;
	}

	public void setModelPeriodAkademik(PeriodeAkademik modelPeriodAkademik){
		this.modelPeriodAkademik = modelPeriodAkademik;
	}

	public PeriodeAkademik getModelPeriodAkademik(){
		return modelPeriodAkademik;
	}


	/**
	 * Builds the string by concatenation, so each nested object adds its own toString output and
	 * an unset field prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"ModelDashboard{" + 
			"modelPeriodAkademik = '" + modelPeriodAkademik + '\'' + 
			",modelMhs = '" + modelMhs + '\'' + 
			"}";
		}
}
