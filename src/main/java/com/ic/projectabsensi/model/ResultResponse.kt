/*
 * Maps a JSON reply holding only an integer result, null when absent.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class ResultResponse(

	@field:SerializedName("result")
	val result: Int? = null
)
