/*
 * Maps an RSS document with Simple XML, reading the title and inline item elements nested under
 * channel.
 */
package com.ic.projectabsensi.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * With strict set to false, unmapped elements are ignored. With required false on the item list, a
 * channel without items still parses.
 */
@Root(name = "rss", strict = false)
data class RSSFeed (
    @field:Element(name = "title")
    @field:Path("channel")
    var channelTitle : String? = null,

    @field:ElementList(inline = true, name = "item", required = false)
    @field:Path("channel")
    var berita_list : MutableList<Item>? = null
        )
