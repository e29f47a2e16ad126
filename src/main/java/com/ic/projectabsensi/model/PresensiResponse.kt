/*
 * Maps PascalCase JSON keys from a Gson response onto nullable camelCase properties. Each field
 * defaults to null, so a key absent from the JSON leaves its property null. isHadirUAS and
 * isHadirMID are read as Int, not Boolean.
 */
package com.ic.projectabsensi.model

import com.google.gson.annotations.SerializedName

data class PresensiResponse(
        @SerializedName("JmlPresensiKuliah")
         val jmlPresensiKuliah: Int? = null,

        @SerializedName("KrsId")
         val krsId: Int? = null,

        @SerializedName("Kode")
         val kode: String? = null,

        @SerializedName("NamaMk")
         val namaMk: String? = null,

        @SerializedName("JmlSks")
         val jmlSks: Int? = null,

        @SerializedName("IsHadirUAS")
         val isHadirUAS: Int? = null,

        @SerializedName("NamaMkEn")
         val namaMkEn: String? = null,

        @SerializedName("IsHadirMID")
         val isHadirMID: Int? = null
)
