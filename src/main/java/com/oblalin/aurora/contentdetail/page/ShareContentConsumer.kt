/*
 * Reacts to a share event on the page detail screen: when the event's content id matches the
 * fragment's content, the subtitle shows a success message, a rating prompt may open, and after
 * 2500 ms HideSubTitleRunnable hides the subtitle again.
 */
package com.oblalin.aurora.contentdetail.page

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.ShareContentEvent
import com.oblalin.aurora.utils.MyUtility
import io.reactivex.functions.Consumer

class ShareContentConsumer(val fragment: PageDetailFragment) : Consumer<ShareContentEvent> {
    override fun accept(t: ShareContentEvent) {
        if (fragment.result.contentId == t.contentId) {
            fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).setText(R.string.share_page_success)
        }
        // The rating prompt does not depend on the content-id match.
        if (MyUtility.showReviewRatingAlert()) {
            fragment.dialogUtil.rateExperienceThumbView(fragment.getActivity())
        }
        val handler = Handler()
        handler.postDelayed(HideSubTitleRunnable(this), 2500)
    }
}
