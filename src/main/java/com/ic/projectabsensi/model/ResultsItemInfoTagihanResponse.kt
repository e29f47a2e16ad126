/*
 * Carries one result item that Gson fills from JSON, matching each property to its SerializedName
 * key.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * tagihan is a Double, unlike nominal in the history item, and each field stays null when its key
 * is absent.
 */
data class ResultsItemInfoTagihanResponse(

	@field:SerializedName("tagihan")
	val tagihan: Double? = null,

	@field:SerializedName("nama_kwj")
	val namaKwj: String? = null,

	@field:SerializedName("semester")
	val semester: String? = null,

	@field:SerializedName("va")
	val va: String? = null,

	@field:SerializedName("tha")
	val tha: String? = null
)
