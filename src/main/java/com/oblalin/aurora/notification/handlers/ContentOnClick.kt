/*
 * Two callbacks to a host: a back tap and a refresh request.
 */
package com.oblalin.aurora.notification.handlers

interface ContentOnClick {
    fun onBackTap()
    fun setPullToRefresh(pullToRefresh: Boolean)
}
