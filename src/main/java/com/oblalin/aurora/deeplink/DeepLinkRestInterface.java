package com.oblalin.aurora.deeplink;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Calls outside the intranet's REST service, answered as plain text (ToStringConverterFactory).
 */
public interface DeepLinkRestInterface {

    /**
     * Twitter's OAuth 1 access token step. Options: oauth_token and oauth_verifier from the sign-in
     * redirect. The answer is form encoded: oauth_token, oauth_token_secret, user_id, screen_name.
     */
    @POST("access_token")
    Call<String> getTwitterAccessToken(@QueryMap Map<String, Object> options);
}
