package com.ic.projectabsensi.model

import n7.c_2

/**
 * Holds a status code and description, both null when not present.
 */
data class StatusResultOK(

    @field:c_2("code")
    val code: Int? = null,

    @field:c_2("description")
    val description: String? = null
)
