package com.oblalin.aurora.Model.SocialCampaign.ConnectApp;

import com.oblalin.aurora.Model.SimpplrModel;

/**
 * Whether the user has connected a network (LinkedIn, Twitter) to share campaigns with, and where
 * to sign in to that network when not.
 */
public class ConnectApp extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String network;
        private boolean isConnected;
        private String authorizeUrl;

        public String getNetwork() {
            return network;
        }

        public boolean getIsConnected() {
            return isConnected;
        }

        public String getAuthorizeUrl() {
            return authorizeUrl;
        }
    }
}
