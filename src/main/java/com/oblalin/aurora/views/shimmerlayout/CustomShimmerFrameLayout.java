package com.oblalin.aurora.views.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.oblalin.aurora.utils.MyUtility;

import d.e.a.b_2;
import d.e.a.f_2;

public class CustomShimmerFrameLayout extends f_2 {

    /**
     * Kept so initShimmer can reach it after the super constructor returns.
     */
    Context context;

    public CustomShimmerFrameLayout(Context context) {
        super(context);
        this.context = context;
        initShimmer();
    }

    /**
     * Reads the context field, so every constructor must assign it before calling this; otherwise
     * addTopPadding would receive null.
     */
    private void initShimmer() {
        MyUtility.addTopPadding(context, this);
        b_2.b_3<b_2.a> builder = new b_2.a();
        builder.j(1500L);
        setShimmer(builder.a());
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
