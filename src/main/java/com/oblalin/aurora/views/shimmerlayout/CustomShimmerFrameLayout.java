/*
 * A shimmer layout whose constructors each store the context and call initShimmer, which adds top
 * padding via MyUtility and installs an alpha-highlight shimmer.
 */
package com.oblalin.aurora.views.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.oblalin.aurora.utils.MyUtility;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public class CustomShimmerFrameLayout extends ShimmerFrameLayout {

    /**
     * Each constructor must set this before calling initShimmer, which passes it to MyUtility.
     */
    Context context;

    public CustomShimmerFrameLayout(Context context) {
        super(context);
        this.context = context;
        initShimmer();
    }

    /**
     * Runs from every constructor after super has set up the base layout, so setShimmer replaces
     * its default shimmer.
     */
    private void initShimmer() {
        MyUtility.addTopPadding(context, this);
        Shimmer.Builder<Shimmer.AlphaHighlightBuilder> builder = new Shimmer.AlphaHighlightBuilder();
        // The duration is in milliseconds, so each shimmer pass takes 1.5 seconds.
        builder.setDuration(1500L);
        setShimmer(builder.build());
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initShimmer();
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initShimmer();
    }

}
