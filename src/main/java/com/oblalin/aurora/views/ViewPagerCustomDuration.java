/*
 * Subclasses ViewPager with only the code and XML-inflation constructors, adding no behaviour of
 * its own.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's pager.
 */
public class ViewPagerCustomDuration extends ViewPager {

    public ViewPagerCustomDuration(Context context) {
        super(context);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
