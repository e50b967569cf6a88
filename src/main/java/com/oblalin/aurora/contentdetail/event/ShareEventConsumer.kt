/*
 * Handles a share event for the detail fragment. When the event's content ID matches the content
 * shown, it reveals the success subtitle. For every event it may show the rating prompt, then
 * posts ShareDelayedAction on a Handler to run after 2500 ms.
 */
package com.oblalin.aurora.contentdetail.event

import android.os.Handler
import android.view.View
import android.widget.TextView

import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.ShareContentEvent
import com.oblalin.aurora.utils.MyUtility

import io.reactivex.functions.Consumer

class ShareEventConsumer(val fragment: EventDetailFragment) : Consumer<ShareContentEvent> {
    override fun accept(shareContentEvent: ShareContentEvent) {
        if (fragment.result!!.contentId == shareContentEvent.contentId) {
            fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).setText(R.string.share_page_success)
        }
        if (MyUtility.showReviewRatingAlert()) {
            fragment.dialogUtil.rateExperienceThumbView(fragment.activity)
        }
        Handler().postDelayed(ShareDelayedAction(this), 2500)
    }

}
