package com.ic.projectabsensi.model

import n7.c_2

/**
 * Holds a status code and description; both stay null when absent.
 */
data class StatusKTM(

    @field:c_2("code")
    val code: Int? = null,

    @field:c_2("description")
    val description: String? = null
)
