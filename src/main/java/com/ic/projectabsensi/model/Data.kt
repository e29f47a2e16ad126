package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Body of validate_qr_code: the scanned code joined with the username, and the campus-area label.
 */
data class Data(

	@field:SerializedName("data")
	val data: String? = null,

	@field:SerializedName("location")
	val location: String? = null
)
