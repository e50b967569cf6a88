package com.oblalin.aurora.views.customtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's normal type face, for the event detail rows.
 */
public class CustomTextView_Light_Event_Bottom extends AppCompatTextView {

    public CustomTextView_Light_Event_Bottom(Context context) {
        super(context);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    public CustomTextView_Light_Event_Bottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
