package com.oblalin.aurora.launchpad.model

/** An app of the launchpad: its name, its icon's URL and the URL it opens. */
class ListOfApp {
    var name: String? = null
    var img: String? = null
    var url: String? = null
}
