package com.oblalin.aurora.Model.Utils;

import com.oblalin.aurora.Model.SimpplrModel;

/**
 * The signed-in user as the current-user request returns it.
 */
public class CurrentUserInfo extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String sfUserId;
        private String peopleId;
        private String name;
        private String timezoneName;
        private boolean isAppManager;
        private String mediumPhotoUrl;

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
    }
}
