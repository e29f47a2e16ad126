/*
 * Carries a Gson-parsed payment ticket history reply, a results list and a status, and flattens it
 * to a Parcel and back by hand. A 0 or 1 marker comes before each nullable value, so null survives
 * the trip. createFromParcel must read the fields in exactly the order writeToParcel wrote them.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class HistoryTiketPembayaranResponse(

	@field:SerializedName("results")
	val results: List<ResultsItemHistoryTiketPembayaran?>? = null,

	@field:SerializedName("status")
	val status: StatusHistoryTiketPembayaran? = null
) : Parcelable {

	/**
	 * A list [a, null] with status s writes 1, 2, 1, a's fields, 0, then 1 and s's fields.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (results == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(results.size)
			// Each element gets its own null marker because the list type allows null entries.
			for (p in results) {
				if (p == null) {
					out.writeInt(0);
				} else {
					out.writeInt(1)
					p.writeToParcel(out, flags)
				}
			}
		}

		if (status == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			status.writeToParcel(out, flags);
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HistoryTiketPembayaranResponse> {
		/**
		 * Reads the presence marker, the count, and then one marker per element, mirroring
		 * writeToParcel.
		 */
		override fun createFromParcel(parcel: Parcel): HistoryTiketPembayaranResponse {
			val results: ArrayList<ResultsItemHistoryTiketPembayaran?>?

			if (parcel.readInt() == 0)
				results = null
			else
			{
				val nresults = parcel.readInt()
				results = ArrayList<ResultsItemHistoryTiketPembayaran?>(nresults)

				// A count of zero makes this range empty, so the result is an empty list, not
				// null.
				for (i in 1..nresults) {
					if (parcel.readInt() == 0)
						results.add(null);
					else
						results.add(parcelableCreator<ResultsItemHistoryTiketPembayaran>().createFromParcel(parcel))
				}
			}

			// The status marker is read only after every list element, so it matches the write
			// order.
			val historyTiketPembayaranResponse: HistoryTiketPembayaranResponse = HistoryTiketPembayaranResponse(
				results,
				if (parcel.readInt() != 0) parcelableCreator<StatusHistoryTiketPembayaran>().createFromParcel(parcel) else null
			)
			return historyTiketPembayaranResponse
		}
		override fun newArray(size: Int): Array<HistoryTiketPembayaranResponse?> {
			return arrayOfNulls(size)
		}
	}
}
