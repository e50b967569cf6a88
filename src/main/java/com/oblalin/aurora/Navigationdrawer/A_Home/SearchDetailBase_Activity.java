package com.oblalin.aurora.Navigationdrawer.A_Home;

/**
 * Global search, opened from the toolbar's search icon; the "contentType" extra names where the
 * search started.
 */
public class SearchDetailBase_Activity extends BaseActivity {
}
