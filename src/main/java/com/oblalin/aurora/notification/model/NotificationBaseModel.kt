/*
 * A mutable holder in which every field starts as null or false, so a partly filled record is
 * still a valid object. NotificationFragment sets isRead locally right after it asks the view
 * model to mark the row read.
 */
package com.oblalin.aurora.notification.model

import com.oblalin.aurora.Model.Notifications.User

/** One notification row: its text ({{fullName}} placeholders for the users), who, what it opens. */
class NotificationBaseModel {
    var id: String? = null
    var text: String? = null
    var createdAt: String? = null
    var type: String? = null
    var category: String? = null
    var url: String? = null
    var stamp: String? = null
    var isActionable: Boolean = false
    var isRead: Boolean = false
    var isMustRead: Boolean = false
    var user: User? = null
    var listOfUser: List<User>? = null
    var contentId: String? = null
    var contentType: String? = null
    var siteId: String? = null
    var privateSiteRequestId: String? = null
    var feedId: String? = null
    var feedCommentId: String? = null
    var fileId: String? = null
    var campaignId: String? = null
}
