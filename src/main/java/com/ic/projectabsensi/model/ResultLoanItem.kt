/*
 * Holds one loan record that Gson fills from JSON, each property read from the key named in its
 * annotation and null when absent.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the record can be put into an Intent or Bundle.
 */
@Parcelize
data class ResultLoanItem(

	@SerializedName("item_pinjam")
	val itemPinjam: List<ItemLoan?>? = null,

	@SerializedName("tgl_kembali")
	val tglKembali: String? = null,

	@SerializedName("tgl_harus_kembali")
	val tglHarusKembali: String? = null,

	@SerializedName("denda")
	val denda: Int? = null,

	@SerializedName("telat")
	val telat: String? = null,

	@SerializedName("tgl_pinjam")
	val tglPinjam: String? = null
): Parcelable
