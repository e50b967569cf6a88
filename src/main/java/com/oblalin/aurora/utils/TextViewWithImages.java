/*
 * Turns each "[img src=name/]" marker in the text into an inline image of the drawable resource
 * with that name, drawn as a square as tall as the text. Every setText call goes through
 * withImages, so the markers are resolved again whenever the text changes.
 */
package com.oblalin.aurora.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that shows "[img src=name/]" in its text as the drawable of that name (e.g. the
 * lock before a private site's name), sized to the text.
 */
public class TextViewWithImages extends AppCompatTextView {

    private static final Pattern IMAGE = Pattern.compile("\\[img src=([a-zA-Z0-9_]+?)/]");

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null passes through unchanged. The caller's BufferType is ignored because the spans need
        // a spannable buffer.
        super.setText(text == null ? null : withImages(getContext(), text), BufferType.SPANNABLE);
    }

    private Spannable withImages(Context context, CharSequence text) {
        // A Spannable argument is changed in place, so the caller's own object also gains the
        // spans.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        Matcher matcher = IMAGE.matcher(text);
        while (matcher.find()) {
            int id = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, and that marker then stays as plain
            // text.
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getDrawable(id);
            // getTextSize is in pixels and the cast truncates, so 42.5 px becomes a 42 px square.
            int size = (int) getTextSize();
            drawable.setBounds(0, 0, size, size);
            // The span covers the whole marker, so its characters are drawn as the image instead.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
