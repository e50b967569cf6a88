package com.oblalin.aurora.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a scrolled list comes within VISIBLE_THRESHOLD items of its end,
 * and hides the keyboard once the user scrolls.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    static final int VISIBLE_THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;
    /** While true, scrolling asks for no further page. */
    private boolean isDataLoading;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    public void setisDataLoading(boolean isDataLoading) {
        this.isDataLoading = isDataLoading;
    }

    public abstract void hideKeyboard();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hideKeyboard();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !isDataLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            onLoadMore();
        }
    }
}
