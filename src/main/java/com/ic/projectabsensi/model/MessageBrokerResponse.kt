/*
 * Wraps a broker reply's result and status and makes it Parcelable by hand. writeToParcel writes
 * each part behind a presence flag, and CREATOR reads the same sequence back. The read order must
 * match the write order exactly, or later fields decode from the wrong bytes.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class MessageBrokerResponse(

        @SerializedName("result")
        val result: Result? = null,

        @SerializedName("status")
        val status: Status? = null
) : Parcelable {

    // Each nullable child is preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null result writes only the flag, so nothing of Result appears in the parcel.
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result.writeToParcel(out, flags)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBrokerResponse> {
        override fun createFromParcel(parcel: Parcel): MessageBrokerResponse {
            // Arguments are evaluated left to right, so the reads run in order: result flag,
            // result body, status flag, status body.
            return MessageBrokerResponse(
                    if (parcel.readInt() == 0) null else Result.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcelableCreator<Status>().createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<MessageBrokerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
