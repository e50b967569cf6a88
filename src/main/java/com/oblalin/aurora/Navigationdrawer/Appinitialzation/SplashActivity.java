/*
 * Decides where the app goes at launch: to login, to a maintenance or segment screen, or to home.
 * onCreate binds the views and then, unless this instance is a DeepLinkHandlerActivity, calls
 * fillUiControlsWithDataAndAction. That method subscribes to network events, records whether the
 * network can be used and hands over to handleLaunch. handleLaunch waits briefly and then reads
 * the stored org flags. When any flag is set and the device is online, it refetches org info with
 * GetBasicOrgInfoAtStartUp, which saves the settings and repeats the same routing. Network events
 * show or hide an offline/connected banner until the activity is destroyed, when the subscription
 * is disposed.
 */
package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.update.reprository.AppUpdateReprository;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.FirebaseRemoteConfigUtil;
import com.oblalin.aurora.utils.LoginHandlerUtilityKt;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The restInterface used in GetBasicOrgInfoAtStartUp is not declared here, so Java requires it to
 * be inherited through NetworkActivity.
 */
public class SplashActivity extends NetworkActivity {

    /**
     * Set to this in onCreate and cleared in onDestroy. The org-info response only starts
     * activities while it is non-null, so a response that arrives after destruction navigates
     * nowhere.
     */
    public Context activityContext;
    public ImageView imgLogo;
    public RelativeLayout splashLayout;
    public RelativeLayout rLayoutOffline;
    public RelativeLayout logobackground;
    Drawable drawable;
    InputStream inputStream;
    Window window;
    /**
     * True when the device was already connected in onCreate. A later "connected" event then shows
     * no banner; only a connection that follows an unavailable event, which resets this to false,
     * shows the "connected" banner.
     */
    boolean alreadyconnected = false;
    ImageView imageViewOfflineImage;
    TextView textViewOfflineText;
    /**
     * Runs the delayed banner hide from activateOnlineMode; onNetworkUnavailable clears every
     * pending callback on it.
     */
    Handler handler = new Handler();
    boolean isTokenExpired = true;
    /**
     * Holds the network bus subscription so onDestroy can dispose it and stop callbacks into
     * released views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Gives the user 2000 ms to see the "connected" banner before hiding the banner layout.
     */
    private void activateOnlineMode() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideOfflinemode();

            }
        }, 2000);
    }

    /**
     * Subscribes first, so network changes during the launch delay already reach the banner
     * handlers.
     */
    private void fillUiControlsWithDataAndAction() {
        subscribeNetworkEventObserver();

        // The network is marked available, and CSS/JS downloads start, only when all three hold: a
        // connection exists, a base URL is stored and a package version is stored. For example, a
        // fresh install with no stored base URL is marked unavailable even while online.
        if (MyUtility.isConnectedonSpalsh() && (MyUtility.isValidString(SharedPreferencesManager.getBaseUrl())) && (MyUtility.isValidString(SharedPreferencesManager.getPackageVersion()))) {
            MyUtility.downloadAllCSS_JS();
            SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        } else {
            SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        }
        // A stored app version below 34030 forces a sync. GetBasicOrgInfoAtStartUp clears the flag
        // once org info is saved successfully.
        if (SharedPreferencesManager.getInstance().getAppVersion() < 34030) {
            SharedPreferencesManager.getInstance().setNeedSyncApi(true);
        }

        handleLaunch();
    }
    /**
     * Bus events are forwarded to the UI thread because the handlers change view visibility and
     * text. States other than connected and not connected are ignored by the switch.
     */
    private void subscribeNetworkEventObserver(){
        compositeDisposable.add(
                NetworkChangedEventBus.getBusInstance()
                        .toObservable()
                        .subscribe(new Consumer<NetworkEvent>() {
                            @Override
                            public void accept(NetworkEvent networkEvent) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (networkEvent.getNetworkState()){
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
                        })
        );
    }

    /**
     * Enqueues the org-info request asynchronously. On success it copies the org settings into
     * both preference managers and then routes. On failure it calls itself again after a short
     * delay, so this method can run many times for one launch.
     */
    public void GetBasicOrgInfoAtStartUp(Context context) {


        restInterface.getOrganisationInfo().enqueue(new Callback<OrgInfo>() {


            @Override
            public void onResponse(Call<OrgInfo> call, Response<OrgInfo> response) {

                // Only an HTTP success with no error body goes on. A null body or a status of
                // "error" (any case) stores nothing and starts no activity.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {

                    if (response.body() == null || "error".equalsIgnoreCase(response.body().getStatus())) {

                    } else {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {

                                // Fresh org info is about to be stored, so the forced sync set for
                                // old app versions is no longer needed.
                                SharedPreferencesManager.getInstance().setNeedSyncApi(false);
                                SharedPreferencesManager.getInstance().savePackageVersion(response.body().getResult().getPackageVersion());
                                SharedPreferencesManager.getInstance().setisMaintenanceModeEnabled(response.body().getResult().isMaintenanceModeEnabled());
                                SharedPreferencesManager.getInstance().setissegmentationInProgress(response.body().getResult().isSegmentationInProgress());
                                SharedPreferencesManager.getInstance().setisSegmentEnabled(response.body().getResult().isSegmentsEnabled());
                                // The primary color is stored twice. The brand color copy is what
                                // onCreate reads for the status bar on the next launch.
                                SharedPreferencesManager.getInstance().savePrimaryColor(response.body().getResult().getPrimaryColor());
                                SharedPreferencesManager.getInstance().setBrandColor(response.body().getResult().getPrimaryColor());
                                SharedPreferencesManager.getInstance().setisFeedOn(response.body().getResult().getIsFeedEnabled());
                                SharedPreferencesManager.getInstance().setPassCodeFlag(response.body().getResult().isMobileAppAdditionalSecurityEnabled());
                                // The language-change dialog is considered only for a non-null,
                                // non-empty locale key.
                                if (response.body().getResult().getLanguageLocaleKey() != null
                                        && !response.body().getResult().getLanguageLocaleKey().equals("")) {
                                    new LocaleManager().isToShowLanguageChangeDialog(context, response.body().getResult().getLanguageLocaleKey());
                                }
                                SharedUserPreferencesManager.getInstance().setConnectedBoxAccount(response.body().getResult().getHasConnectedBoxAccount());
                                SharedUserPreferencesManager.getInstance().setConnectedDropboxAccount(response.body().getResult().getHasConnectedDropboxAccount());
                                SharedUserPreferencesManager.getInstance().setConnectedGoogleDriveAccount(response.body().getResult().getHasConnectedGoogleDriveAccount());
                                SharedUserPreferencesManager.getInstance().setConnectedSharePointAccount(response.body().getResult().getHasConnectedSharePointAccount());
                                SharedUserPreferencesManager.getInstance().setConnectedOneDriveAccount(response.body().getResult().getHasConnectedOneDriveAccount());
                                SharedUserPreferencesManager.getInstance().setIsCrmEnabled(response.body().getResult().isCRMEnabled());
                                SharedUserPreferencesManager.getInstance().setAllowLocalFileUpload(response.body().getResult().getAllowFileUpload());
                                SharedPreferencesManager.getInstance().setPassCodeFlag(response.body().getResult().isMobileAppAdditionalSecurityEnabled());
                                SharedUserPreferencesManager.getInstance().setFeedbackEnabled(response.body().getResult().isFeedbackEnabled());
                                SharedUserPreferencesManager.getInstance().setLaunchPadEnable(response.body().getResult().getLaunchpadEnabled());
                                SharedUserPreferencesManager.getInstance().setNativeVideoEnabled(response.body().getResult().isNativeVideoEnabled());
                                SharedUserPreferencesManager.getInstance().setAutomatedTranslationEnabled(response.body().getResult().isAutomatedTranslationEnabled());
                                SharedUserPreferencesManager.getInstance().setEmailProductResearch(response.body().getResult().isEmailProductResearch());
                                SharedPreferencesManager.getInstance().saveOrgSettings(response.body().getResult());

                                // A missing or empty segment ID is stored as "", so the emptiness
                                // checks during routing below and in handleLaunch see a string
                                // rather than null.
                                if (response.body().getResult().getSegmentID() != null && !response.body().getResult().getSegmentID().isEmpty())
                                    SharedPreferencesManager.getInstance().setSegmentId(response.body().getResult().getSegmentID());
                                else
                                    SharedPreferencesManager.getInstance().setSegmentId("");



                                // Routing order: maintenance first, then segmentation in progress,
                                // then segments enabled with no segment ID, and otherwise the app
                                // starts. Example: maintenance false, segmentation false, segments
                                // enabled and segment ID "" opens MaintainanceSegmentsActivity
                                // with segmentFailed=true. Each case passes comingfrom="splash".
                                if (activityContext != null) {
                                    if (SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled()) {
                                        startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("comingforMaintainance", SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled()).putExtra("comingfrom", "splash"));
                                    } else {
                                        if (SharedPreferencesManager.getInstance().getissegmentationInProgress()) {
                                            startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("issegmentationInProgress", SharedPreferencesManager.getInstance().getissegmentationInProgress()).putExtra("comingfrom", "splash"));
                                        } else {
                                            if (SharedPreferencesManager.getInstance().getisSegmentModeEnabled() && (SharedPreferencesManager.getInstance().getSegmentId().isEmpty() || SharedPreferencesManager.getInstance().getSegmentId() == null)) {
                                                startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("segmentFailed", SharedPreferencesManager.getInstance().getisSegmentModeEnabled()).putExtra("comingfrom", "splash"));
                                            } else {
                                                BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"calling startapp from getBasicOrgInfoAtStartUp() in splashactivity");

                                                startApp();
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrgInfo> call, Throwable t) {
                t.printStackTrace();

                // retry the org info request after a short delay
                imageViewOfflineImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            // isTokenExpired is set to false before each retry.
                            isTokenExpired = false;
                            GetBasicOrgInfoAtStartUp(context);
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * Routing runs 300 ms after the call. It is posted on imgLogo, so imgLogo must already be
     * bound; onCreate calls this path only after its findViewById calls.
     */
    public void handleLaunch() {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                // Fast path, taken when none of the maintenance, segment-mode or
                // segmentation-in-progress flags saved from an earlier org-info fetch is set. No
                // network request is made.
                if (!SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled() && !SharedPreferencesManager.getInstance().getisSegmentModeEnabled() && !SharedPreferencesManager.getInstance().getissegmentationInProgress()) {

                    // An explicit "logout" extra always leads to login. The appUpdate extra is
                    // carried over, and an "InActive" user also gets the salesforceemail extra.
                    // finish removes the splash screen from the back stack.
                    if (getIntent().getStringExtra("logout") != null && getIntent().getStringExtra("logout").equalsIgnoreCase("logout")) {

                        BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"getStringExtra=logout ,handleLoginRedirection in splashactivity");

                        Intent intent = LoginHandlerUtilityKt.handleLoginRedirection(SplashActivity.this);
                        if (getIntent() != null && getIntent().hasExtra("appUpdate")) {
                            intent.putExtra("appUpdate", getIntent().getBooleanExtra("appUpdate", false));
                        }

                        if (!SharedPreferencesManager.getInstance().getSimpplrUserActive().isEmpty() && SharedPreferencesManager.getInstance().getSimpplrUserActive().equalsIgnoreCase("InActive")) {
                            intent.putExtra("logout", "logout").putExtra("salesforceemail","salesforceemail");
                            startActivity(intent);
                        }else {
                            intent.putExtra("logout", "logout");
                            startActivity(intent);
                        }
                        finish();
                    } else if (MyUtility.isValidString(SharedPreferencesManager.getInstance().getCode()))
                    {
                        Log.e("logout","startapp in handlelaunch ,getCode()!=null ");
                        startApp();
                    } else {

                        BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity");

                        Intent intent = LoginHandlerUtilityKt.handleLoginRedirection(SplashActivity.this);

                        if (MyUtility.isValidString(SharedPreferencesManager.getInstance().getSimpplrUserActive())) {
                            if (SharedPreferencesManager.getInstance().getSimpplrUserActive().equalsIgnoreCase("InActive"))
                                startActivity(intent.putExtra("salesforceemail", "salesforceemail"));
                            else
                                startActivity(intent);

                        }else {
                            startActivity(intent);
                        }

                        finish();
                    }
                } else {
                    // At least one restricting flag is set, so it is re-evaluated. When online,
                    // fresh org info is fetched and GetBasicOrgInfoAtStartUp performs the routing.
                    SharedPreferencesManager.getInstance().setIsBaseUrlAvailable();
                    if (MyUtility.isConnectedonSpalsh()) {
                        GetBasicOrgInfoAtStartUp(activityContext);
                    } else if (SharedPreferencesManager.getInstance().getCode() != null && !SharedPreferencesManager.getInstance().getCode().isEmpty()) {
                        if (SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled()) {
                            startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("comingforMaintainance", SharedPreferencesManager.getInstance().getisMaintenanceModeEnabled()).putExtra("comingfrom", "splash"));
                        } else {
                            if (SharedPreferencesManager.getInstance().getissegmentationInProgress()) {
                                startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("issegmentationInProgress", SharedPreferencesManager.getInstance().getissegmentationInProgress()).putExtra("comingfrom", "splash"));
                            } else {
                                if (SharedPreferencesManager.getInstance().getisSegmentModeEnabled() && SharedPreferencesManager.getInstance().getSegmentId().isEmpty()) {
                                    startActivity(new Intent(activityContext, MaintainanceSegmentsActivity.class).putExtra("segmentFailed", SharedPreferencesManager.getInstance().getisSegmentModeEnabled()).putExtra("comingfrom", "splash"));
                                } else {
                                    BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"calling startapp from handlelaunch in splashaAtivity");
                                    startApp();
                                }
                            }
                        }
                    } else {
                        // Offline with no stored code, the user goes to login with the logout
                        // extra. Only the inactive branch also carries over appUpdate and adds
                        // salesforceemail.
                        BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"getcode()=null,handleLoginRedirection in splashactivity");
                        Intent intent = LoginHandlerUtilityKt.handleLoginRedirection(SplashActivity.this);

                        if (!SharedPreferencesManager.getInstance().getSimpplrUserActive().isEmpty() && SharedPreferencesManager.getInstance().getSimpplrUserActive().equalsIgnoreCase("InActive")) {
                            intent.putExtra("logout", "logout").putExtra("salesforceemail","salesforceemail");
                            if (getIntent() != null && getIntent().hasExtra("appUpdate")) {
                                intent.putExtra("appUpdate", getIntent().getBooleanExtra("appUpdate", false));
                            }
                            startActivity(intent);
                        }else {
                            intent.putExtra("logout", "logout");
                            startActivity(intent);
                        }

                        finish();
                    }
                }
            }
        };

        imgLogo.postDelayed(myRunnable, 300);
    }


    /**
     * Hides the whole banner layout; this covers both its offline and "connected" states.
     */
    public void hideOfflinemode() {
        rLayoutOffline.setVisibility(View.GONE);
    }

    /**
     * setTheme runs before super.onCreate so that the window uses this theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppThemeWithoutPreview);
        super.onCreate(savedInstanceState);
        // The tab_max_width dimension, converted from dimension units to pixels, is passed on as
        // the screen-width margin.
        MyUtility.setScreenWidthMargin((int) getResources().getDimension(R.dimen.tab_max_width));
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        setContentView(R.layout.activity_first_splash);


        // Recorded before the bus subscription, so the first "connected" event on an
        // already-connected launch does not show the banner.
        if (MyUtility.isConnectedonSpalsh()) {

            alreadyconnected = true;
        }
        activityContext = this;

        window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes the brand color stored from the last org-info response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SharedPreferencesManager.getInstance().getBrandColor());
        }

        // The views are bound before routing starts, because handleLaunch posts on imgLogo and the
        // banner methods use rLayoutOffline and its children.
        imgLogo = findViewById(R.id.image_logo);
        splashLayout = findViewById(R.id.splashLayout);
        rLayoutOffline = findViewById(R.id.rLayoutOffline);
        logobackground = findViewById(R.id.logobackground);

        textViewOfflineText = findViewById(R.id.textViewOfflineText);
        imageViewOfflineImage = findViewById(R.id.imageViewOfflineImage);

        // When this instance is a DeepLinkHandlerActivity, no network subscription or launch
        // routing is started here.
        if (!(this instanceof DeepLinkHandlerActivity)) {
            fillUiControlsWithDataAndAction();
        }

        splashLayout.setVisibility(View.VISIBLE);
        // A remote config fetch starts on every creation, whatever route is taken.
        FirebaseRemoteConfigUtil.Companion.getInstance().fetchRemoteConfig();
    }


    /**
     * Disposing the subscription stops banner updates to views that are going away. Nulling
     * activityContext stops late org-info responses from navigating.
     */
    @Override
    public void onDestroy() {

        try {
            if (activityContext != null) {
                activityContext.unregisterComponentCallbacks(null);
                activityContext = null;
            }
            if(compositeDisposable != null){
                compositeDisposable.dispose();
            }
            if (imgLogo != null) {
                imgLogo.unscheduleDrawable(null);
                imgLogo = null;
            }
            // close can throw IOException; the catch below logs it, and cleanup goes on after the
            // try block.
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }

        } catch (Exception e) { BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
        }
        activityContext = null;
        drawable = null;
        // window is used after the try block without a null check; it is assigned in onCreate.
        window.clearFlags(0);
        window = null;
        SharedPreferencesManager.getInstance().reset();

        super.onDestroy();

    }

    /**
     * Shows the "connected" banner only after a disconnect, or when the launch began offline.
     */
    public void onNetworkAvailable() {

        if (!alreadyconnected) {
            showOnlineMode();
        }
    }

    public void onNetworkUnavailable() {
        // Removes the pending 2000 ms hide, so a quick drop after reconnecting does not hide the
        // offline banner that follows.
        handler.removeCallbacksAndMessages(null);
        showOfflineMode();
        // Resetting alreadyconnected makes the next connection show the "connected" banner.
        alreadyconnected = false;
    }

    /**
     * The offline banner keeps the image visible and schedules no hide; it stays until a
     * connection returns.
     */
    public void showOfflineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_offline));
        imageViewOfflineImage.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the same layout as the offline banner with the "connected" text and no image, then
     * hides it after 2000 ms.
     */
    public void showOnlineMode() {

        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
        rLayoutOffline.setVisibility(View.VISIBLE);
        rLayoutOffline.setBackgroundColor(Color.BLACK);
        textViewOfflineText.setText(getResources().getString(R.string.common_connected));
        imageViewOfflineImage.setVisibility(View.GONE);
        activateOnlineMode();
    }

    /**
     * Requires a stored Salesforce user ID; without one the user goes to login, and inactive users
     * get the salesforceemail extra.
     */
    public void startApp() {

        if (MyUtility.isValidString(SharedPreferencesManager.getInstance().getsfUserId())) {
            SharedPreferencesManager.getInstance().setIsBaseUrlAvailable();
            // The push token is sent only when both a token and a non-empty code are stored.
            if (SharedPreferencesManager.getInstance().getFcmtoken() != null && SharedPreferencesManager.getInstance().getCode()!=null
                    && !SharedPreferencesManager.getInstance().getCode().isEmpty())
                SyncServerOperations.getInstance().sendGCMToken(simpplr.getInstance());

            // The app update check runs only for a logged-in user.
            if(SharedPreferencesManager.getInstance().getUserLoggedIn()){
                AppUpdateReprository appUpdateReprository = AppUpdateReprository.Companion.getInstance();
                if (appUpdateReprository != null) {
                    appUpdateReprository.getAppUpdateResult();
                }
            }

            MyUtility.print("passcode logs 2 home start from splash");
            MyUtility.homeRequest = true;

            // Home opens, and the splash screen finishes, only when the passcode status is false.
            // Otherwise this method starts no activity and the splash screen stays.
            if (!MyUtility.getPasscodeStatus()) {
                Intent intent = new Intent(SplashActivity.this, Home_BaseActivity.class);
                intent.putExtra("homeFirstLaunch", "yes");
                startActivity(intent);

                // A zero transition removes the animation between the splash screen and home.
                overridePendingTransition(0, 0);
                finish();
            }
        } else {

            BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"getsfUserId=null,handleLoginRedirection in startApp()in splashactivity");
            Intent intent = LoginHandlerUtilityKt.handleLoginRedirection(SplashActivity.this);
            if (!SharedPreferencesManager.getInstance().getSimpplrUserActive().isEmpty()) {
                if (SharedPreferencesManager.getInstance().getSimpplrUserActive().equalsIgnoreCase("InActive"))
                    startActivity(intent.putExtra("salesforceemail", "salesforceemail"));
                else
                    startActivity(intent);

            }else {
                startActivity(intent);
            }


            finish();
        }
    }

}
