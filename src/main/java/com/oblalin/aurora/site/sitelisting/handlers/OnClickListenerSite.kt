/*
 * Declares three click callbacks: a site by string, a category by bundle, and show-all by
 * position.
 */
package com.oblalin.aurora.site.sitelisting.handlers

import android.os.Bundle

interface OnClickListenerSite {
    fun siteClick(str: String)
    fun cateogryClick(bundle: Bundle)
    fun showAllClick(position: Int)
}
