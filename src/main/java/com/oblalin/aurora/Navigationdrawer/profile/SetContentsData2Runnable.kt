/*
 * Writes the event model into the listing item at its position and refreshes only that adapter
 * row.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel

class SetContentsData2Runnable(
    private val observer: SetContentsData2Observer,
    private val eventDetailDateModel: EventDetailDateModel
) : Runnable {
    /**
     * Throws if the list is null, the position is out of range, or the item isn't a Latest.
     */
    override fun run() {
        (observer
            .contentResult.result?.listOfItem?.get(eventDetailDateModel.position) as Latest).standardizedEvent =
            eventDetailDateModel
        observer.mAdapter.notifyItemChanged(eventDetailDateModel.position)
    }
}
