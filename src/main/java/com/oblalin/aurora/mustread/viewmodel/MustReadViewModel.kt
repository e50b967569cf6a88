/*
 * Loads a paged content list through the repository, keeps it in one mutable list shared by
 * loading, error handling and sorting, and publishes that list through LiveData. getMustReadData
 * builds the request map, subscribes on the io scheduler and handles the outcome on the ui
 * scheduler. A ContentListing result goes to handleContentListing, which appends items, adds a
 * trailing null row while more pages exist, sorts and shows the empty state when nothing is left.
 * Failures go to setErrorUI. isLoading and nextPageToken carry paging state from one call to the
 * next.
 */
package com.oblalin.aurora.mustread.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.R
import com.oblalin.aurora.favourites.viewmodel.ContentBaseViewModel
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.mustread.model.ContentListing
import com.oblalin.aurora.mustread.reprository.MustReadReprository
import com.oblalin.aurora.utils.MyUtility

import java.util.ArrayList
import java.util.Comparator
import java.util.WeakHashMap

/**
 * Manages data for Must Read screen
 */
class MustReadViewModel(private val mustReadReprository: MustReadReprository,
                        private val scheduler: BaseSchedulerProvider) : ContentBaseViewModel(mustReadReprository) {
    /**
     * Holds every loaded page, and the last entry may be a null placeholder row; the LiveData
     * below publishes this same list instance.
     */
    private var allContentResults: MutableList<Latest?> = ArrayList()
    var allContentResultsMutableLiveData: MutableLiveData<List<Latest?>> = MutableLiveData()
    var isLoading = false
    /**
     * A value of zero or below means no further page is known, so the next request asks for the
     * first page.
     */
    var nextPageToken = -1

    fun getMustReadData(isShowLayout: Boolean, context: Context, isPullToRefesh: Boolean, size: String
                        , peopleId: String) {
        if (isShowLayout) {
            hideSkeletonLayout.value = View.VISIBLE
        }

        isLoading = true
        // Republishes the current list before the request, so observers see it while loading.
        allContentResultsMutableLiveData.value = allContentResults
        isRLayoutNodataAvailable.value = View.GONE

        val map: MutableMap<String, String> = WeakHashMap()
        map["filter"] = "all"
        map["peopleId"] = peopleId
        // For example, -1 sends an empty token, while 3 sends "3".
        map["nextPageToken"] = if (nextPageToken <= 0) "" else nextPageToken.toString()
        map["size"] = size
        addToDisposable(
                mustReadReprository.getMustReadResult(MyUtility.getJson(map)).subscribeOn(scheduler.io()).observeOn(scheduler.ui())
                        .subscribe({ result ->
                            isLoading = false
                            if (result is ContentListing) {
                                // drop the trailing null placeholder used as the "load more" row
                                if (nextPageToken > 0) {
                                    // The previous page ended with a null row when its token was
                                    // positive, so that row is removed before new items are
                                    // appended.
                                    if (allContentResults.get(allContentResults.size - 1) == null) {
                                        allContentResults.removeAt(allContentResults.size - 1)
                                    }
                                }
                                allContentResultsMutableLiveData.value = allContentResults
                                // The result is passed on only when it is a ContentListing. Any
                                // other type clears isLoading and publishes the list, but leaves
                                // the skeleton and refresh state as they are.
                                handleContentListing(context, result, isPullToRefesh)
                            }
                        }, { error ->
                            isLoading = false
                            setErrorUI(context, error)
                            if (nextPageToken > 0) {
                                if (allContentResults.get(allContentResults.size - 1) == null) {
                                    allContentResults.removeAt(allContentResults.size - 1)
                                }
                            }
                            allContentResultsMutableLiveData.value = allContentResults
                        })
        )
    }

    private fun handleContentListing(context: Context, result: ContentListing, isPullToRefesh: Boolean) {
        hideSkeletonLayout.value = View.GONE

        // A pull-to-refresh replaces the list instead of appending to it.
        if (isPullToRefesh) {
            allContentResults.clear()
        }

        if (result.result != null) {
            nextPageToken = result.result.nextPageTokenAll
        }

        if (result.result != null) {
            if (result.result.allItemList != null) {
                allContentResults.addAll(result.result.allItemList)
                // With a token of 2, the page's items are followed by one null row, which the next
                // call removes.
                if (nextPageToken > 0) allContentResults.add(null)
            }
        }

        sortList()

        // The message "Genric" contains neither 403 nor 404, so an empty list shows the common
        // no-items text.
        if (allContentResults.size == 0)
            setErrorUI(context, Throwable("Genric"))

        isPullToRefresh.value = false
    }

    private fun setErrorUI(context: Context, throwable: Throwable) {
        hideSkeletonLayout.value = View.GONE
        isPullToRefresh.value = false
        isRLayoutNodataAvailable.value = View.VISIBLE
        // A message containing 403 or 404 shows the not-found text and keeps the raw message.
        // Every other message shows the no-items text.
        if (throwable.message.orEmpty().contains("403") || throwable.message.orEmpty().contains("404")) {
            errroUIMessage.value = context.getString(R.string.error_content_detail_not_found)
            errroMessage.value = throwable.message
        } else {
            errroUIMessage.value = context.getString(R.string.common_no_list_item)
        }
    }

    fun sortList() {
        allContentResults.sortWith(CustomSorting())
        allContentResultsMutableLiveData.setValue(allContentResults)
    }

    class CustomSorting : Comparator<Latest?> {
        /**
         * Non-null items are ordered by ascending hasRead. Any pair that includes null compares as
         * equal.
         */
        override fun compare(comparedData1: Latest?, comparedData2: Latest?): Int {
            if (comparedData1 != null && comparedData2 != null)
                return comparedData1.hasRead.compareTo(comparedData2.hasRead)
            return 0
        }
    }

}
