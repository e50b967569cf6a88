package com.oblalin.aurora.modelnew.home;

import com.oblalin.aurora.Model.orgchart.OrgChart;
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing;
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo;
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement;

/**
 * A profile's answers loaded together: user info, endorsements, published content and org chart.
 * status is "error" when the profile could not be loaded.
 */
public class MergedUserInfoResult {
    public String status;
    public UserInfo userInfoResult;
    public UserEndrosement userEndrosementResult;
    public ContentListing contentResult;
    public OrgChart orgChartResult;
}
