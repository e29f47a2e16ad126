/*
 * Holds the "code" and "description" of a JSON status object read by Gson, and is Parcelable
 * through @Parcelize.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Status(
    @field:SerializedName("code")
    val code: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
) : Parcelable
