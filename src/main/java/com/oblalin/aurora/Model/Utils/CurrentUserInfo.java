/*
 * Holds the signed-in user's profile and role flags, reached through getResult; every field is
 * read-only once the object is filled from the response.
 */
package com.oblalin.aurora.Model.Utils;

import com.oblalin.aurora.Model.SimpplrModel;

/**
 * The signed-in user as the current-user request returns it.
 */
public class CurrentUserInfo extends SimpplrModel {

    /**
     * Null when the response carries no result, so callers must check it before reading any user
     * field.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Profile fields with getters only; the booleans read false and the offset reads 0 when the
     * response omits them. The time zone comes three ways, as timezoneName, timezoneIso and
     * timezoneOffset.
     */
    public static class Result {
        private String sfUserId;
        private String peopleId;
        private String name;
        private String timezoneName;
        private boolean isAppManager;
        private String mediumPhotoUrl;
        private boolean isSysAdmin;
        private boolean isUnlistedManager;
        private String department;
        private String timezoneIso;
        /** Offset of the user's time zone from UTC, in milliseconds. */
        private long timezoneOffset;

        public String getSfUserId() {
            return sfUserId;
        }

        public String getPeopleId() {
            return peopleId;
        }

        public String getName() {
            return name;
        }

        public String getTimezoneName() {
            return timezoneName;
        }

        public boolean isAppManager() {
            return isAppManager;
        }

        public String getMediumPhotoUrl() {
            return mediumPhotoUrl;
        }

        public boolean isSysAdmin() {
            return isSysAdmin;
        }

        public boolean isUnlistedManager() {
            return isUnlistedManager;
        }

        public String getDepartment() {
            return department;
        }

        public String getTimezoneIso() {
            return timezoneIso;
        }

        public long getTimezoneOffset() {
            return timezoneOffset;
        }
    }
}
