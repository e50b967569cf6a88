package com.oblalin.aurora.launchpad.model

import com.oblalin.aurora.Model.SimpplrModel

/**
 * The launchpad answer: the org's apps and links, either list absent or empty when the org has
 * none of that kind.
 */
class LaunchpadData : SimpplrModel() {
    var message: String? = null
    var result: Result? = null

    class Result {
        var listOfApps: ArrayList<ListOfApp>? = null
        var listOfLinks: ArrayList<ListOfLink>? = null
    }
}
