package com.oblalin.aurora.Navigationdrawer.Feed;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a linked video (a feed link or a carousel slide) in a web view: "url" is the player's
 * address, "provider" and "comingFrom" say whose video and from which list it was opened.
 */
public class LinkVideosViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
