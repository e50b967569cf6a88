package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAbout.SitesDashBoardAboutFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.BaseFragment;

/**
 * A site's dashboard: its title and its tabs, of which the build has the About tab. The site's id
 * is kept in siteid_atDashboard for the tabs, and the title view for them to name the site.
 */
public class SiteDashboardBaseFragment extends BaseFragment {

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
        siteid_atDashboard = getArguments().getString("siteId");
        titleTextView = view.findViewById(R.id.siteDashboardTitle);
        titleTextView.setText(getArguments().getString("title"));
        getChildFragmentManager().beginTransaction().replace(R.id.siteDashboardTab, SitesDashBoardAboutFragment.Companion.newInstance()).commit();
        return view;
    }

    @Override
    public void onDestroyView() {
        titleTextView = null;
        super.onDestroyView();
    }
}
