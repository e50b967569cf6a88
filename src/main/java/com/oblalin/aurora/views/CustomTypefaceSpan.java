/*
 * Puts a given Typeface object on the paint when text is measured and when it is drawn, instead of
 * resolving the family name passed to the superclass.
 */
package com.oblalin.aurora.views;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/** Draws its text in the given typeface. */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Setting it here too keeps measured widths in step with the drawn glyphs.
        paint.setTypeface(typeface);
    }
}
