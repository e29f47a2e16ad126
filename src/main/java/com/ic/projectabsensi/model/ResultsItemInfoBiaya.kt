/*
 * Holds one fee info entry that Gson reads from JSON by the SerializedName keys, with every field
 * nullable and null when absent. Unlike the ticket history model, it is not Parcelable.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class ResultsItemInfoBiaya(

	@field:SerializedName("alias_nominal")
	val aliasNominal: String? = null,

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

	@field:SerializedName("warna")
	val warna: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
