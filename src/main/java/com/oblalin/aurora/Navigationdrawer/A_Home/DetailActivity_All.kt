package com.oblalin.aurora.Navigationdrawer.A_Home

/**
 * The detail host (page, blog, event, album, profile and file detail by its "contentType" extra),
 * as far as the drawer's profile picture and name open it. Stands in for DetailActivity_All.java
 * while that file is out of the build (its fragments are not in yet): delete this file when the
 * Java one comes in.
 */
class DetailActivity_All : NavigationDrawerActivity()
