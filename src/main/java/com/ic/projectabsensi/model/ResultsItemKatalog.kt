/*
 * Describes one catalog result item that Gson decodes from JSON and that is Parcelable, so it can
 * be passed between Android components, for example in an Intent or Bundle.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties, so a property
 * added here is parcelled too; all fields are nullable, tersedia and jumlahKatalog are Int, and
 * thnTerbit is a String.
 */
@Parcelize
data class ResultsItemKatalog(

	@field:SerializedName("tersedia")
	val tersedia: Int? = null,

	@field:SerializedName("isbn")
	val isbn: String? = null,

	@field:SerializedName("judul")
	val judul: String? = null,

	@field:SerializedName("thn_terbit")
	val thnTerbit: String? = null,

	@field:SerializedName("rak")
	val rak: String? = null,

	@field:SerializedName("pengarang")
	val pengarang: String? = null,

	@field:SerializedName("sinopsis")
	val sinopsis: String? = null,

	@field:SerializedName("cover")
	val cover: String? = null,

	@field:SerializedName("penerbit")
	val penerbit: String? = null,

	@field:SerializedName("jumlah_katalog")
	val jumlahKatalog: Int? = null,

	@field:SerializedName("no_klasifikasi")
	val noKlasifikasi: String? = null
) : Parcelable
