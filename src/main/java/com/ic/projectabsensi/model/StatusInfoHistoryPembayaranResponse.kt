/*
 * Maps "code", "pages_count" and "description"; each property is nullable, so callers must handle
 * absent keys.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusInfoHistoryPembayaranResponse(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,
    @field:SerializedName("description")
    val description: String? = null
)
