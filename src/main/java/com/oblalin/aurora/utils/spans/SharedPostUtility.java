/*
 * Factory methods fill a fresh SharedPost with a share type and only the fields that type uses,
 * leaving the rest null. setSharedPost then puts a SharedPostSpan, a colour span and a typeface
 * span on one range of a Spannable. A caller builds the SharedPost here, wraps it in a
 * SharedPostSpan with its listener, and passes that span to setSharedPost.
 */
package com.oblalin.aurora.utils.spans;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.TextPaint;

/**
 * Builds the SharedPost of each kind of tappable text and puts it on a range of a text.
 */
public final class SharedPostUtility {

    /**
     * Only static helpers, so no instances are made.
     */
    private SharedPostUtility() {
    }

    public static SharedPost setProfileSpan(String userId) {
        SharedPost post = new SharedPost();
        post.shareType = "people";
        post.userID = userId;
        return post;
    }

    public static SharedPost setSiteSpan(String siteName, String siteId) {
        SharedPost post = new SharedPost();
        post.shareType = "site";
        post.siteName = siteName;
        post.siteID = siteId;
        return post;
    }

    /**
     * The category name is stored in siteName, since SharedPost has no field of its own for it;
     * the site id travels with the category id.
     */
    public static SharedPost setCategorySpan(String categoryName, String siteId, String categoryId) {
        SharedPost post = new SharedPost();
        post.shareType = "category";
        post.siteName = categoryName;
        post.siteID = siteId;
        post.categoryID = categoryId;
        return post;
    }

    public static SharedPost setPostSpan(String postId) {
        SharedPost post = new SharedPost();
        post.shareType = "post";
        post.contentID = postId;
        return post;
    }

    public static SharedPost setPageDetailSpan(String title, String contentId, String contentType, String url) {
        SharedPost post = new SharedPost();
        post.shareType = "contentDetail";
        post.title = title;
        post.contentID = contentId;
        post.contentType = contentType;
        post.url = url;
        return post;
    }

    /** Makes start..end tappable, coloured and in the typeface; a range outside the text is left alone. */
    public static void setSharedPost(SharedPostSpan span, Spannable text, int start, int end, int color, final Typeface typeface) {
        // Rejects a negative start, an end past the text, and empty or reversed ranges; for
        // example, start 5 and end 5 on a 10-character text adds nothing, where setSpan could
        // otherwise throw on bad indices.
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside all three spans.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The typeface is set at measure time as well as draw time, so the range is laid out with
        // the same glyph widths it is drawn with.
        text.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
