package com.oblalin.aurora;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.AppConstants;
import com.oblalin.aurora.utils.CustomAppConstants;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** Test-side host helpers: let the main looper run while the app talks to the backend stand-in. */
public final class Hosting {

    private Hosting() {
    }

    /** Runs the main looper (delayed posts included) until the activity starts another, or 10 s pass. */
    public static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Points the app at the backend stand-in through its own settings: the stored base URL, and
     * the organisation's server URLs that the sign-in screen copies into the settings when it opens.
     */
    public static void useBackend(BackendServer backend) {
        SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        CustomAppConstants.simpplr_base_url = backend.baseUrl();
        CustomAppConstants.simpplr_rest_services_base_url = backend.baseUrl();
        CustomAppConstants.org_sf_oauth_url = backend.baseUrl();
        AppConstants.twitterAccesstokenUrl = backend.baseUrl() + "social/twitter/oauth/";
    }

    /**
     * The browser's part for a WebView, which loads nothing under Robolectric: requests the page
     * the view last loaded and returns where it redirects to (null when it does not redirect).
     */
    public static String redirectOfLoadedPage(WebView webview) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webview).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        int status = page.getResponseCode();
        return status / 100 == 3 ? page.getHeaderField("Location") : null;
    }

    /** Tells the view's own WebViewClient that the browser goes to url, as a WebView does. */
    public static void navigate(WebView webview, String url) {
        WebViewClient client = shadowOf(webview).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(webview, url)) {
            client.onPageStarted(webview, url, null);
        }
    }
}
