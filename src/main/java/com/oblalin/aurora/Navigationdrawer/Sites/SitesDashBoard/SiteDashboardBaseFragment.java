/*
 * Builds a site's dashboard from its arguments each time its view is created. The static
 * siteid_atDashboard and titleTextView are set before the tab fragments are made, and
 * titleTextView is set back to null in onDestroyView. The feed tab receives the site id together
 * with a JSON string holding the id and title. The About tab is created without arguments. The
 * landTo argument chooses the tab the pager opens on.
 */
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Navigationdrawer.Feed.FeedFragment;
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.views.BindViewPagerAdapter;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * A site's dashboard: its title and its tabs, the site's feed and About. The site's id
 * is kept in siteid_atDashboard for the tabs, and the title view for them to name the site.
 */
public class SiteDashboardBaseFragment extends BaseFragment {

    /**
     * Static, so the tabs reach it without a reference. It is set in onCreateView and nulled in
     * onDestroyView, so readers can find it null.
     */
    public static TextView titleTextView;
    public static String siteid_atDashboard = "";

    public static SiteDashboardBaseFragment newInstance(String siteId, String title, String landTo, String tab) {
        SiteDashboardBaseFragment fragment = new SiteDashboardBaseFragment();
        Bundle args = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        args.putString("landTo", landTo);
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_dashboard_base, container, false);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        siteid_atDashboard = getArguments().getString("siteId");
        titleTextView = view.findViewById(R.id.siteDashboardTitle);
        titleTextView.setText(getArguments().getString("title"));
        JsonObject site = new JsonObject();
        // Gson escapes the values when the object is serialized, so a title containing quotes
        // still gives valid JSON.
        site.addProperty("siteId", siteid_atDashboard);
        site.addProperty("title", getArguments().getString("title"));
        ArrayList<Pair<BaseFragment, String>> tabs = new ArrayList<>();
        tabs.add(new Pair<>(FeedFragment.newInstance(FeedListingTypes.SITE, siteid_atDashboard, siteid_atDashboard, null, site.toString(), null),
                getString(R.string.screen_title_feed)));
        tabs.add(new Pair<>(SitesDashBoardAboutFragment.Companion.newInstance(), getString(R.string.profile_about)));
        // Using the child fragment manager ties the tab fragments to this fragment's lifecycle.
        BindViewPagerAdapter adapter = new BindViewPagerAdapter(getChildFragmentManager());
        adapter.setData(tabs);
        ViewPager pager = view.findViewById(R.id.siteDashboardTab);
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.siteDashboardTabs)).setupWithViewPager(pager);
        // landTo numbers the tabs as links do (Dashboard 0, About 1, ..., SiteFeed 5): the feed stands for all but About.
        pager.setCurrentItem("1".equals(getArguments().getString("landTo")) ? 1 : 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes, so the static field does not keep the destroyed view, and
        // through it the activity, in memory.
        titleTextView = null;
        super.onDestroyView();
    }
}
