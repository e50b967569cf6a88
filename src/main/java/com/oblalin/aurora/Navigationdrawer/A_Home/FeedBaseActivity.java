package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.os.Bundle;

import com.oblalin.aurora.Navigationdrawer.Feed.FeedFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.FeedListingTypes;

/**
 * A feed on its own screen: with contentType "comment" the posts made on a content ("id", in the
 * site "siteId"/"originalSiteId"); otherwise the one post "feedId" (a shared post, a notification,
 * a reply).
 */
public class FeedBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_base);
        if (savedInstanceState != null) {
            return;
        }
        FeedFragment fragment;
        if ("comment".equalsIgnoreCase(getIntent().getStringExtra("contentType"))) {
            fragment = FeedFragment.newInstance(FeedListingTypes.CONTENT, getIntent().getStringExtra("siteId"),
                    getIntent().getStringExtra("originalSiteId"), getIntent().getStringExtra("id"), null, null);
        } else {
            fragment = FeedFragment.newInstance(FeedListingTypes.REPLY, getIntent().getStringExtra("siteId"), null, null, null,
                    getIntent().getStringExtra("feedId"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.feedContainer, fragment).commit();
    }
}
