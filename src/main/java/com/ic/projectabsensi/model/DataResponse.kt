package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of validate_qr_code; callers read only the HTTP status.
 */
data class DataResponse(

	@field:SerializedName("status")
	val status: Status? = null
)
