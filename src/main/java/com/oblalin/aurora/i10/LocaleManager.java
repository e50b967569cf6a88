package com.oblalin.aurora.i10;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: the organisation's locale key from org info (for example "en_US" or "fr"),
 * kept in its own preferences file. LocaleActivity applies it to every screen.
 */
public class LocaleManager {

    private static final String PREFS_NAME = "locale_preferences";
    private static final String KEY_LOCALE = "localeKey";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores localeKey as the app's language. Returns true when it differs from the one stored
     * before, that is when the language changes; screens created from now on use it.
     */
    public boolean isToShowLanguageChangeDialog(Context context, String localeKey) {
        if (localeKey == null || localeKey.isEmpty()) {
            return false;
        }
        String stored = prefs(context).getString(KEY_LOCALE, "");
        if (localeKey.equalsIgnoreCase(stored)) {
            return false;
        }
        prefs(context).edit().putString(KEY_LOCALE, localeKey).apply();
        return true;
    }

    /** The stored language, or the device's while none is stored. */
    public Locale getLocale(Context context) {
        String key = prefs(context).getString(KEY_LOCALE, "");
        if (key.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = key.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * The name of a language code ("fr" gives "French" in English), in the app's language; "" for
     * a code that names no known language.
     */
    public String getLanguageText(Context context, String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return "";
        }
        Locale language = new Locale(languageCode.split("[_-]")[0]);
        String name = language.getDisplayLanguage(getLocale(context));
        return name.equalsIgnoreCase(language.getLanguage()) ? "" : name;
    }

    /** Forgets the stored language (on logout). */
    public void clearLocaleCache(Context context) {
        prefs(context).edit().remove(KEY_LOCALE).apply();
    }

    /** base as it is while no language is stored, otherwise a context in the stored language. */
    Context setLocale(Context base) {
        if (prefs(base).getString(KEY_LOCALE, "").isEmpty()) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getLocale(base));
        return base.createConfigurationContext(configuration);
    }
}
