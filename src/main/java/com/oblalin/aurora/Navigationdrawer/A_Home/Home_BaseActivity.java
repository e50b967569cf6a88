package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.os.Bundle;

/**
 * The home screen. The sign-in and lock screens finish the running instance through
 * home_baseActivity.
 */
public class Home_BaseActivity extends BaseActivity {

    public static Home_BaseActivity home_baseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        home_baseActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (home_baseActivity == this) {
            home_baseActivity = null;
        }
        super.onDestroy();
    }
}
