/*
 * Wraps a list of result items and a status block decoded by Gson, and flattens both into a
 * Parcel. The list is written as a flag, then a count, then a flag and inline fields for each
 * item, and the status comes after it. createFromParcel replays that exact sequence, so its reads
 * must stay in step with the writes.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class SupportResponse(
    @field:SerializedName("results")
    val results: List<ResultsItemSupport?>? = null,

    @field:SerializedName("status")
    val status: StatusItemSupport? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable list and items are each preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (results == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(results.size)
            for (item in results) {
                if (item == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                // The item's fields are written inline with no class name, so the reader must call
                // the item's creator directly.
                item.writeToParcel(out, flags)
            }
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SupportResponse> {
        override fun createFromParcel(parcel: Parcel): SupportResponse {
            val results: ArrayList<ResultsItemSupport?>?
            if (parcel.readInt() == 0) {
                results = null
            } else {
                val size = parcel.readInt()
                results = ArrayList(size)
                for (index in 0 until size) {
                    // The loop runs once per item, using the count written before the items. For
                    // example, results [a, null] produce 1, 2, 1, a's fields, 0.
                    results.add(if (parcel.readInt() == 0) null else parcelableCreator<ResultsItemSupport>().createFromParcel(parcel))
                }
            }
            // The status is read only after every list item, matching the write order.
            val status = if (parcel.readInt() != 0) StatusItemSupport.CREATOR.createFromParcel(parcel) else null
            return SupportResponse(results, status)
        }

        override fun newArray(size: Int): Array<SupportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
