/*
 * Subclasses ScrollView with only the code and XML-inflation constructors, adding no behaviour of
 * its own.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * The app's scrolling container.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
