/*
 * Gives read-only access to the organisation settings: the nested Result has no setters or
 * constructor, so its fields are filled in from outside and each getter returns its field as it
 * stands. Callers go through getResult() for every setting. Boolean flags fall back to false when
 * absent, while string settings fall back to null, so string reads need a null check where flag
 * reads do not.
 */
package com.oblalin.aurora.Model.BasicOrgInfo;

import com.oblalin.aurora.Model.SimpplrModel;

/**
 * The organisation's settings as the org info request returns them: a status ("error" on
 * failure) and the result. Flags missing from the answer read as false. allowFileUpload is the
 * level of local file upload allowed ("all", ...).
 */
public class OrgInfo extends SimpplrModel {

    /**
     * Stays null when no result was filled in, so check getResult() for null before reading any
     * setting from it.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Getter names mix the is prefix, the get prefix and getIsX forms such as getIsFeedEnabled, so
     * look a setting up by its field name rather than guessing the accessor from a prefix.
     */
    public static class Result {
        private String packageVersion;
        private boolean isMaintenanceModeEnabled;
        private boolean isSegmentationInProgress;
        private boolean isSegmentsEnabled;
        private String segmentId;
        /**
         * A colour kept as the string the answer sends; nothing here parses or checks it.
         */
        private String primaryColor;
        private boolean isFeedEnabled;
        private boolean isMobileAppAdditionalSecurityEnabled;
        /**
         * Kept as the raw string the answer sends, and null when the answer leaves it out.
         */
        private String languageLocaleKey;
        private boolean hasConnectedBoxAccount;
        private boolean hasConnectedDropboxAccount;
        private boolean hasConnectedGoogleDriveAccount;
        private boolean hasConnectedSharePointAccount;
        private boolean hasConnectedOneDriveAccount;
        private boolean isCRMEnabled;
        /**
         * A level held as a string, not a flag, so unlike the booleans it reads null rather than
         * false when absent; a comparison written as "all".equals(value) still works on null.
         */
        private String allowFileUpload;
        private boolean isFeedbackEnabled;
        private boolean launchpadEnabled;
        private boolean isNativeVideoEnabled;
        private boolean isAutomatedTranslationEnabled;
        private boolean isEmailProductResearch;

        public String getPackageVersion() {
            return packageVersion;
        }

        public boolean isMaintenanceModeEnabled() {
            return isMaintenanceModeEnabled;
        }

        public boolean isSegmentationInProgress() {
            return isSegmentationInProgress;
        }

        public boolean isSegmentsEnabled() {
            return isSegmentsEnabled;
        }

        /**
         * Spelled with a capital ID although the field is segmentId; callers must use this
         * spelling.
         */
        public String getSegmentID() {
            return segmentId;
        }

        public String getPrimaryColor() {
            return primaryColor;
        }

        public boolean getIsFeedEnabled() {
            return isFeedEnabled;
        }

        public boolean isMobileAppAdditionalSecurityEnabled() {
            return isMobileAppAdditionalSecurityEnabled;
        }

        public String getLanguageLocaleKey() {
            return languageLocaleKey;
        }

        public boolean getHasConnectedBoxAccount() {
            return hasConnectedBoxAccount;
        }

        public boolean getHasConnectedDropboxAccount() {
            return hasConnectedDropboxAccount;
        }

        public boolean getHasConnectedGoogleDriveAccount() {
            return hasConnectedGoogleDriveAccount;
        }

        public boolean getHasConnectedSharePointAccount() {
            return hasConnectedSharePointAccount;
        }

        public boolean getHasConnectedOneDriveAccount() {
            return hasConnectedOneDriveAccount;
        }

        public boolean isCRMEnabled() {
            return isCRMEnabled;
        }

        public String getAllowFileUpload() {
            return allowFileUpload;
        }

        public boolean isFeedbackEnabled() {
            return isFeedbackEnabled;
        }

        /**
         * Named without the is prefix its neighbours carry; it returns the launchpadEnabled flag
         * as stored.
         */
        public boolean getLaunchpadEnabled() {
            return launchpadEnabled;
        }

        public boolean isNativeVideoEnabled() {
            return isNativeVideoEnabled;
        }

        public boolean isAutomatedTranslationEnabled() {
            return isAutomatedTranslationEnabled;
        }

        public boolean isEmailProductResearch() {
            return isEmailProductResearch;
        }

        /** Social campaigns (employee advocacy) are on for the organisation. */
        private boolean isEmployeeAdvocacyEnabled;

        public boolean isEmployeeAdvocacyEnabled() {
            return isEmployeeAdvocacyEnabled;
        }

        /** What the home and site dashboards, profiles and the people directory show, and the branding of the passcode screen. */
        private boolean isHomeCarouselOn, isSiteCarouselOn, isEventOn, isOrgChartEnabled, isSiteMemberFollowersEnabled;
        /**
         * Each of these display flags has its own is getter named like the field; as with every
         * boolean here, one left out of the answer reads false.
         */
        private boolean isAboutEditable, isAboutMeDisplayOn, isCategoryDisplayOn, isCityDisplayOn, isCountryDisplayOn, isDepartmentDisplayOn, isStateDisplayOn;
        /**
         * Each of these strings reads null when left out; peopleCategorySingular and
         * peopleCategoryPlural are separate values, so neither is built from the other.
         */
        private String peopleCategorySingular, peopleCategoryPlural, segmentAttributeValue, segmentColumnName, feedPlaceholder;
        /**
         * Branding values kept as the answer sends them: a colour string, a preset name and an
         * image address, none of them parsed or checked here.
         */
        private String headerBackgroundColor, headerPreset, splashImageUrl;

        public boolean isHomeCarouselOn() {
            return isHomeCarouselOn;
        }

        public boolean isSiteCarouselOn() {
            return isSiteCarouselOn;
        }

        public boolean isEventOn() {
            return isEventOn;
        }

        public boolean isOrgChartEnabled() {
            return isOrgChartEnabled;
        }

        public boolean isSiteMemberFollowersEnabled() {
            return isSiteMemberFollowersEnabled;
        }

        public boolean isAboutEditable() {
            return isAboutEditable;
        }

        public boolean isAboutMeDisplayOn() {
            return isAboutMeDisplayOn;
        }

        public boolean isCategoryDisplayOn() {
            return isCategoryDisplayOn;
        }

        public boolean isCityDisplayOn() {
            return isCityDisplayOn;
        }

        public boolean isCountryDisplayOn() {
            return isCountryDisplayOn;
        }

        public boolean isDepartmentDisplayOn() {
            return isDepartmentDisplayOn;
        }

        public boolean isStateDisplayOn() {
            return isStateDisplayOn;
        }

        public String getPeopleCategorySingular() {
            return peopleCategorySingular;
        }

        public String getPeopleCategoryPlural() {
            return peopleCategoryPlural;
        }

        public String getSegmentAttributeValue() {
            return segmentAttributeValue;
        }

        public String getSegmentColumnName() {
            return segmentColumnName;
        }

        public String getFeedPlaceholder() {
            return feedPlaceholder;
        }

        public String getHeaderBackgroundColor() {
            return headerBackgroundColor;
        }

        public String getHeaderPreset() {
            return headerPreset;
        }

        public String getSplashImageUrl() {
            return splashImageUrl;
        }
    }
}
