package com.oblalin.aurora.utils.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable name or title in a feed text, drawn in the given colour without underline; a tap hands
 * its SharedPost to the listener.
 */
public class SharedPostSpan extends ClickableSpan {

    public interface SharedSpanClickInterface {
        void onSharedPostClick(SharedPost sharedPost);
    }

    private final SharedPost sharedPost;
    private final SharedSpanClickInterface listener;
    private final int color;

    public SharedPostSpan(SharedPost sharedPost, SharedSpanClickInterface listener, int color) {
        this.sharedPost = sharedPost;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        listener.onSharedPostClick(sharedPost);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
