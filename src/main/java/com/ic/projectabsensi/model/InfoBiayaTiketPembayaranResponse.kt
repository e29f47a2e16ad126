package com.ic.projectabsensi.model

import n7.c_2

/**
 * Both fields default to null, so a missing key leaves them null.
 */
data class InfoBiayaTiketPembayaranResponse(

	@field:c_2("results")
	val results: List<ResultsItemInfoBiayaTiketPembayaran?>? = null,

	@field:c_2("status")
	val status: StatusInfoBiayaTiketPembayaran? = null
)
