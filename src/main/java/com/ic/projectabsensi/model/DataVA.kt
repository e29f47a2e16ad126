/*
 * Holds a Gson-mapped list_va array of ListVaItem entries. It parcels a 0/1 flag for the list,
 * then its size, then a 0/1 flag before each item, so null entries survive the round trip.
 */
package com.ic.projectabsensi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataVA (

    @field:SerializedName("list_va")
    var listVa: List<ListVaItem?>? = null

	) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (listVa == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// listVa is a var, so the compiler will not smart-cast it after the null check and the
			// non-null assertion is needed.
			dest.writeInt(listVa!!.size)

			for (vaItem in listVa!!) {
				if (vaItem == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					vaItem.writeToParcel(dest, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DataVA> = object : Parcelable.Creator<DataVA> {
			override fun createFromParcel(source: Parcel): DataVA {
				val listVa = if (source.readInt() == 0) {
					null
				} else {
					val number = source.readInt()
					ArrayList<ListVaItem?>(number).apply {
						for (i in 0 until number) {
							if (source.readInt() == 0) {
								add(null)
							} else {
								add(ListVaItem.CREATOR.createFromParcel(source))
							}
						}
					}
				}

				return DataVA(listVa)
			}

			override fun newArray(size: Int): Array<DataVA?> {
				return arrayOfNulls(size)
			}

		}
	}
}
