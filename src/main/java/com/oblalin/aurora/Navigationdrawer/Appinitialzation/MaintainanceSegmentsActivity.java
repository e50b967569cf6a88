/*
 * Shows a blocking notice while the organisation is under maintenance or its segments are being
 * set up or have failed, and leaves for home or login once the server reports the app is usable
 * again. While the screen is resumed, a handler re-fetches the organisation info every 30 seconds.
 * The response is written to the shared preference managers, and when maintenance and segmentation
 * are clear an AppConfigEvent of type 1 is sent on the app config bus. This activity listens on
 * that bus, so onMessageEvent picks the next screen from the launching intent's extras and the
 * stored state. A second subscription to the network bus switches an offline or connected banner.
 */
package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.AppConfigEvent;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.AppConfigUpdatesEventBus;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.LoginHandlerUtilityKt;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintainanceSegmentsActivity extends BaseActivity {


    private static final long SPLASH_DELAY = 1500;
    RelativeLayout backbuttonLayout;
    TextView noresultstextviewText,noresultstextview;
    Window window;
    boolean landToHome = false;
    /**
     * Set in initializeUIControls when the device was already online, so the first connected event
     * does not flash the connected banner. onNetworkUnavailable clears it, so later reconnections
     * do show the banner.
     */
    boolean alreadyconnected = false;
    public RelativeLayout rLayoutOffline;
    ImageView imageViewOfflineImage;
    TextView textViewOfflineText;
    /**
     * Created anew on each onResume and emptied in onPause, so the 30-second org info poll runs
     * only while the screen is in the foreground. onDestroy sets it to null, which also stops a
     * queued run from rescheduling itself.
     */
    Handler pollingHandler_updater;
    /**
     * Holds only the delayed hide of the connected banner posted by activateOnlineMode, which
     * onNetworkUnavailable cancels.
     */
    Handler handler = new Handler();
    private Context activityContext;
    /**
     * Subscription that routes app config events to onMessageEvent. It is made in onCreate for
     * every instance, including one that finishes at once, and disposed in onDestroy.
     */
    private Disposable appConfigDisposable;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext=this;

        // An instance started by onBackPressed carries comingfrom "self" and closes immediately.
        // Because finish is called inside onCreate, its views are never inflated and Android goes
        // straight to onDestroy without calling onResume.
        if(getIntent().getExtras()!=null && getIntent().getExtras().getString("comingfrom").equalsIgnoreCase("self")){
         finish();
        }
        else{
            // Clears the shared polling flag for as long as this screen lives; onDestroy and
            // onMessageEvent set it back to true.
            SharedPreferencesManager.getInstance().setPollingEnable(false);
            setContentView(R.layout.activity_invalid_email);
            initializeUIControls();
        }
        // Runs in both branches above, so even the self-finishing instance subscribes; its
        // onDestroy disposes that subscription.
        subscribeAppConfigEvent();
        FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.SegmentScreen.Segment_Screen.toString(), MaintainanceSegmentsActivity.this, null);


    }

    private void initializeUIControls() {

        // Records whether the device was online already, which onNetworkAvailable uses to skip the
        // connected banner.
        if(MyUtility.isConnectedonSpalsh())
            alreadyconnected = true;

        window = this.getWindow();
        if (null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(SharedPreferencesManager.getBrandColor());
            }
        }


        noresultstextviewText=  findViewById(R.id.noresultstextviewText);
        noresultstextview= findViewById(R.id.noresultstextview);


        backbuttonLayout= findViewById(R.id.backbuttonLayout);
        rLayoutOffline =  findViewById(R.id.rLayoutOffline);


       textViewOfflineText = findViewById(R.id.textViewOfflineText);
        imageViewOfflineImage =  findViewById(R.id.imageViewOfflineImage);

        // Subscribed here rather than in onCreate, so only an instance that inflated its views
        // receives network events and drives the banner methods.
        subscribeNetworkEventObserver();


    }

    /**
     * Called from every onResume, so the message text and the polling runnable are rebuilt each
     * time the screen returns to the foreground.
     */
    private void fillUiControlsWithDataAndAction() {

        backbuttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The back button is hidden even though its listener is set, so leaving this screen
        // depends on the system back action reaching onBackPressed.
        backbuttonLayout.setVisibility(View.GONE);
        noresultstextview.setVisibility(View.GONE);

        // The message is picked in priority order: maintenance first, then segmentation in
        // progress, then failed segments. For example, an intent with both
        // issegmentationInProgress and segmentFailed true shows the in-progress text. With none of
        // the three flags, the layout's own text is kept.
        if (getIntent().getExtras() != null) {

            if (getIntent().getBooleanExtra("comingforMaintainance", false)) {
                noresultstextviewText.setText(getResources().getString(R.string.error_segments_undermaintenance));
            } else if (getIntent().getBooleanExtra("issegmentationInProgress", false)) {
                // While segmentation runs, app managers see a dedicated in-progress message and
                // everyone else sees the maintenance message.
                if (SharedPreferencesManager.getIsAppManager())
                    noresultstextviewText.setText(getResources().getString(R.string.error_segments_inprogress_manager));
                else
                    noresultstextviewText.setText(getResources().getString(R.string.error_segments_undermaintenance));

            } else if (getIntent().getBooleanExtra("segmentFailed", false)) {
                noresultstextviewText.setText(getResources().getString(R.string.error_segments_failed));
            }
        }


        // A fresh handler on the main looper is made on each resume. onPause has already removed
        // the previous handler's callbacks, so the replaced handler holds no pending poll.
        pollingHandler_updater = new Handler(this.getMainLooper());

        // Re-fetches the org info every 30 seconds while this screen is shown
        pollingHandler_updater.postDelayed(new Runnable() {

            @Override

            public void run() {
                // Skips the request when no base URL is stored but still reschedules, so polling
                // picks up once a URL is set.
                if(SharedPreferencesManager.getInstance().getBaseUrl() != null && !SharedPreferencesManager.getInstance().getBaseUrl().equalsIgnoreCase(""))
                    getBaiscOrgInfoFromServer(activityContext);

                // Reposts itself 30 seconds later unless onDestroy has cleared the handler. The
                // first run is also 30 seconds after resume, not immediate.
                if (pollingHandler_updater != null)
                    pollingHandler_updater.postDelayed(this, 30000L);

            }

        }, 30000L);
    }

    /**
     * Every AppConfigEvent on the shared bus is handed to onMessageEvent, including the one sent
     * by getBaiscOrgInfoFromServer in this class.
     */
    private void subscribeAppConfigEvent() {
        appConfigDisposable =     AppConfigUpdatesEventBus.getBusInstance()
                .toObservable()
                .subscribe(new Consumer<AppConfigEvent>() {
                    @Override
                    public void accept(AppConfigEvent appConfigEvent) {
                        onMessageEvent(appConfigEvent);
                    }
                });

    }

    /**
     * runOnUiThread makes the banner updates run on the main thread, whatever thread the bus
     * delivers on. Network states other than connected and not connected are ignored.
     */
    private void subscribeNetworkEventObserver() {
        compositeDisposable.add(NetworkChangedEventBus.getBusInstance()
                .toObservable()
                .subscribe(new Consumer<NetworkEvent>() {
                    @Override
                    public void accept(final NetworkEvent event) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (event.getNetworkState()) {
                                    case NETWORK_STATE_CONNECTED:

                                        onNetworkAvailable();

                                        break;
                                    case NETWORK_STATE_NOT_CONNECTED:
                                        onNetworkUnavailable();
                                        break;
                                }
                            }
                        });
                    }
                }));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending poll so no org info requests go out while the screen is not in the
        // foreground; onResume starts a fresh one.
        if (pollingHandler_updater != null) {
            pollingHandler_updater.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels every notification this app has shown, each time the screen comes to the front.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();

        fillUiControlsWithDataAndAction();

    }


    @Override
    public void onDestroy() {
        FireBaseAnalytics.getInstance().logUserProperties();
        // Disposed before the fields below are cleared, so no late app config event reaches
        // onMessageEvent after activityContext is null.
        appConfigDisposable.dispose();
        // Restores the polling flag that onCreate cleared, however the screen is closed.
        SharedPreferencesManager.getInstance().setPollingEnable(true);
        if (pollingHandler_updater != null) {
            pollingHandler_updater.removeCallbacksAndMessages(null);
            pollingHandler_updater = null;
        }

        if (activityContext != null) {
            activityContext = null;
        }

        if (backbuttonLayout != null) {
            backbuttonLayout.removeAllViews();
            backbuttonLayout = null;
        }
        noresultstextviewText = null;
        noresultstextview = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        super.onDestroy();

    }

    /**
     * Fetches the organisation info asynchronously. On success, the callback saves each setting to
     * the preference managers. If the stored state then allows normal use, it posts an
     * AppConfigEvent of type 1 that onMessageEvent reacts to. A failed call only prints the stack
     * trace, and the next poll tries again.
     */
    public void getBaiscOrgInfoFromServer(Context context) {
        Call<OrgInfo> serviceCall = restInterface.getOrganisationInfo();

        serviceCall.enqueue(new Callback<com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo>() {
            @Override
            public void onResponse(Call<com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo> call, Response<com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo> response) {
                // The outer check needs a successful response with no error body, a body and a
                // status other than "error". The inner check also needs a non-null result before anything
                // is read from it.
                if (null != response && response.isSuccessful() && null == response.errorBody() && null != response.body() && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    if (null != response && response.isSuccessful() && response.body().getResult() != null && null == response.errorBody() && !"error".equalsIgnoreCase(response.body().getStatus())) {

                        SharedPreferencesManager.getInstance().setisMaintenanceModeEnabled(response.body().getResult().isMaintenanceModeEnabled());
                        SharedPreferencesManager.getInstance().setissegmentationInProgress(response.body().getResult().isSegmentationInProgress());
                        SharedPreferencesManager.getInstance().setisSegmentEnabled(response.body().getResult().isSegmentsEnabled());
                        SharedPreferencesManager.getInstance().savePackageVersion(response.body().getResult().getPackageVersion());
                        SharedPreferencesManager.getInstance().savePrimaryColor(response.body().getResult().getPrimaryColor());
                        SharedPreferencesManager.getInstance().setBrandColor(response.body().getResult().getPrimaryColor());
                        SharedPreferencesManager.getInstance().setisFeedOn(response.body().getResult().getIsFeedEnabled());
                        SharedPreferencesManager.getInstance().setPassCodeFlag(response.body().getResult().isMobileAppAdditionalSecurityEnabled());
                        // The language change dialog is considered only when the server sends a
                        // non-empty locale key.
                        if(response.body().getResult().getLanguageLocaleKey() != null && !response.body().getResult().getLanguageLocaleKey().equals("")){
                            new LocaleManager().isToShowLanguageChangeDialog(context,response.body().getResult().getLanguageLocaleKey());
                        }
                        SharedUserPreferencesManager.getInstance().setFeedbackEnabled(response.body().getResult().isFeedbackEnabled());
                        SharedUserPreferencesManager.getInstance().setLaunchPadEnable(response.body().getResult().getLaunchpadEnabled());
                        SharedUserPreferencesManager.getInstance().setNativeVideoEnabled(response.body().getResult().isNativeVideoEnabled());
                        SharedUserPreferencesManager.getInstance().setAutomatedTranslationEnabled(response.body().getResult().isAutomatedTranslationEnabled());
                        SharedUserPreferencesManager.getInstance().setEmailProductResearch(response.body().getResult().isEmailProductResearch());
                        SharedUserPreferencesManager.getInstance().setConnectedBoxAccount(response.body().getResult().getHasConnectedBoxAccount());
                        SharedUserPreferencesManager.getInstance().setConnectedDropboxAccount(response.body().getResult().getHasConnectedDropboxAccount());
                        SharedUserPreferencesManager.getInstance().setConnectedGoogleDriveAccount(response.body().getResult().getHasConnectedGoogleDriveAccount());
                        SharedUserPreferencesManager.getInstance().setConnectedSharePointAccount(response.body().getResult().getHasConnectedSharePointAccount());
                        SharedUserPreferencesManager.getInstance().setConnectedOneDriveAccount(response.body().getResult().getHasConnectedOneDriveAccount());
                        SharedUserPreferencesManager.getInstance().setIsCrmEnabled(response.body().getResult().isCRMEnabled());
                        SharedUserPreferencesManager.getInstance().setAllowLocalFileUpload(response.body().getResult().getAllowFileUpload());
                        SharedPreferencesManager.getInstance().saveOrgSettings(response.body().getResult());

                        /************************ PassCode Security ************************/
                        SharedPreferencesManager.getInstance().setPassCodeFlag(response.body().getResult().isMobileAppAdditionalSecurityEnabled());
                        // A missing or empty segment ID is stored as an empty string, so the check
                        // below can call isEmpty on the stored value.
                        if (response.body().getResult().getSegmentID() != null && !response.body().getResult().getSegmentID().isEmpty())
                            SharedPreferencesManager.getInstance().setSegmentId(response.body().getResult().getSegmentID());
                        else
                            SharedPreferencesManager.getInstance().setSegmentId("");



                        // Reads back the flags just stored. The event is sent only when
                        // maintenance is off, segmentation is not running, and either segment mode
                        // is off or a segment ID is stored. For example, with maintenance off,
                        // segmentation off, segment mode on and an empty ID, no event is sent, the
                        // screen stays, and the next poll checks again.
                        if (!SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled() && !SharedPreferencesManager.getInstance().getissegmentationInProgress()
                                && (!SharedPreferencesManager.getInstance().getisSegmentModeEnabled() || (!SharedPreferencesManager.getInstance().getSegmentId().isEmpty() && SharedPreferencesManager.getInstance().getSegmentId() != null))) {

                            AppConfigEvent event = new AppConfigEvent();
                            event.setiEventType(1);
                            AppConfigUpdatesEventBus.getBusInstance().sendEvent(event);

                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<OrgInfo> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }


    /**
     * Only type 1 events are handled, and nothing happens while the stored maintenance flag is on.
     * With any comingfrom other than "syncserver", home opens. With "syncserver", home opens only
     * when the app running status is 1. Otherwise, including when there are no extras, the stored
     * user id decides between home and login.
     */
    public void onMessageEvent(AppConfigEvent event) {
        if (event.getiEventType() == 1) {
            SharedPreferencesManager.getInstance().setPollingEnable(true);
            if (!SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled()){
                if (getIntent().getExtras() != null && !getIntent().getExtras().getString("comingfrom").equalsIgnoreCase("syncserver")) {
                    startHomeActivity();
                    SharedPreferencesManager.getInstance().setPollingEnable(true);
                } else if (SharedPreferencesManager.getInstance().getAppRunningStatus() == 1 && getIntent().getExtras() != null &&
                        !getIntent().getExtras().getString("comingfrom").equalsIgnoreCase("splash")) {
                    startHomeActivity();

                    SharedPreferencesManager.getInstance().setPollingEnable(true);

                } else {
                    // Reached when there are no extras, or when comingfrom is "syncserver" and the
                    // running status is not 1. A non-empty stored user id opens home; otherwise
                    // the login redirect intent starts and this activity finishes.
                    if (SharedPreferencesManager.getsfUserId() != null && !SharedPreferencesManager.getsfUserId().isEmpty()) {
                        startHomeActivity();
                    }  else {
                        BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"onMessageevent in MaintainanceSegmentActivity");
                        startActivity(LoginHandlerUtilityKt.handleLoginRedirection(activityContext));
                        finish();
                    }
                    SharedPreferencesManager.getInstance().setPollingEnable(true);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back relaunches this activity in a cleared task with comingfrom "self". That new
        // instance finishes in onCreate, so the task empties and the screen closes instead of
        // revealing an older activity.
        startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("comingforMaintainance",SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled())
                .putExtra("comingfrom","self"));
    }


    /**
     * Shows the connected banner only after an earlier disconnect, or when the screen opened while
     * offline.
     */
    public void onNetworkAvailable() {

        if(!alreadyconnected)
            showOnlineMode();


    }
    public void onNetworkUnavailable() {

        // Cancels a pending hide from activateOnlineMode, so it cannot remove the offline banner
        // shown next.
        handler.removeCallbacksAndMessages(null);
        showOfflineMode();
        alreadyconnected = false;

    }


    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);
    }


    /**
     * Records the offline state in shared preferences, then shows the black banner with the
     * offline text and icon.
     */
    public void showOfflineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);

        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));
        imageViewOfflineImage.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the same banner with the connected text and no icon, then hides it after two seconds
     * through activateOnlineMode.
     */
    public void showOnlineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_connected));
        imageViewOfflineImage.setVisibility(View.GONE);

        activateOnlineMode();
    }

    private void activateOnlineMode() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideOfflinemode();
            }
        }, 2000);


    }

    /**
     * NEW_TASK with CLEAR_TASK starts home in a fresh task, which removes this activity without an
     * explicit finish. The extras set comingfrom to "SplashActivity" and startDashboard to true.
     */
    private void startHomeActivity() {
        Intent intent = new Intent(activityContext, Home_BaseActivity.class)
                .putExtra("comingfrom", "SplashActivity")
                .putExtra("startDashboard", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(intent);
    }


}
