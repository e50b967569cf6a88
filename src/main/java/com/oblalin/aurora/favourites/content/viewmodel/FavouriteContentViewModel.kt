/*
 * listing and update are request functions passed in at construction. Each result is subscribed on
 * scheduler.io() and observed on scheduler.ui(), so allResults and the LiveData change only in the
 * ui callbacks. allResultsMutableLiveData is always set to the same allResults object rather than
 * a copy. isLoading lets only one listing request run at a time, and the fragment's scroll
 * listener also reads it.
 */
package com.oblalin.aurora.favourites.content.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.R
import com.oblalin.aurora.favourites.viewmodel.ContentBaseViewModel
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.repository.BaseRepository

import io.reactivex.Observable

import java.util.WeakHashMap

/**
 * Pages the signed-in user's favourites of one kind ("content", "people" or "file") into
 * allResults, where a trailing null entry stands for the load-more row while a further page
 * exists. Removing a favourite drops its row once the server has taken the change.
 */
class FavouriteContentViewModel(
    repository: BaseRepository,
    private val filter: String,
    private val listing: (String) -> Observable<SimpplrModel>,
    private val update: (Map<String, Any>) -> Observable<SimpplrModel>,
    private val scheduler: BaseSchedulerProvider
) : ContentBaseViewModel(repository) {

    /**
     * Observers receive this very list through allResultsMutableLiveData, so they must copy it
     * before keeping it.
     */
    val allResults: MutableList<Any?> = mutableListOf()
    val allResultsMutableLiveData: MutableLiveData<List<Any?>> = MutableLiveData()

    /**
     * Set before a listing request and cleared in both its callbacks; update requests leave it
     * alone.
     */
    var isLoading: Boolean = false

    /** 0 or below: no further page; the next request then starts from the first. */
    var nextPageToken: Int = -1

    /**
     * Returns at once while a load runs, so a refresh asked for during a page load is dropped.
     */
    fun getFavrioutData(isPullToRefresh: Boolean, context: Context) {
        if (isLoading) {
            return
        }
        isLoading = true
        isRLayoutNodataAvailable.value = View.GONE
        if (allResults.isEmpty()) {
            hideSkeletonLayout.value = View.VISIBLE
        }
        // A refresh, or no further page, sends "0". Example: nextPageToken 20 sends "20" for a
        // scroll and "0" for a pull-to-refresh.
        val token = if (!isPullToRefresh && nextPageToken > 0) nextPageToken.toString() else "0"

        val query = WeakHashMap<String, String>()
        query["term"] = ""
        query["filter"] = filter
        query["nextPageToken"] = token
        query["size"] = com.oblalin.aurora.utils.manager.SharedPreferencesManager.getListingCount().toString()

        addToDisposable(
            listing(com.oblalin.aurora.utils.MyUtility.getJson(query))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    if (it is FavoriteListing) {
                        // The list is cleared only after a first page has arrived, so a failed
                        // refresh keeps the rows already shown.
                        if (token == "0") {
                            allResults.clear()
                        }
                        handleListing(context, it)
                    }
                    // A response that is not a FavoriteListing only ends the load, leaving the
                    // list as it was.
                    isLoading = false
                }, {
                    isLoading = false
                    // The loading row goes and nextPageToken stays, so scrolling to the end again
                    // retries the same page.
                    removeLoadMoreRow()
                    setErrorUI(context, it)
                })
        )
    }

    /**
     * params name the record and the action; once the server has taken an unfavouriting, the
     * record's row (idOf tells a row's id) leaves the list.
     */
    fun updateFavourite(params: Map<String, Any>, recordId: String, isFavorite: Boolean, idOf: (Any) -> String?, context: Context) {
        addToDisposable(
            update(params)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    // Only an unfavouriting removes rows. removeAll is true only when a row
                    // matched, so an unlisted record changes nothing, and the null row is skipped
                    // before idOf can cast it.
                    if (!isFavorite && allResults.removeAll { it != null && idOf(it) == recordId }) {
                        allResultsMutableLiveData.value = allResults
                        // If only the loading row, or nothing, is left, the list is emptied and
                        // the empty state shown. Example: removing the last record while a further
                        // page exists leaves [null], which is cleared.
                        if (allResults.none { it != null }) {
                            allResults.clear()
                            setErrorUI(context, Throwable("Genric"))
                        }
                    }
                }, {
                    // On failure the row stays and only the raw message is posted.
                    errroMessage.value = it.message
                })
        )
    }

    private fun handleListing(context: Context, listing: FavoriteListing) {
        hideSkeletonLayout.value = View.GONE
        // The previous page's trailing null is dropped before appending, so at most one loading
        // row sits at the end.
        removeLoadMoreRow()
        val result = listing.result
        val page: List<Any>? = when (filter) {
            "people" -> result?.people
            "file" -> result?.files
            else -> result?.contents
        }
        // A missing token becomes 0, meaning no further page, so no loading row is added.
        nextPageToken = when (filter) {
            "people" -> result?.nextPageTokenPeople
            "file" -> result?.nextPageTokenFile
            else -> result?.nextPageTokenContent
        } ?: 0
        // A null page adds nothing, and the list may then be empty.
        page?.let { allResults.addAll(it) }
        if (nextPageToken > 0) {
            allResults.add(null)
        }
        allResultsMutableLiveData.value = allResults
        // A first page with no entries leads here and shows the empty state.
        if (allResults.isEmpty()) {
            setErrorUI(context, Throwable("Genric"))
        }
        isPullToRefresh.value = false
    }

    private fun removeLoadMoreRow() {
        // Only the final entry is checked, because that is the only place a loading row is added.
        if (allResults.isNotEmpty() && allResults[allResults.size - 1] == null) {
            allResults.removeAt(allResults.size - 1)
        }
    }

    private fun setErrorUI(context: Context, throwable: Throwable) {
        hideSkeletonLayout.value = View.GONE
        isPullToRefresh.value = false
        allResultsMutableLiveData.value = allResults
        if (allResults.isEmpty()) {
            isRLayoutNodataAvailable.value = View.VISIBLE
        }
        // A message containing "403" or "404" gives the not-found text and also posts the raw
        // message. Anything else, including the "Genric" throwables above, gives the no-items
        // text.
        if (throwable.message?.contains("403") == true || throwable.message?.contains("404") == true) {
            errroUIMessage.value = context.getString(R.string.error_content_detail_not_found)
            errroMessage.value = throwable.message
        } else {
            errroUIMessage.value = context.getString(R.string.common_no_list_item)
        }
    }
}
