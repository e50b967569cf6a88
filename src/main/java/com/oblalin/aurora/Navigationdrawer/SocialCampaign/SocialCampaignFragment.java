/*
 * Shows a paged list of social campaigns in a RecyclerView, with pull-to-refresh, endless
 * scrolling and a shimmer skeleton while the first page loads. onCreateView builds the views, an
 * adapter over the shared list listSocialCampaign, and an observer on the view model's LiveData;
 * getCampaignData asks the view model for one page, and the observer routes each NetworkResponse
 * to a success or error handler that replaces or appends items and updates the empty-state panel.
 * The flags isLoading and fromStart and the token nextPageToken are shared between the refresh
 * listener, the scroll listener and the handlers, and a trailing null list element acts as the
 * load-more row. Two RxJava bus subscriptions and onActivityResult keep items in step when a
 * campaign is shared, deleted or expired.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.SocialCampaign.SocialCampaign;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.CampaignDeletedExpiredEvent;
import com.oblalin.aurora.bus.event.CampaignSharedEvent;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignExpiredDeleted;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignShared;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.EndlessScrollListener;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.socialCamapign.SocialCampaignViewModel;
import com.oblalin.aurora.views.CustomRecyclerView;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SocialCampaignFragment extends BaseFragment {

    /**
     * Set true when a pull-to-refresh starts and reset to false whenever a response or error is
     * handled.
     */
    boolean bIsPullDownRefresh = false;
    /**
     * True means no page request is in flight: getCampaignData sets it false and every response or
     * error path sets it back to true, so refresh and load-more both wait on it.
     */
    boolean isLoading = true;
    /**
     * Token sent with the next page request; 0 asks for the first page, and once a response
     * carries no positive token it also stops onLoadMore from requesting more.
     */
    int nextPageToken = 0;
    /**
     * True makes the next successful response replace the list instead of appending to it; set
     * true on create and on refresh, false after a non-empty page or a load-more.
     */
    boolean fromStart = true;
    private PullRefreshLayout mRefreshLayout;
    private CustomRecyclerView recyclerView;
    private SocialCampaignAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView noresultstextview;
    private WeakReference<View> rootView;
    private RelativeLayout rLayoutNodataAvailable;
    private TextView noresultstextviewText;
    private ImageView imageViewRefresh;
    private View transparentView;
    /**
     * Same list instance the adapter renders, so every change here must be followed by a notify
     * call; it may end in a null element standing for the loading row.
     */
    private List<Campaign> listSocialCampaign;
    private boolean swipeinprogress = false;
    /**
     * Number of campaigns requested per page.
     */
    private int size = 12;
    /**
     * Request code used to start ShareCampaignActivity and matched again in onActivityResult.
     */
    private int shareCampaign = 331;
    Disposable socialCampaignDeletedExpired;
    Disposable socialCampaignShared;
    ProgressBar deleteExpireProgress;
    /**
     * Set false when a response carries no positive next page token and reset to true on
     * pull-to-refresh.
     */
    boolean noLoadMoreDataAvailable = true;
    DialogUtil dialogUtil;

    /**
     * Kept as a field so the same observer instance is the one registered on the view model's
     * LiveData.
     */
    Observer campaignObserver;
    EndlessScrollListener scrollListener;

    SocialCampaignViewModel campaignViewModel;

    ShimmerFrameLayout skeletonLayout;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static SocialCampaignFragment newInstance() {
        SocialCampaignFragment fragment = new SocialCampaignFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onDestroyView to drop listeners, adapter, list and view references once the view
     * hierarchy is gone; it also resets SharedPreferencesManager.
     */
    private void ClearMemory() {
        if (mRefreshLayout != null) {
            mRefreshLayout.removeAllViews();
            mRefreshLayout.setOnRefreshListener(null);
            mRefreshLayout = null;
        }
        // Clearing before nulling empties the list the adapter still points at, so a last notify
        // shows nothing.
        if (listSocialCampaign != null) {
            listSocialCampaign.clear();
            listSocialCampaign = null;
        }
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.removeOnScrollListener(null);
            recyclerView.removeItemDecoration(null);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // The notify runs after the list was emptied above.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        if (rLayoutNodataAvailable != null) {
            rLayoutNodataAvailable.removeAllViews();
            rLayoutNodataAvailable = null;
        }
        SharedPreferencesManager.reset();
        noresultstextviewText = null;
        noresultstextview = null;

        if (imageViewRefresh != null) {
            imageViewRefresh.clearColorFilter();
            imageViewRefresh.setImageDrawable(null);
            imageViewRefresh = null;
        }


        if (rootView != null) {
            rootView.get().removeCallbacks(null);
            rootView = null;
        }

    }

    /**
     * Dispatches on the runtime type of the wrapped response; any other type is ignored, and the
     * success cast assumes its data is a Retrofit Response of SocialCampaign.
     */
    private void campaignApiResponse(NetworkResponse campaignApiResponse) {

        if (campaignApiResponse.getNetworkResposnse() instanceof APISuccessResponse) {
            handleHTTPSuccesscampaign((Response<SocialCampaign>) campaignApiResponse.getNetworkResposnse().getResponseData());
        } else if (campaignApiResponse.getNetworkResposnse() instanceof APIErrorResponse) {
            handleAPIErrorcampaign((APIErrorResponse) campaignApiResponse.getNetworkResposnse());
        } else if (campaignApiResponse.getNetworkResposnse() instanceof HttpErrorResponse) {
            handleHttpErrorcampaign((HttpErrorResponse) campaignApiResponse.getNetworkResposnse());
        }
    }

    /**
     * Shared error path for API and HTTP failures: it ends the refresh animation, marks no request
     * in flight so the user can retry, and shows the no-data panel with the generic message.
     */
    private void errorOccurredcampaignApi() {

        if (getActivity() != null && isAdded()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(true);
                mRefreshLayout.completeRefresh();
            }
            // Without this reset both the refresh listener and onLoadMore would stay blocked after
            // a failure.
            isLoading = true;
            bIsPullDownRefresh = false;
            // Drop the trailing load-more placeholder, if any
            if (listSocialCampaign != null && listSocialCampaign.size() > 0
                    && listSocialCampaign.get(listSocialCampaign.size() - 1) == null) {
                // For example a list [A, B, null] of size 3 loses index 2, then size is 2 and
                // notifyItemRemoved(2) names the index that was removed.
                listSocialCampaign.remove(listSocialCampaign.size() - 1);
                if (mAdapter != null) {
                    mAdapter.notifyItemRemoved(listSocialCampaign.size());
                }
            }
            hideSkeletonLayout();
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
            noresultstextview.setText(getResources().getString(R.string.common_no_list_item));
            noresultstextviewText.setVisibility(View.GONE);
        }
    }

    private void handleAPIErrorcampaign(com.oblalin.aurora.network.APIErrorResponse APIErrorResponse) {
        errorOccurredcampaignApi();
    }

    /**
     * Handles a page that arrived: it clears the list for a first page or strips the loading row
     * for a later one, ends the refresh and skeleton, then appends the new items and sets the next
     * token; runs only while the fragment is attached.
     */
    private void handleHTTPSuccesscampaign(Response<SocialCampaign> response) {
        if (getActivity() != null && isAdded()) {
            bIsPullDownRefresh = false;
            isLoading = true;

            // A fresh load discards old items; a load-more keeps them and only removes the null
            // loading row that onLoadMore added.
            if (listSocialCampaign != null && fromStart) {
                listSocialCampaign.clear();
            } else {
                // Drop the trailing load-more placeholder, if any
                if (listSocialCampaign.size() > 0) {
                    if (listSocialCampaign.get(listSocialCampaign.size() - 1) == null) {
                        listSocialCampaign.remove(listSocialCampaign.size() - 1);
                        mAdapter.notifyItemRemoved(listSocialCampaign.size());
                    }
                }
            }

            if (swipeinprogress) {
                swipeinprogress = false;
            }
            hideSkeletonLayout();

            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(true);
                mRefreshLayout.completeRefresh();
            }

            if (response != null && response.isSuccessful()) {

                if (response.errorBody() == null) {
                    if (response.body() != null) {
                        // Items are used only if the status is not "error" (any case) and the
                        // result has a non-empty item list; anything else falls to the empty-state
                        // branch below.
                        if (!response.body().getStatus().equalsIgnoreCase("error") && response.body().getResult() != null && response.body().getResult().getListOfItems() != null && response.body().getResult().getListOfItems().size() > 0) {
                            rLayoutNodataAvailable.setVisibility(View.GONE);
                            // A positive token enables the next load-more; zero or less ends
                            // paging, because onLoadMore requires nextPageToken != 0.
                            if (response.body().getResult().getNextPageToken() > 0) {
                                nextPageToken = response.body().getResult().getNextPageToken();
                            } else {
                                nextPageToken = 0;
                                noLoadMoreDataAvailable = false;
                            }
                            // Later responses now append until a refresh sets this back to true.
                            fromStart = false;
                            listSocialCampaign.addAll(response.body().getResult().getListOfItems());

                        } else {
                            // An empty first page shows the no-data panel; an empty later page
                            // leaves the items already shown untouched.
                            if (fromStart) {


                                noresultstextview.setText(getResources().getString(R.string.common_no_list_item));
                                imageViewRefresh.setVisibility(View.GONE);
                                noresultstextview.setVisibility(View.VISIBLE);
                                noresultstextviewText.setVisibility(View.GONE);
                                rLayoutNodataAvailable.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
            // Runs for every outcome so replaced, appended or cleared data is redrawn in one pass.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void handleHttpErrorcampaign(HttpErrorResponse httpErrorResponse) {
        errorOccurredcampaignApi();
    }

    /**
     * Checks isAdded so the skeleton is not touched after the fragment is detached.
     */
    private void hideSkeletonLayout() {
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout.setVisibility(View.GONE);
            skeletonLayout.hideShimmer();
        }
    }

    /**
     * Subscribes to the delete or expire bus, disposing any earlier subscription first so a
     * recreated view does not get duplicate events.
     */
    private void registerCampaignDeletedExpiredBus() {
        if (socialCampaignDeletedExpired != null) {
            socialCampaignDeletedExpired.dispose();
        }
        socialCampaignDeletedExpired = SocialCampaignExpiredDeleted.getBusInstance().toObservable()
                .subscribe(new Consumer<CampaignDeletedExpiredEvent>() {
                    @Override
                    public void accept(CampaignDeletedExpiredEvent socialCampaignDeletedExpired) {
                        // Events that arrive while the fragment is not attached are dropped.
                        if (SocialCampaignFragment.this.isAdded()) {
                            try {
                                // A started event only shows the top progress bar; a finished
                                // event with a valid id hides it and removes that campaign; every
                                // other case just hides the bar.
                                if (socialCampaignDeletedExpired.isStarted()) {
                                    if (deleteExpireProgress != null)
                                        deleteExpireProgress.setVisibility(View.VISIBLE);
                                } else if (socialCampaignDeletedExpired.isFinished()) {
                                    if (MyUtility.isValidString(socialCampaignDeletedExpired.getCampaignId())) {
                                        if (deleteExpireProgress != null)
                                            deleteExpireProgress.setVisibility(View.GONE);
                                        String campaignId = socialCampaignDeletedExpired.getCampaignId();
                                        // getCampaginPosition returns -1 when the id is not in the
                                        // loaded pages, so nothing is removed then.
                                        int position = getCampaginPosition(campaignId);

                                        if (position != -1) {
                                            listSocialCampaign.remove(position);
                                            mAdapter.notifyItemRemoved(position);
                                        }

                                        // Removing the last item falls back to the no-data panel.
                                        if (listSocialCampaign.size() == 0) {
                                            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
                                            noresultstextview.setText(getResources().getString(R.string.common_no_list_item));
                                            noresultstextview.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        if (deleteExpireProgress != null)
                                            deleteExpireProgress.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (deleteExpireProgress != null)
                                        deleteExpireProgress.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Subscribes to the share bus, disposing any earlier subscription first; for a loaded campaign
     * it marks each network named in the event as shared and redraws that row.
     */
    private void registerCampaignSharedBus() {
        if (socialCampaignShared != null) {
            socialCampaignShared.dispose();
        }
        socialCampaignShared = SocialCampaignShared.getBusInstance().toObservable()
                .subscribe(new Consumer<CampaignSharedEvent>() {
                    @Override
                    public void accept(CampaignSharedEvent socialCampaignShared) {
                        if (SocialCampaignFragment.this.isAdded()) {
                            if (mAdapter != null) {
                                try {
                                    String campaignId = socialCampaignShared.getCampaignId();
                                    int position = getCampaginPosition(campaignId);

                                    if (position != -1) {
                                        // After the exact-id lookup the id is compared again
                                        // ignoring case before any change is made.
                                        if (listSocialCampaign.get(position) != null) {
                                            if (listSocialCampaign.get(position)
                                                    .getCampaignId().equalsIgnoreCase(campaignId)) {


                                                if (socialCampaignShared.isShared_to_facebook()
                                                        || socialCampaignShared.isShared_to_linkedin()
                                                        || socialCampaignShared.isShared_to_twitter()) {


                                                    // Each network is checked separately, so an event
                                                    // naming two networks marks both and notifies the
                                                    // same row twice.
                                                    if (socialCampaignShared.isShared_to_facebook()) {
                                                        listSocialCampaign.get(position).getNetworks().getFacebook().setHasShared(true);
                                                        mAdapter.notifyItemChanged(position);
                                                    }
                                                    if (socialCampaignShared.isShared_to_twitter()) {
                                                        listSocialCampaign.get(position).getNetworks().getTwitter().setHasShared(true);
                                                        mAdapter.notifyItemChanged(position);
                                                    }
                                                    if (socialCampaignShared.isShared_to_linkedin()) {
                                                        listSocialCampaign.get(position).getNetworks().getLinkedin().setHasShared(true);
                                                        mAdapter.notifyItemChanged(position);
                                                    }

                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
    }


    /**
     * Shows the skeleton and starts its shimmer, only while the fragment is attached.
     */
    private void showSkeletonLayout() {
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout.setVisibility(View.VISIBLE);
            skeletonLayout.showShimmer(true);
        }
    }

    /**
     * Linear search returning the index of the first item whose id equals campaignId exactly, or
     * -1 when the list is null, empty or has no match; for ids [a, b, c] and "b" it returns 1.
     */
    public int getCampaginPosition(String campaignId) {
        int position = -1;
        if (listSocialCampaign != null && listSocialCampaign.size() > 0) {
            for (int i = 0; i < listSocialCampaign.size(); i++) {
                if (listSocialCampaign.get(i).getCampaignId() != null && listSocialCampaign.get(i).getCampaignId().equals(campaignId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Marks a request as in flight before asking the view model for one page of size items
     * starting at nextPageToken, with sort value "latest"; the result arrives through
     * campaignObserver.
     */
    public void getCampaignData() {
        isLoading = false;
        campaignViewModel.getCampaignData(nextPageToken, size, "latest");
    }

    /**
     * Tints the top progress bar with the brand colour from SharedPreferencesManager and makes it
     * indeterminate; the bus handlers show and hide it during deletes.
     */
    public void initProgress() {
        deleteExpireProgress = rootView.get().findViewById(R.id.progress_bar_top_detail);
        ColorStateList colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor());
        deleteExpireProgress.setProgressTintList(colorStateList);
        deleteExpireProgress.setBackgroundTintList(colorStateList);
        deleteExpireProgress.setIndeterminateTintList(colorStateList);
        deleteExpireProgress.setIndeterminate(true);
    }

    /**
     * Applies the result of ShareCampaignActivity started by shareClicked: the campaign id comes
     * in the "key" extra and per-network flags in the shared_to_* extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == shareCampaign) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String campaignId = data.getStringExtra("key");
                    // A campaign no longer in the list, such as after a refresh, is skipped
                    // silently.
                    int position = getCampaginPosition(campaignId);

                    if (position != -1) {
                        if (listSocialCampaign.get(position) != null) {
                            if (listSocialCampaign.get(position).getCampaignId().equalsIgnoreCase(campaignId)) {
                                // A missing extra reads as 0, and the update runs only when it
                                // equals ShareCampaignActivity.isSharedSuccessful.
                                int isSharedSuccessful = data.getIntExtra("isSharedSuccessful", 0);
                                if (isSharedSuccessful == ShareCampaignActivity.isSharedSuccessful) {
                                    // With at least one network flag set, the networks are marked
                                    // and a dialog is shown with false as its second argument;
                                    // with none set the same message is shown with true.
                                    if (data.getBooleanExtra("shared_to_facebook", false)
                                            || data.getBooleanExtra("shared_to_twitter", false)
                                            || data.getBooleanExtra("shared_to_linkedin", false)) {

                                        if (data.getBooleanExtra("shared_to_facebook", false)) {
                                            listSocialCampaign.get(position).getNetworks().getFacebook().setHasShared(true);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                        if (data.getBooleanExtra("shared_to_twitter", false)) {
                                            listSocialCampaign.get(position).getNetworks().getTwitter().setHasShared(true);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                        if (data.getBooleanExtra("shared_to_linkedin", false)) {
                                            listSocialCampaign.get(position).getNetworks().getLinkedin().setHasShared(true);
                                            mAdapter.notifyItemChanged(position);
                                        }

                                        dialogUtil.sucessErrorDialog(getActivity(), false, R.string.social_camapign_shared_message);
                                    } else {
                                        dialogUtil.sucessErrorDialog(getActivity(), true, R.string.social_camapign_shared_message);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Resets paging state and the list on every new view, wires views, adapter and listeners,
     * registers the observer and bus subscriptions, and starts the first request when connected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        simpplr.getInstance().setExecuted(false);
        listSocialCampaign = new ArrayList<>();
        nextPageToken = 0;
        fromStart = true;
        dialogUtil = new DialogUtil();
        View view = inflater.inflate(R.layout.fragment_common_listing_socialcampaign, null);
        // The root view is held through a WeakReference, so the fragment's later lookups go
        // through rootView.get().
        rootView = new WeakReference<>(view);
        skeletonLayout = rootView.get().findViewById(R.id.skeletonLayout);
        recyclerView = rootView.get().findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(simpplr.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);
        noresultstextviewText = rootView.get().findViewById(R.id.noresultstextviewText);
        noresultstextview = rootView.get().findViewById(R.id.noresultstextview);
        transparentView = rootView.get().findViewById(R.id.transparent_view);
        rLayoutNodataAvailable = rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        imageViewRefresh = rootView.get().findViewById(R.id.imageViewRefresh);
        rLayoutNodataAvailable.setVisibility(View.GONE);
        // The adapter gets the same list instance that the handlers change, plus this fragment so
        // rows can call shareClicked.
        mAdapter = new SocialCampaignAdapter(this,listSocialCampaign, getActivity(),getViewLifecycleOwner(), mLayoutManager, transparentView);
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout = rootView.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pull-to-refresh reloads from the first page only when online and no request is in
        // flight; otherwise it just ends the refresh animation.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (MyUtility.isConnected()) {
                    if (isLoading) {
                        // Resetting the token, fromStart and noLoadMoreDataAvailable makes the
                        // next response replace the list rather than append.
                        bIsPullDownRefresh = true;
                        swipeinprogress = true;
                        nextPageToken = 0;
                        fromStart = true;
                        noLoadMoreDataAvailable = true;
                        imageViewRefresh.setVisibility(View.GONE);
                        noresultstextviewText.setVisibility(View.GONE);
                        rLayoutNodataAvailable.setVisibility(View.GONE);
                        getCampaignData();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnabled(true);
                            mRefreshLayout.completeRefresh();
                        }
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }
                }
            }

            @Override
            public void onRefreshDistance(int distance, float moveFraction) {
            }
        });

        // Loads the next page only when idle, online and a positive token from the last response
        // is stored.
        scrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore() {
                if (isLoading && nextPageToken != 0 && MyUtility.isConnected()) {
                    // Set before the request so repeated scroll callbacks do not start a second
                    // load of the same page.
                    isLoading = false;
                    try {
                        // Null item shows the loading row at the end of the list
                        listSocialCampaign.add(null);
                        mAdapter.notifyItemInserted(listSocialCampaign.size() - 1);
                    } catch (Exception e) {
                    }
                    // Ensures the response is appended and that the success handler strips the
                    // null loading row.
                    fromStart = false;
                    getCampaignData();
                }
            }

            @Override
            public void hideKeyboard() {

            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The view model is scoped to this fragment and built by a factory given the repository
        // name.
        campaignViewModel = ViewModelProviders.of(this, new BaseViewModelFactory("socialCampaignRepository")).get(SocialCampaignViewModel.class);

        // Ignores responses while detached or null; otherwise it tells the scroll listener loading
        // has ended, handles the response, and hides the skeleton.
        campaignObserver = new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse campaignApiResponse) {
                if (SocialCampaignFragment.this.isAdded() && campaignApiResponse != null) {
                    scrollListener.setisDataLoading(false);
                    campaignApiResponse(campaignApiResponse);
                    hideSkeletonLayout();
                }
            }
        };
        // Observing with the view lifecycle owner stops delivery once the view is destroyed,
        // matching the teardown in onDestroyView.
        campaignViewModel.fetchValueFromRepository().observe(getViewLifecycleOwner(), campaignObserver);


        // The skeleton covers the first request; when offline it is hidden again at once and the
        // no-data panel is shown instead.
        showSkeletonLayout();
        if (MyUtility.isConnected()) {
            getCampaignData();
            noresultstextview.setVisibility(View.GONE);
            rLayoutNodataAvailable.setVisibility(View.GONE);
        } else {
            hideSkeletonLayout();
            rLayoutNodataAvailable.setVisibility(View.VISIBLE);
            noresultstextview.setText(getResources().getString(R.string.common_no_list_item));
            noresultstextviewText.setVisibility(View.GONE);
        }

        // The progress bar is looked up before the buses are registered, since the delete handler
        // shows and hides it.
        initProgress();
        registerCampaignSharedBus();
        registerCampaignDeletedExpiredBus();
        FireBaseAnalytics.getInstance().setScreenView(FireBaseAnalytics.event_menu_socialcapmaign, getActivity(), null);

        return view;
    }

    /**
     * Disposes both bus subscriptions here, so they stay alive across view teardown until the
     * fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (socialCampaignDeletedExpired != null) {
            socialCampaignDeletedExpired.dispose();
        }
        if (socialCampaignShared != null) {
            socialCampaignShared.dispose();
        }
        super.onDestroy();
    }

    /**
     * Releases view references before the superclass tears the view down.
     */
    @Override
    public void onDestroyView() {
        ClearMemory();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Redraws the list and sets the host screen's title, badge, search icons, drawer indicator and
     * notification count; the casts require the host activity to be both Home_BaseActivity and
     * NavigationDrawerActivity.
     */
    @Override
    public void onResume() {
        if (mRefreshLayout != null) {
            // A zero delay resets the refresh layout's target view position when the screen
            // resumes.
            mRefreshLayout.resetTargetLayoutDelay(0);
        }
        mAdapter.notifyDataSetChanged();

        ((Home_BaseActivity) getActivity()).setCustomTitle(getResources().getString(R.string.navigation_social_campaign));
        ((Home_BaseActivity) getActivity()).frmbadgeClick.setVisibility(View.VISIBLE);
        ((Home_BaseActivity) getActivity()).imageAppSearch.setVisibility(View.VISIBLE);
        ((Home_BaseActivity) getActivity()).peopleSearchIcon.setVisibility(View.GONE);


        ((Home_BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(true);
        ((Home_BaseActivity) getActivity()).setNotificationBadge(SharedPreferencesManager.getNotificationCount());
        ((NavigationDrawerActivity) getActivity()).showSnackBar();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Opens ShareCampaignActivity only for a campaign that passes
     * MyUtility.isValidCampaignNetwork, passing it as JSON in the "sharedData" extra; the outcome
     * returns through onActivityResult with request code 331.
     */
    public void shareClicked(int position, Campaign campaign) {
        if(MyUtility.isValidCampaignNetwork(campaign)){
            Intent intent = new Intent(getActivity(), ShareCampaignActivity.class);
            Gson gson = new Gson();
            String sharedData = gson.toJson(campaign);
            intent.putExtra("sharedData", sharedData);
            startActivityForResult(intent, shareCampaign);
        }
    }


}
