package com.oblalin.aurora.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblalin.aurora.Application.simpplr;

/**
 * Supplies the app's settings file, the same "app_preferences" file SharedPreferencesManager
 * keeps, and an editor on it.
 */
public class ApplicationModule {

    SharedPreferences provideSharedPreferences() {
        return simpplr.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    SharedPreferences.Editor provideSharedPreferencesEditor(SharedPreferences sharedPreferences) {
        return sharedPreferences.edit();
    }
}
