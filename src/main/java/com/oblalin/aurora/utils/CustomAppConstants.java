package com.oblalin.aurora.utils;

/**
 * The organisation this build of the app signs in to. EmailVerificationActivity.setOrgData copies
 * these into SharedPreferencesManager, and from then on the app reads the stored values (the
 * network layer uses the stored base URL).
 *
 * The fields are not final: every URL starts from DEFAULT_INSTANCE_URL, the organisation's server
 * (the backend stand-in on this machine), and a host that runs the server elsewhere, such as a
 * test on a free port, assigns the URL fields before the sign-in screen opens.
 */
public class CustomAppConstants {

    public static String DEFAULT_INSTANCE_URL = "http://127.0.0.1:8080/";

    /** Base URL of the REST API; stored with saveBaseUrl. */
    public static String simpplr_base_url = DEFAULT_INSTANCE_URL;
    public static String simpplr_rest_services_base_url = DEFAULT_INSTANCE_URL;
    /** The OAuth server: UrlHelper builds the authorize URL and MyUtility the token URL from it. */
    public static String org_sf_oauth_url = DEFAULT_INSTANCE_URL;

    public static String client_id = "aurora-mobile";
    public static String client_secret = "aurora-mobile-secret";
    /** The id returned by the token exchange must contain it, or the tokens are not stored. */
    public static String org_id = "org-aurora";
    public static String org_name = "Aurora";

    /**
     * Where the OAuth server sends the browser back with code and state. The code exchange in
     * EmailVerificationActivity sends the same value.
     */
    public static String redirect_uri = "https://redirect.example/";
}
