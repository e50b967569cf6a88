package com.oblalin.aurora.Model.ContentDetails

/** The type of a content item looked up by its id. */
class CheckContentType {
    var result: Result? = null

    class Result {
        var contentType: ContentType? = null
    }

    class ContentType {
        var type: String? = null
    }
}
