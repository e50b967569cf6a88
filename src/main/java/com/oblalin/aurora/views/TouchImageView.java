/*
 * Pinch gestures scale the whole view with setScaleX and setScaleY around its pivot. The scale
 * carries over from one gesture to the next and stays between 1x and MAX_SCALE. After
 * disableTouch, touches go to the normal ImageView handling.
 */
package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view the user can pinch to zoom (between 1x and 5x). */
public class TouchImageView extends AppCompatImageView {

    static final float MAX_SCALE = 5f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private boolean touchEnabled = true;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step multiplies the running scale by the gesture's factor, then clamps it:
                // at 4x a factor of 1.5 gives 6, held at 5.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** A video's poster is not zoomed: touches then go on to the views below. */
    public void disableTouch() {
        // One-way switch: nothing here sets it back to true.
        touchEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream, so views below get nothing while zoom is
        // on.
        return true;
    }
}
