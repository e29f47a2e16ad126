/*
 * Groups a list of KhsItem entries from the "Khs" key with two totals, "IpkSem" as a double and
 * "JmlSks" as an int.
 */
package com.ic.projectabsensi.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Khs {
    @SerializedName("Khs")
    private List<KhsItem> khs;
    @SerializedName("IpkSem")
    private double ipkSem;
    @SerializedName("JmlSks")
    private int jmlSks;

    public final double getIpkSem() {
        return ipkSem;
    }

    public final int getJmlSks() {
        return jmlSks;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null if the JSON had no "Khs" key.
     */
    public final List<KhsItem> getKhs() {
        return khs;
    }

    public final void setIpkSem(double ipkSem) {
        this.ipkSem = ipkSem;
    }

    public final void setJmlSks(int jmlSks) {
        this.jmlSks = jmlSks;
    }

    public final void setKhs(List<KhsItem> khs) {
        this.khs = khs;
    }

    public String toString() {
        return (new StringBuilder()).append("Khs{khs = '").append(this.khs).append("',ipkSem = '").append(this.ipkSem).append("',jmlSks = '").append(this.jmlSks).append("'}").toString();
    }
}
