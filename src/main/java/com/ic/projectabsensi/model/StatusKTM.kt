/*
 * Gson-mapped status block with an optional numeric code and description.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusKTM(

    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
)
