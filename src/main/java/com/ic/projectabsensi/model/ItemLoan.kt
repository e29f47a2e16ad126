/*
 * Holds one loan's title, and @Parcelize makes it passable between screens in a Bundle.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemLoan(

	@field:SerializedName("judul")
	val judul: String? = null
): Parcelable
