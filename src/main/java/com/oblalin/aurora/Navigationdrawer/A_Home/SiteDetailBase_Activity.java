package com.oblalin.aurora.Navigationdrawer.A_Home;

/**
 * A site's detail screen, opened with the "siteId" extra (and "landTo", the tab to land on), as far
 * as the favourite sites list opens it; its tabs are not written yet.
 */
public class SiteDetailBase_Activity extends BaseActivity {
}
