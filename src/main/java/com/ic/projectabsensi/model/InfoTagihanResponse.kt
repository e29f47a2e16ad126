/*
 * Gson target pairing a "results" array with a "status" object; missing keys leave null.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class InfoTagihanResponse(

	@field:SerializedName("results")
	val results: List<ResultsItemInfoTagihanResponse?>? = null,

	@field:SerializedName("status")
	val status: StatusInfoTagihanResponse? = null
)
