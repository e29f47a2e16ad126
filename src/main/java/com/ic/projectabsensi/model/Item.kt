package com.ic.projectabsensi.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * One news article of the RSS feed; the thumbnail is the url of its enclosure.
 */
@Root(name = "item", strict = false)
data class Item constructor(
    @field:Element(name = "title", required = false)
    var title: String? = null,
    @field:Element(name = "link", required = false)
    var link: String? = null,

    @field:Path("enclosure")
    @field:Attribute(name = "url", required = false)
    var thumbnail: String? = null
)
