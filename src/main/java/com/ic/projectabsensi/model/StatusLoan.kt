/*
 * Holds a status block with a code, a page count and a description, filled by Gson and sent
 * through a Parcel by hand-written methods. The writer emits a presence flag before each number,
 * and the reader must consume them in the same order.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusLoan(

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

    companion object CREATOR : Parcelable.Creator<StatusLoan> {
        override fun createFromParcel(parcel: Parcel): StatusLoan {
            // Adding or reordering a property needs the same change in writeToParcel, or every
            // later read is shifted onto the wrong value.
            return StatusLoan(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusLoan?> {
            return arrayOfNulls(size)
        }
    }
}
