/*
 * Lists a site's published pages in one category, reading site id, category id and category name
 * from the arguments. The view sets the name as the header and binds a ContentAdapter to
 * listOfItem. It then requests the site dashboard listing from token 0. Each answer appends its
 * latest items and requests the next token until the server returns zero or less, which hides the
 * progress bar. Because each request starts only after the previous answer, just one is in flight
 * at a time and pages append in server order.
 */
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.profile.ContentAdapter;
import com.oblalin.aurora.R;
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A site's pages of one category, opened from a category link or a content's category name: the
 * name it is given as the header, the site's published pages of the category as rows, each opening
 * its detail.
 */
public class Sites_DashBoard_Pages_PageDetail_Activity extends BaseFragment {

    /**
     * Grows across the chained requests and is shared with mAdapter by reference, so appending and
     * notifying is enough to show new rows.
     */
    private final ArrayList<Latest> listOfItem = new ArrayList<>();
    private ContentAdapter mAdapter;
    /**
     * Kept so the asynchronous callbacks can reach the progress bar after onCreateView has
     * returned.
     */
    private View rootView;

    public static Sites_DashBoard_Pages_PageDetail_Activity newInstance(String siteId, String categoryId, String categoryName) {
        Sites_DashBoard_Pages_PageDetail_Activity fragment = new Sites_DashBoard_Pages_PageDetail_Activity();
        Bundle arguments = new Bundle();
        arguments.putString("siteId", siteId);
        arguments.putString("categoryId", categoryId);
        arguments.putString("categoryName", categoryName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_publish_content, container, false);
        // added over the content detail, whose views stay under it
        rootView.setClickable(true);
        rootView.findViewById(R.id.toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor());
        ((TextView) rootView.findViewById(R.id.textviewHeader)).setText(getArguments().getString("categoryName"));
        rootView.findViewById(R.id.backbutton_action).setOnClickListener(v -> getActivity().onBackPressed());
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads listOfItem directly; nothing is copied into it.
        mAdapter = new ContentAdapter(null, recyclerView, listOfItem, getActivity(), getArguments().getString("siteId"), null, 0, false);
        recyclerView.setAdapter(mAdapter);
        // Token 0 asks for the first batch; later batches are requested from the callback.
        loadPages(0);
        return rootView;
    }

    /** One page of the site's pages of the category from nextPageToken on; the next one follows until the last. */
    private void loadPages(int nextPageToken) {
        Map<String, Object> body = new HashMap<>();
        // The "page" filter and the category id narrow the dashboard listing to this category's
        // pages.
        body.put("filter", "page");
        body.put("siteId", getArguments().getString("siteId"));
        body.put("category", getArguments().getString("categoryId"));
        body.put("nextPageToken", nextPageToken);
        // The site id goes both into the query map and into the JSON body.
        Map<String, String> siteId = new HashMap<>();
        siteId.put("siteId", getArguments().getString("siteId"));
        ((BaseActivity) getActivity()).restInterface.getSiteDashboard(siteId, new JSONObject(body).toString()).enqueue(new Callback<ContentListing>() {
            @Override
            public void onResponse(Call<ContentListing> call, Response<ContentListing> response) {
                // Once detached, the chain stops here: no further batch is requested and rootView
                // is left alone.
                if (!isAdded()) {
                    return;
                }
                ContentListing listing = response.body();
                // An answer counts only when it is HTTP-successful, has a body, has a status other
                // than "error" in any letter case, and has a result; otherwise control falls
                // through and hides the progress bar.
                if (response.isSuccessful() && listing != null && !"error".equalsIgnoreCase(listing.getStatus()) && listing.getResult() != null) {
                    if (listing.getResult().getLatest() != null) {
                        listOfItem.addAll(listing.getResult().getLatest());
                        mAdapter.notifyDataSetChanged();
                    }
                    // A positive token means more remains. For example, an answer carrying token 2
                    // calls loadPages(2), and the early return keeps the progress bar visible
                    // until the last batch.
                    if (listing.getResult().getNextPageTokenLatest() > 0) {
                        loadPages(listing.getResult().getNextPageTokenLatest());
                        return;
                    }
                }
                // Reached on the last batch or on any rejected answer.
                rootView.findViewById(R.id.progress_bar_top_detail).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ContentListing> call, Throwable t) {
                t.printStackTrace();
                if (isAdded()) {
                    // A network failure also ends the chain, so the spinner is hidden here as
                    // well.
                    rootView.findViewById(R.id.progress_bar_top_detail).setVisibility(View.GONE);
                }
            }
        });
    }
}
