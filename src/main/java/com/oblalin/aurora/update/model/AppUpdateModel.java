package com.oblalin.aurora.update.model;

import com.oblalin.aurora.Model.SimpplrModel;

/**
 * Answer of the app-update check. result.updateState holds an AppUpdateState value;
 * latestAppVersion and latestBuildVersion name the newest release.
 */
public class AppUpdateModel extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int updateState;
        private String latestAppVersion;
        private int latestBuildVersion;

        public int getUpdateState() {
            return updateState;
        }

        public String getLatestAppVersion() {
            return latestAppVersion;
        }

        public int getLatestBuildVersion() {
            return latestBuildVersion;
        }
    }
}
