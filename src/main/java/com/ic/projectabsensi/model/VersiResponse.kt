/*
 * Gson target for a JSON object carrying an optional integer version.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class VersiResponse(
	@field:SerializedName("version")
	val version: Int? = null
)
