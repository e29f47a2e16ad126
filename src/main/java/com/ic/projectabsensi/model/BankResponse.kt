/*
 * Gson-mapped bank response with plain string results and a status.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class BankResponse(

	@field:SerializedName("results")
	val results: List<String>? = null,

	@field:SerializedName("status")
	val status: StatusBank? = null
)
