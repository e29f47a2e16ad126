/*
 * Parcelable status that carries "code", "pages_count" and "description" from JSON; because every
 * parameter defaults to null, Gson has a no-argument constructor to use.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusHistoryTiketPembayaran(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("pages_count")
    val pagesCount: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
) : Parcelable
