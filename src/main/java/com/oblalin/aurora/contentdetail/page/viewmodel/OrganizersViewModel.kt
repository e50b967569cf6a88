/*
 * Fetches either attendees or organizers for one content item and site, keeps them in childsList
 * and publishes that list through organizerListObserver on the ui scheduler. Attendee calls append
 * pages of 16 and advance nextPageToken, and a refresh restarts at 0 and replaces the list.
 * loading is set before each request and cleared on success or error; an error leaves the list and
 * token as they were.
 */
package com.oblalin.aurora.contentdetail.page.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.oblalin.aurora.contentdetail.models.Attending
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.viewmodels.BaseViewModel

/**
 * The people of an event for AttendingOrganizerFragment: its attendees page by page, or its
 * organizers from the event's detail at once. nextPageToken is -1 once the last page is in.
 */
class OrganizersViewModel(private val pageRepository: PageRepository, val scheduler: BaseSchedulerProvider) : BaseViewModel(pageRepository) {

    private val organizerListObserver = MutableLiveData<List<Attending>>()
    /**
     * The same list instance is posted on every update, so an observer holding it also sees pages
     * added to it later.
     */
    private val childsList = ArrayList<Attending>()
    private var nextPageToken = 0
    private var loading = false

    fun getOrganizerListObserver(): LiveData<List<Attending>> = organizerListObserver

    fun getChildsList(): ArrayList<Attending> = childsList

    fun getNextPageToken(): Int = nextPageToken

    fun isLoading(): Boolean = loading

    fun fetchOrganizersList(isAttending: Boolean, isRefresh: Boolean, showProgress: Boolean, context: Context, contentId: String, siteId: String) {
        if (isRefresh) {
            // Resetting here makes the request ask for the first page, and show then clears the
            // old rows because isRefresh is passed as replace.
            nextPageToken = 0
        }
        loading = true
        val options: MutableMap<String, Any> = linkedMapOf("contentId" to contentId, "siteId" to siteId)
        if (isAttending) {
            options["size"] = 16
            options["nextPageToken"] = nextPageToken
            addToDisposable(pageRepository.getAttending(options)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ data ->
                    show(isRefresh, data.result?.listOfItems ?: emptyList())
                    // A numeric token such as "16" becomes 16; a missing result, a missing token
                    // or non-numeric text gives -1.
                    nextPageToken = data.result?.nextPageToken?.toIntOrNull() ?: -1
                }, { loading = false }))
        } else {
            addToDisposable(pageRepository.getPageDetail(options)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ detail ->
                    val organizers = Gson().fromJson(Gson().toJson(detail.result?.listOfOrganizers ?: emptyList<Any>()), Array<Attending>::class.java)
                    show(true, organizers.toList())
                    nextPageToken = -1
                }, { loading = false }))
        }
    }

    private fun show(replace: Boolean, people: List<Attending>) {
        if (replace) {
            childsList.clear()
        }
        childsList.addAll(people)
        loading = false
        organizerListObserver.value = childsList
    }
}
