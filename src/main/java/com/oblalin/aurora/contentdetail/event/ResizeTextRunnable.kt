/*
 * Shortens the RSVP answer view of EventDetailFragment and keeps fullText so ExpandClickableSpan
 * can put it back. It reads the view's line count and layout, so it needs a view that has already
 * been laid out.
 */
package com.oblalin.aurora.contentdetail.event

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan

import com.oblalin.aurora.R
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular

// Collapses the answer text to four lines and appends a clickable "see more" link
class ResizeTextRunnable(val fragment: EventDetailFragment, val fullText: String?) : Runnable {
    override fun run() {
        // Text of four lines or fewer is left as it is, and isExpanded is not changed.
        if (fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).lineCount > 4) {
            // Offset where the fourth line (index 3) stops being visible.
            val lineEndIndex = fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).layout.getLineVisibleEnd(3)
            val join = ("..." + fragment.context?.getString(R.string.common_see_more))!!
            fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).maxLines = 4
            // The cut backs off by the suffix length minus 3 so the suffix fits at the end of line
            // four; with a line end of 200 and an 11-character suffix, characters 0 to 192 are
            // kept and the suffix is added.
            val s = (fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).text.subSequence(0, lineEndIndex - (join.length - 3)).toString()) + (join)
            fragment.isExpanded = false
            val str = SpannableString(s)
            str.setSpan(ForegroundColorSpan(SharedPreferencesManager.getBrandColor()), s.indexOf(join), s.indexOf(join) + join.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod, set next, is needed for taps to reach this ClickableSpan.
            str.setSpan(ExpandClickableSpan(this), s.indexOf(join), s.indexOf(join) + join.length, 0)
            fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).movementMethod = LinkMovementMethod.getInstance()
            fragment.requireView().findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).setText(str)
        }
    }

}
