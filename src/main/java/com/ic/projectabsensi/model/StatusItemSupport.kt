/*
 * Holds a status block (code, page count, description) that Gson fills from the matching JSON keys
 * and that can be passed in a Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: a flag and value for code, then a flag and value for pagesCount, then
 * description.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusItemSupport(

    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        if (pagesCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pagesCount)
        }
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<StatusItemSupport> {
        override fun createFromParcel(parcel: Parcel): StatusItemSupport {
            // Each flag is read before its value, so a value is read only when one was written.
            // For example, code 5 with no page count is written as 1, 5, 0 and read back as 5,
            // null.
            return StatusItemSupport(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusItemSupport?> {
            return arrayOfNulls(size)
        }
    }
}
