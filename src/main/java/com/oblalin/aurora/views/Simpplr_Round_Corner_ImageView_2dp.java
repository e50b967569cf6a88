/*
 * Rounds the corners through an outline provider plus clipToOutline, so the rendering system clips
 * the whole view, image and background, rather than onDraw.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose corners are rounded by 2dp.
 */
public class Simpplr_Round_Corner_ImageView_2dp extends AppCompatImageView {

    public Simpplr_Round_Corner_ImageView_2dp(Context context) {
        this(context, null);
    }

    public Simpplr_Round_Corner_ImageView_2dp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels, computed once per view: 6px at density 3.
        final float radius = 2 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle uses the view's width and height at the moment the outline is
                // built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
