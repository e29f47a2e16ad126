/*
 * Carries one payment ticket history entry that Gson fills from JSON, matching each property to
 * the snake_case key in its SerializedName, with null left for any missing key. Parcelize
 * generates the Parcelable code, so an entry can travel inside an Intent or Bundle.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The list_va array and each of its items may be null, and tanggal and expired stay unparsed
 * strings.
 */
@Parcelize
data class ResultsItemHistoryTiketPembayaran(
	@field:SerializedName("amount")
	val amount: Int? = null,

	@field:SerializedName("is_active")
	val isActive: Boolean? = null,

	@field:SerializedName("list_va")
	val listVa: List<ListVaItemHistoryTiketPembayaran?>? = null,

	@field:SerializedName("qr_code")
	val qrCode: String? = null,

	@field:SerializedName("npm")
	val npm: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("tanggal")
	val tanggal: String? = null,

	@field:SerializedName("no_ref")
	val noRef: String? = null,

	@field:SerializedName("desc")
	val desc: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("expired")
	val expired: String? = null
) : Parcelable
