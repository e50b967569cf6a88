/*
 * Shows the request-access screen for a private site. onCreateView reads the fragment arguments
 * and shows a not-found panel when there is neither a chatter group nor a usable site id.
 * Otherwise it calls getMembershipStatus, either at once or after a 3000 ms delay. That method
 * posts a site dashboard query. A 403-message error fills the site fields and lets InitializeUi
 * draw the request button; a 404-message error shows not found. Any other result, when redirection
 * is enabled, opens the site detail activity instead. An event-bus subscription marks the button
 * as requested for matching site ids, and onDestroyView disposes it and releases the views.
 */
package com.oblalin.aurora.Navigationdrawer.Sites.SitesRequestApproveReject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.PrivateSiteAccessEvent;
import com.oblalin.aurora.bus.eventbus.site_approval_rejection.PrivateSiteAccessApprovalRejectionEventBus;
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing;
import com.oblalin.aurora.modelnew.home.siteListing.Category;
import com.oblalin.aurora.modelnew.home.siteListing.Latest;
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment, despite the Activity suffix; it needs a BaseActivity host because getMembershipStatus
 * casts getActivity() to BaseActivity to reach its restInterface.
 */
public class SiteDashBoard_Request_Activity extends BaseFragment {
    /**
     * Argument bundle keys, written by the newInstance factories and read back through
     * getArguments() in onCreateView and getMembershipStatus.
     */
    public static final String siteids = "siteid";
    public static final String sitenames = "sitename";
    public static final String categoryNames = "categoryNames";
    /**
     * The key string is "contentId", but it stores the access-requested boolean passed as the
     * contentId parameter of the long newInstance.
     */
    public static final String isAccessrequesteds = "contentId";
    public static final String isredirectionEnabled = "redirection";
    public static final String CHATTER_GROUP_ID = "chatterGroupId";
    public static String isFeatureds = "isFeatureds";
    public static final String LAND_TO = "landTo";
    /**
     * siteName, siteid and the category fields start from the arguments. A 403 response then
     * overwrites them before InitializeUi reads them.
     */
    public String siteName;
    public String siteid;
    public String chatterGroupID;
    public String categoryName;
    public String categoryid;
    public boolean isFeatured;
    /**
     * Set only from the 403 response. It picks the button style, and it decides whether
     * InitializeUi attaches a click listener at all.
     */
    boolean isAccessrequested = false;
    PullRefreshLayout mRefreshLayout;
    TextView noresultstextviewText;
    TextView noresultstextview;
    RelativeLayout rLayoutNodataAvailable;
    /**
     * True while no pull-to-refresh load is in flight. onRefresh clears it, and both network
     * callbacks set it back to true, so overlapping refreshes are refused.
     */
    boolean isLoading = true;
    private Context activityContext;
    private GradientDrawable d_btnFollow;
    /**
     * Weak reference to the inflated view. ClearMemory nulls it, and the async callbacks check it
     * for null before touching views.
     */
    WeakReference<View> rootView;
    /**
     * Replaced in onCreateView by the LAND_TO argument, which is null if the caller never set it.
     * It is forwarded unchanged as the "landTo" extra.
     */
    private String landTo = "0";
    WeakHashMap hashMap;
    Drawable drawable;
    TextView membershipRequested;
    ShimmerFrameLayout skeletonLayout;
    /**
     * Subscription made by registerPrivateSiteAccessRequestBus; onDestroyView disposes it.
     */
    private Disposable privateSiteAccessRequestDisposable;
    /**
     * Posted on the root view with a 3000 ms delay when redirection is off; ClearMemory removes
     * it.
     */
    private Runnable delayedLoadRunnable;
    TextView btnRequest,textViewSiteName,textViewInDepartment;
    TextView title;
    ImageView imageViewUserSiteAbtImage, imageViewFeatured;

    /**
     * Called from onDestroyView. It detaches the request click listener, drops drawables and view
     * fields, and cancels any pending delayed load.
     */
    private void ClearMemory() {

        hashMap = null;
        siteid = null;
        siteName = null;
        categoryName = null;
        categoryid = null;

        if (btnRequest != null) {
            btnRequest.setOnClickListener(null);
            btnRequest = null;
        }

        if (imageViewFeatured != null) {
            imageViewFeatured.setImageDrawable(null);
            imageViewFeatured = null;
        }

        if (imageViewUserSiteAbtImage != null) {
            imageViewUserSiteAbtImage.setImageDrawable(null);
            imageViewUserSiteAbtImage = null;
        }
        // Runs on every view teardown, not only when something was loaded.
        SharedPreferencesManager.reset();


        if (d_btnFollow != null) {
            d_btnFollow.setColorFilter(null);
            d_btnFollow = null;
        }

        textViewSiteName = null;
        textViewInDepartment = null;


        if (rootView != null) {
            // The runnable was posted on this view, so it has to be removed before the reference
            // is dropped; otherwise it could still fire 3000 ms after the load was scheduled.
            rootView.get().removeCallbacks(delayedLoadRunnable);
            rootView = null;
        }
    }

    /**
     * Runs only from the 403 branch of getMembershipStatus, after the site fields are filled. The
     * site-member-followers setting chooses between a membership-request mode and an
     * access-request mode.
     */
    private void InitializeUi() {

        FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.SiteDetails.PrivateSite_Request.toString(), (Activity) activityContext, null);
        title.setText(siteName);

        // Both views are reset to their default visibility first, so a rerun after a refresh does
        // not keep the previous state.
        membershipRequested.setVisibility(View.GONE);
        btnRequest.setVisibility(View.VISIBLE);
        // Membership mode: once requested, the "requested" label replaces the button. Otherwise
        // the button is a filled brand-colour rectangle with a 1dp grey stroke and a 4dp radius.
        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()){
            if (isAccessrequested) {
                membershipRequested.setVisibility(View.VISIBLE);
                btnRequest.setVisibility(View.GONE);
            }else {
                btnRequest.setText(getResources().getString(R.string.site_user_role_request_membership));
                btnRequest.setEnabled(true);
                btnRequest.setTextColor(getResources().getColor(R.color.white));
                d_btnFollow.setStroke(MyUtility.convertDpToPixel(1.0f, activityContext), getResources().getColor(R.color.lineseperatorcolor));
                d_btnFollow.setCornerRadius(MyUtility.convertDpToPixel(4.0f));
                d_btnFollow.setColor(SharedPreferencesManager.getBrandColor());
                // Shape 0 is GradientDrawable.RECTANGLE.
                d_btnFollow.setShape(0);
                btnRequest.setBackground(d_btnFollow);
            }

        }else {

            // Access-request mode: an outlined button in the brand colour while not yet requested.
            // Once requested it turns grey and disabled with the "requested" text.
            if (!isAccessrequested) {
                d_btnFollow.setStroke(MyUtility.convertDpToPixel(1.0f, activityContext), SharedPreferencesManager.getBrandColor());
                btnRequest.setText(getResources().getString(R.string.site_private_access_request));
                btnRequest.setTextColor(SharedPreferencesManager.getBrandColor());
                btnRequest.setEnabled(true);
            } else {
                d_btnFollow.setStroke(MyUtility.convertDpToPixel(1.0f, activityContext), getResources().getColor(R.color.lineseperatorcolor));
                btnRequest.setText(getResources().getString(R.string.site_private_access_requested));
                btnRequest.setEnabled(false);
                btnRequest.setTextColor(getResources().getColor(R.color.syncsubtextcolor));
            }
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the two right corners get a 2-pixel radius; these are raw
            // pixels, not dp.
            d_btnFollow.setCornerRadii(new float[]{0.0f, 0.0f, 2.0f, 2.0f, 2.0f, 2.0f, 0.0f, 0.0f});
            d_btnFollow.setShape(0);
            btnRequest.setBackground(d_btnFollow);

        }


        if (isFeatured) {
            imageViewFeatured.setVisibility(View.GONE);
        } else {
            imageViewFeatured.setVisibility(View.GONE);
        }

        imageViewUserSiteAbtImage.setImageResource(R.drawable.site_175);
        textViewSiteName.setText(siteName);

        // The category link appears only for a non-empty category name. Tapping it while online
        // opens the site listing filtered to that category.
        if (categoryName != null && !categoryName.isEmpty()) {
            textViewInDepartment.setVisibility(View.VISIBLE);
            textViewInDepartment.setText(categoryName);
            textViewInDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyUtility.CheckInternetConnectivity(activityContext)) {
                        // listType 5 goes to SiteListingFragment with the category name and id.
                        // The fragment is added on top, not replaced, and pushed on the back
                        // stack. commitAllowingStateLoss avoids the exception thrown when state
                        // has already been saved.
                        Fragment fragment = new SiteListingFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryName", categoryName);
                        bundle.putString("categoryId", categoryid);
                        bundle.putInt("listType", 5);
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.container_layout, fragment);
                        transaction.addToBackStack("eventDetail");
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        } else {
            textViewInDepartment.setVisibility(View.GONE);
        }

        // Attached only while access has not been requested, so a button rendered as requested has
        // no click handler.
        if (!isAccessrequested) {
            btnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While offline the tap is ignored, with no message.
                    if (MyUtility.isConnected()) {

                        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                            // Membership mode switches to the "requested" label and shows the
                            // alert before the server request is sent. The UI does not wait for a
                            // reply.
                            membershipRequested.setVisibility(View.VISIBLE);
                            btnRequest.setVisibility(View.GONE);
                            DialogUtil dialogUtil = new DialogUtil();
                            dialogUtil.memberShipRequest(activityContext, R.string.site_membership_request_alert_title, R.string.site_membership_request_alert_description);
                        } else {

                            // update on the view for request
                            updateUIAfterRequestingAccess();
                        }
                        // Payload keyed "data" with the site id, sent together with the flag and
                        // count arguments that request_Private_Site takes.
                        hashMap = new WeakHashMap();
                        hashMap.put("data", siteid);
                        SyncServerOperations.getInstance().request_Private_Site(hashMap, true, 1, siteid);
                    }
                }
            });

        }

    }

    /**
     * Copies the loaded site detail into a Latest record stamped with the current time and upserts
     * it into the recent-sites table. data.getCategory() is dereferenced twice, so the detail must
     * carry a category.
     */
    private void addSiteRecentlyVisited(SiteResultData data) {
        Latest latest = new Latest();
        latest.setDate(new Date());
        latest.setName(data.getName());
        latest.setSiteId(data.getSiteId());
        latest.setMemberCount(data.getMembers());
        latest.setIsOwner(data.getIsOwner());
        latest.setIsFeatured(data.getIsFeatured());
        latest.setIsManager(data.getIsManager());
        latest.setIsMandatory(data.getIsMandatory());
        latest.setIsInMandatorySubscription(data.isInMandatorySubscription());
        latest.setIsContentManager(data.isContentManager());
        latest.setFollowerCount(data.getFollowerCount());
        latest.setCategoryId(data.getCategory().getId());
        Category category = new Category();
        category.setName(data.getCategory().getName());
        category.setCategoryId(data.getCategory().getId());
        latest.setCategory(category);
        latest.setImg(data.getImgTHUMB720BY480URL());
        latest.setChatterGroupId(data.getChatterGroupId());
        latest.setAccess(data.getAccess());
        latest.setFollower(data.isFollower());
        latest.setIsMember(data.getIsMember());
        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(latest);
    }

    /**
     * The isAdded guard turns a call from a late network callback into a no-op once the fragment
     * is detached.
     */
    private void hideSkeletonLayout(){
        if(skeletonLayout != null && isAdded()){
            skeletonLayout.setVisibility(View.GONE);
            skeletonLayout.hideShimmer();
        }
    }

    private void showSkeletonLayout(){
        if(skeletonLayout != null && isAdded()){
            skeletonLayout.setVisibility(View.VISIBLE);
            skeletonLayout.showShimmer(true);
        }

    }

    /**
     * Short factory: only the site id is set. The missing strings read back as null and the
     * booleans as false, so the load takes the delayed, non-redirecting path.
     */
    public static BaseFragment newInstance(String siteid) {
        BaseFragment f = new SiteDashBoard_Request_Activity();
        Bundle args = new Bundle();

        args.putString(siteids, siteid);

        f.setArguments(args);

        return f;
    }

    /**
     * The contentId argument is stored under the access-requested key, and isredirection decides
     * whether a non-error response opens the site detail activity.
     */
    public static BaseFragment newInstance(String categoryId, String categoryName,
                                           String siteid, String sitename,
                                           boolean contentId, boolean isFeatured,
                                           boolean isredirection, String chatterGroupId,String landTo) {

        BaseFragment f = new SiteDashBoard_Request_Activity();
        Bundle args = new Bundle();

        args.putString(categoryNames, categoryName);
        args.putString(siteids, siteid);
        args.putString(sitenames, sitename);
        args.putBoolean(isredirectionEnabled, isredirection);
        args.putBoolean(isAccessrequesteds, contentId);
        args.putBoolean(isFeatureds, isFeatured);
        args.putString(CHATTER_GROUP_ID, chatterGroupId);
        args.putString(LAND_TO, landTo);

        f.setArguments(args);

        return f;
    }

    /**
     * Writes nothing into outState and does not call the superclass method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Order matters here. Views are bound and arguments read first; then comes either the early
     * not-found exit or the first load; the event-bus subscription is registered last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activityContext = getActivity();
        // With a null parent, the layout_* attributes of the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.activity_sites_dashboard_request_sites, null);
        rootView = new WeakReference<>(view);
        skeletonLayout = rootView.get().findViewById(R.id.skeletonLayout);
        // The main layout stays hidden until a response decides what to show.
        rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) rootView.get().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        RelativeLayout backbutton_action = (RelativeLayout) rootView.get().findViewById(R.id.backbutton_action);
        noresultstextviewText = (TextView) rootView.get().findViewById(R.id.noresultstextviewText);
        noresultstextview = (TextView) rootView.get().findViewById(R.id.noresultstextview);
        rLayoutNodataAvailable = rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        rLayoutNodataAvailable.setVisibility(View.GONE);
        mRefreshLayout = (PullRefreshLayout) rootView.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        // A refresh loads only when online and no refresh is in flight; otherwise the spinner is
        // ended at once.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // start refresh
                if (MyUtility.isConnected()
                        && isLoading) {
                    isLoading = false;
                    rLayoutNodataAvailable.setVisibility(View.GONE);
                    // Passing false skips the skeleton, because the pull-refresh spinner already
                    // shows progress.
                    getMembershipStatus(getActivity(), false);
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }
                }
            }

            @Override
            public void onRefreshDistance(int distance, float percent) {
                //refresh distance
            }

        });
        backbutton_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        title = (TextView) rootView.get().findViewById(R.id.textviewHeader);
        siteid = getArguments().getString(siteids);
        landTo = getArguments().getString(LAND_TO);
        chatterGroupID = getArguments().getString(CHATTER_GROUP_ID);
        // Early exit when there is no chatter group id and the site id is null or equals the 404
        // string. For a null site id the screen stays blank. For the 404 string the not-found
        // panel is shown with the skeleton hidden.
        if ((chatterGroupID == null) && (siteid == null || siteid.equalsIgnoreCase(getResources().getString(R.string.error_404)))) {
            if (siteid != null && siteid.equalsIgnoreCase(getResources().getString(R.string.error_404))) {
                title.setText(getResources().getString(R.string.error_404));
                rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.GONE);
                rootView.get().findViewById(R.id.rLayoutNodataAvailable).setVisibility(View.VISIBLE);
                TextView noresultstextview = (TextView) rootView.get().findViewById(R.id.noresultstextview);
                TextView noresultstextviewText = (TextView) rootView.get().findViewById(R.id.noresultstextviewText);
                noresultstextview.setText(getResources().getString(R.string.error_404));
                noresultstextview.setVisibility(View.GONE);
                rootView.get().findViewById(R.id.skeletonLayout).setVisibility(View.GONE);
                noresultstextviewText.setVisibility(View.VISIBLE);
                noresultstextviewText.setText(getResources().getString(R.string.error_content_detail_not_found));
            }
            // Returning here skips binding the request views and registering the event bus, so
            // those fields stay null for this view.
            return view;
        }

        // Made visible only to bind the child views; it is hidden again a few lines below until
        // the response arrives.
        rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.VISIBLE);
        membershipRequested = (TextView) rootView.get().findViewById(R.id.membershipRequested);
        btnRequest = (TextView) rootView.get().findViewById(R.id.btnRequest);

        d_btnFollow = new GradientDrawable();
        d_btnFollow.setGradientType(GradientDrawable.RECTANGLE);


        textViewSiteName = (TextView) rootView.get().findViewById(R.id.textViewSiteName);
        imageViewUserSiteAbtImage = (ImageView) rootView.get().findViewById(R.id.imageViewUserSiteAbtImage);
        imageViewFeatured = (ImageView) rootView.get().findViewById(R.id.imageViewFeatured);


        textViewInDepartment = (TextView) rootView.get().findViewById(R.id.textViewInDepartment);

        imageViewUserSiteAbtImage.setImageResource(R.drawable.site_175);


        siteName = getArguments().getString(sitenames);


        rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.GONE);

        rootView.get().findViewById(R.id.rLayoutNodataAvailable).setVisibility(View.GONE);

        // With redirection the load starts at once under the skeleton. Otherwise the skeleton
        // shows and the load is delayed 3000 ms.
        if (getArguments().getBoolean(isredirectionEnabled)) {
           getMembershipStatus(activityContext, true);
        } else {
            showSkeletonLayout();
            delayedLoadRunnable = new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached or its view destroyed during the delay.
                    if(isAdded() && rootView != null){
                        getMembershipStatus(activityContext, true);
                    }

                }
            };
            rootView.get().postDelayed(delayedLoadRunnable, 3000);
        }
        // Registered after btnRequest is bound, because the subscriber calls
        // updateUIAfterRequestingAccess, which uses it.
        registerPrivateSiteAccessRequestBus();
        return view;
    }

    /**
     * Reacts only to events whose id equals the current siteid, and only while attached, by
     * switching the button to its requested look.
     */
    private void registerPrivateSiteAccessRequestBus() {
        privateSiteAccessRequestDisposable = PrivateSiteAccessApprovalRejectionEventBus.getBusInstance().toObservable().subscribe(new Consumer<PrivateSiteAccessEvent>() {
            @Override
            public void accept(PrivateSiteAccessEvent privateSiteAccessEvent) {

                if (isAdded() && privateSiteAccessEvent.getId().equals(siteid)) {
                    updateUIAfterRequestingAccess();
                }
            }
        });
    }

    /**
     * Builds a fresh local drawable that shadows the field, so the requested style does not alter
     * d_btnFollow. Colours and dimensions are read from the application instance's resources.
     */
    private void updateUIAfterRequestingAccess() {
        GradientDrawable d_btnFollow = new GradientDrawable();
        d_btnFollow.setGradientType(GradientDrawable.RECTANGLE);
        btnRequest.setText(getString(R.string.site_private_access_requested));
        btnRequest.setEnabled(false);
        btnRequest.setTextColor(simpplr.getInstance().getResources().getColor(R.color.requestedbuttoncolor));
        d_btnFollow.setStroke(MyUtility.convertDpToPixel(1.0f, simpplr.getInstance()), simpplr.getInstance().getResources().getColor(R.color.lineseperatorcolor));
        d_btnFollow.setCornerRadii(new float[]{0.0f, 0.0f, 2.0f, 2.0f, 2.0f, 2.0f, 0.0f, 0.0f});
        d_btnFollow.setCornerRadii(new float[]{0.0f, 0.0f, 2.0f, 2.0f, 2.0f, 2.0f, 0.0f, 0.0f});
        d_btnFollow.setShape(0);
        btnRequest.setBackground(d_btnFollow);
    }

    /**
     * Posts the site dashboard query with the "latest" filter. A non-empty chatter group id keys
     * both header and body; otherwise the site id is used. For site id abc the body is
     * {"filter":"latest","siteId":"abc","term":""}.
     */
    public void getMembershipStatus(final Context ctx, final boolean shouldShowLoader) {
        if (shouldShowLoader){
            showSkeletonLayout();
        }
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        // Quoted here so the id drops into the JSON text as a string value.
        String siteSectionId = "\"" + siteid + "\"";
        String sectionFilter = '"' + "latest" + '"';
        String requestBodyString;

        // An empty chatter group id counts as absent and falls back to the site id.
        if (getArguments().getString(CHATTER_GROUP_ID) != null && !getArguments().getString(CHATTER_GROUP_ID).equals("")) {
            headers.put(CHATTER_GROUP_ID, getArguments().getString(CHATTER_GROUP_ID));
            requestBodyString = "{\"filter\":" + sectionFilter +
                    ",\"chatterGroupId\":\"" + getArguments().getString(CHATTER_GROUP_ID) + "\"" +
                    ",\"term\":\"" + "" +
                    "\"}";
        } else {
            headers.put("siteId", siteid);
            requestBodyString = "{\"filter\":" + sectionFilter +
                    ",\"siteId\":" + siteSectionId +
                    ",\"term\":\"" + "" +
                    "\"}";
        }
        ((BaseActivity) getActivity()).restInterface.getSiteDashboard(headers, requestBodyString).enqueue(new Callback<ContentListing>() {
            @Override
            public void onFailure(Call<ContentListing> call, Throwable t) {

                // On failure the refresh spinner ends and loading is re-armed. The no-list message
                // replaces the main layout.
                t.printStackTrace();
                if(isAdded() && rootView != null){
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }

                    isLoading= true;
                    hideSkeletonLayout();
                    noresultstextview.setText(getString(R.string.common_no_list_item));
                    noresultstextviewText.setVisibility(View.GONE);
                    rLayoutNodataAvailable.setVisibility(View.VISIBLE);
                    rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Call<ContentListing> call, Response<ContentListing> response) {
                // Reset before the attachment guard, so a later refresh stays possible even if
                // this response is discarded.
                isLoading = true;
                if(getActivity() != null && isAdded() && rootView != null){
                    hideSkeletonLayout();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.completeRefresh();
                    }

                    // Only a successful HTTP response is examined; other responses just end the
                    // loaders.
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        // An error status whose message matches the 403 string is the case this
                        // screen serves. The result still carries the site name, id, category and
                        // flags, which are copied into fields for InitializeUi.
                        if (response.body().getStatus().equalsIgnoreCase("error") &&
                                response.body().getMessage().equalsIgnoreCase(getResources().getString(R.string.error_403))) {

                            rLayoutNodataAvailable.setVisibility(View.GONE);
                            rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.VISIBLE);

                            siteName = response.body().getResult().getName();
                            siteid = response.body().getResult().getSiteId();
                            categoryName = response.body().getResult().getCategory().getName();
                            categoryid = response.body().getResult().getCategory().getId();
                            isAccessrequested = response.body().getResult().getIsAccessRequested();
                            isFeatured = response.body().getResult().getIsFeatured();

                            InitializeUi();

                        } else if (response.body().getStatus().equalsIgnoreCase("error") &&
                                response.body().getMessage().equalsIgnoreCase(getResources().getString(R.string.error_404))) {

                            // An error matching the 404 string logs the not-found screen view and
                            // shows the not-found panel.
                            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.SiteDetails.Site_Detail_404.toString(), (Activity) activityContext, null);

                            title.setText(getResources().getString(R.string.error_404));
                            rootView.get().findViewById(R.id.lmainlayout).setVisibility(View.GONE);
                            rootView.get().findViewById(R.id.rLayoutNodataAvailable).setVisibility(View.VISIBLE);
                            TextView noresultstextview = (TextView) rootView.get().findViewById(R.id.noresultstextview);
                            TextView noresultstextviewText = (TextView) rootView.get().findViewById(R.id.noresultstextviewText);
                            noresultstextview.setText(getResources().getString(R.string.error_404));
                            noresultstextview.setVisibility(View.GONE);
                            noresultstextviewText.setVisibility(View.VISIBLE);
                            noresultstextviewText.setText(getResources().getString(R.string.error_content_detail_not_found));
                        } else {

                            // Any other outcome needs a non-error result, the redirection argument
                            // and a site detail. It records the visit, opens the site detail
                            // activity and finishes the host. Without redirection nothing further
                            // is shown.
                            if (response.body().getResult() != null &&
                                    !response.body().getStatus().equalsIgnoreCase("error") &&
                                    getArguments().getBoolean(isredirectionEnabled) &&
                                    response.body().getResult().getSiteDetail() != null) {

                                // The whole response body is serialised, so the detail activity
                                // receives it as the "myjsons" string extra.
                                String responseJsonString = new Gson().toJson(response.body());
                                addSiteRecentlyVisited(response.body().getResult().getSiteDetail());
                                startActivity(new Intent(ctx, SiteDetailBase_Activity.class)
                                        .putExtra("contentType", "SiteDetail")
                                        .putExtra("siteId", response.body().getResult().getSiteDetail().getSiteId())
                                        .putExtra("myjsons", responseJsonString)
                                        .putExtra("title", response.body().getResult().getSiteDetail().getTitle())
                                        .putExtra("landTo",landTo));
                                try {
                                    // The host is matched by class name and finished, so that Back
                                    // from the detail screen skips this request screen.
                                    if (ctx != null && ctx.getClass().getName().contains("SiteDetailBase_Activity")) {
                                        ((SiteDetailBase_Activity) ctx).finish();
                                    } else if (ctx != null && ctx.getClass().getName().contains("SearchDetailBase_Activity")) {
                                        ((SearchDetailBase_Activity) ctx).finish();
                                    }
                                } catch (Exception exception) {
                                    // A failure while finishing the host is logged and swallowed;
                                    // the detail activity has already been started.
                                    exception.printStackTrace();
                                    BugFenderUtil.logErrorModule(exception);
                                }

                            }
                        }
                    }
                }

            }

        });


    }

    /**
     * Views are released first, then the bus subscription is disposed, so no later event reaches
     * the cleared views.
     */
    @Override
    public void onDestroyView() {
        ClearMemory();
        if (privateSiteAccessRequestDisposable != null) {
            privateSiteAccessRequestDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Adds nothing to the superclass; the delayed load and subscription are released in
     * onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Adds nothing to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
