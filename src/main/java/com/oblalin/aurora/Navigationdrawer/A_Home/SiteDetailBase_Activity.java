package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.content.Intent;
import android.os.Bundle;

import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SiteDashboardBaseFragment;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesRequestApproveReject.SiteDashBoard_Request_Activity;
import com.oblalin.aurora.R;

/**
 * The site screen, by its "contentType" extra. SiteRequest (and SiteApprovReject, from a request
 * notification) shows the site through the request screen, which asks the server for the site and
 * either offers to request access (a private site the user may not see) or opens the site itself
 * as SiteDetail, the site's dashboard with its About tab.
 */
public class SiteDetailBase_Activity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String contentType = intent.getStringExtra("contentType");
        if ("SiteRequest".equals(contentType) || "SiteApprovReject".equals(contentType)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout,
                    SiteDashBoard_Request_Activity.newInstance(intent.getStringExtra("categoryId"), intent.getStringExtra("categoryName"),
                            intent.getStringExtra("siteId"), intent.getStringExtra("title"), intent.getBooleanExtra("isAccessRequested", false),
                            intent.getBooleanExtra("isFeatured", false), true, intent.getStringExtra("chatterGroupId"),
                            intent.getStringExtra("landTo"))).commitAllowingStateLoss();
        } else if ("SiteDetail".equals(contentType)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, SiteDashboardBaseFragment.newInstance(intent.getStringExtra("siteId"),
                    intent.getStringExtra("title"), intent.getStringExtra("landTo"), intent.getStringExtra("tab"))).commitAllowingStateLoss();
        }
    }
}
