/*
 * Wraps the app-wide Firebase Analytics client behind one shared object that turns user actions
 * and screen visits into named events and user properties. Every method that logs an event builds
 * a fresh Bundle of parameters and passes it to logEvent with the event name lowercased, so the
 * name sent is the lowercase form of the constant. logUserProperties pushes the user's identity
 * and profile values read from SharedPreferencesManager, and clearUserProperties blanks most of
 * them. Two private mappers, getContentType and getFeedType, turn content kinds and feed sources
 * into fixed parameter values and return an empty string for anything they do not recognise. Calls
 * chain in two places: setAppForegroundEvent logs the inactive-time event first, and
 * setEvent_content_favorite also logs a file favorite when the content is a file.
 */
package com.oblalin.aurora.utils.Firebase.Analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The constructor is private, so instances come only from getInstance. No method caches the
 * analytics client; each one asks simpplr.getInstance().getmFirebaseAnalytics() for it at the
 * moment it logs.
 */
public class FireBaseAnalytics {

    /**
     * Created eagerly when the class loads, so getInstance finds it already set in the normal
     * path.
     */
    private static FireBaseAnalytics firebaseAnalytics = new FireBaseAnalytics();

    private FireBaseAnalytics() {
    }

    /**
     * Checks the field, then checks it again while holding the class lock before building, so two
     * threads that both see null create at most one instance between them.
     */
    public static FireBaseAnalytics getInstance() {
        if (firebaseAnalytics == null) {
            synchronized (FireBaseAnalytics.class) {
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = new FireBaseAnalytics();
                }
            }
        }
        return firebaseAnalytics;
    }

    public static final String Auto_complete = "search_auto_complete";
    public static final String Recent_search = "recent_search";

    /**
     * Custom screen names
     */
    public static final String recently_posted_content_carousel = "recently posted content carousel";
    public static final String Site_recently_posted_content_carousel = "Site recently posted content carousel";

    /**
     * Custom event names
     */
    public static String event_sites_featured = "event_sites_featured";
    public static String event_sites_following = "event_sites_following";
    public static String event_sites_categories = "event_sites_categories";
    /**
     * Logged by setPeopleFilterDrawerEvent, which adds a filter_type parameter.
     */
    public static String event_people_filter = "event_people_filter";
    public static String event_favorite_sites = "event_favorite_sites";
    public static String event_favorite_people = "event_favorite_people";
    public static String event_favorite_content = "event_favorite_content";
    public static String event_favorite_files = "event_favorite_files";
    public static String event_menu_mustread = "event_menu_mustread";
    public static String event_menu_socialcapmaign = "event_menu_socialcapmaign";
    public static String event_feed_postattachment = "event_feed_post-attachment";



    /**
     * The package-private instance strings from here on serve as Bundle keys or event names. Event
     * names are lowercased at every logEvent call, but keys are sent with their case exactly as
     * written, so searchType goes out as searchType.
     */
    String searchType = "searchType";
    /**
     The search term used
     */
    String searchterm = "searchString";
    /**
     type of content involved (event, blog, etc)
     */
    String ContentType = "contentType";
    /**
     type of content
     */
    String Type = "type";
    String listingType = "listingType";
    String linkType = "linkType";
    String help_type = "help_type";
    String uxr_status = "uxr_status";
    /**
     * Holds the same key text as ContentType. deepLinkEvent reaches it as this.contentType because
     * its own parameter has the same name.
     */
    String contentType = "contentType";
    /**
     content id of contents e.g blog id, page ID
     */
    String Id = "Id";
    /**
     * Added by contentDetailEvent only when the site id passes MyUtility.isValidString.
     */
    String SiteId = "SiteId";

    /**
     * Logout reason: manual or accessTokenExpire
     */
    String logoutAction = "logoutAction";
    /**
     * The two values logoutAction can take. tokenExpiredLogoutEvent sends accessTokenExpire and
     * logoutEvent sends manual, both under the same logout event name.
     */
    String accessTokenExpire = "accessTokenExpire";
    String manual = "manual";
    String Permission_status = "Permission_status";
    /**
     * Key shared by two events with different value types: setInactiveEvent puts a string of whole
     * seconds, and setAppActiveEvent puts a long taken straight from its caller.
     */
    String duration = "duration";
    public String TapRecent = "TapRecent";
    public String TapAutocompleteResult = "TapAutocompleteResult";

    /**
     * Custom event
     */
    String EVENT_UXR = "event_uxr";
    String EVENT_MENU_HELP = "event_menu_help";
    String EVENT_INSTALL = "EVENT_INSTALL";
    String EVENT_LOGIN = "EVENT_LOGIN";
    String EVENT_LOGOUT = "EVENT_LOGOUT";
    String EVENT_SEARCH = "EVENT_SEARCH";
    String EVENT_PROFILEVIEW = "EVENT_PROFILEVIEW";
    String EVENT_CONTENTVIEW = "EVENT_CONTENTVIEW";
    String EVENT_FILEVIEW = "EVENT_FILEVIEW";
    String EVENT_SITEVIEW = "EVENT_SITEVIEW";
    String EVENT_LISTVIEW = "EVENT_LISTVIEW";
    String EVENT_NOTIFICATIONLISTING = "EVENT_NOTIFICATIONLISTING";
    String EVENT_PUSH_NOTIFICATION = "EVENT_PUSH_NOTIFICATION";
    String EVENT_EMAIL_LINK = "EVENT_EMAIL_LINK";
    String APP_BACKGROUND = "EVENT_APP_BACKGROUND";
    String APP_FOREGROUND = "APP_FOREGROUND";
    String EVENT_INACTIVE_TIME = "EVENT_INACTIVE_TIME";
    String EVENT_VIEWOWNPROFILE = "EVENT_VIEWOWNPROFILE";
    String EVENT_GETSTARTED = "EVENT_GETSTARTED";
    String EVENT_ONBOARDING = "EVENT_ONBOARDING";
    String EVENT_NOTIFICATIONVIEW = "EVENT_NOTIFICATIONSVIEW";
    String EVENT_PUSHNOTIFICATION_STATUS = "EVENT_PUSHNOTIFICATION_STATUS";
    String APP_ACTIVE_TIME = "APP_ACTIVE_TIME";

    String EVENT_HOMEVIEW = "EVENT_HOMEVIEW";
    String EVENT_FEEDVIEW = "EVENT_FEEDVIEW";
    String EVENT_SITESVIEW = "EVENT_SITESVIEW";
    String EVENT_FAVORITESVIEW = "EVENT_FAVORITESVIEW";
    String EVENT_EVENTSVIEW = "EVENT_EVENTSVIEW";
    String EVENT_MUSTREADVIEW = "EVENT_MUSTREADVIEW";
    /**
     * These two names are already lowercase with underscores, so the toLowerCase call at logging
     * leaves them unchanged.
     */
    String EVENT_SEARCHPEOPLE = "search_people";
    String EVENT_FILTER_PEOPLETAB = "filter_people_tap";
    String ExternalShareOpen = "ExternalShareOpen";
    String ExternalShareActions = "ExternalShareActions";
    String ExternalShareResults = "ExternalShareResults";

    String EVENT_PEOPLEVIEW = "event_menu_people";
    String event_launchpad = "event_launchpad";
    String event_language_status = "event_language_status";
    String eventUpdate = "event_update";


    //Org Chart
    String EVENT_ORGCHARTVIEW = "EVENT_ORGCHARTVIEW";
    /**
     * One event name for every org chart tap. The parameter inside the bundle tells which tap
     * happened.
     */
    String EVENT_ORGCHART_TAP = "OrgChart_Tap";
    String TAP_KEY = "Tap";
    String VALUE_ORGCHART_TAP_MANAGER = "Manager";
    String VALUE_ORGCHART_TAP_DIRECT_REPORTS = "DirectReports";
    /**
     * Used as both the key and the value by sendOrgChartActiveProfileTapEvent, while the manager
     * and direct-reports taps go under TAP_KEY.
     */
    String EVENT_ACTIVE_PROFILE_TAP = "ActiveProfile";

    /**
     * Event name for the profile layover. The choice made there is sent under TAP_KEY as
     * ViewProfile or Cancel.
     */
    String EVENT_ORGCHART_LAYOVER = "OrgChart_Layover";
    String VALUE_ORGCHART_LAYOVER_VIEW_PROFILE = "ViewProfile";
    String VALUE_ORGCHART_LAYOVER_CANCEL = "Cancel";

    String event_content_like = "event_content_like";
    String event_file_like = "event_file_like";
    String event_album_media_like = "event_album_media_like";     /* (photo/video)*/
    String event_feed_like = "event_feed_like";
    String event_feed_reply_action = "event_feed_reply_action";
    String event_content_favorite = "event_content_favorite";
    String event_file_favorite = "event_file_favorite";
    String event_favorite_site = "event_favorite_site";
    String event_people_favorite = "event_people_favorite";
    String event_feed_item_favorite = "event_feed_item_favorite";
    String event_socialcapmaign_shared_status = "event_socialcapmaign_shared_status";
    String event_feed_reply_like = "event_feed_reply_like";
    String event_follow_people = "event_follow_people";
    String event_follow_site = "event_follow_site";
    String event_feed_post_create = "event_feed_post_create";
    String event_feed_reply_create = "event_feed_reply_create";
    String event_content_referral = "event_content_referral";
    String event_rate_app = "event_rate_app";
    String event_rate_feedback = "event_rate_feedback";
    String event_rate_app_success = "event_rate_app_success";

    /**
     * Keys for Firebase user properties, written by logUserProperties and blanked in part by
     * clearUserProperties.
     */
    private static final String OrgId = "OrgId";
    private static final String OrgName = "OrgName";
    private static final String Department = "Department";
    private static final String Segment = "Segment";
    private static final String Uid = "Uid";
    /**
     * The property key actually sent is Location. Its value is the singular people category read
     * from preferences.
     */
    private static final String CategoryId = "Location";
    private static final String Device_type = "Device_type";
    private static final String Category = "Category";
    /**
     * Holds whole seconds since the epoch, taken when logUserProperties runs.
     */
    private static final String TimeStamp = "TimeStamp";

    /**
     * Logs the install event with an empty bundle, then stores a flag in user preferences.
     */
    public void installEvent() {

        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_INSTALL.toLowerCase(), bundle);
        // The flag is set right after logEvent returns and nothing checks the result, so it
        // records that the call was made, not that the event arrived.
        SharedUserPreferencesManager.getInstance().setAppInstalledSent(true);

    }

    /**
     * Sends only the event name; the bundle stays empty.
     */
    public void loginEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_LOGIN.toLowerCase(), bundle);
    }

    /**
     * Shares the logout event name with tokenExpiredLogoutEvent. The logoutAction value manual is
     * what sets the two apart in the logged data.
     */
    public void logoutEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(logoutAction, manual);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_LOGOUT.toLowerCase(), bundle);
    }

    /**
     *
     * @param term is search query
     * @param type search type
     */
    public void searchEvent(String term, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(searchType, type);
        bundle.putString(searchterm, term);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_SEARCH.toLowerCase(), bundle);
    }

    /**
     * Uses the same searchType and searchString keys as searchEvent, but logs them under
     * search_people.
     */
    public void searchPeopleEvent(String term, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(searchType, type);
        bundle.putString(searchterm, term);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_SEARCHPEOPLE.toLowerCase(), bundle);
    }

    public void profileViews() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_PROFILEVIEW.toLowerCase(), bundle);
    }

    /**
     *
     * @param contentId : content id
     * @param contentType : type of content (event, blog, etc)
     * @param siteId : id of site under which content was created
     */
    public void contentDetailEvent(String contentId, String contentType, String siteId) {
        // Builds contentType, Id and an optional SiteId. For example, ("123", "blog", "") sends
        // contentType=blog and Id=123, and it sends SiteId only if isValidString accepts the empty
        // string.
        Bundle bundle = new Bundle();
        bundle.putString(ContentType, contentType);
        bundle.putString(Id, contentId);
        // The site id is optional. When MyUtility.isValidString rejects it, the SiteId key is left
        // out of the bundle entirely instead of being sent.
        if(MyUtility.isValidString(siteId)) {
            bundle.putString(SiteId, siteId);
        }
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_CONTENTVIEW.toLowerCase(), bundle);
    }

    /**
     * File and site detail events use the same type and Id keys and differ only in the event name.
     */
    public void fileDetailEvent(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Type, type);
        bundle.putString(Id, id);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_FILEVIEW.toLowerCase(), bundle);
    }

    public void siteDetailEvent(String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Type, type);
        bundle.putString(Id, id);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_SITEVIEW.toLowerCase(), bundle);
    }

    /**
     * listingEvent and notificationListingEvent share the listingType key and differ only in event
     * name.
     */
    public void listingEvent(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(listingType, type);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_LISTVIEW.toLowerCase(), bundle);
    }


    public void pushNotificationEvent(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Type, type);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_PUSH_NOTIFICATION.toLowerCase(), bundle);
    }

    public void notificationListingEvent(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(listingType, type);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_NOTIFICATIONLISTING.toLowerCase(), bundle);
    }

    public void setAppForegroundEvent(){
        // Logs the inactive-time event before the foreground event, so each call produces both,
        // always in that order.
        setInactiveEvent();
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(APP_FOREGROUND.toLowerCase(), bundle);

    }

    public void setAppBackgroundEvent(){
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(APP_BACKGROUND.toLowerCase(), bundle);
    }

    public void setInactiveEvent(){
        Bundle bundle = new Bundle();
        // Sends elapsed whole seconds since the stored inactive time, as text. With now at
        // 1,000,125,400 ms and a stored 1,000,000,000 ms, the difference is 125,400, and dividing
        // by 1000 gives 125, sent as "125". Integer division drops the remainder, and it runs
        // before the string concatenation. A stored time later than now gives a negative number.
        bundle.putString(duration, (new Date().getTime() - SharedPreferencesManager.getInstance().getInactiveTime()) / 1000+"");
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_INACTIVE_TIME.toLowerCase(), bundle);

    }
    public void setAppActiveEvent(long time){
        Bundle bundle = new Bundle();
        // Stored with putLong rather than as text, unlike setInactiveEvent. The unit is whatever
        // the caller passes in.
        bundle.putLong(duration, time);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(APP_ACTIVE_TIME.toLowerCase(), bundle);

    }

    public void deepLinkEvent(String type, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(linkType, type);
        // The this. prefix selects the field, whose value is the key. Without it, the parameter
        // would shadow the field and the content type value would become its own key.
        if(MyUtility.isValidString(contentType)) {
            bundle.putString(this.contentType, contentType);
        }
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_EMAIL_LINK.toLowerCase(), bundle);
    }


    /**
     * Sends the help type under help_type, taken as given with no mapping.
     */
    public void helpFeedbackSubmitEvent(String helpType) {
        Bundle bundle = new Bundle();
        bundle.putString(help_type, helpType);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_MENU_HELP.toLowerCase(), bundle);
    }

    /**
     * Sends the status under uxr_status with no validation.
     */
    public void uxrEvent(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(uxr_status, status);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_UXR.toLowerCase(), bundle);
    }

    /**
     * The same logout event as logoutEvent, with logoutAction set to accessTokenExpire.
     */
    public void tokenExpiredLogoutEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(logoutAction, accessTokenExpire);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_LOGOUT.toLowerCase(), bundle);
    }

    /**
     * The getting-started and onboarding events both put the screen under the literal key
     * tutorial_screen and differ only in event name.
     */
    public void setGetStartedEvent(String tutorialScreen){
        Bundle bundle = new Bundle();
        bundle.putString("tutorial_screen",tutorialScreen);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_GETSTARTED.toLowerCase(), bundle);
    }

    public void setOnBoardingEvent(String tutorialScreen){
        Bundle bundle = new Bundle();
        bundle.putString("tutorial_screen",tutorialScreen);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ONBOARDING.toLowerCase(), bundle);
    }

    public void setNotificationViewEvent(){
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_NOTIFICATIONVIEW.toLowerCase(), bundle);
    }

    public void setPushNotificationEnabledDisabledEvent(boolean isEnabled){
        Bundle bundle = new Bundle();
        // The boolean becomes the text "enabled" or "disabled" under Permission_status.
        if(isEnabled) {
            bundle.putString(Permission_status,"enabled");
        } else{
            bundle.putString(Permission_status,"disabled");
        }
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_PUSHNOTIFICATION_STATUS.toLowerCase(), bundle);
    }


    public void clearUserProperties() {

        // Blanks the user id and the OrgId, OrgName, Department, Segment and Uid properties.
        // Location, TimeStamp and Device_type are not touched here.
        simpplr.getInstance().getmFirebaseAnalytics().setUserId("");
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(OrgId, "");
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(OrgName, "");
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Department, "");
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Segment, "");
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Uid, "");


    }

    public void logUserProperties() {

        // The user id joins the org id and the people id with an underscore. For example, org
        // "org1" and people id "42" give "org1_42".
        simpplr.getInstance().getmFirebaseAnalytics().setUserId(SharedPreferencesManager.getOrgIdFromEmail() + "_" + SharedPreferencesManager.getPeopleId());
        // OrgId and OrgName come from static SharedPreferencesManager getters, while Department
        // and Segment come from its instance.
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(OrgId, SharedPreferencesManager.getOrgIdFromEmail());
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(OrgName, SharedPreferencesManager.getOrgName());
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Department, SharedPreferencesManager.getInstance().getMyDepartment());
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Segment, SharedPreferencesManager.getInstance().getSegmentId());
        FirebaseAnalytics analytics = simpplr.getInstance().getmFirebaseAnalytics();
        SharedPreferencesManager.getInstance();
        // The Uid property is the people id alone, without the org prefix used in the user id.
        analytics.setUserProperty(Uid, SharedPreferencesManager.getPeopleId());
        // Location is filled from the singular people category; the next statement writes the same
        // property from the same getter again.
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(CategoryId,
                SharedPreferencesManager.getInstance().getPeopleCategorySingular());

        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(CategoryId,
                SharedPreferencesManager.getInstance().getPeopleCategorySingular());

        // Truncates the current milliseconds to whole seconds. For example, 12,345 ms becomes
        // "12".
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(TimeStamp, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // The device type is "tab" when MyUtility.isTablet is true and "phone" otherwise.
        simpplr.getInstance().getmFirebaseAnalytics().setUserProperty(Device_type, MyUtility.isTablet() ? "tab" : "phone");

    }

    /**
     * Sends the launchpad type and name under the literal keys launchpad_type and name.
     */
    public void setEventLaunchPad(String lpType, String lpName) {
        Bundle bundle = new Bundle();
        bundle.putString("launchpad_type", lpType);
        bundle.putString("name", lpName);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_launchpad.toLowerCase(), bundle);
    }

    /**
     * The boolean becomes "yes" or "no" under status.
     */
    public void setEventLanguageTranslated(boolean isTranslated) {
        Bundle bundle = new Bundle();
        bundle.putString("status", (isTranslated ? "yes" : "no"));
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_language_status.toLowerCase(), bundle);
    }

    /**
     * Sends the update type as given under update_type.
     */
    public void setEventAppUpdate(String updateType) {
        Bundle bundle = new Bundle();
        bundle.putString("update_type", updateType);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(eventUpdate.toLowerCase(), bundle);
    }

    /**
     * Reads the people id from preferences at call time and sends it as user_id with the people
     * view event.
     */
    public void setPeopleTabViewEvent() {

        Bundle bundle = new Bundle();
        bundle.putString("user_id", SharedPreferencesManager.getPeopleId());
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_PEOPLEVIEW.toLowerCase(), bundle);
    }

    /**
     * The filter name goes under the literal key filtername, with no underscore.
     */
    public void setPeopleFilterEvent(String filterName) {
        Bundle bundle = new Bundle();
        bundle.putString("filtername", filterName);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_FILTER_PEOPLETAB.toLowerCase(), bundle);
    }

    public void setOwnProfileViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_VIEWOWNPROFILE.toLowerCase(), bundle);
    }

    /**
     * The home, feed, sites, favorites, events and must-read views each log an empty bundle under
     * their own name.
     */
    public void setHomeViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_HOMEVIEW.toLowerCase(), bundle);
    }

    public void setFeedViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_FEEDVIEW.toLowerCase(), bundle);
    }

    public void setSitesViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_SITESVIEW.toLowerCase(), bundle);
    }

    public void setFavoritesViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_FAVORITESVIEW.toLowerCase(), bundle);
    }

    public void setEventsViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_EVENTSVIEW.toLowerCase(), bundle);
    }

    public void setMustreadViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_MUSTREADVIEW.toLowerCase(), bundle);
    }


    /**
     * Reports the current screen to Firebase with the given name and class override after a short
     * delay instead of at once.
     */
    public void setScreenView(final String screenName, final Activity context, final String classOverride) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The Runnable holds the Activity until it runs 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                simpplr.getInstance().getmFirebaseAnalytics().setCurrentScreen(context, screenName, classOverride);
            }
        }, 100);

    }

    /**
     * The share events use capitalised literal keys. Here ContentType is a literal key, not the
     * contentType field.
     */
    public void sendShareOpenEvent(String contentType, String userProfile) {
        Bundle bundle = new Bundle();
        bundle.putString("ContentType", contentType);
        bundle.putString("UserProfile", userProfile);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(ExternalShareOpen.toLowerCase(), bundle);
    }


    /**
     * Sends the action type as given under ActionType.
     */
    public void sendShareActionEvent(String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("ActionType", actionType);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(ExternalShareActions.toLowerCase(), bundle);
    }

    /**
     * Sends the result as given under ActionResult.
     */
    public void sendShareSuccessEvent(String actionResult) {
        Bundle bundle = new Bundle();
        bundle.putString("ActionResult", actionResult);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(ExternalShareResults.toLowerCase(), bundle);
    }

    /**
     * Tap event with Tap=DirectReports.
     */
    public void sendOrgChartDirectReportsTapEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(TAP_KEY, VALUE_ORGCHART_TAP_DIRECT_REPORTS);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHART_TAP.toLowerCase(), bundle);
    }

    /**
     * Puts ActiveProfile as both key and value, so this tap has no Tap parameter, unlike its two
     * siblings.
     */
    public void sendOrgChartActiveProfileTapEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_ACTIVE_PROFILE_TAP, EVENT_ACTIVE_PROFILE_TAP);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHART_TAP.toLowerCase(), bundle);
    }

    /**
     * Tap event with Tap=Manager.
     */
    public void sendOrgChartManagerTapEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(TAP_KEY, VALUE_ORGCHART_TAP_MANAGER);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHART_TAP.toLowerCase(), bundle);
    }

    /**
     * Logs the org chart view with an empty bundle.
     */
    public void sendOrgChartViewEvent() {
        Bundle bundle = new Bundle();
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHARTVIEW.toLowerCase(), bundle);
    }

    /**
     * Layover event with Tap=ViewProfile.
     */
    public void sendOrgChartLayoverViewProfile() {
        Bundle bundle = new Bundle();
        bundle.putString(TAP_KEY, VALUE_ORGCHART_LAYOVER_VIEW_PROFILE);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHART_LAYOVER.toLowerCase(), bundle);
    }

    /**
     * Layover event with Tap=Cancel.
     */
    public void sendOrgChartLayoverCancel() {
        Bundle bundle = new Bundle();
        bundle.putString(TAP_KEY, VALUE_ORGCHART_LAYOVER_CANCEL);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(EVENT_ORGCHART_LAYOVER.toLowerCase(), bundle);
    }

    /**
     * Sent when a poll is displayed.
     */
    public void sendPollDisplayedEvent() {
        Bundle bundle = new Bundle();
        // The event name is PollDisplayed's toString lowercased, so the name sent follows whatever
        // that toString returns.
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(AnalyticsEventMapping.PollEvent.PollDisplayed.toString().toLowerCase(), bundle);
    }

    /**
     * Sent when a poll is tapped.
     */
    public void sendPollTappedEvent() {
        Bundle bundle = new Bundle();
        // Works like sendPollDisplayedEvent, using the PollTapped value.
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(AnalyticsEventMapping.PollEvent.PollTapped.toString().toLowerCase(), bundle);
    }


    /**
     * Logged under event_people_filter, with the filter type under filter_type.
     */
    public void setPeopleFilterDrawerEvent(String filterType) {
        Bundle bundle = new Bundle();
        bundle.putString("filter_type", filterType);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_people_filter.toLowerCase(), bundle);

    }

    /**
     * The content type is normalised first. For example, "BlogPost" gives "blog" and an unknown
     * "video" gives "", which is still put into the bundle. isLike picks "like" or "dislike".
     */
    public void setEvent_content_like(String contentType, boolean isLike, String content_id) {

        Bundle bundle = new Bundle();
        bundle.putString("content_type", getContentType(contentType));
        bundle.putString("action_type", isLike ? "like" : "dislike");
        bundle.putString("content_id", content_id);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_content_like.toLowerCase(), bundle);

    }

    /**
     * Identifies the file only by file_id and sends no content type.
     */
    public void setEvent_file_like(String file_id, boolean isLike) {
        event_file_like = event_file_like;
        Bundle bundle = new Bundle();
        bundle.putString("file_id", file_id);
        bundle.putString("action_type", isLike ? "like" : "dislike");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_file_like.toLowerCase(), bundle);

    }


    /**
     * Carries both the post and reply ids, so a reply like can be traced to its post.
     */
    public void setEvent_feed_reply_like(String post_id, String reply_id, boolean isLike) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("reply_id", reply_id);
        bundle.putString("action_type", isLike ? "like" : "dislike");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_reply_like.toLowerCase(), bundle);

    }

    /**
     * isVideo picks "video" or "image" for media_type.
     */
    public void setEvent_album_media_like(boolean isVideo, boolean isLike, String media_id) {
        Bundle bundle = new Bundle();
        bundle.putString("media_type", isVideo ? "video" : "image");
        bundle.putString("media_id", media_id);
        bundle.putString("action_type", isLike ? "like" : "dislike");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_album_media_like.toLowerCase(), bundle);

    }

    /**
     * The source comes from getFeedType. For example, FeedListingTypes.SITE gives "site_feed", and
     * a null or unmapped type gives "".
     */
    public void setEvent_feed_like(String post_id, boolean isLike, FeedListingTypes feedListingTypes) {

        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("source", getFeedType(feedListingTypes));
        bundle.putString("action_type", isLike ? "like" : "dislike");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_like.toLowerCase(), bundle);

    }


    /**
     * Sends the post id and feed source, with no action type.
     */
    public void setEvent_feed_reply_action(String post_id, FeedListingTypes feedListingTypes) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("source", getFeedType(feedListingTypes));

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_reply_action.toLowerCase(), bundle);

    }


    public void setEvent_content_favorite(String contentType, boolean isFavorite, String content_id) {
        Bundle bundle = new Bundle();
        // Trace: "filedetail" maps to "file", so the file favorite event is logged first, with its
        // own bundle. Any other type puts its mapped name under content_type instead.
        if(getContentType(contentType).equalsIgnoreCase("file")) {
            setEvent_file_favorite(content_id, isFavorite);
        }else {
            bundle.putString("content_type", getContentType(contentType));
        }
        // Both branches reach this point. A file therefore also produces a content favorite event
        // that carries action_type and content_id but no content_type.
        bundle.putString("action_type", isFavorite ? "favorite" : "unfavorite");
        bundle.putString("content_id", content_id);
        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_content_favorite.toLowerCase(), bundle);

    }

    /**
     * Logs a separate event under file_id, and is also reached through setEvent_content_favorite
     * for file content.
     */
    public void setEvent_file_favorite(String file_id, boolean isFavorite) {

        Bundle bundle = new Bundle();
        bundle.putString("file_id", file_id);
        bundle.putString("action_type", isFavorite ? "favorite" : "unfavorite");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_file_favorite.toLowerCase(), bundle);
    }

    /**
     * The site favorite and people favorite events differ only in their id key and event name.
     */
    public void setEvent_favorite_site(String site_id, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString("site_id", site_id);
        bundle.putString("action_type", isFavorite ? "favorite" : "unfavorite");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_favorite_site.toLowerCase(), bundle);
    }

    public void setEvent_people_favorite(String people_id, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString("people_id", people_id);
        bundle.putString("action_type", isFavorite ? "favorite" : "unfavorite");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_people_favorite.toLowerCase(), bundle);
    }

    public void setEvent_feed_item_favorite(String post_id, boolean isFavorite, FeedListingTypes feedListingTypes) {

        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("source", getFeedType(feedListingTypes));
        bundle.putString("action_type", isFavorite ? "favorite" : "unfavorite");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_item_favorite.toLowerCase(), bundle);
    }

    /**
     * The status string is sent as given under success_status.
     */
    public void setEvent_socialcapmaign_shared_status(String campaign_id, String status) {

        Bundle bundle = new Bundle();
        bundle.putString("campaign_id", campaign_id);
        bundle.putString("success_status", status);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_socialcapmaign_shared_status.toLowerCase(), bundle);
    }

    /**
     * The isFavorite flag here chooses "follow" or "unfollow", not a favorite action.
     */
    public void setEvent_follow_people(String people_id, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString("people_id", people_id);
        bundle.putString("action_type", isFavorite ? "follow" : "unfollow");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_follow_people.toLowerCase(), bundle);
    }

    /**
     * Same follow/unfollow mapping as for people, keyed by site_id.
     */
    public void setEvent_follow_site(String site_id, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString("site_id", site_id);
        bundle.putString("action_type", isFavorite ? "follow" : "unfollow");

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_follow_site.toLowerCase(), bundle);
    }

    /**
     * Always sends post_id and source. The id of the containing entity is added depending on the
     * listing type.
     */
    public void setEvent_feed_post_create(String post_id, FeedListingTypes feedListingTypes, String contentId, String siteId) {

        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("source", getFeedType(feedListingTypes));

        // Only CONTENT adds content_id and only SITE adds site_id. Home, search and the other
        // listings send neither, whatever is passed.
        if(feedListingTypes == FeedListingTypes.CONTENT) {
            bundle.putString("content_id", contentId);
        } else if(feedListingTypes == FeedListingTypes.SITE) {
            bundle.putString("site_id", siteId);
        }

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_post_create.toLowerCase(), bundle);
    }

    /**
     * Pairs the new reply id with its parent post id.
     */
    public void setEvent_feed_reply_create(String post_id, String reply_id) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", post_id);
        bundle.putString("reply_id", reply_id);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_feed_reply_create.toLowerCase(), bundle);
    }

    /**
     * The content type is normalised through getContentType. The referral source is sent as given.
     */
    public void setEvent_content_referral(String content_id, String content_type, String source, String utm_term) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", content_id);
        bundle.putString("content_type", getContentType(content_type));
        bundle.putString("referral_source", source);
        // utm_term is optional and is omitted when MyUtility.isValidString rejects it.
        if(MyUtility.isValidString(utm_term)) {
            bundle.putString("utm_term", utm_term);
        }

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_content_referral.toLowerCase(), bundle);
    }

    /**
     * The three rating events each send one caller string under a key that repeats the event's own
     * suffix.
     */
    public void setEvent_rate_app(String rate_app) {
        Bundle bundle = new Bundle();
        bundle.putString("rate_app", rate_app);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_rate_app.toLowerCase(), bundle);
    }

    /**
     * Sends the feedback text under rate_feedback.
     */
    public void setEvent_rate_feedback(String rate_feedback) {
        Bundle bundle = new Bundle();
        bundle.putString("rate_feedback", rate_feedback);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_rate_feedback.toLowerCase(), bundle);
    }

    /**
     * Sends the outcome under rate_app_success.
     */
    public void setEvent_rate_app_success(String rate_app_success) {
        Bundle bundle = new Bundle();
        bundle.putString("rate_app_success", rate_app_success);

        simpplr.getInstance().getmFirebaseAnalytics().logEvent(event_rate_app_success.toLowerCase(), bundle);
    }

    /**
     * Maps a content type to its analytics name; unknown types give an empty string.
     */
    private String getContentType(String contentType) {

        // Returns early on null, before any equalsIgnoreCase call, so callers may pass null.
        if(contentType == null) {
            return "";
        }

        if(contentType.equalsIgnoreCase("event")) {
            return "event";
        }
        if(contentType.equalsIgnoreCase("album")) {
            return "album";
        }
        if(contentType.equalsIgnoreCase("page")) {
            return "page";
        }
        // Both "blog" and "blogpost", in any case, become "blog".
        if(contentType.equalsIgnoreCase("blog") || contentType.equalsIgnoreCase("blogpost")) {
            return "blog";
        }
        // "FileDetail" becomes "file". setEvent_content_favorite checks for this exact result to
        // send the file favorite event.
        if(contentType.equalsIgnoreCase("FileDetail")) {
            return "file";
        }

        return "";
    }

    /**
     * Maps a feed listing type to its analytics source name; unknown types give an empty string.
     */
    private String getFeedType(FeedListingTypes feedListingTypes) {

        // Compares by reference against enum constants. A null argument fails every check and
        // returns "" without throwing.
        if(feedListingTypes == FeedListingTypes.HOME) {
            return "home_feed";
        }
        if(feedListingTypes == FeedListingTypes.SITE) {
            return "site_feed";
        }
        if(feedListingTypes == FeedListingTypes.SEARCH) {
            return "global_search";
        }
        if(feedListingTypes == FeedListingTypes.FAVORITE) {
            return "favorite_screen";
        }
        // The CONTENT listing becomes "content_feed", which setEvent_feed_post_create pairs with a
        // content_id.
        if(feedListingTypes == FeedListingTypes.CONTENT) {
            return "content_feed";
        }
        if(feedListingTypes == FeedListingTypes.REPLY) {
            return "reply_feed";
        }

        // Any other listing type gives an empty source string, and that string is still put into
        // the bundle.
        return "";
    }

}
