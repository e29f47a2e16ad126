/*
 * One VA line of a payment history, parceled by @Parcelize; tagihan is 0 when the reply omits it.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListVaItemHistoryTiketPembayaran(

	@field:SerializedName("va")
	val va: String? = null,

	@field:SerializedName("kewajiban")
	val kewajiban: String? = null,

	@field:SerializedName("tagihan")
	val tagihan: Int = 0
): Parcelable
