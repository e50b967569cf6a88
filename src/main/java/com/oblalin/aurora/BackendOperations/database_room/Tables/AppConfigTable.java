/*
 * Holds one row of app configuration and session strings.
 * DatabaseManager_room.updateAppConfigValuesAfterLogin writes the whole object with Gson into the
 * data column of app_config and uses position as that row's key.
 */
package com.oblalin.aurora.BackendOperations.database_room.Tables;

/**
 * The app config row: the session and branding values ConfigManager keeps in memory. position is
 * the row key; ConfigManager always saves row 0.
 */
public class AppConfigTable {
    /**
     * Also written to the table's primary key column, so a second save with the same position
     * replaces the earlier row instead of adding one; the JSON holds a copy as well.
     */
    public int position;
    /**
     * Every field from here on is a String, so times and flags like this one are kept as text;
     * Gson's default settings leave null fields out of the stored JSON.
     */
    public String isAppInstalledTime;
    public String loggedInUserId;
    public String isFileUploadAllowd;
    public String primaryColor;
    public String userName;
    public String BrandColor_Internal;
    public String OrgIdFromEmail;
    public String orgName;
    public String getErrorMessage;
    public String BrandingCSS;
    public String OrgSfInstanceUrl;
    public String SimpplrUserActive;
    public String SegmentId;
    public String Bundle_code;
    public String mydepartment;
    public String peopleCategoryNameSingular;
    public String peopleCategoryNamePlural;
    public String splashImgUrl;
    public String segmentAttributeValue;
    public String segmentColumnName;
    public String headerBacgroundColor;
    public String headerPreset;
    public String alertBackgroundColor;
    public String feedMode;
    public String alerttextColor;
    public String facebookAppId;
    public String feedPlaceholder;
    public String brandcolor;
    public String CarouslLayoutTypeForOffline;
    public String sfUserId;
    public String smallPhotoUrl;
    public String appName;
    public String baseurl;
    public String PackageVersion;
    public String instance_url;
    public String signature;
    public String fcmToken;
    public String peopleId;
    public String clientId;
    public String csec;
    public String accessToken;
    public String refreshToken;
}
