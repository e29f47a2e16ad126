/*
 * Holds one result item that Gson decodes from JSON, with each property bound to the key named in
 * its SerializedName annotation.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key leaves it null and callers must
 * null-check each one.
 */
data class ResultsItemInfoHistoryPembayaranResponse(

	@field:SerializedName("bank")
	val bank: String? = null,

	@field:SerializedName("nominal")
	val nominal: Int? = null,

	@field:SerializedName("nama_kwj")
	val namaKwj: String? = null,

	@field:SerializedName("semester")
	val semester: String? = null,

	@field:SerializedName("tha")
	val tha: String? = null,

	@field:SerializedName("tgl_bayar")
	val tglBayar: String? = null
)
