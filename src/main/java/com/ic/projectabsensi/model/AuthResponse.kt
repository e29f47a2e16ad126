package com.ic.projectabsensi.model

import n7.c_2

/**
 * Not Parcelable; only the JSON names from c_2 map the fields.
 */
data class AuthResponse(

	@field:c_2("access_token")
	val accessToken: String? = null,

	@field:c_2("api_key")
	val api_key: String? = null,

	@field:c_2("expires_in")
	val expiresIn: Int? = null,

	@field:c_2("message_broker")
	val messageBroker: MessageBroker? = null
)
