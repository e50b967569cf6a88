/*
 * Clickable span whose click does nothing; it draws its text without the usual link underline.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SetEndorseMentResultClickableSpan : ClickableSpan() {
    override fun onClick(view: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
