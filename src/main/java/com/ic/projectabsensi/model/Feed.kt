/*
 * Maps an XML "item" element onto six nullable string fields through Simple XML's field
 * annotations.
 */
package com.ic.projectabsensi.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets child elements with no matching field be skipped instead of failing the
 * read.
 */
@Root(name = "item", strict = false)
data class Feed constructor(
    @field:Element(name = "url")
    var url: String? = null,
    @field:Element(name = "title")
    var title: String? = null,
    @field:Element(name = "link")
    var link: String? = null,
    @field:Element(name = "author")
    var author: String? = null,
    @field:Element(name = "description")
    var description: String? = null,

    @field:Element(name = "image")
    var image: String? = null
)
