/*
 * A TextView that applies the platform sans-serif family in bold after the superclass has read the
 * XML attributes, so it overrides any typeface or fontFamily set in a layout.
 */
package com.oblalin.aurora.views.customtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's bold type face.
 */
public class CustomTextView_Bold extends AppCompatTextView {

    public CustomTextView_Bold(Context context) {
        super(context);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }

    public CustomTextView_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
}
