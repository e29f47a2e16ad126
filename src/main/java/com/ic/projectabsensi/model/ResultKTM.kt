/*
 * Holds a hash, a status and a message parsed by Gson. message defaults to "", unlike the other
 * fields.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class ResultKTM(
        @SerializedName("hash")
        val hash : String? = null,

        @SerializedName("status")
        val status : String? = null,

        @SerializedName("message")
        val message : String?= ""
)
