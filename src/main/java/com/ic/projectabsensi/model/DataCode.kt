package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Body of validate_ticket, shaped as Data.
 */
data class DataCode(

	@field:SerializedName("data")
	val data: String? = null,

	@field:SerializedName("location")
	val location: String? = null
)
