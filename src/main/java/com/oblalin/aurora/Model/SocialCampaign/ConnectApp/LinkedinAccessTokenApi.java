/*
 * Holds the answer to the token exchange; @SerializedName maps the snake_case keys access_token
 * and expires_in to camelCase fields.
 */
package com.oblalin.aurora.Model.SocialCampaign.ConnectApp;

import com.google.gson.annotations.SerializedName;

/**
 * LinkedIn's answer to the authorization code exchange.
 */
public class LinkedinAccessTokenApi {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * expiresIn is a primitive long, so a missing expires_in reads as 0.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
