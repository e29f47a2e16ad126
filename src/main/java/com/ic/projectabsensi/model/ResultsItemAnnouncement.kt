/*
 * Holds one announcement item that Gson fills from JSON, with every property nullable and
 * defaulting to null.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an item can be put into an Intent or Bundle.
 */
@Parcelize
data class ResultsItemAnnouncement(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("tanggal")
	val tanggal: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("pengumuman")
	val pengumuman: String? = null,

	@SerializedName("gambar")
	val gambar: String? = null
): Parcelable
