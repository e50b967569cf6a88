package com.oblalin.aurora.rest;

/**
 * Reads the OAuth redirect that ends the sign-in.
 */
public class OAuthUtil {

    /**
     * The value of the code parameter of the redirect URL, as it stands in the URL (not
     * percent-decoded), or null when there is none.
     */
    public static String parseTokenforCode(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String parameter : url.substring(query + 1).split("[&#]")) {
            if (parameter.startsWith("code=")) {
                return parameter.substring("code=".length());
            }
        }
        return null;
    }
}
