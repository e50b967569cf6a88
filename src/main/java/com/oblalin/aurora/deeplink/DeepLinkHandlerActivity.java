package com.oblalin.aurora.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.SplashActivity;

/**
 * Entry for links opened from outside the app. SplashActivity skips its own launch routing for
 * this screen: the link's JSON (its "link" query parameter) goes to home, which routes it through
 * InternalLinkHandlerUtility to its landing screen.
 */
public class DeepLinkHandlerActivity extends SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        startActivity(new Intent(this, Home_BaseActivity.class)
                .putExtra("comingfrom", "SplashActivity")
                .putExtra("deepLinkData", link == null ? null : link.getQueryParameter("link")));
        finish();
    }
}
