package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable; only the JSON names from @SerializedName map the fields.
 */
data class AuthResponse(

	@field:SerializedName("access_token")
	val accessToken: String? = null,

	@field:SerializedName("api_key")
	val api_key: String? = null,

	@field:SerializedName("expires_in")
	val expiresIn: Int? = null,

	@field:SerializedName("message_broker")
	val messageBroker: MessageBroker? = null
)
