/*
 * Models one support result item that Gson decodes and Parcelize makes Parcelable, holding a
 * nested list of child entries.
 */
package com.ic.projectabsensi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * child may be null and so may its elements; ChildItemSupport must itself be Parcelable for
 * Parcelize to write the list.
 */
@Parcelize
data class ResultsItemSupport(

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("keyword")
	val keyword: String? = null,

	@field:SerializedName("child")
	val child: ArrayList<ChildItemSupport?>? = null
) : Parcelable
