package com.oblalin.aurora.notification.model

/** A page of notifications: the rows, the next page's token (0 at the last) and the unseen counts. */
class Result {
    var listOfItems: List<NotificationBaseModel> = ArrayList()
    var nextPageToken: Int = 0
    var newCounts: NewCounts = NewCounts()

    class NewCounts {
        var activity: Int? = null
        var actionable: Int? = null
    }
}
