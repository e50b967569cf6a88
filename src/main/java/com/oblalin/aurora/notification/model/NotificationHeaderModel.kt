package com.oblalin.aurora.notification.model

/** The header over the actionable or the activity notifications, with its unseen count. */
class NotificationHeaderModel(val title: String, val badgeNumber: Int)
