package com.oblalin.aurora.utils;

/**
 * Fixed addresses of the outside services that the app links to.
 */
public class AppConstants {

    // A profile's Zoom or Skype id is appended to these to open a call.
    public static final String zoomUrl = "https://zoom.us/j/";
    public static final String skypeUrl = "join.skype.com/";

    /**
     * Base of Twitter's OAuth token step (DeepLinkRestInterface). It is the sign-in stand-in on the
     * organisation's server here; like CustomAppConstants, a host that runs that server elsewhere
     * assigns it.
     */
    public static String twitterAccesstokenUrl = CustomAppConstants.DEFAULT_INSTANCE_URL + "social/twitter/oauth/";
}
