package com.ic.projectabsensi.model

import n7.c_2

/**
 * Both fields default to null, so a missing key leaves them null.
 */
data class InfoBiayaResponse(

	@field:c_2("results")
	val results: List<ResultsItemInfoBiaya?>? = null,

	@field:c_2("status")
	val status: StatusInfoBiaya? = null
)
