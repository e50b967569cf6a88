/*
 * Intercepts a downward drag only while the first child cannot scroll further up, then translates
 * that child by the drag length, capped at 64dp. Interception and onTouchEvent share startY and
 * dragging, so a drag taken over from the child keeps its original start point. distance, written
 * only by moveTarget, records the current offset. While refreshing, neither touch method handles
 * anything, and the child stays offset until setRefreshing(false), completeRefresh or
 * resetTargetLayoutDelay moves it.
 */
package com.oblalin.aurora.views.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around one scrolling child: pulling down while the child is at its top moves
 * it down (reported through onRefreshDistance), and letting go past the full distance asks for a
 * refresh. The owner shows the refresh with setRefreshing and ends it with setRefreshing(false).
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onRefreshDistance(int distance, float maxDistance);
    }

    /**
     * Minimum downward travel in pixels before a move counts as a pull, so taps and small jitters
     * still reach the child.
     */
    private final int touchSlop;
    /**
     * 64dp in pixels: both the cap on the child's offset and the offset a pull must reach to ask
     * for a refresh.
     */
    private final float maxDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    /**
     * The child's current translation in pixels.
     */
    private int distance;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** While refreshing the child stays moved down by the full distance. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The int cast drops the fraction: at density 1.33125, 85.2px becomes 85.
        moveTarget(refreshing ? (int) maxDistance : 0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void completeRefresh() {
        setRefreshing(false);
    }

    /** Puts the child back where the refresh state has it, after delayMillis. */
    public void resetTargetLayoutDelay(int delayMillis) {
        // refreshing is read when the posted action runs, not when it is scheduled.
        postDelayed(() -> moveTarget(refreshing ? (int) maxDistance : 0), delayMillis);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getChildAt(0);
        // Only the first child counts, and it must be at its top, with canScrollVertically(-1)
        // false. Otherwise the child keeps every touch.
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Interception starts once the finger is more than touchSlop below the down point.
                // Upward moves leave it false.
                dragging = ev.getY() - startY > touchSlop;
                break;
            default:
                // Up, cancel and any other action end a pending pull.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                // Claims the stream when a down reaches this view, which happens only when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, dragging stays true for the rest of the gesture, even if the finger
                // goes back above the start.
                dragging = dragging || ev.getY() - startY > touchSlop;
                if (dragging) {
                    // The offset is the finger's travel clamped to 0..maxDistance: with a 168px
                    // cap, 200px down gives 168, and a finger above the start gives 0.
                    moveTarget((int) Math.max(0, Math.min(ev.getY() - startY, maxDistance)));
                    if (listener != null) {
                        listener.onRefreshDistance(distance, maxDistance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A capped pull always qualifies, because distance went through the same int cast
                // as the threshold. A shorter one asks for nothing.
                boolean pulledFully = dragging && distance >= (int) maxDistance;
                dragging = false;
                // The child is moved back before onRefresh, so a listener that calls
                // setRefreshing(true) moves it out to the full offset afterwards.
                moveTarget(0);
                if (pulledFully && listener != null) {
                    listener.onRefresh();
                }
                return true;
            // Cancel, and a second finger going down or up, reset the pull without asking for a
            // refresh.
            default:
                dragging = false;
                moveTarget(0);
                return true;
        }
    }

    private void moveTarget(int offset) {
        distance = offset;
        View target = getChildAt(0);
        if (target != null) {
            target.setTranslationY(offset);
        }
    }
}
