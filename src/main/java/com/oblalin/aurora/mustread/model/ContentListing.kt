package com.oblalin.aurora.mustread.model

import com.oblalin.aurora.modelnew.home.contentListing.Latest

/** A page of must-read content: the items and the next page's token (0 at the last). */
class ContentListing {
    var status: String? = null
    val result: Result? = null

    class Result {
        val allItemList: List<Latest>? = null
        var nextPageTokenAll: Int = 0
    }
}
