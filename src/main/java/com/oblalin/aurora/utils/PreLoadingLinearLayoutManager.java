package com.oblalin.aurora.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that lays out the cells of a short row beyond the visible area as well,
 * so their images start loading before they are scrolled in.
 */
public class PreLoadingLinearLayoutManager extends LinearLayoutManager {

    private final int pages;

    public PreLoadingLinearLayoutManager(int pages, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.pages = pages;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int space = (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) * Math.max(pages - 1, 0);
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = space;
    }
}
