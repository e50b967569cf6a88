/*
 * Gson model of the intranet's reply with the user's session on the video host. The session sits
 * under "result", and its key one level further down under "accessToken", so a reader goes
 * getResult().getAccessToken().getKs().
 */
package com.oblalin.aurora.uploadvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.Model.SimpplrModel;

/** The video host's session for the user: its partner id, player URL and session key (ks). */
public class GetKeyUploadVideo extends SimpplrModel {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * Boxed, so a reply without partnerId gives null rather than 0, and unboxing that null
         * throws.
         */
        @SerializedName("partnerId")
        @Expose
        private Integer partnerId;

        @SerializedName("playerUrl")
        @Expose
        private String playerUrl;

        @SerializedName("accessToken")
        @Expose
        private AccessToken accessToken;

        public Integer getPartnerId() {
            return partnerId;
        }

        public String getPlayerUrl() {
            return playerUrl;
        }

        public AccessToken getAccessToken() {
            return accessToken;
        }
    }

    public static class AccessToken {

        @SerializedName("ks")
        @Expose
        private String ks;

        public String getKs() {
            return ks;
        }
    }
}
