package com.oblalin.aurora.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by asset name ("Roboto-Bold.ttf"), each created once. A font the app does not ship
 * falls back to the system typeface of the same weight.
 */
public class TypefaceCache {

    private static TypefaceCache instance;

    private final Context context;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private TypefaceCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TypefaceCache getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceCache(context);
        }
        return instance;
    }

    public synchronized Typeface getTypeface(String asset) {
        Typeface typeface = typefaces.get(asset);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), asset);
            } catch (RuntimeException notShipped) {
                typeface = Typeface.create(Typeface.DEFAULT, asset.contains("Bold") ? Typeface.BOLD : Typeface.NORMAL);
            }
            typefaces.put(asset, typeface);
        }
        return typeface;
    }
}
