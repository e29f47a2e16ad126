/*
 * Gson fills "code", "pages_count" and "description" here, and any key absent from the JSON leaves
 * its property null.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusBank(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
)
