/*
 * Keeps settings and session values as keys in one private SharedPreferences file, reached through
 * static helpers that look the file up from the current Application on every call. Most getters
 * are static and read the file directly. Most setters are instance methods reached through
 * getInstance(), but the instance has no fields, so every value lives only in the file. Writes use
 * apply(), which updates the in-memory values at once and saves to disk in the background.
 */
package com.oblalin.aurora.utils.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.utils.CustomAppConstants;

/**
 * App settings and session values (org, sign-in, user, flags from org info), kept in the
 * "app_preferences" SharedPreferences file. Strings default to "", flags to false, numbers to 0
 * unless noted.
 */
public class SharedPreferencesManager {

    /**
     * Every key lives in this one file. Renaming it would leave all stored values, the session
     * included, behind in the old file.
     */
    private static final String PREFS_NAME = "app_preferences";
    /**
     * The fallback for getBrandColorString. It must stay in a form Color.parseColor accepts,
     * because getBrandColor parses it without a check.
     */
    private static final String DEFAULT_BRAND_COLOR = "#1abc9c";

    /**
     * Created on the first getInstance call. It carries no state, so a fresh instance after
     * reset() sees every value already stored.
     */
    private static SharedPreferencesManager instance;

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesManager();
        }
        return instance;
    }

    /**
     * Called when screens release memory. Drops the cached manager only; stored values, the
     * session included, stay.
     */
    public static void reset() {
        instance = null;
    }

    // Android caches the file per name, so this is cheap; it always follows the current Application.
    private static SharedPreferences prefs() {
        return simpplr.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // An absent key gives "" rather than null. An Android editor treats putString with null as
        // a removal, so storing null also reads back as "".
        return prefs().getString(key, "");
    }

    private static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void putString(String key, String value) {
        // Each put helper opens its own editor and applies it on its own, so several setters in a
        // row are separate writes. saveOrgSettings batches its values into one.
        prefs().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    // ---- URLs and sign-in

    public static String getBaseUrl() {
        // Stored under its own key, apart from instanceUrl. It is "" until saveBaseUrl runs.
        return getString("baseUrl");
    }

    public void saveBaseUrl(String baseUrl) {
        putString("baseUrl", baseUrl);
    }

    /** The instance URL that sign-in stored; before that, the organisation's server this build signs in to. */
    public static String getInstance_url() {
        // Before sign-in stores a value, this returns CustomAppConstants.simpplr_base_url, so the
        // result is "" only if "" was stored or that constant is empty.
        return prefs().getString("instanceUrl", CustomAppConstants.simpplr_base_url);
    }

    public void saveInstance_url(String instanceUrl) {
        putString("instanceUrl", instanceUrl);
    }

    public void setSimpplr_rest_services_base_url(String url) {
        putString("restServicesBaseUrl", url);
    }

    /** Records whether a base URL (or the instance URL it falls back to) is stored. */
    public void setIsBaseUrlAvailable() {
        // getInstance_url falls back to the build's constant, so on a fresh install with nothing
        // stored the flag is still true whenever that constant is non-empty. Example: baseUrl ""
        // and no instanceUrl gives true if simpplr_base_url is not empty.
        putBoolean("isBaseUrlAvailable", !getBaseUrl().isEmpty() || !getInstance_url().isEmpty());
    }

    public String getOrgSfInstanceUrl() {
        return getString("orgSfInstanceUrl");
    }

    public void setOrgSfInstanceUrl(String url) {
        putString("orgSfInstanceUrl", url);
    }

    public String getClientId() {
        return getString("clientId");
    }

    public void setClientId(String clientId) {
        putString("clientId", clientId);
    }

    public String getcsecId() {
        // Reads the key "clientSecret", the same key setcsecId writes.
        return getString("clientSecret");
    }

    public void setcsecId(String clientSecret) {
        putString("clientSecret", clientSecret);
    }

    public String getCode() {
        return getString("code");
    }

    public void setCode(String code) {
        putString("code", code);
    }

    public static String getAccessToken() {
        // This is "" while nothing is stored, for example before sign-in.
        return getString("accessToken");
    }

    public void saveAccessToken(String accessToken) {
        putString("accessToken", accessToken);
    }

    public void saveRefreshToken(String refreshToken) {
        putString("refreshToken", refreshToken);
    }

    public String getFcmtoken() {
        return getString("fcmToken");
    }

    public static boolean getUserLoggedIn() {
        return getBoolean("userLoggedIn");
    }

    /** Stores the logged-in flag that getUserLoggedIn() reads. */
    public static void getUserLoggedIn(boolean loggedIn) {
        // Shares its name with the reader above; only the boolean parameter tells them apart.
        putBoolean("userLoggedIn", loggedIn);
    }

    public void setIsLogoutPressed(boolean pressed) {
        putBoolean("isLogoutPressed", pressed);
    }

    public void setIsEmailActivityPlayed(boolean played) {
        putBoolean("isEmailActivityPlayed", played);
    }

    public void saveemail(String email) {
        putString("email", email);
    }

    // ---- Organisation

    public static String getOrgIdFromEmail() {
        return getString("orgIdFromEmail");
    }

    public void setOrgIdFromEmail(String orgId) {
        putString("orgIdFromEmail", orgId);
    }

    public static String getOrgName() {
        return getString("orgName");
    }

    public void setOrgName(String orgName) {
        putString("orgName", orgName);
    }

    /** Defaults to the app's label. */
    public static String getAppName() {
        Context app = simpplr.getInstance();
        // The default is worked out on each call from the application's label, so it follows the
        // installed app until an "appName" value is stored.
        return prefs().getString("appName", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }

    public static String getPackageVersion() {
        return getString("packageVersion");
    }

    public void savePackageVersion(String packageVersion) {
        putString("packageVersion", packageVersion);
    }

    public int getAppVersion() {
        return prefs().getInt("appVersion", 0);
    }

    public void setNeedSyncApi(boolean needSync) {
        putBoolean("needSyncApi", needSync);
    }

    public boolean getisMaintenanceModeEnabled() {
        return getBoolean("isMaintenanceModeEnabled");
    }

    public void setisMaintenanceModeEnabled(boolean enabled) {
        putBoolean("isMaintenanceModeEnabled", enabled);
    }

    public boolean getissegmentationInProgress() {
        return getBoolean("isSegmentationInProgress");
    }

    public void setissegmentationInProgress(boolean inProgress) {
        putBoolean("isSegmentationInProgress", inProgress);
    }

    public boolean getisSegmentModeEnabled() {
        // The key is "isSegmentEnabled", the same one setisSegmentEnabled writes, even though the
        // method name differs.
        return getBoolean("isSegmentEnabled");
    }

    public void setisSegmentEnabled(boolean enabled) {
        putBoolean("isSegmentEnabled", enabled);
    }

    public String getSegmentId() {
        return getString("segmentId");
    }

    public void setSegmentId(String segmentId) {
        putString("segmentId", segmentId);
    }

    public String getSegmentAttributeValue() {
        // Within this class, only saveOrgSettings writes this key and segmentColumnName.
        return getString("segmentAttributeValue");
    }

    public String getSegmentColumnName() {
        return getString("segmentColumnName");
    }

    public static boolean isFeedOn() {
        return getBoolean("isFeedOn");
    }

    public void setisFeedOn(boolean feedOn) {
        putBoolean("isFeedOn", feedOn);
    }

    public boolean getPassCodeFlag() {
        return getBoolean("passCodeFlag");
    }

    public void setPassCodeFlag(boolean enabled) {
        putBoolean("passCodeFlag", enabled);
    }

    public void setPollingEnable(boolean enabled) {
        putBoolean("pollingEnable", enabled);
    }

    public static boolean getisEventOn() {
        // Within this class, this flag and the org flags below it, down to isStateDisplayOn, are
        // written only by saveOrgSettings. isEmployeeAdvocacyEnabled is the exception; it also has
        // its own setter.
        return getBoolean("isEventOn");
    }

    public static boolean getIsEmployeeAdvocacyEnabled() {
        return getBoolean("isEmployeeAdvocacyEnabled");
    }

    public static boolean getIsOrgChartEnabled() {
        return getBoolean("isOrgChartEnabled");
    }

    public static boolean getIsSiteMemberFollowersEnabled() {
        return getBoolean("isSiteMemberFollowersEnabled");
    }

    public static boolean getisHomeCarousalOn() {
        // The method names say "Carousal", but the keys say "Carousel", matching what
        // saveOrgSettings writes.
        return getBoolean("isHomeCarouselOn");
    }

    public static boolean getisSiteCarousalOn() {
        return getBoolean("isSiteCarouselOn");
    }

    public static boolean getisAboutEditible() {
        return getBoolean("isAboutEditable");
    }

    public static boolean getisAboutMeDisplayOn() {
        return getBoolean("isAboutMeDisplayOn");
    }

    public static boolean getisCategoryDisplayOn() {
        return getBoolean("isCategoryDisplayOn");
    }

    public static boolean getisCityDisplayOn() {
        return getBoolean("isCityDisplayOn");
    }

    public static boolean getisCountryDisplayOn() {
        return getBoolean("isCountryDisplayOn");
    }

    public static boolean getisDepartmentDisplayOn() {
        return getBoolean("isDepartmentDisplayOn");
    }

    public static boolean getisStateDisplayOn() {
        return getBoolean("isStateDisplayOn");
    }

    public String getPeopleCategorySingular() {
        return getString("peopleCategorySingular");
    }

    public String getPeopleCategoryPlural() {
        return getString("peopleCategoryPlural");
    }

    public static String getFeedPlaceHolder() {
        // Written by saveOrgSettings under the key "feedPlaceholder".
        return getString("feedPlaceholder");
    }

    /** Stores the org's settings that the dashboards, profiles, people directory and passcode screen read. */
    public void saveOrgSettings(OrgInfo.Result result) {
        // All twenty values go through one editor and one apply, so a reader sees either the old
        // set or the new one, never a mix. A null string from the result removes its key, so the
        // matching getter then returns "".
        prefs().edit().putBoolean("isHomeCarouselOn", result.isHomeCarouselOn()).putBoolean("isSiteCarouselOn", result.isSiteCarouselOn())
                .putBoolean("isEventOn", result.isEventOn()).putBoolean("isOrgChartEnabled", result.isOrgChartEnabled())
                .putBoolean("isSiteMemberFollowersEnabled", result.isSiteMemberFollowersEnabled())
                .putBoolean("isAboutEditable", result.isAboutEditable()).putBoolean("isAboutMeDisplayOn", result.isAboutMeDisplayOn())
                .putBoolean("isCategoryDisplayOn", result.isCategoryDisplayOn()).putBoolean("isCityDisplayOn", result.isCityDisplayOn())
                .putBoolean("isCountryDisplayOn", result.isCountryDisplayOn()).putBoolean("isDepartmentDisplayOn", result.isDepartmentDisplayOn())
                .putBoolean("isStateDisplayOn", result.isStateDisplayOn())
                .putString("peopleCategorySingular", result.getPeopleCategorySingular()).putString("peopleCategoryPlural", result.getPeopleCategoryPlural())
                .putString("segmentAttributeValue", result.getSegmentAttributeValue()).putString("segmentColumnName", result.getSegmentColumnName())
                .putString("feedPlaceholder", result.getFeedPlaceholder()).putString("headerBackgroundColor", result.getHeaderBackgroundColor())
                .putString("headerPreset", result.getHeaderPreset()).putString("splashImageUrl", result.getSplashImageUrl()).apply();
    }

    /** Page size for listings; 16 unless stored. */
    public static int getListingCount() {
        // Nothing in this class writes "listingCount", so the default of 16 holds unless another
        // writer stores it.
        return prefs().getInt("listingCount", 16);
    }

    // ---- Colours and splash

    public static String getPrimaryColor() {
        // Kept apart from brandColor. setBrandColor and getBrandColor never touch this key.
        return getString("primaryColor");
    }

    public void savePrimaryColor(String primaryColor) {
        putString("primaryColor", primaryColor);
    }

    /** Stores the colour as "#RRGGBB" ("1abc9c" gains its "#"); anything else clears it. */
    public void setBrandColor(String color) {
        // A missing "#" is added first. "1abc9c" becomes "#1abc9c", "#1ABC9C" is kept as it is,
        // and null stays null.
        String value = color != null && !color.startsWith("#") ? "#" + color : color;
        // Only exactly six hex digits pass. "#FFF", "red" (now "#red") and null all fail.
        if (value != null && value.matches("#[0-9a-fA-F]{6}")) {
            putString("brandColor", value);
        } else {
            // A bad value removes the stored colour instead of keeping the old one, so readers
            // fall back to DEFAULT_BRAND_COLOR.
            setBrandColor_empty();
        }
    }

    public void setBrandColor_empty() {
        prefs().edit().remove("brandColor").apply();
    }

    /** "#RRGGBB"; a default colour while none is stored. */
    public static String getBrandColorString() {
        // setBrandColor is the only writer here, and it stores "#RRGGBB" alone, so the result
        // always parses in getBrandColor.
        return prefs().getString("brandColor", DEFAULT_BRAND_COLOR);
    }

    public static int getBrandColor() {
        // With no alpha digits in the string, parseColor gives an opaque colour; "#1abc9c" becomes
        // 0xFF1ABC9C.
        return Color.parseColor(getBrandColorString());
    }

    /** The brand colour at alpha 0x80. */
    public static int get80BrandColor() {
        // The alpha byte is cleared and then set to 0x80, about half opacity. For example,
        // 0xFF1ABC9C masks to 0x001ABC9C, which becomes 0x801ABC9C.
        return (getBrandColor() & 0x00FFFFFF) | 0x80000000;
    }

    public String getHeaderBackgroundColor() {
        return getString("headerBackgroundColor");
    }

    public String getHeaderPreset() {
        return getString("headerPreset");
    }

    public String getSplashImageURL() {
        return getString("splashImageUrl");
    }

    // ---- Current user

    public static String getPeopleId() {
        return getString("peopleId");
    }

    public static String getsfUserId() {
        return getString("sfUserId");
    }

    public void setsfUserId(String sfUserId) {
        putString("sfUserId", sfUserId);
    }

    public void setPeopleId(String peopleId) {
        putString("peopleId", peopleId);
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public void setUserTimezoneName(String timezoneName) {
        putString("userTimezoneName", timezoneName);
    }

    public void setIsAppManager(boolean isAppManager) {
        putBoolean("isAppManager", isAppManager);
    }

    public String getSimpplrUserActive() {
        return getString("userActive");
    }

    public void setSimpplrUserActive(String status) {
        putString("userActive", status);
    }

    public static String getUserName() {
        return getString("userName");
    }

    public static String getMediumPhotoUrl() {
        return getString("mediumPhotoUrl");
    }

    public void saveMediumPhotoUrl(String url) {
        putString("mediumPhotoUrl", url);
    }

    public String getMyDepartment() {
        return getString("myDepartment");
    }

    public void saveMyDepartment(String department) {
        putString("myDepartment", department);
    }

    public void setIsSysAdmin(boolean isSysAdmin) {
        putBoolean("isSysAdmin", isSysAdmin);
    }

    public void setIsUnlistedManager(boolean isUnlistedManager) {
        putBoolean("isUnlistedManager", isUnlistedManager);
    }

    public void setUserTimezoneIso(String timezoneIso) {
        putString("userTimezoneIso", timezoneIso);
    }

    /** The user's timezone offset, in milliseconds. */
    public void setCurrentUserTimeZone(long offset) {
        // Stored as a long, so large millisecond offsets do not overflow the way an int could.
        putLong("currentUserTimeZone", offset);
    }

    public void saveUserAboutText(String about) {
        putString("userAboutText", about);
    }

    public static boolean getIsSysAdmin() {
        return getBoolean("isSysAdmin");
    }

    public static boolean getisSysAdmin() {
        // Another name for getIsSysAdmin; both read the key "isSysAdmin".
        return getIsSysAdmin();
    }

    public static boolean getIsAppManager() {
        return getBoolean("isAppManager");
    }

    public static boolean getIsUnlistedManager() {
        return getBoolean("isUnlistedManager");
    }

    public static String getUserTimezoneName() {
        return getString("userTimezoneName");
    }

    public static String getUserTimezoneIso() {
        return getString("userTimezoneIso");
    }

    /** The user's timezone offset, in milliseconds. */
    public static Long getCurrentUserTimeZone() {
        // Returns a boxed Long that is never null, because the stored long defaults to 0L, meaning
        // no offset.
        return prefs().getLong("currentUserTimeZone", 0L);
    }

    public static int getNotificationCount() {
        // No setter in this class writes "notificationCount", so it reads 0 unless another writer
        // stores it.
        return prefs().getInt("notificationCount", 0);
    }

    public int getAlertCount() {
        return prefs().getInt("alertCount", 0);
    }

    // ---- App state

    public static boolean getIsNetworkAvailable() {
        return getBoolean("isNetworkAvailable");
    }

    public void setIsNetworkAvailable(boolean available) {
        putBoolean("isNetworkAvailable", available);
    }

    public int getAppRunningStatus() {
        return prefs().getInt("appRunningStatus", 0);
    }

    public void setAppRunningStatus(int status) {
        putInt("appRunningStatus", status);
    }

    public long getbackgroundtime() {
        return prefs().getLong("backgroundTime", 0L);
    }

    public void setbackgroundtime(long time) {
        putLong("backgroundTime", time);
    }

    public long getInactiveTime() {
        return prefs().getLong("inactiveTime", 0L);
    }

    public static boolean getisFeedUpdated() {
        return getBoolean("isFeedUpdated");
    }

    public void setFeedUpdated(boolean updated) {
        putBoolean("isFeedUpdated", updated);
    }

    public void setCurrentSearchItem(String item) {
        putString("currentSearchItem", item);
    }

    /** Search paging tokens; -1 when there is no next page. */
    public static int getNextPageTokenSearchContent() {
        // The same -1 default applies to the site and people tokens. The setters store any int, so
        // passing -1 marks that there is no next page.
        return prefs().getInt("nextPageTokenSearchContent", -1);
    }

    public void setNextPageTokenSearchContent(int token) {
        putInt("nextPageTokenSearchContent", token);
    }

    public void setNextPageTokenSearchPeople(int token) {
        putInt("nextPageTokenSearchPeople", token);
    }

    public static int getNextPageTokenSearchSite() {
        return prefs().getInt("nextPageTokenSearchSite", -1);
    }

    public void setNextPageTokenSearchSite(int token) {
        putInt("nextPageTokenSearchSite", token);
    }

    public void setAlertCount(int count) {
        putInt("alertCount", count);
    }

    public void setIsEmployeeAdvocacyEnabled(boolean enabled) {
        putBoolean("isEmployeeAdvocacyEnabled", enabled);
    }

    public static int getNextPageTokenSearchPeople() {
        // Reads the key setNextPageTokenSearchPeople writes; -1 while nothing is stored.
        return prefs().getInt("nextPageTokenSearchPeople", -1);
    }
}
