package com.oblalin.aurora.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The app's image view (icons of the content detail bars). */
public class SimpplrImageView extends AppCompatImageView {

    public SimpplrImageView(Context context) {
        super(context);
    }

    public SimpplrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
