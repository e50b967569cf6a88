/*
 * Caps the width a RelativeLayout is measured with at 600dp in pixels, keeping the parent's
 * measure mode and passing the height spec through unchanged.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** A RelativeLayout no wider than 600dp, so detail pages keep a readable width on tablets. */
public class BoundedRelativeLayout extends RelativeLayout {

    private final int maxWidth;

    public BoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels: at density 2.0 the cap is 1200px, and the int cast drops
        // any fraction.
        maxWidth = (int) (600 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is clamped, so an EXACTLY spec of 1600px becomes EXACTLY 1200px at density
        // 2.0.
        if (View.MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
