package com.ic.projectabsensi.model

import n7.c_2

/**
 * Both fields default to null, so a missing key leaves them null.
 */
data class InfoTagihanResponse(

	@field:c_2("results")
	val results: List<ResultsItemInfoTagihanResponse?>? = null,

	@field:c_2("status")
	val status: StatusInfoTagihanResponse? = null
)
