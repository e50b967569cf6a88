package com.oblalin.aurora.notification.handlers

interface ContentOnClick {
    fun onBackTap()
}
