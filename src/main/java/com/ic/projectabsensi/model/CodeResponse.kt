package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of validate_ticket; callers read only the HTTP status.
 */
data class CodeResponse(

	@field:SerializedName("status")
	val status: Status? = null
)
