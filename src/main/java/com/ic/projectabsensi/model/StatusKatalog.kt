/*
 * Holds a status block with a code, an item count, a page count and a description, filled by Gson
 * from the JSON keys and passed around as a Parcel. The write and read sides must list the fields
 * in the same order, with each number behind its own presence flag and the description last.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusKatalog(

    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("items_count")
    val itemsCount: Int? = null,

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
        if (itemsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemsCount)
        }
        if (pagesCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pagesCount)
        }
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<StatusKatalog> {
        override fun createFromParcel(parcel: Parcel): StatusKatalog {
            // Reads three flag/value pairs, then the string. For example, code 200 with a null
            // item count and 3 pages is written as 1, 200, 0, 1, 3 and read back in that order.
            return StatusKatalog(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusKatalog?> {
            return arrayOfNulls(size)
        }
    }
}
