/*
 * Link span for the "see more" suffix that ResizeTextRunnable adds: a click marks the fragment
 * expanded, lifts the line limit and puts back the full text the runnable kept, and the link is
 * drawn in brand color without an underline.
 */
package com.oblalin.aurora.contentdetail.event

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.oblalin.aurora.R
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular

class ExpandClickableSpan(private val runnable: ResizeTextRunnable) : ClickableSpan() {
    override fun onClick(view: View) {
        runnable.fragment.isExpanded = true
        // 1000 lines in effect removes the four-line cap set by ResizeTextRunnable.
        runnable.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).maxLines = 1000
        runnable.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).text = runnable.fullText
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        textPaint.color = SharedPreferencesManager.getBrandColor()
    }

}
