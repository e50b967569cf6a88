package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/** A web view that sends the headers added with addHttpHeader with every URL it loads. */
public class AdvancedWebView extends ObservableWebView {

    private final Map<String, String> httpHeaders = new HashMap<>();

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url, httpHeaders);
    }
}
