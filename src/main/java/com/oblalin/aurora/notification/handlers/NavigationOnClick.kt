package com.oblalin.aurora.notification.handlers

/** What a notification row asks of the screen that lists it. */
interface NavigationOnClick {
    fun makeActivityNotificatiosAsRead(notificationId: String, position: Int)
    fun setPullToRefresh(pullToRefresh: Boolean)
    fun navigateToShareSocialCamapaign(campaignId: String)
    fun getContentTypeApi(itemValue: MutableMap<String, String?>)
}
