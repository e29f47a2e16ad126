/*
 * Maps the "code", "pages_count" and "description" JSON keys through Gson, and is Parcelable via
 * @Parcelize so it can be passed in a Bundle.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusAnnouncement(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
) : Parcelable
