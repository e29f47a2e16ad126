/*
 * Pairs an arbitrary object with a free-form string type label.
 */
package com.ic.projectabsensi.model

data class HomeMenu(
    val obj: Any,
    val type: String
)
