package com.oblalin.aurora.Model.Utils;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token endpoint's answer to a code exchange. id is the identity URL of the signed-in
 * user, which contains the organisation id.
 */
public class AuthorizationResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("instance_url")
    private String instanceUrl;

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }
}
