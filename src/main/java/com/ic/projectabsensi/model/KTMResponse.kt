/*
 * Gson fills result and status from the reply, and either is null when absent.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class KTMResponse(

	@field:SerializedName("result")
	val result: ResultKTM? = null,

	@field:SerializedName("status")
	val status: StatusKTM? = null
)
