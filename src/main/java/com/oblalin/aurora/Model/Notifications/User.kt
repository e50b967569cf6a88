package com.oblalin.aurora.Model.Notifications

/** The person a notification is about. */
class User {
    var id: String? = null
    var name: String? = null
    var img: String? = null
    var profileImg: String? = null
}
