/*
 * Holds one payment ticket fee entry read by Gson through SerializedName keys. It has the fields
 * of ResultsItemInfoBiaya except alias_nominal and warna, and all of them are nullable.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class ResultsItemInfoBiayaTiketPembayaran(

	@field:SerializedName("is_active")
	val isActive: Boolean? = null,

	@field:SerializedName("nominal")
	val nominal: Int? = null,

	@field:SerializedName("nama_kwj")
	val namaKwj: String? = null,

	@field:SerializedName("va")
	val va: String? = null,

	@field:SerializedName("tipe")
	val tipe: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
