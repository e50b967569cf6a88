package com.oblalin.aurora.Navigationdrawer.ContentDetails;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.oblalin.aurora.utils.InternalLinkHandlerUtility;

/**
 * Reached by a content page's script as window.Android: a tapped intranet link hands its link JSON
 * here, and it is routed like any internal link, scrolling the page for an in-page target.
 */
public class WebViewJavaScriptInterface {

    private final InternalLinkHandlerUtility.WebViewTragetOffset webViewTragetOffset;
    private final Activity activity;

    public WebViewJavaScriptInterface(InternalLinkHandlerUtility.WebViewTragetOffset webViewTragetOffset, Activity activity) {
        this.webViewTragetOffset = webViewTragetOffset;
        this.activity = activity;
    }

    @JavascriptInterface
    public void handleLink(final String linkData) {
        activity.runOnUiThread(() -> InternalLinkHandlerUtility.internalLinkClickHandling(webViewTragetOffset, linkData, activity, false));
    }
}
