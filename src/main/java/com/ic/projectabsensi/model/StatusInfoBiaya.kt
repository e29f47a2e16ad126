/*
 * Gson fills "code", "pages_count" and "description" by serialized name, so "pages_count" lands in
 * pagesCount.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusInfoBiaya(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,
    @field:SerializedName("description")
    val description: String? = null
)
