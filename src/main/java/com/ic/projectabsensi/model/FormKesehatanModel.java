/*
 * Holds five string fields, npm, datetime, latitude, longtitude and kondisi, with getters and
 * setters and no JSON annotations, so Gson's default naming would use the field names themselves
 * as keys.
 */
package com.ic.projectabsensi.model;

public final class FormKesehatanModel{

	/**
	 * Every field starts as an empty string, so a getter returns null only after its setter has
	 * been passed null.
	 */
	private String npm = "";

	private String datetime = "";

	private String latitude = "";

	private String longtitude = "";

	private String kondisi = "";

	public void setDatetime(String datetime){
		this.datetime = datetime;
	}

	public String getDatetime(){
		return datetime;
	}

	public void setKondisi(String kondisi){
		this.kondisi = kondisi;
	}

	public String getKondisi(){
		return kondisi;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setLongtitude(String longtitude){
		this.longtitude = longtitude;
	}

	public String getLongtitude(){
		return longtitude;
	}

	public void setNpm(String npm){
		this.npm = npm;
	}

	public String getNpm(){
		return npm;
	}

}
