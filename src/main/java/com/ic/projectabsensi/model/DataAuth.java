/*
 * Carries a user id and a password that Gson reads and writes under the keys "user_id" and
 * "password".
 */
package com.ic.projectabsensi.model;

import com.google.gson.annotations.SerializedName;

public final class DataAuth {
    /**
     * Both fields start as empty strings, so Gson, which skips null fields by default, still
     * writes both keys for an untouched instance.
     */
    @SerializedName("user_id")
    private String userId = "";

    @SerializedName("password")
    private String pwd = "";

    public final String getPwd() {
        return this.pwd;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
