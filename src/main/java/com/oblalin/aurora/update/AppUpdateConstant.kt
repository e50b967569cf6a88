package com.oblalin.aurora.update

/**
 * App sessions counted before the soft-update or disclaimer dialog is shown again. BaseActivity
 * raises the stored count once per session and shows the dialog when it reaches this value.
 */
val APP_UPDATE_OPEN_COUNT = 3

// update_type values of the analytics event sent when an update dialog is shown
val EVENT_SOFT = "soft_update"
val EVENT_DISCLAIMER = "disclaimer_update"
val EVENT_FORCE = "force_update"
val EVENT_FORCE_LOGOUT = "force_update_logout"
