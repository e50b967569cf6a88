package com.oblalin.aurora.i10;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: shows the screen in the language LocaleManager holds.
 */
public class LocaleActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new LocaleManager().setLocale(newBase));
    }
}
