package com.oblalin.aurora.Navigationdrawer.A_Home

/**
 * The site screen (its dashboard, about tab and access request by the "contentType" extra), as
 * far as the search results open it. Stands in for SiteDetailBase_Activity while the site screen
 * is out of the build: delete this file when the real one comes in.
 */
class SiteDetailBase_Activity : NavigationDrawerActivity()
