package com.oblalin.aurora.Navigationdrawer.A_Home

/**
 * The site screen host (site dashboard, site requests, approve or reject by its "contentType"
 * extra), as far as the album viewer opens it for an album the server no longer has. Stands in for
 * SiteDetailBase_Activity, which is missing from the first commit and not written yet: replace
 * this file when the real one is written.
 */
class SiteDetailBase_Activity : NavigationDrawerActivity()
