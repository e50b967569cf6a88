package com.oblalin.aurora.BackendOperations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.Profile.Follow_User.Follow;
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData;
import com.oblalin.aurora.bus.event.FavoriteEvent;
import com.oblalin.aurora.bus.event.FollowUnfollowEvent;
import com.oblalin.aurora.bus.event.LikeUnlikeEvent;
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PageFavoriteUnfavoriteEventBus;
import com.oblalin.aurora.bus.eventbus.like_unlike.PageLikeUnlikeEventBus;
import com.oblalin.aurora.enums.ContentEnum;
import com.oblalin.aurora.bus.event.PrivateSiteAccessEvent;
import com.oblalin.aurora.bus.eventbus.site_approval_rejection.PrivateSiteAccessApprovalRejectionEventBus;
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteFollowUnfollowEventBus;
import com.oblalin.aurora.Model.Utils.CurrentUserInfo;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.MaintainanceSegmentsActivity;
import com.oblalin.aurora.bus.event.AlertEvent;
import com.oblalin.aurora.bus.event.CampaignDeletedExpiredEvent;
import com.oblalin.aurora.bus.eventbus.AlertEventBus;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignExpiredDeleted;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.modelnew.home.alertListing.AlertData;
import com.oblalin.aurora.modelnew.home.alertListing.ListOfItem;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.AlertDataRepository;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server calls that are not tied to one screen: finishing sign-in, push token registration,
 * token revocation at logout, the splash image and campaign expiry. One shared instance; its
 * restInterface is injected again on each getInstance(), like every screen's, so it always uses
 * the base URL stored at that moment.
 */
public class SyncServerOperations {

    private static SyncServerOperations instance;

    public RestAPIInterface restInterface;

    private SyncServerOperations() {
    }

    public static synchronized SyncServerOperations getInstance() {
        if (instance == null) {
            instance = new SyncServerOperations();
        }
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(instance);
        return instance;
    }

    /**
     * Runs once the sign-in tokens are stored: fetches the org info and the signed-in user, stores
     * both, then leaves the sign-in screen (context) for the maintenance/segment screen when a flag
     * asks for it, back to the share flow that asked for sign-in, or for home. On any failure the
     * progress is dismissed and the web view shown again, so sign-in can be retried.
     */
    public void GetBasicOrgInfoAtStartUp(final Context context, final Dialog progress, final WebView webview, final boolean shareBoolean) {
        restInterface.getOrganisationInfo().enqueue(new Callback<OrgInfo>() {
            @Override
            public void onResponse(Call<OrgInfo> call, Response<OrgInfo> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null
                        && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    saveOrgInfo(response.body().getResult());
                    getCurrentUser(context, progress, webview, shareBoolean);
                } else {
                    showSignInAgain(progress, webview);
                }
            }

            @Override
            public void onFailure(Call<OrgInfo> call, Throwable t) {
                t.printStackTrace();
                showSignInAgain(progress, webview);
            }
        });
    }

    private void saveOrgInfo(OrgInfo.Result result) {
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        SharedUserPreferencesManager userPrefs = SharedUserPreferencesManager.getInstance();
        prefs.setNeedSyncApi(false);
        prefs.savePackageVersion(result.getPackageVersion());
        prefs.setisMaintenanceModeEnabled(result.isMaintenanceModeEnabled());
        prefs.setissegmentationInProgress(result.isSegmentationInProgress());
        prefs.setisSegmentEnabled(result.isSegmentsEnabled());
        prefs.savePrimaryColor(result.getPrimaryColor());
        prefs.setBrandColor(result.getPrimaryColor());
        prefs.setisFeedOn(result.getIsFeedEnabled());
        prefs.setPassCodeFlag(result.isMobileAppAdditionalSecurityEnabled());
        prefs.setSegmentId(result.getSegmentID() != null ? result.getSegmentID() : "");
        userPrefs.setConnectedBoxAccount(result.getHasConnectedBoxAccount());
        userPrefs.setConnectedDropboxAccount(result.getHasConnectedDropboxAccount());
        userPrefs.setConnectedGoogleDriveAccount(result.getHasConnectedGoogleDriveAccount());
        userPrefs.setConnectedSharePointAccount(result.getHasConnectedSharePointAccount());
        userPrefs.setConnectedOneDriveAccount(result.getHasConnectedOneDriveAccount());
        userPrefs.setIsCrmEnabled(result.isCRMEnabled());
        userPrefs.setAllowLocalFileUpload(result.getAllowFileUpload());
        userPrefs.setFeedbackEnabled(result.isFeedbackEnabled());
        userPrefs.setLaunchPadEnable(result.getLaunchpadEnabled());
        userPrefs.setNativeVideoEnabled(result.isNativeVideoEnabled());
        userPrefs.setAutomatedTranslationEnabled(result.isAutomatedTranslationEnabled());
        userPrefs.setEmailProductResearch(result.isEmailProductResearch());
        prefs.setIsEmployeeAdvocacyEnabled(result.isEmployeeAdvocacyEnabled());
        prefs.saveOrgSettings(result);
    }

    private void getCurrentUser(final Context context, final Dialog progress, final WebView webview, final boolean shareBoolean) {
        restInterface.getCurrentUser().enqueue(new Callback<CurrentUserInfo>() {
            @Override
            public void onResponse(Call<CurrentUserInfo> call, Response<CurrentUserInfo> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null
                        && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    CurrentUserInfo.Result user = response.body().getResult();
                    SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
                    prefs.setsfUserId(user.getSfUserId());
                    prefs.setPeopleId(user.getPeopleId());
                    prefs.setUserName(user.getName());
                    prefs.setUserTimezoneName(user.getTimezoneName());
                    prefs.setIsAppManager(user.isAppManager());
                    prefs.saveMediumPhotoUrl(user.getMediumPhotoUrl());
                    prefs.setIsSysAdmin(user.isSysAdmin());
                    prefs.setIsUnlistedManager(user.isUnlistedManager());
                    prefs.saveMyDepartment(user.getDepartment());
                    prefs.setUserTimezoneIso(user.getTimezoneIso());
                    prefs.setCurrentUserTimeZone(user.getTimezoneOffset());
                    SharedPreferencesManager.getUserLoggedIn(true);
                    leaveSignIn(context, progress, shareBoolean);
                } else {
                    showSignInAgain(progress, webview);
                }
            }

            @Override
            public void onFailure(Call<CurrentUserInfo> call, Throwable t) {
                t.printStackTrace();
                showSignInAgain(progress, webview);
            }
        });
    }

    /**
     * Same routing order as the splash screen: maintenance, segmentation in progress, segments on
     * without a segment id, and only then the app itself.
     */
    private void leaveSignIn(Context context, Dialog progress, boolean shareBoolean) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // The sign-in screen drops its context when destroyed; nothing is left to route from.
        if (context == null) {
            return;
        }
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        Intent intent;
        if (prefs.getisMaintenanceModeEnabled()) {
            intent = new Intent(context, MaintainanceSegmentsActivity.class).putExtra("comingforMaintainance", true).putExtra("comingfrom", "syncserver");
        } else if (prefs.getissegmentationInProgress()) {
            intent = new Intent(context, MaintainanceSegmentsActivity.class).putExtra("issegmentationInProgress", true).putExtra("comingfrom", "syncserver");
        } else if (prefs.getisSegmentModeEnabled() && prefs.getSegmentId().isEmpty()) {
            intent = new Intent(context, MaintainanceSegmentsActivity.class).putExtra("segmentFailed", true).putExtra("comingfrom", "syncserver");
        } else if (shareBoolean) {
            // Sign-in was asked for in the middle of sharing: closing it returns to that screen.
            intent = null;
        } else {
            intent = new Intent(context, Home_BaseActivity.class).putExtra("homeFirstLaunch", "yes");
        }
        if (intent != null) {
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void showSignInAgain(Dialog progress, WebView webview) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (webview != null) {
            webview.setVisibility(View.VISIBLE);
        }
    }

    /** Registers this device's push token for the signed-in user. */
    public void sendGCMToken(Context context) {
        Map<String, String> body = new HashMap<>();
        body.put("token", SharedPreferencesManager.getInstance().getFcmtoken());
        body.put("platform", "android");
        restInterface.registerDevice(body).enqueue(new LoggingCallback<SimpplrModel>());
    }

    /**
     * Removes this device's push token from the server. With logoutAfter, the logout itself
     * follows once the server has answered (or could not be reached): the OAuth grant is revoked
     * and DialogUtil.logoutCallBacks clears the session and closes context.
     */
    public void sendGCMTokenAtlogout(final Activity context, final boolean logoutAfter) {
        Map<String, String> body = new HashMap<>();
        body.put("token", SharedPreferencesManager.getInstance().getFcmtoken());
        restInterface.unregisterDevice(body).enqueue(new Callback<SimpplrModel>() {
            @Override
            public void onResponse(Call<SimpplrModel> call, Response<SimpplrModel> response) {
                if (logoutAfter) {
                    logout(context);
                }
            }

            @Override
            public void onFailure(Call<SimpplrModel> call, Throwable t) {
                t.printStackTrace();
                if (logoutAfter) {
                    logout(context);
                }
            }
        });
    }

    private void logout(Activity context) {
        invalidateToken(false);
        new DialogUtil().logoutCallBacks(context, false);
    }

    /**
     * Revokes the stored access token, and with it its grant, at the organisation's OAuth server.
     * The token is read now, so a caller may clear the session straight after. clearStoredTokens
     * also forgets both tokens here.
     */
    public void invalidateToken(boolean clearStoredTokens) {
        String token = SharedPreferencesManager.getAccessToken();
        restInterface.revokeToken(revokeUrl(), token).enqueue(new LoggingCallback<ResponseBody>());
        if (clearStoredTokens) {
            SharedPreferencesManager.getInstance().saveAccessToken("");
            SharedPreferencesManager.getInstance().saveRefreshToken("");
        }
    }

    /** The revocation endpoint beside the authorize and token endpoints of the stored OAuth server. */
    private static String revokeUrl() {
        return MyUtility.joinUrl(SharedPreferencesManager.getInstance().getOrgSfInstanceUrl(), "oauth/revoke");
    }

    /**
     * Downloads the org's splash image into the cache as splash.png, where the lock screen looks
     * for it. A failed download leaves no file, so the next start tries again.
     */
    public void downloadSplashImage(String splashImageUrl) {
        restInterface.downloadFile(splashImageUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                File target = new File(simpplr.getInstance().getCacheDir(), "splash.png");
                File partial = new File(simpplr.getInstance().getCacheDir(), "splash.png.part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    partial.delete();
                    return;
                }
                partial.renameTo(target);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Expires (isExpire) or deletes a social campaign on the server. The campaign list hears of it
     * on SocialCampaignExpiredDeleted: a started event now, then a finished event with the
     * campaign id on success, or an event with neither flag when it failed.
     */
    public void campaignExpired_Deleted(final String campaignId, boolean isExpire) {
        CampaignDeletedExpiredEvent started = new CampaignDeletedExpiredEvent();
        started.setStarted(true);
        SocialCampaignExpiredDeleted.getBusInstance().sendEvent(started);
        Call<SimpplrModel> call = isExpire ? restInterface.expireCampaign(campaignId) : restInterface.deleteCampaign(campaignId);
        call.enqueue(new Callback<SimpplrModel>() {
            @Override
            public void onResponse(Call<SimpplrModel> call, Response<SimpplrModel> response) {
                CampaignDeletedExpiredEvent done = new CampaignDeletedExpiredEvent();
                if (response.isSuccessful() && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    done.setFinished(true);
                    done.setCampaignId(campaignId);
                }
                SocialCampaignExpiredDeleted.getBusInstance().sendEvent(done);
            }

            @Override
            public void onFailure(Call<SimpplrModel> call, Throwable t) {
                t.printStackTrace();
                SocialCampaignExpiredDeleted.getBusInstance().sendEvent(new CampaignDeletedExpiredEvent());
            }
        });
    }

    /**
     * Likes (isLike) or unlikes a content item; on success the detail screens hear of it on
     * PageLikeUnlikeEventBus.
     */
    public void likeApi(final String contentId, final boolean isLike, ContentEnum type) {
        Map<String, String> options = new HashMap<>();
        options.put("contentId", contentId);
        options.put("action", isLike ? "like" : "unlike");
        restInterface.likeContent(options).enqueue(new Callback<SimpplrModel>() {
            @Override
            public void onResponse(Call<SimpplrModel> call, Response<SimpplrModel> response) {
                if (response.isSuccessful()) {
                    LikeUnlikeEvent event = new LikeUnlikeEvent();
                    event.setId(contentId);
                    event.setLiked(isLike);
                    PageLikeUnlikeEventBus.getBusInstance().sendEvent(event);
                }
            }

            @Override
            public void onFailure(Call<SimpplrModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Bookmarks (isFavorite) or unbookmarks a content item; params: recordId, action. On success
     * the detail screens hear of it on PageFavoriteUnfavoriteEventBus.
     */
    public void updateFavrioute_content(Map<String, String> params, final boolean isFavorite, final String contentId, ContentEnum type) {
        restInterface.updateFavrioute(new HashMap<String, Object>(params)).enqueue(new Callback<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute>() {
            @Override
            public void onResponse(Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> call, Response<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> response) {
                if (response.isSuccessful()) {
                    FavoriteEvent event = new FavoriteEvent();
                    event.setId(contentId);
                    event.setMarkingFavorite(isFavorite);
                    event.setFromContentDetail(true);
                    PageFavoriteUnfavoriteEventBus.getBusInstance().sendEvent(event);
                }
            }

            @Override
            public void onFailure(Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Follows (isFollow) or unfollows a site; params: siteId, action (followSite or unFollowSite).
     * On success the site screens hear of it on SiteFollowUnfollowEventBus, with "followed" the
     * state before the change, as the About tab reads it.
     */
    public void followUnFollow_Site(Context context, Map<String, ?> params, final boolean isFollow, final SiteResultData data) {
        restInterface.followUnFollowSite(new HashMap<String, Object>(params)).enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                if (response.isSuccessful()) {
                    FollowUnfollowEvent event = new FollowUnfollowEvent();
                    event.setId(data.getSiteId());
                    event.setFollowed(!isFollow);
                    SiteFollowUnfollowEventBus.getBusInstance().sendEvent(event);
                }
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Marks a site favourite (isFavorite) or not; params: siteId, action (addfavorite or
     * removefavorite). On success the site screens hear of it on SiteFavoriteUnfavoriteEventBus.
     */
    public void updateFavrioute_sites(Map<String, ?> params, final boolean isFavorite, final String siteId) {
        restInterface.updateFavrioute(new HashMap<String, Object>(params)).enqueue(new Callback<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute>() {
            @Override
            public void onResponse(Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> call, Response<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> response) {
                if (response.isSuccessful()) {
                    com.oblalin.aurora.bus.event.FavoriteEvent event = new com.oblalin.aurora.bus.event.FavoriteEvent();
                    event.setId(siteId);
                    event.setMarkingFavorite(isFavorite);
                    com.oblalin.aurora.bus.eventbus.favorite_unfavorite.SiteFavoriteUnfavoriteEventBus.getBusInstance().sendEvent(event);
                }
            }

            @Override
            public void onFailure(Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for access to a private site; params: data, the siteId. Once the request is recorded the
     * request screen hears of it on PrivateSiteAccessApprovalRejectionEventBus.
     */
    public void request_Private_Site(Map<String, Object> params, boolean isRequest, int type, final String siteId) {
        restInterface.requestPrivateSiteAccess(params).enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                if (response.isSuccessful()) {
                    PrivateSiteAccessEvent event = new PrivateSiteAccessEvent();
                    event.setId(siteId);
                    PrivateSiteAccessApprovalRejectionEventBus.getBusInstance().sendEvent(event);
                }
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the alerts shown to the user through AlertDataRepository, stores them for the alerts
     * sheet with their count, and tells the screens on AlertEventBus: show the alert bar when there
     * are any, remove it when there are none. A failed fetch keeps what was stored. Runs on the main
     * thread, where the repository's answer arrives.
     */
    public void alertPollingApi() {
        final LiveData<NetworkResponse> alerts = AlertDataRepository.Companion.getInstance().fectchValueFromRepository(null, null, null);
        alerts.observeForever(new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse response) {
                alerts.removeObserver(this);
                if (response == null || !(response.getNetworkResposnse() instanceof APISuccessResponse)) {
                    return;
                }
                AlertData.Result result = ((Response<AlertData>) response.getNetworkResposnse().getResponseData()).body().getResult();
                List<ListOfItem> items = result != null && result.getListOfItems() != null ? result.getListOfItems() : new ArrayList<ListOfItem>();
                DatabaseManager_room.getInstance().saveAlertData(new Gson().toJson(items));
                SharedPreferencesManager.getInstance().setAlertCount(items.size());
                AlertEvent event = new AlertEvent();
                event.setShowAlert(!items.isEmpty());
                event.setAlertRemoved(items.isEmpty());
                AlertEventBus.getBusInstance().sendEvent(event);
            }
        });
    }

    /** Asks for the unseen notification counts and shows their sum on the home screen's bell. */
    public void updateNotificationCount(Context context) {
        com.oblalin.aurora.notification.viewmodel.NotificationRepository.Companion.getInstance().getNotificationList(new HashMap<String, Object>()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notification -> {
                    if (Home_BaseActivity.home_baseActivity != null && notification.getResult() != null) {
                        com.oblalin.aurora.notification.model.Result.NewCounts counts = notification.getResult().getNewCounts();
                        Home_BaseActivity.home_baseActivity.setNotificationBadge(counts.getActivity() + counts.getActionable());
                    }
                }, Throwable::printStackTrace);
    }

    /** For calls whose answer nobody waits for: a failure is only logged. */
    private static class LoggingCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            t.printStackTrace();
        }
    }
}
