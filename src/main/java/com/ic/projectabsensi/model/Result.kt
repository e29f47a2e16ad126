/*
 * Carries port, host names and status from JSON and passes them between Android components as a
 * Parcelable. writeToParcel and CREATOR must stay in the same field order: port flag, port,
 * hostName, virtualHost, status.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Result(

        @SerializedName("port")
        val port: Int? = null,

        @SerializedName("host_name")
        val hostName: String? = null,

        @SerializedName("virtual_host")
        val virtualHost: String? = null,

        @SerializedName("status")
        val status: String? = null
) : Parcelable {

    // The nullable port is preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeInt takes a non-null Int, so a null port cannot be written as a value. Only the 0
        // flag is written, and the reader skips the port read.
        if (port == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(port)
        }
        // writeString accepts null, so the string fields need no flag.
        out.writeString(hostName)
        out.writeString(virtualHost)
        out.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Example: port 5672 is written as 1 then 5672; reading 1 leads to reading 5672.
            return Result(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
