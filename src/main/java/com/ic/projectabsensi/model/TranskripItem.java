/*
 * Describes one transkrip line with seven fields Gson maps from keys such as "Nilai", "SifatMk"
 * and "NamaSifatMk"; the accessors only read or replace fields and toString lists them.
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class TranskripItem{

	/**
	 * Unlike KhsItem's Object nilai, this is a String, so Gson accepts a JSON string here and also
	 * turns a bare number into its text.
	 */
	@SerializedName("Nilai")
	private String nilai;

	@SerializedName("Kode")
	private String kode;

	@SerializedName("NamaMk")
	private String namaMk;

	/**
	 * The only primitive field, so a missing "JmlSks" key leaves 0 while the String fields stay
	 * null.
	 */
	@SerializedName("JmlSks")
	private int jmlSks;

	@SerializedName("SifatMk")
	private String sifatMk;

	@SerializedName("NamaMkEn")
	private String namaMkEn;

	@SerializedName("NamaSifatMk")
	private String namaSifatMk;

	public void setNilai(String nilai){
		this.nilai = nilai;
	}

	public String getNilai(){
		return nilai;
	}

	public void setKode(String kode){
		this.kode = kode;
	}

	public String getKode(){
		return kode;
	}

	public void setNamaMk(String namaMk){
		this.namaMk = namaMk;
	}

	public String getNamaMk(){
		return namaMk;
	}

	public void setJmlSks(int jmlSks){
		this.jmlSks = jmlSks;
	}

	public int getJmlSks(){
		return jmlSks;
	}

	public void setSifatMk(String sifatMk){
		this.sifatMk = sifatMk;
	}

	public String getSifatMk(){
		return sifatMk;
	}

	public void setNamaMkEn(String namaMkEn){
		this.namaMkEn = namaMkEn;
	}

	public String getNamaMkEn(){
		return namaMkEn;
	}

	public void setNamaSifatMk(String namaSifatMk){
		this.namaSifatMk = namaSifatMk;
	}

	public String getNamaSifatMk(){
		return namaSifatMk;
	}

	@Override
 	public String toString(){
		return 
			"TranskripItem{" + 
			"nilai = '" + nilai + '\'' + 
			",kode = '" + kode + '\'' + 
			",namaMk = '" + namaMk + '\'' + 
			",jmlSks = '" + jmlSks + '\'' + 
			",sifatMk = '" + sifatMk + '\'' + 
			",namaMkEn = '" + namaMkEn + '\'' + 
			",namaSifatMk = '" + namaSifatMk + '\'' + 
			"}";
		}
}
