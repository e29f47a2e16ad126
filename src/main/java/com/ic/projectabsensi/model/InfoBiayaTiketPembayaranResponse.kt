/*
 * Gson target whose "results" array and "status" object stay null when the JSON lacks them.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class InfoBiayaTiketPembayaranResponse(

	@field:SerializedName("results")
	val results: List<ResultsItemInfoBiayaTiketPembayaran?>? = null,

	@field:SerializedName("status")
	val status: StatusInfoBiayaTiketPembayaran? = null
)
