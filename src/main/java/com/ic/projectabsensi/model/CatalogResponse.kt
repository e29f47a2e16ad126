/*
 * Parcels a catalog response using the same 0/1 presence flags as the other responses. Only the
 * list and the status carry flags. Items are written back to back with no per-item flag, so the
 * list is read back with non-null elements.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class CatalogResponse(

	@field:SerializedName("results")
	val results: List<ResultsItemKatalog>? = null,

	@field:SerializedName("status")
	val status: StatusKatalog? = null
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (results == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)

			dest.writeInt(results.size)

			// Items get no null flag, which matches the non-null element type and the reader
			// adding exactly one item per counted slot.
			for (result in results) result.writeToParcel(dest, flags)
		}

		if (status == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)

			status.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CatalogResponse> = object : Parcelable.Creator<CatalogResponse> {
			override fun createFromParcel(source: Parcel): CatalogResponse {
				val results = if (source.readInt() == 0) {
					null
				} else {
					val number = source.readInt()

					ArrayList<ResultsItemKatalog>(number).apply {
						for (i in 0 until number) {
							add(parcelableCreator<ResultsItemKatalog>().createFromParcel(source))
						}
					}
				}

				val status = if (source.readInt() == 0) {
					null
				} else {
					// Status is read through StatusKatalog's own CREATOR, while items use the
					// generic parcelableCreator.
					StatusKatalog.CREATOR.createFromParcel(source)
				}

				return CatalogResponse(results, status)
			}

			override fun newArray(size: Int): Array<CatalogResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
}
