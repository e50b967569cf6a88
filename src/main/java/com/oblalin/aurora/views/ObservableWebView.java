/*
 * Forwards each scroll-position change of a WebView to one optional listener once the superclass
 * has handled it. A new callback replaces the old one, and null stops notifications.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A web view that tells a listener when its content scrolls. */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous
         * ones.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
