package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages;

import android.os.Bundle;

import com.oblalin.aurora.utils.BaseFragment;

/** A site's pages of one category, opened from a category link or a content's category name. */
public class Sites_DashBoard_Pages_PageDetail_Activity extends BaseFragment {

    public static Sites_DashBoard_Pages_PageDetail_Activity newInstance(String siteId, String categoryId, String categoryName) {
        Sites_DashBoard_Pages_PageDetail_Activity fragment = new Sites_DashBoard_Pages_PageDetail_Activity();
        Bundle arguments = new Bundle();
        arguments.putString("siteId", siteId);
        arguments.putString("categoryId", categoryId);
        arguments.putString("categoryName", categoryName);
        fragment.setArguments(arguments);
        return fragment;
    }
}
