package com.ic.projectabsensi.model

import n7.c_2

/**
 * Not Parcelable; results is a plain string list from JSON.
 */
data class BankResponse(

	@field:c_2("results")
	val results: List<String>? = null,

	@field:c_2("status")
	val status: StatusBank? = null
)
