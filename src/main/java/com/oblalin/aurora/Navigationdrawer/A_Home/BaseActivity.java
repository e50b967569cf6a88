/*
 * Base activity that colors the status bar with the brand color, builds a reusable alerts bottom
 * sheet and listens on several event buses for logout codes, app-update notices, feed-enabled
 * notices, finish requests and rating messages. Subscriptions are grouped by lifetime: the
 * app-update one lives from onCreate to onDestroy, the feed-enabled and finish ones are cleared
 * and re-added on every resume, and the rating one is added on resume and cleared on pause.
 * showAppUpdateDialog chooses a dialog from the stored update code and counts app sessions in
 * shared preferences, so soft and disclaimer prompts appear only after a set number of opens.
 * showAlertBottomSheet reads alert JSON from the Room database and shows either a shimmer skeleton
 * or the filled list.
 */
package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.oblalin.aurora.Application.PassCode;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.AppUpdateEvent;
import com.oblalin.aurora.bus.event.CloseKeyboardEvent;
import com.oblalin.aurora.bus.event.FeedDisabledDialog;
import com.oblalin.aurora.bus.event.FinishActivityEvent;
import com.oblalin.aurora.bus.event.RatingEvent;
import com.oblalin.aurora.bus.eventbus.FinishActivityBus;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.AppUpdatesEventBus;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.RatingEventBus;
import com.oblalin.aurora.bus.eventbus.feed.FeedCloseKeyboardEvent;
import com.oblalin.aurora.bus.eventbus.feed.HomeFeedDisabledDialogBUS;
import com.oblalin.aurora.help.viewmodel.HelpFeedbackViewModel;
import com.oblalin.aurora.modelnew.home.alertListing.ListOfItem;
import com.oblalin.aurora.update.AppUpdateConstantKt;
import com.oblalin.aurora.update.model.AppUpdateState;
import com.oblalin.aurora.utils.AlertNotificationActivity;
import com.oblalin.aurora.utils.AlertsRecyclerViewAdapter;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.LiveDataBus.LiveDataBus;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Screens extend this to get the shared dialogs and bus listeners; setup in onCreate runs before
 * super.onCreate, so the sheet and subscriptions exist before any subclass code runs.
 */
public class BaseActivity extends NetworkActivity {


    public boolean isFeedDisabledDialogShowing;
    DialogUtil dialogUtil;
    RecyclerView alertsListRecyclerView;
    TextView alertTitleTextView;
    /**
     * Shimmer placeholder that is visible only while showAlertBottomSheet runs with isFirstLoad
     * true.
     */
    com.facebook.shimmer.ShimmerFrameLayout skeletonLayout;
    /**
     * Built once in onCreate and reused by every showAlertBottomSheet call, so the isShowing
     * checks there prevent showing it twice.
     */
    BottomSheetDialog dialog;
    HelpFeedbackViewModel ratingViewModel;
    /**
     * Holds the app-update subscription made in onCreate; it is disposed only in onDestroy.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    CompositeDisposable logoutEventBust = new CompositeDisposable();
    /** The rating subscription of the resumed screen only, so one rating is sent once. */
    CompositeDisposable ratingEventBus = new CompositeDisposable();
    /** The feed-enabled and finish subscriptions, renewed on each resume so only one set exists. */
    CompositeDisposable resumeEventBus = new CompositeDisposable();
    /**
     * Title text taken from the inflated layout, so the plural title can be restored after a
     * one-item list switched it to the singular text.
     */
    private CharSequence defaultAlertTitle;
    /**
     * Stops update dialogs from stacking; the shared dismiss listener and the positive buttons set
     * it back to false.
     */
    private boolean isAppUpdateDialogShown;
    private int APP_UPPDATE = 1212;

    /**
     * Observes LiveDataBus channel 0 tied to this activity's lifecycle. Codes: 4 shows the
     * translucent progress dialog, 1 and 2 show the logout dialog with true or false, 3 runs the
     * logout callbacks, and 0 does nothing.
     */
    private void logoutEvent() {
        LiveDataBus.subscribe(0, this, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                //this public data will be called whenever something adds to the bus
                int logoutCode = Integer.parseInt((String) s);
                MyUtility.print("logout event" + logoutCode);

                // reset the bus to its initial state once an event has been consumed
                if (logoutCode != 0) {
                    // Example: publishing "2" republishes "0", hides the progress dialog and shows
                    // logoutDialog(false); the observer then receives "0", which matches no
                    // branch.
                    LiveDataBus.publish(0, "0");
                }
                if (logoutCode == 4) {
                    //show progress dialog logout event
                    dialogUtil.showTranslucentDialog(BaseActivity.this);
                } else {
                    // Skipping the hide for code 0 keeps the reset publication from closing a
                    // progress dialog that code 4 just opened.
                    if (logoutCode != 0) {
                        dialogUtil.hideTranslucentDialog();
                    }

                    if (logoutCode == 3) {

                        dialogUtil.logoutCallBacks(BaseActivity.this, false);
                    } else if (logoutCode == 1) {
                        dialogUtil.logoutDialog(BaseActivity.this, true);
                    } else if (logoutCode == 2) {
                        dialogUtil.logoutDialog(BaseActivity.this, false);
                    }
                }
            }
        });
    }

    /**
     * Tries the store app's market scheme first and falls back to the web listing URL when no
     * activity can handle that scheme.
     */
    private void moveToPlayStore() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object


        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Added to resumeEventBus, so it is replaced on each resume and kept while the activity is
     * paused.
     */
    private void registerFeedEnabledDialog() {

        resumeEventBus.add(HomeFeedDisabledDialogBUS.getBusInstance().toObservable().subscribe(new Consumer<FeedDisabledDialog>() {
            @Override
            public void accept(FeedDisabledDialog feedDisabledDialog) {

                // Example: feedon true with feeddisabled false shows the dialog; any other
                // combination is ignored.
                if (feedDisabledDialog.isFeedon() && !feedDisabledDialog.isFeeddisabled()) {
                    MyUtility.feedEnabledDialog(BaseActivity.this);
                }
            }
        }));
    }

    /**
     * resumeEventBus is cleared only on this activity's own next resume, not on pause, so paused
     * activities lower in the back stack also receive the event and finish.
     */
    private void registerForCloseActivity() {

        resumeEventBus.add(FinishActivityBus.getBusInstance().toObservable().subscribe(new Consumer<FinishActivityEvent>() {
            @Override
            public void accept(FinishActivityEvent feedDisabledDialog) {

                if (feedDisabledDialog.isFinish()) {
                    finish();
                }
            }
        }));
    }

    /**
     * Added to ratingEventBus, which onPause clears, so only the activity in the foreground
     * submits a rating.
     */
    private void registeratingEvent() {

        ratingEventBus.add(RatingEventBus.getBusInstance().toObservable().subscribe(new Consumer<RatingEvent>() {
            @Override
            public void accept(RatingEvent feedDisabledDialog) {

                // Messages that fail MyUtility.isValidString are dropped and nothing is submitted.
                if (MyUtility.isValidString(feedDisabledDialog.getFeedbackMessage())) {

                    registerRatingViewModel(feedDisabledDialog.getFeedbackMessage());
                }
            }
        }));
    }


    /**
     * Soft and disclaimer updates use a session counter: if this session has not been counted yet
     * and the stored count reaches the threshold, the dialog shows and the count resets to 1; if
     * not yet counted, the count only goes up by one. Example with a threshold of 3: sessions with
     * counts 1 and 2 raise it to 2 and 3, and the next session shows the dialog.
     */
    private void showAppUpdateDialog(AppUpdateEvent appUpdate) {

        // One listener shared by every dialog below, so any dismissal allows a later update dialog
        // to appear.
        DialogInterface.OnDismissListener onDismisslistner = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isAppUpdateDialogShown = false;
            }
        };

        // While a dialog is open, every update event is ignored, including the session counting.
        if (!isAppUpdateDialogShown) {

            /*
             * soft update
             *
             */
            if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.SoftUpdate.getValue()) {
                int dialogcount = SharedUserPreferencesManager.getInstance().getAppUpdateDialogTimes();

                if (!simpplr.getInstance().isAppUpdateCountIncrease() && dialogcount >= AppUpdateConstantKt.getAPP_UPDATE_OPEN_COUNT()) {

                    DialogInterface.OnClickListener posClickListner = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            moveToPlayStore();
                            isAppUpdateDialogShown = false;
                        }
                    };
                    // A missing version name becomes an empty string inside the formatted message,
                    // not the text "null".
                    String pkgVersion = appUpdate.getLatestAppVersion() != null ? appUpdate.getLatestAppVersion() : "";


                    dialogUtil.genricDialog(BaseActivity.this, getString(R.string.app_update_soft_update_title),
                            getString(R.string.app_update_soft_update_android, pkgVersion),
                            getString(R.string.app_update_update),
                            getString(R.string.app_update_later),
                            posClickListner,
                            null,
                            onDismisslistner);


                    isAppUpdateDialogShown = true;
                    // Resetting to 1 rather than 0 counts this session as the first of the next
                    // cycle.
                    SharedUserPreferencesManager.getInstance().setAppUpdateDialogTimes(1);

                    // to set event for app update dialog for analytics
                    FireBaseAnalytics.getInstance().setEventAppUpdate(AppUpdateConstantKt.getEVENT_SOFT());

                    // count this app session only once
                    simpplr.getInstance().setAppUpdateCountIncrease(true);


                } else if (!simpplr.getInstance().isAppUpdateCountIncrease()) {
                    SharedUserPreferencesManager.getInstance().setAppUpdateDialogTimes(++dialogcount);

                    // count this app session only once
                    simpplr.getInstance().setAppUpdateCountIncrease(true);

                }

            }

             /*
             * disclaimer Update
             *
             */
            else if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.DisclamerUpdate.getValue()) {

                int dialogcount = SharedUserPreferencesManager.getInstance().getAppUpdateDialogTimes();

                if (!simpplr.getInstance().isAppUpdateCountIncrease() && dialogcount >= AppUpdateConstantKt.getAPP_UPDATE_OPEN_COUNT()) {

                    dialogUtil.genricDialog(BaseActivity.this, getString(R.string.app_update_disclaimer_title),
                            getString(R.string.app_update_disclaimer_message),
                            getString(R.string.common_ok),
                            null,
                            null,
                            null,
                            onDismisslistner);

                    isAppUpdateDialogShown = true;

                    SharedUserPreferencesManager.getInstance().setAppUpdateDialogTimes(1);

                    // to set event for app update dialog for analytics
                    FireBaseAnalytics.getInstance().setEventAppUpdate(AppUpdateConstantKt.getEVENT_DISCLAIMER());

                    simpplr.getInstance().setAppUpdateCountIncrease(true);

                } else if (!simpplr.getInstance().isAppUpdateCountIncrease()) {
                    SharedUserPreferencesManager.getInstance().setAppUpdateDialogTimes(++dialogcount);

                    simpplr.getInstance().setAppUpdateCountIncrease(true);

                }

            } else if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate_WITH_LOGOUT.getValue()) {


                // Force update with logout shows no dialog and leaves isAppUpdateDialogShown
                // false; after 300 ms it invalidates the token and runs the logout callbacks with
                // true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SyncServerOperations.getInstance().invalidateToken(false);

                        dialogUtil.logoutCallBacks(BaseActivity.this, true);

                    }
                }, 300);

                // to set event for app update dialog for analytics
                FireBaseAnalytics.getInstance().setEventAppUpdate(AppUpdateConstantKt.getEVENT_FORCE_LOGOUT());


            } else if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate.getValue()) {

                DialogInterface.OnClickListener posClickListner = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveToPlayStore();
                        isAppUpdateDialogShown = false;
                    }
                };

                // No negative button is passed, so the only action offered is Update, which opens
                // the store listing.
                dialogUtil.genricDialog(BaseActivity.this, getString(R.string.app_update_force_update_title),
                        getString(R.string.app_update_force_update_message),
                        getString(R.string.app_update_update),
                        null,
                        posClickListner,
                        null,
                        onDismisslistner);

                // to set event for app update dialog for analytics
                FireBaseAnalytics.getInstance().setEventAppUpdate(AppUpdateConstantKt.getEVENT_FORCE());

                isAppUpdateDialogShown = true;


            }

        }

    }

    /**
     * Opens the passcode screen only when the intent has from_GCM set to true, a background time
     * above zero is stored, the passcode flag is on and MyUtility.getPasscodeStatus() is false;
     * zeroing the stored background time keeps it from opening again until a new time is stored.
     */
    private void showNotificationPasscode() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("from_GCM")
                ) {
            if(SharedPreferencesManager.getInstance().getbackgroundtime()>0&&SharedPreferencesManager.getInstance().getPassCodeFlag()&&!MyUtility.getPasscodeStatus())
            {
                Intent intent = new Intent(BaseActivity.this, PassCode.class);
                startActivity(intent);
                SharedPreferencesManager.getInstance().setbackgroundtime(0);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SharedPreferencesManager.getBrandColor());
        }
        // Logs a push-notification analytics event with the notificationType extra when
        // fromNotification equals "yes", ignoring case.
        if (MyUtility.isValidString(this.getIntent().getStringExtra("fromNotification")) && this.getIntent().getStringExtra("fromNotification").equalsIgnoreCase("yes")) {
            FireBaseAnalytics.getInstance().pushNotificationEvent(this.getIntent().getStringExtra("notificationType"));
        }
        dialogUtil = new DialogUtil();
        dialog = new BottomSheetDialog(BaseActivity.this, R.style.AppBottomSheetDialogTheme);
        // Inflated with no parent; setContentView below places it in the bottom sheet container,
        // which view.getParent() relies on in landscape.
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.alerts_bottomsheet_layout, null);

        skeletonLayout = view.findViewById(R.id.skeletonLayout);
        alertsListRecyclerView = view.findViewById(R.id.alertsListRecyclerView);
        alertTitleTextView = view.findViewById(R.id.title);
        defaultAlertTitle = alertTitleTextView.getText();
        dialog.setContentView(view);
        // Cancelling the sheet on an AlertNotificationActivity closes that activity too; on other
        // screens it only closes the sheet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (BaseActivity.this instanceof AlertNotificationActivity) {
                    dialog.dismiss();
                    BaseActivity.this.finish();
                }
            }
        });
        if (MyUtility.isLandscapeMode(BaseActivity.this)) {
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The height is read when the sheet is shown, after layout, so the peek height
                    // matches the full content and the sheet opens showing all of it.
                    mBehavior.setPeekHeight(view.getHeight());
                }
            });
        }
        compositeDisposable.add(AppUpdatesEventBus.getBusInstance().toObservable().subscribe(new Consumer<AppUpdateEvent>() {
            @Override
            public void accept(AppUpdateEvent event) {
                // only when the window is currently shown
                if (event.isAppUpdateAvailable()) {
                    // isShown is true only when the view and all its ancestors are visible and
                    // attached, so activities behind the current one skip the dialog.
                    boolean isCurrentlyShown = getWindow().getDecorView().getRootView().isShown();
                    if (isCurrentlyShown) {
                        showAppUpdateDialog(event);
                    }

                }
            }
        }));
        showNotificationPasscode();
        // The logout observer is registered only when a user timezone name is stored.
        if (MyUtility.
                isValidString(SharedPreferencesManager.
                        getUserTimezoneName())) {
            logoutEvent();
        }

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {

        // Disposing the app-update subscription keeps a destroyed activity from trying to show
        // dialogs.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (logoutEventBust != null) {
            logoutEventBust.dispose();
        }
        // resumeEventBus is disposed here so the feed and finish listeners end with the activity.
        resumeEventBus.dispose();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Clearing here, not in onDestroy, stops rating submissions as soon as another screen
        // comes to the front.
        ratingEventBus.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumeEventBus.clear();
        registerFeedEnabledDialog();
        registerForCloseActivity();
        // The rating listener is added again on each resume because onPause clears it.
        registeratingEvent();
        // version code of this build
        int latestAppUpdateVersion = 34030;
        // Example: a stored latest build of 34100 is above 34030, so a stored ForceUpdate code
        // builds an event and shows the force dialog again on each resume while none is open; a
        // stored value of 34030 or less takes the else branch.
        if (latestAppUpdateVersion < SharedUserPreferencesManager.getInstance().getLatestBuildVersion()) {
            if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate.getValue()) {
                // shown the Force update code
                AppUpdateEvent appUpdateEvent = new AppUpdateEvent();
                appUpdateEvent.setLatestBuildVersion(SharedUserPreferencesManager.getInstance().getLatestBuildVersion());
                appUpdateEvent.setAppUpdateAvailable(true);
                showAppUpdateDialog(appUpdateEvent);


            }

        } else {
            if (SharedUserPreferencesManager.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate.getValue()) {

                // Once this build is current, a leftover ForceUpdate code is reset so the force
                // dialog does not come back.
                SharedUserPreferencesManager.getInstance().setAppUpdateCode(AppUpdateState.DoNothing.getValue());
            }

        }

        super.onResume();
    }


    public void registerRatingViewModel(String rating) {

        // ViewModelProviders returns the same HelpFeedbackViewModel for this activity on each
        // call, so repeated ratings reuse one instance.
        ratingViewModel = ViewModelProviders.of(this, new BaseViewModelFactory("helpFeedbackRepository")).get(HelpFeedbackViewModel.class);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSucess) {
            }
        };

        // Each call adds another lifecycle-bound observer to the same LiveData before submitting.
        ratingViewModel.isSucessResult().observe(this, observer);
        ratingViewModel.feedbackSubmitRating(rating);

    }

    /**
     * Sends a hide-keyboard event first. If no alert data is stored, nothing else happens.
     * isFirstLoad true shows the skeleton and opens the sheet whatever the list holds; false fills
     * the list, or closes the sheet when the list is empty.
     */
    public void showAlertBottomSheet(boolean isFirstLoad) {
        CloseKeyboardEvent closeKeyboardEvent = new CloseKeyboardEvent();
        closeKeyboardEvent.setHideKeyboard(true);
        FeedCloseKeyboardEvent.getBusInstance().sendEvent(closeKeyboardEvent);
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<ListOfItem>>() {
        }.getType();
        String alertListString = DatabaseManager_room.getInstance().getAlertData();
        if (alertListString != null) {
            Gson gson = new Gson();
            // A JSON null parses to a null list, which the non-empty check below treats like an
            // empty one.
            ArrayList<ListOfItem> alertList = (ArrayList<ListOfItem>) gson.fromJson(alertListString, type);
            if (isFirstLoad) {
                alertsListRecyclerView.setVisibility(View.GONE);
                skeletonLayout.setVisibility(View.VISIBLE);
                skeletonLayout.showShimmer(true);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                if (alertList != null && alertList.size() > 0) {
                    // Example: one alert shows the singular title, and three alerts restore the
                    // default title from the layout.
                    if (alertList.size() == 1) {
                        alertTitleTextView.setText(getString(R.string.alert_title_singular));
                    } else {
                        alertTitleTextView.setText(defaultAlertTitle);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    alertsListRecyclerView.setLayoutManager(layoutManager);
                    alertsListRecyclerView.setHasFixedSize(true);
                    // A new adapter is created on every call; it also receives the dialog.
                    AlertsRecyclerViewAdapter alertRecyclerViewAdapter = new AlertsRecyclerViewAdapter(dialog, alertList, this);
                    alertsListRecyclerView.setAdapter(alertRecyclerViewAdapter);
                    alertsListRecyclerView.setVisibility(View.VISIBLE);
                    skeletonLayout.setVisibility(View.GONE);
                    skeletonLayout.hideShimmer();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // An AlertNotificationActivity exists to show alerts, so with none left it
                    // finishes instead of staying empty.
                    if (this instanceof AlertNotificationActivity) {
                        finish();
                    }
                }
            }

        }
    }
}
