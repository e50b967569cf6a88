package com.oblalin.aurora.views.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one scrolling child: a downward drag that starts with the child at its
 * top moves the child down with the finger; released past the trigger distance it starts a
 * refresh, which lasts until completeRefresh or setRefreshing(false).
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        /** distance: the drag in pixels; ratio: distance over the trigger distance. */
        void onRefreshDistance(int distance, float ratio);
    }

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            moveTarget(0);
        }
    }

    public void completeRefresh() {
        setRefreshing(false);
    }

    /** Puts the child back at the top after delayMillis. */
    public void resetTargetLayoutDelay(int delayMillis) {
        postDelayed(() -> moveTarget(0), delayMillis);
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private void moveTarget(float offset) {
        View target = target();
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        int distance = (int) Math.max(0, event.getY() - downY);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveTarget(distance / 2f);
            if (listener != null) {
                listener.onRefreshDistance(distance, distance / (float) triggerDistance);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= triggerDistance) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                moveTarget(0);
            }
        }
        return true;
    }
}
