/*
 * Holds broker connection details parsed by Gson from JSON: host name, virtual host, port and
 * status, with every field nullable and defaulting to null.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class MessageBroker (

        @SerializedName("host_name")
        val hostName: String? = null,

        @SerializedName("virtual_host")
         val virtualHost: String? = null,

        @SerializedName("port")
         val port: Int? = null,

        @SerializedName("status")
        val status: String? = null
        )
