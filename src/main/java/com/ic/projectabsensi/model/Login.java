/*
 * Holds the token data read from the JSON keys "access_token", "expires_in", "api_key" and
 * "daily_schedule".
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class Login {

	@SerializedName("access_token")
	private String accessToken;

	/**
	 * Boxed Integer and Boolean types let a missing key stay null, so callers can tell an absent
	 * value from 0 or false, but must check for null before unboxing.
	 */
	@SerializedName("expires_in")
	private Integer expires_in;

	@SerializedName("api_key")
	private String api_key;

	@SerializedName("daily_schedule")
	private Boolean dailySchedule;


	public String getAccessToken(){
		return accessToken;
	}

	public void setAccessToken(String accessToken){
		this.accessToken = accessToken;
	}

	public void setApi_key(String api_key) {
		this.api_key = api_key;
	}

	public String getApi_key() {
		return api_key;
	}

	public Integer getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(Integer expires_in) {
		this.expires_in = expires_in;
	}

	public Boolean getDailySchedule() {
		return dailySchedule;
	}

	public void setDailySchedule(Boolean dailySchedule) {
		this.dailySchedule = dailySchedule;
	}

}
