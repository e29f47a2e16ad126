/*
 * Maps a JSON reply carrying an integer result and a nested status object.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class ResultOKResponse(

	@field:SerializedName("result")
	val result: Int? = null,

	@field:SerializedName("status")
	val status: StatusResultOK? = null
)
