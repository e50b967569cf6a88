/*
 * Shows one site's members or followers as a list. The view starts with an empty list already
 * bound to SiteAboutPeopleAdapter, and then the site's About data is requested by site id. The
 * answer's follower or member list, chosen by the "type" argument, replaces the rows. The fragment
 * and the adapter share one people list, so the fragment fills it and then tells the adapter how
 * many rows to show.
 */
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAbout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteAbout;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;
import com.oblalin.aurora.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A site's members or followers (type "members" or "followers"), from the About tab. */
public class SiteAboutMemberFragment extends BaseFragment {

    /**
     * Shared with the adapter by reference and filled only when an answer arrives, so the rows
     * show nothing until then.
     */
    private final List<ListOfItem> people = new ArrayList<>();

    public static SiteAboutMemberFragment newInstance(String type, String ownerId, List<ListOfItem> managers, String siteId) {
        SiteAboutMemberFragment fragment = new SiteAboutMemberFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("siteId", siteId);
        // Only type and siteId are kept in the arguments; the view and the callback read them back
        // from there.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.site_about_member_fragment, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is empty here, so the adapter records a row count of 0 until setItemCount
        // raises it.
        SiteAboutPeopleAdapter adapter = new SiteAboutPeopleAdapter(getContext(), people);
        list.setAdapter(adapter);
        WeakHashMap<String, String> query = new WeakHashMap<>();
        query.put("siteId", getArguments().getString("siteId"));
        ((BaseActivity) getActivity()).restInterface.getSiteAbout_Site_SiteDashboard(query, "{}").enqueue(new Callback<SiteAbout>() {
            @Override
            public void onResponse(Call<SiteAbout> call, Response<SiteAbout> response) {
                // The answer can arrive after the fragment has left its activity, so isAdded is
                // checked before the arguments and the list are touched. A null body or null
                // result leaves the rows as they were.
                if (isAdded() && response.body() != null && response.body().getResult() != null) {
                    people.clear();
                    // Any type other than "followers" (including null) shows the member list.
                    people.addAll("followers".equals(getArguments().getString("type"))
                            ? response.body().getResult().getFollowerList() : response.body().getResult().getMemberList());
                    // Needed because the adapter kept the size it saw at construction;
                    // getItemCount shows the smaller of this count and the list size.
                    adapter.setItemCount(people.size());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SiteAbout> call, Throwable t) {
                t.printStackTrace();
                if (isAdded()) {
                    // The toast needs a context, so it only shows while the fragment is attached.
                    Toast.makeText(getContext(), R.string.server_error_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return list;
    }
}
