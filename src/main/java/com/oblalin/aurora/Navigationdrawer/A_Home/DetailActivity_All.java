/*
 * Hosts one detail screen (a page, blog, event, album, profile or file fragment), chosen by the
 * "contentType" intent extra and added to container_layout when the activity is first created.
 * onCreate does its work in order: it checks the running tasks to decide whether back should lead
 * to the home screen, marks a push notification as read when launched from one, and tints the
 * status bar and progress bar with the brand color. It then loads a front door page off-screen
 * using the stored access token. Branding is re-applied on every resume, and the off-screen web
 * view is destroyed in onDestroy.
 */
package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.Notifications.NotificationAsRead;
import com.oblalin.aurora.Navigationdrawer.ContentDetails.FileDetail.Files_Detail_Activity;
import com.oblalin.aurora.Navigationdrawer.profile.ProfileFragmentNew;
import com.oblalin.aurora.R;
import com.oblalin.aurora.contentdetail.event.EventDetailFragment;
import com.oblalin.aurora.contentdetail.page.PageDetailFragment;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.views.ObservableWebView;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the parent drawer activity for toolbar, drawer, pb, textViewbadge and restInterface,
 * so those must be set up by the parent before this class touches them.
 */
public class DetailActivity_All extends NavigationDrawerActivity {


    Context activityContext;
    private String contentId;
    String title = "";

    String strFileContext, strExternalFileId, strLocation, fileid, rootDirectory = "";
    String contentType;

    public FragmentManager fragmentManager;

    boolean showApproveReject = false;

    /**
     * Set only by getActivityRuningCount during onCreate and read in onBackPressed. Once true it
     * is never reset for the life of this instance.
     */
    boolean landToHome = false;


    /**
     * Scans at most 10 running tasks and sets landToHome when a task's top activity short class
     * name contains "DetailActivity_All" and that task holds exactly one activity, meaning this
     * screen has nothing beneath it. For example, a task with numActivities 1 and top
     * ".Navigationdrawer.A_Home.DetailActivity_All" sets the flag, while the same task with
     * numActivities 2 leaves it unchanged.
     */
    private void getActivityRuningCount(){
        ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo info: list
        ) {
            // A unique integer for this task on the system.
            int id = info.id;
            //  A description of this task for use in the UI.
            CharSequence description = info.description;


            // Short form of the top activity's class name.
            String topActivity = info.topActivity.getShortClassName();

            // Number of activities in this task.
            int count = info.numActivities;
            // A substring match, so any top activity whose short name contains this text also
            // counts.
            if(topActivity.contains("DetailActivity_All") && count == 1){
                landToHome = true;
            }
        }
    }

    //GCM Notification - makeActivityNotificatiosAsRead
    private void makeActivityNotificatiosAsRead(final boolean isFromNotification,final Context context, final String notificationid) {

        // The request body has the single key "notificationId". A missing "notificationID" extra
        // puts a null value here unchanged.
        WeakHashMap<String, String > readMap = new WeakHashMap<>();
        readMap.put("notificationId", notificationid);

        // enqueue returns at once and the callback runs later. Nothing on screen waits for it, and
        // a network failure is only printed.
        Call<NotificationAsRead> readNotifications = restInterface.markActivityNotification_AsRead(readMap);
        readNotifications.enqueue(new Callback<NotificationAsRead>() {
            @Override
            public void onFailure(Call<NotificationAsRead> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<NotificationAsRead> call, Response<NotificationAsRead> response) {
                // Logging to Logcat and BugFender happens only when the HTTP call succeeded, there
                // is no error body, and the body status is not "error" (compared
                // case-insensitively).
                if (response != null && response.isSuccessful()) {
                    if (response.errorBody() != null) {

                    } else {
                        if (response.body().getStatus().equalsIgnoreCase("error")) {

                        } else {
                            try {//Debugging
                                Log.e("PushNotificationLog", "mark notification read " + notificationid);
                                BugFenderUtil.INSTANCE.logData(BugFenderUtil.ModulepushNotification, "mark notification read" + notificationid);
                } catch (Exception e) {
                    BugFenderUtil.logErrorModule(e);
                    e.printStackTrace();
                }
                    }
                }
            }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private View mContentView;
    private View mCustomView;
       private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebView frontDoorWebView;

    @Override
    public void onBackPressed() {
        // Without this branch, backing out of a screen that was opened alone would leave the app
        // entirely. Here the home activity is started with the dashboard extras first, and super
        // then finishes this one.
        if (landToHome) {
            startActivity(new Intent(activityContext, Home_BaseActivity.class).putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the inherited toolbar is hidden and before initProgress looks up its
        // view, since both need the parent's setup.
        super.onCreate(savedInstanceState);

        toolbar.setVisibility(View.GONE);
        activityContext = this;
        // Runs during creation so landToHome is decided before any back press can happen.
        getActivityRuningCount();
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        //GCM
        if (getIntent() != null && getIntent().getExtras() != null &&  getIntent().getExtras().getString("fromNotification") != null) {
            makeActivityNotificatiosAsRead(true, DetailActivity_All.this
                    , getIntent().getStringExtra("notificationID"));
        }

        //Statusbar color change here
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, and
        // that call exists only from API 21 (LOLLIPOP).
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SharedPreferencesManager.getBrandColor());
        }
        initProgress();
        //Opens the front door page with the current access token

        frontDoorWebView = new ObservableWebView(simpplr.getInstance());
        frontDoorWebView.loadUrl(SharedPreferencesManager.getInstance_url() + "/secur/frontdoor.jsp?sid=" + SharedPreferencesManager.getAccessToken());
        // A plain WebViewClient keeps any redirects of the front door page inside this WebView
        // instead of handing them to an external browser.
        frontDoorWebView.setWebViewClient(new WebViewClient());


            // No fragment is added unless a "contentType" string extra is present. An unmatched
            // type also leaves the container empty. A re-created screen keeps its restored fragment.
            if (savedInstanceState == null && intent.getExtras() != null && intent.getExtras().getString("contentType") != null) {
            Bundle bundle = intent.getExtras();

            contentType = intent.getExtras().getString("contentType");
            boolean isFromExternal = false;
            // Missing boolean extras read as false, so isFromExternal is true only if at least one
            // of from_GCM, fromInApp or fromDeeplink is set. It is passed to the page, blog, event
            // and album fragments.
            if (intent.getExtras().getBoolean("from_GCM") || intent.getExtras().getBoolean("fromInApp") || intent.getExtras().getBoolean("fromDeeplink")) {
                isFromExternal = true;
            }


            switch (contentType) {
                case "PageDetail":

                    title = bundle.getString("title");
                    contentId = bundle.getString("contentId");

                    // The key spelling "showApprovreject" must match what the launching screen
                    // puts in the extras. A missing key yields false.
                    showApproveReject = bundle.getBoolean("showApprovreject");

                    BaseFragment pgdetail_Fragment = PageDetailFragment.Companion.newInstance(isFromExternal
                            , "page", contentId, title, showApproveReject, "");

                    FragmentTransaction pagefragmentTransaction = fragmentManager.beginTransaction();
                    pagefragmentTransaction.add(R.id.container_layout, pgdetail_Fragment);
                    pagefragmentTransaction.commit();
                    break;

                case "SelfProfile":
                    // An empty id is passed for the signed-in user's own profile.
                    ProfileFragmentNew profileFragmentSelf = ProfileFragmentNew.Companion.newInstance("");
                    FragmentTransaction profileSelfFragment = fragmentManager.beginTransaction();
                    profileSelfFragment.add(R.id.container_layout, profileFragmentSelf);
                    profileSelfFragment.commit();
                    break;

                case "OtherProfile":

                    String userID = bundle.getString("peopleId");
                    String comingFrom = bundle.getString("comingFrom");
                    String sfUserId = bundle.getString("sfUserId");

                    // Without a "peopleId" extra no fragment is added, so the container stays
                    // empty.
                    if(userID !=null ) {
                        ProfileFragmentNew profileFragment = ProfileFragmentNew.Companion.newInstance(userID);
                        FragmentTransaction profileFragment1 = fragmentManager.beginTransaction();
                        profileFragment1.add(R.id.container_layout, profileFragment);
                        profileFragment1.commit();
                    }
                    break;

                case "BlogDetail":
                    title = intent.getExtras().getString("title");
                    contentId = intent.getExtras().getString("contentId");
                    // Blogs reuse the page detail fragment with type "blog", and approve/reject is
                    // always off.
                    BaseFragment bfragment = PageDetailFragment.Companion.newInstance(isFromExternal, "blog", contentId, title, false, "");
                    FragmentTransaction bfragmentTransaction = fragmentManager.beginTransaction();
                    bfragmentTransaction.add(R.id.container_layout, bfragment);
                    bfragmentTransaction.commit();
                    break;

                case "EventDetail":

                    title = bundle.getString("title");
                    contentId = bundle.getString("contentId");
                    boolean showApprove = bundle.getBoolean("showApprovreject");
                    BaseFragment eventDetail = EventDetailFragment.Companion.newInstance(isFromExternal
                            , "event", contentId, title, showApprove, "");
                    FragmentTransaction eventDetailFragment = fragmentManager.beginTransaction();
                    eventDetailFragment.add(R.id.container_layout, eventDetail);
                    eventDetailFragment.commit();
                    break;

                case "AlbumDetail":

                    showApproveReject = false;
                    title = bundle.getString("title");
                    contentId = bundle.getString("contentId");
                    // The chained assignment stores the flag both in the field and in the local
                    // that is passed on. Only albums forward a "mediaId" extra; the other detail
                    // types pass "".
                    boolean showApprovereject = showApproveReject = bundle.getBoolean("showApprovreject");
                    BaseFragment albumfragment = PageDetailFragment.Companion.newInstance(isFromExternal, "album", contentId, title, showApprovereject, bundle.getString("mediaId"));
                    FragmentTransaction albumfragmentTransaction = fragmentManager.beginTransaction();
                    albumfragmentTransaction.add(R.id.container_layout, albumfragment);
                    albumfragmentTransaction.commit();
                    break;


                case "FileDetail":

                        String fileDirectory = "";
                    String siteId = "";


                        // Each field is overwritten only when its extra is present, so a missing
                        // extra keeps the earlier value. For example, an intent with fileid "x"
                        // and no rootDirectory passes "x" and "" onward, while a missing fileid
                        // passes null.
                        if (intent != null) {

                        if (intent.getStringExtra("fileid") != null)
                            fileid = intent.getStringExtra("fileid");

                        if (intent.getStringExtra("rootDirectory") != null)
                            rootDirectory = intent.getStringExtra("rootDirectory");

                        if (intent.getStringExtra("context") != null)
                            strFileContext = intent.getStringExtra("context");

                        if (intent.getStringExtra("externalfileid") != null)
                            strExternalFileId = intent.getStringExtra("externalfileid");

                        if (intent.getStringExtra("location") != null)
                            strLocation = intent.getStringExtra("location");

                        if (intent.getStringExtra("Directory") != null)
                            fileDirectory = intent.getStringExtra("Directory");

                        if (intent.getStringExtra("SiteID") != null)
                            siteId = intent.getStringExtra("SiteID");

                    }

                    Files_Detail_Activity filedetail = new Files_Detail_Activity();
                    // newInstance returns a BaseFragment, which is added like the other detail
                    // fragments.
                    BaseFragment ffragment = Files_Detail_Activity.newInstance(fileid, strFileContext, strLocation, rootDirectory, fileDirectory, siteId);


                    FragmentTransaction ffragmentTransaction = fragmentManager.beginTransaction();
                    ffragmentTransaction.add(R.id.container_layout, ffragment);
                    ffragmentTransaction.commit();
                    break;

            }
        }
    }

    @Override
    protected void onUserLeaveHint() {

        //Close the navigation drawer when user clicks on the HomeKey
        if (drawer != null) {
            // Closes the drawer without animation, since the activity is moving to the background.
            drawer.closeDrawer(Gravity.START, false);
        }
        super.onUserLeaveHint();
    }

    /**
     * FLAG_TRANSLUCENT_STATUS is cleared because a translucent status bar ignores
     * setStatusBarColor. The draw flag is added so the brand color actually paints.
     */
    public void ChangeStatusBarColor(){
        Window window = getWindow();

        if (window != null){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(SharedPreferencesManager.getBrandColor());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the off-screen page. Nulling the field makes a repeated call skip the destroy.
        if (frontDoorWebView != null) {
            frontDoorWebView.destroy();
            frontDoorWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void updateBrandingchanges() {
        // The badge view is inherited and may be absent on this layout. Its content description is
        // built from the badge's current text, so it reflects the count at resume time.
        if (textViewbadge != null) {
            textViewbadge.setTextColor(SharedPreferencesManager.getBrandColor());
            textViewbadge.setContentDescription(getString(R.string.accessibility_notification_count, textViewbadge.getText()));
        }

        ChangeStatusBarColor();
    }

    @Override
    protected void onResume() {


        // Runs on every resume so that a brand color changed while the screen was away is applied
        // to the badge and status bar.
        updateBrandingchanges();

            // Writes 1 as the app running status in shared preferences each time this screen
            // resumes.
            SharedPreferencesManager.getInstance().setAppRunningStatus(1);


        super.onResume();
    }

    public void initProgress(){
        // If the view is missing, pb is null and the tint calls below throw.
        pb = (ProgressBar) findViewById(R.id.progress_bar_top_detail);
        // A single-color state list gives every progress bar state the same brand tint. The
        // progress and indeterminate tint setters require API 21.
        ColorStateList colortint = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor());
        pb.setProgressTintList(colortint);
        pb.setBackgroundTintList(colortint);
        pb.setIndeterminateTintList(colortint);
        // Shown as an indeterminate spinner, since no progress value is tracked here.
        pb.setIndeterminate(true);
    }



}
