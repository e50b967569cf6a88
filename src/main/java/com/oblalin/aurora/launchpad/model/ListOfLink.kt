package com.oblalin.aurora.launchpad.model

/** A link of the launchpad: its name and the URL it opens. */
class ListOfLink {
    var name: String? = null
    var url: String? = null
}
