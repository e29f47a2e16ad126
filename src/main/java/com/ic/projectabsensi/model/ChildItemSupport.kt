/*
 * Support-topic child entry that Gson fills from JSON, with how_to mapped to panduan. It parcels
 * its four fields in declaration order.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildItemSupport(

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("keyword")
	val keyword: String? = null,

	@field:SerializedName("how_to")
	val panduan: String? = null
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(description)

		// writeString accepts null directly, but writeInt cannot, so id gets a 0/1 flag before its
		// value.
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(id)
		}
		dest.writeString(keyword)
		dest.writeString(panduan)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ChildItemSupport> = object : Parcelable.Creator<ChildItemSupport> {
			override fun createFromParcel(source: Parcel): ChildItemSupport {
				// Kotlin evaluates the arguments left to right, which matches the write order:
				// description, flag, id, keyword, panduan.
				return ChildItemSupport(source.readString(),
						if (source.readInt() == 0) { null } else { source.readInt()}, source.readString(), source.readString())
			}

			override fun newArray(size: Int): Array<ChildItemSupport?> {
				return arrayOfNulls(size)
			}

		}
	}
}
