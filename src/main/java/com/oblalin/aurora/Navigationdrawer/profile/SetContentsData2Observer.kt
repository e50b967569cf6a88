/*
 * On each event-detail update, posts a runnable to the published-content RecyclerView. Running it
 * from the view's message queue patches the matching listing item and redraws that row.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import androidx.lifecycle.Observer
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel

class SetContentsData2Observer(
    private val fragment: ProfileFragmentNew,
    val contentResult: ContentListing,
    val mAdapter: ContentAdapter
) :
    Observer<EventDetailDateModel> {
    override fun onChanged(eventDetailDateModel: EventDetailDateModel) {
        // Throws if publishedContentRecyclerView is null at the time of the update.
        fragment.publishedContentRecyclerView!!.post(SetContentsData2Runnable(this,eventDetailDateModel))

    }
}
