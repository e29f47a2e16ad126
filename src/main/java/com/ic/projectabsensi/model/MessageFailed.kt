/*
 * Holds the message text from a JSON error reply; it defaults to null.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class MessageFailed (
        @SerializedName("message")
        val message: String? = null
        )
