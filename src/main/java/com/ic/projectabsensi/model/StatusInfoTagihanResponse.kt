/*
 * Status read by Gson that holds "code", "pages_count" and "description"; no key is required, and
 * a missing one yields null.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusInfoTagihanResponse(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,
    @field:SerializedName("description")
    val description: String? = null
)
