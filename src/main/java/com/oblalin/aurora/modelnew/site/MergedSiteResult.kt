package com.oblalin.aurora.modelnew.site

import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult

/** The four sections of the sites grid, loaded together. */
class MergedSiteResult {
    var featuredSites: SiteSearch? = null
    var mySites: SiteSearch? = null
    var popularSites: SiteSearch? = null
    var siteCategories: SiteResult? = null
}
