/*
 * Holds six string fields mapped from capitalised JSON keys such as "Nama", "Npm" and
 * "EmailAmikom", with getters, setters and a debug string.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class Mhs{

	/**
	 * Each field starts as "Tidak Tersedia"; Gson builds this class through its implicit
	 * no-argument constructor, so these defaults are set and any key missing from the JSON keeps
	 * the placeholder.
	 */
	@SerializedName("Nama")
	private String nama = "Tidak Tersedia";

	@SerializedName("PassEmail")
	private String passEmail = "Tidak Tersedia";

	@SerializedName("EmailAmikom")
	private String emailAmikom = "Tidak Tersedia";

	@SerializedName("Npm")
	private String npm = "Tidak Tersedia";

	@SerializedName("NpmImg")
	private String npmImg = "Tidak Tersedia";

	@SerializedName("Angkatan")
	private String angkatan = "Tidak Tersedia";

	public String getNama(){
		return nama;
	}

	public void setAngkatan(String angkatan) {
		this.angkatan = angkatan;
	}

	public void setEmailAmikom(String emailAmikom) {
		this.emailAmikom = emailAmikom;
	}

	public void setPassEmail(String passEmail) {
		this.passEmail = passEmail;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}

	public void setNpm(String npm) {
		this.npm = npm;
	}

	public String getNpm() {
		return npm;
	}

	public void setNpmImg(String npmImg) {
		this.npmImg = npmImg;
	}

	public String getNpmImg() {
		return npmImg;
	}


	public String getAngkatan() {
		return angkatan;
	}

	public String getEmailAmikom() {
		return emailAmikom;
	}

	public String getPassEmail() {
		return passEmail;
	}


	/**
	 * Prints all six fields, passEmail included, as quoted name = value pairs.
	 */
	@Override
 	public String toString(){
		return 
			"Mhs{" + 
			"nama = '" + nama + '\'' + 
			",passEmail = '" + passEmail + '\'' + 
			",emailAmikom = '" + emailAmikom + '\'' + 
			",npm = '" + npm + '\'' +
					",npmImg = '" + npmImg + '\'' +
					",angkatan = '" + angkatan + '\'' +
			"}";
		}
}
