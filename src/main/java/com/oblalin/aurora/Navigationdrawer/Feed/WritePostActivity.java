package com.oblalin.aurora.Navigationdrawer.Feed;

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;

/**
 * Screen for writing a feed post, opened from a feed's write box or to share a content item.
 */
public class WritePostActivity extends BaseActivity {
}
