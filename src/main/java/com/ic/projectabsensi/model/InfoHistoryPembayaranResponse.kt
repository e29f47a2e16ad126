package com.ic.projectabsensi.model

import n7.c_2

/**
 * Both fields default to null, so a missing key leaves them null.
 */
data class InfoHistoryPembayaranResponse(

	@field:c_2("results")
	val results: List<ResultsItemInfoHistoryPembayaranResponse?>? = null,

	@field:c_2("status")
	val status: StatusInfoHistoryPembayaranResponse? = null
)
