/*
 * Shows the site-search tab of the global search. Unlike the people tab, onCreateView always
 * builds an adapter over movieList, creating an empty list first if needed, and switches between
 * the list and the no-data panel by its size. Pull-to-refresh calls LoadSite, which clears and
 * refills movieList in place, stores the next page token, switches visibility and notifies the
 * adapter. isLoading is never set false here, so only connectivity gates a refresh. onDestroyView
 * runs ClearMemory, which drops view references but keeps the list.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SSites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch;
import com.oblalin.aurora.modelnew.home.siteListing.Latest;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.views.CustomRecyclerView;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_Sites_Fragment extends BaseFragment {


    /**
     * Shared by reference with the adapter; it is replaced only when null, at the start of
     * onCreateView.
     */
    ArrayList<Latest> movieList;
    ImageView imageViewRefresh;

    private Search_Sites_Fragment_Adapter mAdapter;
    WeakReference<View> rootView;
    /**
     * Starts true and nothing in this class changes it.
     */
    boolean isLoading = true;

    TextView noresultstextviewText;
    /**
     * Application context taken in onCreate and used by the layout manager. The lifecycle runs
     * onCreate before onCreateView, so it is set by then.
     */
    Context mContext;

    PullRefreshLayout mRefreshLayout;
    private Context activityContext;

    /**
     * Keeps the caller's list itself, not a copy; newInstance passes a fresh empty list.
     */
    public Search_Sites_Fragment(ArrayList<Latest> movieList) {
        this.movieList = movieList;
    }

    RelativeLayout rLayoutNodataAvailable;
    private CustomRecyclerView recyclerView;

    /**
     * Runs from onDestroyView. Because recyclerView becomes null, a LoadSite response arriving
     * afterwards fails its guard and leaves the list untouched.
     */
    private void ClearMemory() {

        activityContext = null;

        // The adapter holds this same list, which the caller supplied. It is kept so the tab
        // shows it again when the view is recreated.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }

        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.removeOnScrollListener(null);
            recyclerView.removeItemDecoration(null);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (rLayoutNodataAvailable != null) {
            rLayoutNodataAvailable.removeAllViews();
            rLayoutNodataAvailable = null;
        }
        SharedPreferencesManager.reset();
        if (imageViewRefresh != null) {
            imageViewRefresh.clearColorFilter();
            imageViewRefresh.setImageDrawable(null);
            imageViewRefresh = null;
        }

        noresultstextviewText = null;
        if (rootView != null) {
            rootView.get().removeCallbacks(null);
            rootView = null;
        }
    }


    /**
     * Unlike the people query there is no siteId; for search text hotel the body is
     * {"term":"hotel","size":16}.
     */
    private void LoadSite() {

        // Quotes the search text and escapes backslashes and inner double quotes for a JSON
        // string, e.g. a"b becomes "a\"b".
        String term = "\"" + SearchDetailFragment.searchString.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";

        String query = "{\"term\":" + term + ",\"size\":16}";

        ((BaseActivity) getActivity()).restInterface.getGlobalSearchResults_Site(query).enqueue(new Callback<SiteSearch>() {
            @Override
            public void onResponse(Call<SiteSearch> call, Response<SiteSearch> response) {
                // Skips everything if the callback arrives after the fragment was detached or its
                // view was destroyed.
                if (getActivity() != null && isAdded() && recyclerView != null) {
                    // Cleared before the status check, so on the failure path the adapter is
                    // notified of an empty list, and the visibility of the list and the panel
                    // stays as it was.
                    if (movieList != null)
                        movieList.clear();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }
                    // Failure is no response, a code outside 200-299, an error body, no body, or a
                    // status of error in any letter case.
                    if (response == null || !response.isSuccessful() || response.errorBody() != null || response.body() == null || "error".equalsIgnoreCase(response.body().getStatus())) {
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (response.body() != null) {
                        if (response.body().getResult() != null && response.body().getResult().getListOfItems() != null && response.body().getResult().getListOfItems().size() > 0) {

                            // A positive token is stored, and any other value is stored as -1. For
                            // example, 32 stays 32 and 0 becomes -1. The token is left alone when
                            // the response has no items.
                            if (response.body().getResult().getNextPageToken() > 0) {
                                SharedPreferencesManager.getInstance().setNextPageTokenSearchSite(response.body().getResult().getNextPageToken());
                            } else {
                                SharedPreferencesManager.getInstance().setNextPageTokenSearchSite(-1);
                            }

                            // movieList cannot be null here: the guard requires recyclerView,
                            // which is set only in onCreateView after a null list has been
                            // replaced.
                            movieList.addAll(response.body().getResult().getListOfItems());
                        }
                        // Decided after the refill; for example, a response with zero items shows
                        // the no-data panel and hides the list.
                        if (movieList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            rLayoutNodataAvailable.setVisibility(View.GONE);
                        } else {
                            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            // Runs after the notify, so the adapter sees the refilled list before
                            // its own token state is set.
                            mAdapter.setNextPageTokenToDefault();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SiteSearch> call, Throwable t) {
                // Only stops the pull indicator; the list and its visibility keep their last
                // state.
                t.printStackTrace();
                if (getActivity() != null && isAdded() && mRefreshLayout != null) {
                    mRefreshLayout.setEnabled(true);
                    mRefreshLayout.completeRefresh();
                }
            }
        });
    }

    /**
     * Passes a new empty list, so the tab opens on the no-data panel until a refresh brings
     * results.
     */
    public static Search_Sites_Fragment newInstance() {
        return new Search_Sites_Fragment(new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();

        mContext = simpplr.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.oblalin.aurora.R.layout.fragment_search, null);
        rootView = new WeakReference<View>(view);
        recyclerView = (CustomRecyclerView) rootView.get().findViewById(R.id.recycler_view);
        noresultstextviewText = (TextView) rootView.get().findViewById(R.id.noresultstextviewText);
        rLayoutNodataAvailable = rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        imageViewRefresh = rootView.get().findViewById(com.oblalin.aurora.R.id.imageViewRefresh);
        imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Ensures the adapter below always gets a non-null list.
        if (movieList == null) {
            movieList = new ArrayList<>();
        }

        // Created on every onCreateView, even when the list is empty, so LoadSite only ever needs
        // to notify it.
        mAdapter = new Search_Sites_Fragment_Adapter(movieList, getActivity(), recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Both message texts are hidden, so the no-data panel shows without them.
        rootView.get().findViewById(com.oblalin.aurora.R.id.noresultstextview).setVisibility(View.GONE);
        noresultstextviewText.setVisibility(View.GONE);
        ArrayList<Latest> peopleResult = movieList;
        if (peopleResult != null && peopleResult.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rLayoutNodataAvailable.setVisibility(View.GONE);
        } else {
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        mRefreshLayout = rootView.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshDistance(int distance, float refreshDistance) {

            }

            @Override
            public void onRefresh() {

                // Because isLoading is always true here, a pull while a request is pending starts
                // another one when online.
                if (MyUtility.isConnected() && isLoading)
                    LoadSite();
                else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }
                }
            }
        });

        // Any change of scroll state re-enables the pull layout and ends its refresh animation.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnabled(true);
                    mRefreshLayout.completeRefresh();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //fire base analytics
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.GlobaSearchscreen.GlobalSearch_Site.toString(),getActivity(),null);


        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the view fields are still set while ClearMemory tears them down.
        ClearMemory();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
