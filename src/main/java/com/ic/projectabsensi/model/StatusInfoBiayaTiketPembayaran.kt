/*
 * Status block of "code", "pages_count" and "description", where the annotation maps the
 * "pages_count" key onto pagesCount.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class StatusInfoBiayaTiketPembayaran(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,
    @field:SerializedName("description")
    val description: String? = null
)
