package com.ic.projectabsensi.model

import n7.c_2

/**
 * Holds a version number, null when the field is absent.
 */
data class VersiResponse(
	@field:c_2("version")
	val version: Int? = null
)
