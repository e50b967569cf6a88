/*
 * Registers a global-layout listener on the activity's content view, so every relayout, including
 * a keyboard opening or closing, checks the visible frame again.
 */
package com.oblalin.aurora.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, judged from how much of the window's height is
 * left visible.
 */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect shown = new Rect();
                root.getWindowVisibleDisplayFrame(shown);
                int height = root.getRootView().getHeight();
                // The keyboard counts as open when more than a quarter of the root view's height
                // is hidden; for example, with a root of 2000 px and 1100 px visible, 900 > 500,
                // so it is open.
                boolean isVisible = height - shown.height() > height / 4;
                // This is null until the first layout, so the first pass always reports; later
                // passes report only a change.
                if (visible == null || visible != isVisible) {
                    visible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
