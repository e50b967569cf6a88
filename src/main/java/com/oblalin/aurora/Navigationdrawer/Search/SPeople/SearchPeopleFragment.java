/*
 * Shows the people-search tab of the global search, over a result list handed in by whoever
 * creates the fragment. onCreateView builds the adapter when that list has items. Otherwise it
 * shows an error or no-results panel, chosen by the response code it was given. Pull-to-refresh
 * calls LoadPeople, which clears and refills the same list in place, then either notifies the
 * adapter or, if none exists yet, creates it. The isLoading flag keeps a refresh from starting
 * while a request is pending. onDestroyView runs ClearMemory, which drops view references but
 * keeps the list for the next view.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SPeople;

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
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;
import com.oblalin.aurora.modelnew.home.searchListing.site.people.PeopleSearch;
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

public class SearchPeopleFragment extends BaseFragment {
    /**
     * Set in onCreate and cleared in ClearMemory; nothing else in this class reads it.
     */
    private Context activityContext;
    /**
     * Gates requests. LoadPeople sets it false before sending, and an onResponse that finds the
     * fragment attached sets it true again, as does a failed request. Refresh starts a request
     * only while it is true.
     */
    boolean isLoading = true;
    TextView noresultstextview, noresultstextviewText;
    ImageView imageViewRefresh;
    private SearchPeopleFragmentAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so refilling it and calling notifyDataSetChanged
     * updates the rows. With the no-argument constructor it stays null, and LoadPeople then adds
     * nothing and builds no adapter.
     */
    ArrayList<ListOfItem> peopleResult;
    PullRefreshLayout mRefreshLayout;
    /**
     * Held weakly; ClearMemory dereferences it once and then drops it.
     */
    WeakReference<View> rootView;
    RelativeLayout rLayoutNodataAvailable;
    /**
     * Only matters when the list is null or empty: 404 and 403 each pick an error panel, and any
     * other value shows the plain no-items panel.
     */
    int rCode;
    private CustomRecyclerView recyclerView;

    /**
     * Used by newInstance and needed for the platform to recreate the fragment. It leaves
     * peopleResult null and rCode 0, so onCreateView shows the no-items panel.
     */
    public SearchPeopleFragment() {
    }

    /**
     * Stores the caller's list itself, not a copy, so changes made by LoadPeople are visible to
     * the caller too.
     */
    public SearchPeopleFragment(ArrayList<ListOfItem> peopleResult, int rCode) {
        this.peopleResult = peopleResult;
        this.rCode = rCode;
    }

    /**
     * Runs from onDestroyView. Afterwards mAdapter and recyclerView are null, so a response
     * arriving while the fragment is still added refills the list but builds no adapter.
     * mRefreshLayout is not cleared and can still be reset by callbacks.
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
        // Calls the shared manager's reset on every view teardown, as the sites tab does.
        SharedPreferencesManager.reset();
        if (imageViewRefresh != null) {
            imageViewRefresh.clearColorFilter();
            imageViewRefresh.setImageDrawable(null);
            imageViewRefresh = null;
        }
        noresultstextviewText = null;
        noresultstextview = null;
        if (rootView != null) {
            rootView.get().removeCallbacks(null);
            rootView = null;
        }
    }

    /**
     * Needs the host to be a BaseActivity, since it casts getActivity() to reach restInterface,
     * and the request runs asynchronously.
     */
    private void LoadPeople() {

        // Wraps the search text in double quotes and escapes backslashes and inner quotes so it can
        // be spliced in as a JSON string, e.g. say "hi" becomes "say \"hi\"".
        String TermString = "\"" + SearchDetailFragment.searchString.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";

        isLoading = false;
        // For search text hi the body is {"term":"hi","siteId":null,"size":16}; concatenating the
        // null literal writes the word null.
        String strRequest = "{\"term\":"+TermString+",\"siteId\":"+null+",\"size\":16}";

        ((BaseActivity) getActivity()).restInterface.getGlobalSearchResults_People(strRequest).enqueue(new Callback<PeopleSearch>() {
            @Override
            public void onResponse(Call<PeopleSearch> call, Response<PeopleSearch> response) {

                // If the fragment is detached, nothing below runs, including the reset of
                // isLoading, so the flag stays false until a later response or failure.
                if (getActivity() != null && isAdded()) {
                    isLoading = true;

                    // Cleared before the status check, so a failed response leaves an empty list,
                    // which the adapter is told about on the failure path.
                    if (peopleResult != null)
                        peopleResult.clear();

                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }

                    // Any of these counts as failure: no response, a code outside 200-299, an
                    // error body, no body, or a status of error in any letter case.
                    if (response == null || !response.isSuccessful() || response.errorBody() != null || response.body() == null || "error".equalsIgnoreCase(response.body().getStatus())) {
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (response.body() != null) {
                        if (response.body().getResult() != null && response.body().getResult().getListOfItems() != null && response.body().getResult().getListOfItems().size() > 0) {

                            if (peopleResult != null) {
                                // A positive token is stored as is, and anything else is stored as
                                // -1. For example, 0 becomes -1. The token is written only when
                                // the response has items.
                                if (response.body().getResult().getNextPageToken() > 0) {
                                    SharedPreferencesManager.getInstance().setNextPageTokenSearchPeople(response.body().getResult().getNextPageToken());
                                } else {
                                    SharedPreferencesManager.getInstance().setNextPageTokenSearchPeople(-1);
                                }
                                peopleResult.addAll(response.body().getResult().getListOfItems());
                            }
                        }

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            // Runs after the notify, so the adapter sees the new list before its
                            // own token state is set.
                            mAdapter.setNextPageTokentodefault();
                        } else if (recyclerView != null && peopleResult != null && peopleResult.size() > 0) {
                            // The tab opened without results, so the adapter is created with the first ones.
                            mAdapter = new SearchPeopleFragmentAdapter(getActivity(), peopleResult, recyclerView, ((BaseActivity) getActivity()).restInterface);
                            // Built with the application context from simpplr rather than the
                            // activity.
                            recyclerView.setLayoutManager(new LinearLayoutManager(simpplr.getInstance()));
                            recyclerView.setAdapter(mAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            rLayoutNodataAvailable.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PeopleSearch> call, Throwable t) {
                // Unlike onResponse, this resets isLoading even when the fragment is detached, so
                // a later refresh can still start.
                t.printStackTrace();
                isLoading = true;
                if (getActivity() != null && isAdded() && mRefreshLayout != null) {
                    mRefreshLayout.setEnabled(true);
                    mRefreshLayout.completeRefresh();
                }
            }
        });
    }

    /**
     * Stores the text under "msg" in the arguments, which nothing in this class reads. It uses the
     * no-argument constructor, so the tab starts with no list.
     */
    public static SearchPeopleFragment newInstance(String text) {
        SearchPeopleFragment f = new SearchPeopleFragment();
        Bundle args = new Bundle();
        args.putString("msg", text);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied from the
        // container.
        View view = inflater.inflate(com.oblalin.aurora.R.layout.fragment_search, null);
        rootView = new WeakReference<View>(view);
        recyclerView = (CustomRecyclerView) rootView.get().findViewById(R.id.recycler_view);
        noresultstextviewText = (TextView) rootView.get().findViewById(R.id.noresultstextviewText);
        noresultstextview = rootView.get().findViewById(com.oblalin.aurora.R.id.noresultstextview);
        rLayoutNodataAvailable = rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        imageViewRefresh = rootView.get().findViewById(com.oblalin.aurora.R.id.imageViewRefresh);
        imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRefreshLayout = rootView.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshDistance(int distance, float refreshDistance) {

            }

            @Override
            public void onRefresh() {
                // Starts a request only when online and none is pending. Otherwise it ends the
                // pull indicator at once so the spinner does not hang.
                if (MyUtility.isConnected() && isLoading) {
                    LoadPeople();
                } else {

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

        // The adapter is created here only when the list has items. When the list arrives null or
        // empty, mAdapter stays null until LoadPeople brings results.
        if (peopleResult != null && peopleResult.size() > 0) {
            mAdapter = new SearchPeopleFragmentAdapter(getActivity(), peopleResult, recyclerView, ((BaseActivity) getActivity()).restInterface);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(simpplr.getInstance());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            rootView.get().findViewById(com.oblalin.aurora.R.id.noresultstextview).setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);
            rLayoutNodataAvailable.setVisibility(View.GONE);
        } else if (rCode == 404) {
            recyclerView.setVisibility(View.GONE);
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
            noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.error_404));
            imageViewRefresh.setVisibility(View.GONE);
            noresultstextviewText.setVisibility(View.VISIBLE);
            noresultstextviewText.setText(getResources().getString(com.oblalin.aurora.R.string.error_content_detail_not_found));
        } else if (rCode == 403) {
            recyclerView.setVisibility(View.GONE);
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
            noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.error_403));
            imageViewRefresh.setVisibility(View.GONE);
            noresultstextviewText.setVisibility(View.VISIBLE);
            noresultstextviewText.setText(getResources().getString(com.oblalin.aurora.R.string.error_content_detail_not_found));
        } else {
            noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.common_no_list_item));
            imageViewRefresh.setVisibility(View.GONE);
            noresultstextviewText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
        }

            // Logs the screen view here only when this tab is the current page, compared by fully
            // qualified class name ignoring case. Later switches to the tab are logged through
            // setUserVisibleHint.
            if (SearchDetailFragment.currentPageTitle.equalsIgnoreCase(this.getClass().getName()))
            {
                //fire base analytics
                FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.GlobaSearchscreen.GlobalSearch_People.toString(),getActivity(),null);
            }
            return view;
    }


    @Override
    public void onDestroyView() {
        // Runs before super so the view fields are still set while ClearMemory tears them down.
        ClearMemory();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logs a screen view each time the tab becomes visible, apart from the one in
        // onCreateView.
        if (isVisibleToUser) {
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.GlobaSearchscreen.GlobalSearch_People.toString(),getActivity(),null);
        }
        super.setUserVisibleHint(isVisibleToUser);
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
