package com.oblalin.aurora.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

/** Image URLs of the intranet's files, which need the user's access token to be fetched. */
public final class GlideHeaders {

    private GlideHeaders() {
    }

    /** Null for a missing URL, so Glide shows the placeholder instead of loading. */
    public static GlideUrl getUrlWithHeaders(String url) {
        if (!MyUtility.isValidString(url)) {
            return null;
        }
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        if (MyUtility.isValidString(SharedPreferencesManager.getAccessToken())) {
            headers.addHeader("Authorization", "Bearer " + SharedPreferencesManager.getAccessToken());
        }
        return new GlideUrl(url, headers.build());
    }
}
