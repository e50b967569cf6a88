package com.oblalin.aurora.i10;

import android.content.Context;

/** The stored app language key (LocaleManager's preferences), for example "en_US"; the device's while none is stored. */
public class LocaleSharedPreferences {

    private final Context context;

    public LocaleSharedPreferences(Context context) {
        this.context = context;
    }

    public String getPersistedLocale() {
        return context.getApplicationContext().getSharedPreferences("locale_preferences", Context.MODE_PRIVATE)
                .getString("localeKey", java.util.Locale.getDefault().toString());
    }
}
