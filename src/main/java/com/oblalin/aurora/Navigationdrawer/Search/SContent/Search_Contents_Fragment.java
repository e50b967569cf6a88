/*
 * Shows the content results of a global search in a list tab and lets the user re-run the search
 * by pulling to refresh. Items handed to the constructor are copied into allContentResults, and
 * the adapter works on that same list, so later clears and additions appear once the adapter is
 * notified. LoadContent posts the term held in SearchDetailFragment.searchString, then replaces
 * the list's contents and stores the next-page token. A view-model observer and an event-bus
 * subscription update single rows. onDestroyView disposes the subscription and releases the views
 * and the list, and onCreateView builds them again.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SContent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.oblalin.aurora.R;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.bus.event.ReadUnreadEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.ContentSeenEventBus;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.modelnew.home.searchListing.site.content.ContentSearch;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import com.oblalin.aurora.views.CustomRecyclerView;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_Contents_Fragment extends BaseFragment {
    private Context activityContext;
    Bundle args;
    private Disposable contentSeenDisposable;
    EventStandardViewModel eventStandardViewModel;
    ImageView imageViewRefresh;
    private Search_Content_Fragment_Adapter mAdapter;
    PullRefreshLayout mRefreshLayout;
    /**
     * Passed by reference into the adapter in onCreateView. ClearMemory sets it to null, and
     * onCreateView creates it again.
     */
    ArrayList<Latest> allContentResults = new ArrayList<>();
    /**
     * Null when the fragment was built through newInstance or the no-arg constructor, which leads
     * onCreateView to the empty state.
     */
    private List<Latest> movieList;
    TextView noresultstextview;
    TextView noresultstextviewText;
    /**
     * Read only while the list is empty: 404 and 403 pick their own error texts, and any other
     * value shows the generic no-items text.
     */
    int rCode;
    RelativeLayout rLayoutNodataAvailable;
    private CustomRecyclerView recyclerView;
    WeakReference<View> rootView;
    /**
     * Pull-to-refresh is ignored while this is false. LoadContent sets it false, and the response
     * handler sets it true again while the fragment is still attached, as does a failed request.
     */
    boolean isLoading = true;

    /**
     * Runs from onDestroyView. The list is cleared before the adapter is notified, so a final
     * redraw sees no items; then the list, adapter and view references are dropped so the
     * destroyed view tree is not held.
     */
    private void ClearMemory() {
        this.activityContext = null;
        // movieList, the list the caller supplied, is kept so the tab shows it again when the view
        // is recreated.
        ArrayList<Latest> arrayList = this.allContentResults;
        if (arrayList != null) {
            arrayList.clear();
            this.allContentResults = null;
        }
        Search_Content_Fragment_Adapter search_Content_Fragment_Adapter = this.mAdapter;
        if (search_Content_Fragment_Adapter != null) {
            search_Content_Fragment_Adapter.notifyDataSetChanged();
            this.mAdapter = null;
        }
        CustomRecyclerView customRecyclerView = this.recyclerView;
        if (customRecyclerView != null) {
            customRecyclerView.getRecycledViewPool().clear();
            this.recyclerView.removeOnScrollListener(null);
            this.recyclerView.removeItemDecoration(null);
            this.recyclerView.removeAllViews();
            // Detaching the adapter also lets LoadContent's later "adapter not attached" check
            // hold true if these views were reused.
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        RelativeLayout relativeLayout = this.rLayoutNodataAvailable;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            this.rLayoutNodataAvailable = null;
        }
        SharedPreferencesManager.reset();
        ImageView imageView = this.imageViewRefresh;
        if (imageView != null) {
            imageView.clearColorFilter();
            this.imageViewRefresh.setImageDrawable(null);
            this.imageViewRefresh = null;
        }
        this.noresultstextviewText = null;
        this.noresultstextview = null;
        WeakReference<View> weakReference = this.rootView;
        if (weakReference != null) {
            weakReference.get().removeCallbacks(null);
            this.rootView = null;
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; its entries are copied into
     * allContentResults on each onCreateView.
     */
    public Search_Contents_Fragment(ArrayList<Latest> movieList, int rCode) {
        this.movieList = movieList;
        this.rCode = rCode;
    }

    /**
     * Builds the JSON body by string concatenation and sends it through the host activity's
     * restInterface, so the host must be a BaseActivity. Concatenating null writes the literal
     * null, giving for example {"term":"abc","siteId":null,"section":"Content","size":16}.
     */
    private void LoadContent() {
        this.isLoading = false;
        String searchTerm = SearchDetailFragment.searchString;
        // Escape backslashes and quotes so the term stays inside its JSON string
        String replace = searchTerm.replace("\\", "\\\\").replace("\"", "\\\"");
        String section = "\"Content\"";
        String emptyValue = "\"\"";
        String requestBody = "{\"term\":\"" + replace + "\",\"siteId\":" + null + ",\"section\":" + section + ",\"size\":16}";
        ((BaseActivity) getActivity()).restInterface.getGlobalSearchResults_Content(requestBody).enqueue(new Callback<ContentSearch>() {
            public void onResponse(Call<ContentSearch> call, Response<ContentSearch> response) {
                // ClearMemory sets activityContext to null, so a response that arrives after the
                // view is destroyed is dropped here.
                if (Search_Contents_Fragment.this.activityContext != null && Search_Contents_Fragment.this.isAdded()) {
                    Search_Contents_Fragment.this.isLoading = true;
                    // A successful HTTP response whose body status is "error" takes the else
                    // branch, which only ends the refresh animation.
                    if (response != null && response.isSuccessful() && response.errorBody() == null && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus())) {
                        PullRefreshLayout pullRefreshLayout = Search_Contents_Fragment.this.mRefreshLayout;
                        if (pullRefreshLayout != null) {
                            pullRefreshLayout.setEnabled(true);
                            Search_Contents_Fragment.this.mRefreshLayout.completeRefresh();
                        }
                        // Clearing before adding makes a refresh replace the shown results instead
                        // of appending to them.
                        if (!(Search_Contents_Fragment.this.allContentResults == null || Search_Contents_Fragment.this.mAdapter == null)) {
                            Search_Contents_Fragment.this.allContentResults.clear();
                        }
                        // When the item list is missing or empty, the token is not updated, and
                        // the cleared list is shown empty after notifyDataSetChanged below.
                        if (!(response.body() == null || response.body().getResult() == null || response.body().getResult().getListOfItems() == null || response.body().getResult().getListOfItems().size() <= 0)) {
                            // A positive token is stored as is, for example 16 stays 16. Zero or a
                            // negative value is stored as -1.
                            if (response.body().getResult().getNextPageToken() > 0) {
                                SharedPreferencesManager.getInstance().setNextPageTokenSearchContent(response.body().getResult().getNextPageToken());
                            } else {
                                SharedPreferencesManager.getInstance().setNextPageTokenSearchContent(-1);
                            }
                            Search_Contents_Fragment.this.addDataToList(response.body().getResult().getListOfItems());
                        }
                        if (Search_Contents_Fragment.this.mAdapter != null) {
                            Search_Contents_Fragment.this.mAdapter.notifyDataSetChanged();
                            Search_Contents_Fragment.this.mAdapter.setNextPageTokenToDefault();
                            CustomRecyclerView list = Search_Contents_Fragment.this.recyclerView;
                            // The adapter is attached only when onCreateView left it off because
                            // the tab opened empty. The first refresh that returns items then
                            // attaches it, shows the list (0 is VISIBLE) and hides the no-data
                            // layout (8 is GONE).
                            if (list != null && list.getAdapter() == null && Search_Contents_Fragment.this.allContentResults.size() > 0) {
                                list.setLayoutManager(new LinearLayoutManager(simpplr.getInstance()));
                                list.setAdapter(Search_Contents_Fragment.this.mAdapter);
                                list.setVisibility(0);
                                if (Search_Contents_Fragment.this.rLayoutNodataAvailable != null) {
                                    Search_Contents_Fragment.this.rLayoutNodataAvailable.setVisibility(8);
                                }
                            }
                        }
                    } else if (Search_Contents_Fragment.this.mRefreshLayout != null) {
                        Search_Contents_Fragment.this.mRefreshLayout.setEnabled(true);
                        Search_Contents_Fragment.this.mRefreshLayout.completeRefresh();
                    }
                }
            }

            // Only the refresh control and isLoading are restored. The list keeps its current
            // values.
            public void onFailure(Call<ContentSearch> call, Throwable throwable) {
                throwable.printStackTrace();
                Search_Contents_Fragment.this.isLoading = true;
                PullRefreshLayout pullRefreshLayout = Search_Contents_Fragment.this.mRefreshLayout;
                if (pullRefreshLayout != null) {
                    pullRefreshLayout.setEnabled(true);
                    Search_Contents_Fragment.this.mRefreshLayout.completeRefresh();
                }
            }
        });
    }

    /**
     * Appends without checking for duplicates; LoadContent clears the list before calling this.
     */
    private void addDataToList(List<Latest> list) {
        this.allContentResults.addAll(list);
    }

    /**
     * Goes through the no-arg constructor, so movieList stays null and rCode stays 0, and the tab
     * opens in the generic no-items state.
     */
    public static Search_Contents_Fragment newInstance(String message) {
        Search_Contents_Fragment search_Contents_Fragment = new Search_Contents_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        search_Contents_Fragment.setArguments(bundle);
        return search_Contents_Fragment;
    }

    /**
     * Each ReadUnreadEvent's id is passed to the adapter's containsContenthasSeen, while the
     * fragment is added and the adapter exists. The Disposable is kept so that onDestroyView can
     * end the subscription; because onCreateView calls this, each view gets its own subscription.
     */
    private void registerContentSeenBus() {
        this.contentSeenDisposable = ContentSeenEventBus.getBusInstance().toObservable().subscribe(new Consumer<ReadUnreadEvent>() {
            public void accept(ReadUnreadEvent readUnreadEvent) {
                if (Search_Contents_Fragment.this.isAdded() && Search_Contents_Fragment.this.isAdded() && Search_Contents_Fragment.this.mAdapter != null) {
                    Search_Contents_Fragment.this.mAdapter.containsContenthasSeen(readUnreadEvent.getId());
                }
            }
        });
    }

    /**
     * Android needs a public no-arg constructor to recreate a fragment. A fragment made this way
     * has no movieList.
     */
    public Search_Contents_Fragment() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set here and again in onCreateView, because ClearMemory clears it on every view
        // teardown.
        this.activityContext = getActivity();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.oblalin.aurora.R.layout.fragment_search, viewGroup, false);
        WeakReference<View> weakReference = new WeakReference<>(view);
        this.rootView = weakReference;
        this.recyclerView = (CustomRecyclerView) weakReference.get().findViewById(R.id.recycler_view);
        this.noresultstextviewText = (TextView) this.rootView.get().findViewById(R.id.noresultstextviewText);
        this.noresultstextview = (TextView) this.rootView.get().findViewById(com.oblalin.aurora.R.id.noresultstextview);
        this.eventStandardViewModel = ViewModelProviders.of(this).get(EventStandardViewModel.class);
        this.activityContext = getActivity();
        // Needed after ClearMemory has set the list to null during an earlier view teardown.
        if (this.allContentResults == null) {
            this.allContentResults = new ArrayList<>();
        }
        List<Latest> list = this.movieList;
        if (list != null) {
            // Only non-null entries are copied: movieList [a, null, b] gives allContentResults [a,
            // b].
            for (int index = 0; index < this.movieList.size(); index++) {
                Latest latest = this.movieList.get(index);
                if (latest != null) {
                    this.allContentResults.add(latest);
                }
            }
        }
        this.mRefreshLayout = (PullRefreshLayout) this.rootView.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        this.mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            public void onRefreshDistance(int distance, float fraction) {
            }

            public void onRefresh() {
                // A pull while offline or while a request is outstanding starts nothing; the
                // scroll listener below still ends the refresh animation.
                if (MyUtility.isConnected() && Search_Contents_Fragment.this.isLoading) {
                    Search_Contents_Fragment.this.LoadContent();
                }
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll state change re-enables pull-to-refresh and ends its animation, so the
            // indicator cannot stay stuck after a pull that started no request.
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (Search_Contents_Fragment.this.mRefreshLayout != null) {
                    Search_Contents_Fragment.this.mRefreshLayout.setEnabled(true);
                    Search_Contents_Fragment.this.mRefreshLayout.completeRefresh();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.rLayoutNodataAvailable = (RelativeLayout) this.rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        this.imageViewRefresh = (ImageView) this.rootView.get().findViewById(com.oblalin.aurora.R.id.imageViewRefresh);
        this.imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // The adapter receives allContentResults itself, so changes LoadContent and the observer
        // make to that list appear once the adapter is notified.
        this.mAdapter = new Search_Content_Fragment_Adapter(this.eventStandardViewModel, this.allContentResults, getActivity(), this.recyclerView);
        List<Latest> list2 = this.movieList;
        // Tests the source list. The check below on the copied list also catches a source list
        // that held only null entries, such as [null], which has size 1 but copies to nothing.
        if (list2 == null || list2.size() <= 0) {
            this.rLayoutNodataAvailable.setVisibility(0);
            this.recyclerView.setVisibility(8);
        }
        ArrayList<Latest> arrayList = this.allContentResults;
        // For an empty list the message follows rCode: 404 shows error_404 with detail text, 403
        // shows error_403 with the same detail text, and anything else shows common_no_list_item
        // with the detail text hidden. The refresh image is hidden in all three cases.
        if (arrayList == null || arrayList.size() <= 0) {
            int responseCode = this.rCode;
            if (responseCode == 404) {
                this.recyclerView.setVisibility(8);
                this.rLayoutNodataAvailable.setVisibility(0);
                this.noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.error_404));
                this.noresultstextviewText.setVisibility(0);
                this.noresultstextviewText.setText(getResources().getString(com.oblalin.aurora.R.string.error_content_detail_not_found));
                this.imageViewRefresh.setVisibility(8);
            } else if (responseCode == 403) {
                this.recyclerView.setVisibility(8);
                this.rLayoutNodataAvailable.setVisibility(0);
                this.noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.error_403));
                this.imageViewRefresh.setVisibility(8);
                this.noresultstextviewText.setVisibility(0);
                this.noresultstextviewText.setText(getResources().getString(com.oblalin.aurora.R.string.error_content_detail_not_found));
            } else {
                this.noresultstextview.setText(getResources().getString(com.oblalin.aurora.R.string.common_no_list_item));
                this.imageViewRefresh.setVisibility(8);
                this.noresultstextviewText.setVisibility(8);
                this.recyclerView.setVisibility(8);
                this.rLayoutNodataAvailable.setVisibility(0);
            }
        } else {
            // The adapter is attached only in this branch; an empty tab waits for LoadContent to
            // attach it.
            this.recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(simpplr.getInstance());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.mAdapter);
            this.rLayoutNodataAvailable.setVisibility(8);
        }
        // Logs the screen view when the view is created while this tab is already the current
        // search page; setUserVisibleHint logs it when the tab becomes visible some other way.
        if (SearchDetailFragment.currentPageTitle.equalsIgnoreCase(getClass().getName())) {
            FireBaseAnalytics instance = FireBaseAnalytics.getInstance();
            String globalSearch_Content = ScreenViewMapping.GlobaSearchscreen.GlobalSearch_Content.toString();
            String bundle2 = null;
            instance.setScreenView(globalSearch_Content, getActivity(), bundle2);
        }
        // The observer is tied to the view's lifecycle, so it stops with the view. Each change is
        // posted to the list's message queue, and the bounds check skips stale positions, for
        // example position 5 when only 3 items remain.
        this.eventStandardViewModel.getDateListing().observe(getViewLifecycleOwner(), new Observer<EventDetailDateModel>() {
            public void onChanged(final EventDetailDateModel eventDetailDateModel) {
                Search_Contents_Fragment.this.recyclerView.post(new Runnable() {
                    public void run() {
                        int position = eventDetailDateModel.getPosition();
                        if (position >= 0 && position < Search_Contents_Fragment.this.allContentResults.size()) {
                            Search_Contents_Fragment.this.allContentResults.get(position).setStandardizedEvent(eventDetailDateModel);
                            Search_Contents_Fragment.this.mAdapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        });
        // Runs once per view creation; onDestroyView disposes the matching subscription.
        registerContentSeenBus();
        return view;
    }

    public void onStop() {
        super.onStop();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Logs only when the tab becomes visible and is not already the current page, so the check at
     * the end of onCreateView and this one do not both fire for the same state.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!SearchDetailFragment.currentPageTitle.equalsIgnoreCase(getClass().getName()) && isVisibleToUser) {
            FireBaseAnalytics instance = FireBaseAnalytics.getInstance();
            String globalSearch_Content = ScreenViewMapping.GlobaSearchscreen.GlobalSearch_Content.toString();
            String bundle = null;
            instance.setScreenView(globalSearch_Content, getActivity(), bundle);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Views are released first, then the bus subscription is disposed, so later events no longer
     * reach the released adapter.
     */
    public void onDestroyView() {
        ClearMemory();
        Disposable disposable = this.contentSeenDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
