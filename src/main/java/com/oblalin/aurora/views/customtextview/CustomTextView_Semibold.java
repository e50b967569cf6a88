/*
 * A TextView that applies the sans-serif-medium family in normal style after the superclass has
 * read the XML attributes, so it overrides any typeface or fontFamily set in a layout.
 */
package com.oblalin.aurora.views.customtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's semibold type face.
 */
public class CustomTextView_Semibold extends AppCompatTextView {

    public CustomTextView_Semibold(Context context) {
        super(context);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public CustomTextView_Semibold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
