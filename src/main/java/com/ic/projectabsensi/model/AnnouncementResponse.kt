/*
 * Carries a parsed announcement payload, a nullable list of nullable items plus a nullable status,
 * and copies it into a Parcel and back by hand. Every nullable value is preceded by an int flag, 0
 * for null and 1 for present. writeToParcel and createFromParcel must therefore handle the same
 * fields in the same order.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class AnnouncementResponse(

	@field:SerializedName("results")
	val results: List<ResultsItemAnnouncement?>? = null,

	@field:SerializedName("status")
	val status: StatusAnnouncement? = null
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (results == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)

			// The count tells the reader how many per-item flags follow and lets it presize the
			// list; for example, [a, null] writes 1, 2, 1, then a's fields, then 0.
			dest.writeInt(results.size)

			for (result in results) {
				if (result == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)

					result.writeToParcel(dest, flags)
				}
			}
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
		val CREATOR: Parcelable.Creator<AnnouncementResponse> = object : Parcelable.Creator<AnnouncementResponse> {
			override fun createFromParcel(source: Parcel): AnnouncementResponse {
				val results = if (source.readInt() == 0) {
					null
				} else {
					val number = source.readInt()

					ArrayList<ResultsItemAnnouncement?>(number).apply {
						for (i in 0 until number) {
							if (source.readInt() == 0) {
								add(null)
							} else {
								add(parcelableCreator<ResultsItemAnnouncement>().createFromParcel(source))
							}
						}
					}
				}

				val status = if (source.readInt() == 0) {
					null
				} else {
					parcelableCreator<StatusAnnouncement>().createFromParcel(source)
				}

				return AnnouncementResponse(results, status)
			}

			override fun newArray(size: Int): Array<AnnouncementResponse?> {
				return arrayOfNulls(size)
			}

		}
	}
}
