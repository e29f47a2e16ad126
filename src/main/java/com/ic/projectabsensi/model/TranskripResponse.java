/*
 * Wraps a list of TranskripItem from the "Transkrip" key together with an ipk double and four int
 * sks totals, each taken from its own JSON key.
 */
package com.ic.projectabsensi.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TranskripResponse{

	@SerializedName("Transkrip")
	private List<TranskripItem> transkrip;

	/**
	 * The numeric fields are primitives that default to 0.0 and 0 when their keys are absent, so a
	 * zero here may be a real zero or a missing value.
	 */
	@SerializedName("Ipk")
	private double ipk;

	@SerializedName("SksPilihan")
	private int sksPilihan;

	@SerializedName("JmlSks")
	private int jmlSks;

	@SerializedName("SksWajib")
	private int sksWajib;

	@SerializedName("SksKonsentrasi")
	private int sksKonsentrasi;

	public void setTranskrip(List<TranskripItem> transkrip){
		this.transkrip = transkrip;
	}

	/**
	 * Returns the stored list reference, not a copy; it is null when the JSON has no "Transkrip"
	 * key.
	 */
	public List<TranskripItem> getTranskrip(){
		return transkrip;
	}

	public void setIpk(double ipk){
		this.ipk = ipk;
	}

	public double getIpk(){
		return ipk;
	}

	public void setSksPilihan(int sksPilihan){
		this.sksPilihan = sksPilihan;
	}

	public int getSksPilihan(){
		return sksPilihan;
	}

	public void setJmlSks(int jmlSks){
		this.jmlSks = jmlSks;
	}

	public int getJmlSks(){
		return jmlSks;
	}

	public void setSksWajib(int sksWajib){
		this.sksWajib = sksWajib;
	}

	public int getSksWajib(){
		return sksWajib;
	}

	public void setSksKonsentrasi(int sksKonsentrasi){
		this.sksKonsentrasi = sksKonsentrasi;
	}

	public int getSksKonsentrasi(){
		return sksKonsentrasi;
	}

	@Override
 	public String toString(){
		return 
			"TranskripResponse{" + 
			"transkrip = '" + transkrip + '\'' + 
			",ipk = '" + ipk + '\'' + 
			",sksPilihan = '" + sksPilihan + '\'' + 
			",jmlSks = '" + jmlSks + '\'' + 
			",sksWajib = '" + sksWajib + '\'' + 
			",sksKonsentrasi = '" + sksKonsentrasi + '\'' + 
			"}";
		}
}
