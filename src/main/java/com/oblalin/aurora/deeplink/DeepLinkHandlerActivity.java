package com.oblalin.aurora.deeplink;

import com.oblalin.aurora.Navigationdrawer.Appinitialzation.SplashActivity;

/**
 * Entry for links opened from outside the app. SplashActivity skips its own launch routing for
 * this screen.
 */
public class DeepLinkHandlerActivity extends SplashActivity {
}
