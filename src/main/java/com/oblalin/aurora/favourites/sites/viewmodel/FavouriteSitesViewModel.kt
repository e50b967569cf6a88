/*
 * Loads a paged listing of favourited sites from the repository and exposes the accumulated list
 * through LiveData, driving the skeleton, empty-state and error fields inherited from
 * ContentBaseViewModel. getFavrioutData builds a JSON query, runs the request on the io scheduler
 * and handles the result on the ui scheduler, where handleSitesListing merges the page and stores
 * the next page token. A null at the end of allSitesResults stands for the load-more row and is
 * stripped before each merge or after a failure. updateFavriouteSites broadcasts a favourite
 * change before the server call and broadcasts the reverse if that call fails.
 */
package com.oblalin.aurora.favourites.sites.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.FavoriteEvent
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.SiteFavoriteUnfavoriteEventBus
import com.oblalin.aurora.favourites.sites.reprository.FavouriteSitesRepository
import com.oblalin.aurora.favourites.viewmodel.ContentBaseViewModel
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager

import java.util.WeakHashMap

class FavouriteSitesViewModel(
    private val favouriteSitesRepository: FavouriteSitesRepository,
    private val scheduler: BaseSchedulerProvider
) : ContentBaseViewModel(favouriteSitesRepository) {


    /**
     * Holds every loaded page in order and may end with one null entry; the same list instance is
     * posted to the LiveData below, so later changes reach observers only when it is posted again.
     */
    var allSitesResults: MutableList<Latest?> =
        mutableListOf()
    var allSitesResultsMutableLiveData: MutableLiveData<List<Latest?>> = MutableLiveData()

    /**
     * True from the moment a request is issued until its success or error handler runs.
     */
    var isLoading: Boolean = false
    var isDataStale: Boolean = false

    /**
     * Stays -1 until a response supplies a token; only values above zero request a later page or
     * add the load-more null.
     */
    var nextPageToken: Int = -1


    fun getFavrioutData(initialLoad: Boolean, isPullToRefresh: Boolean, context: Context) {

        if (initialLoad) {
            hideSkeletonLayout.value = View.VISIBLE
            allSitesResults.clear()
            allSitesResultsMutableLiveData.value = allSitesResults
        }

        allSitesResultsMutableLiveData.value = allSitesResults
        this.isRLayoutNodataAvailable.value = View.GONE

        isLoading = true
        isDataStale = false

        val query = WeakHashMap<String, String>()
        query["term"] = ""
        query["filter"] = "site"

        // Example: with nextPageToken 20 and neither an initial load nor a pull-to-refresh, the
        // request asks for "20"; an initial load, a refresh, or a token of -1 or 0 asks for "0".
        val token = if (!initialLoad && !isPullToRefresh && nextPageToken > 0) {
            nextPageToken.toString()
        } else {
            "0"
        }

        query["nextPageToken"] = token
        query["size"] = SharedPreferencesManager.getListingCount().toString()
        val jsonObject = MyUtility.getJson(query)



        addToDisposable(
            favouriteSitesRepository.getFavrioutData(jsonObject)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    if (it is FavoriteListing) {


                        // Drops the load-more null before the new page is appended, so it never
                        // ends up in the middle of the list.
                        if (nextPageToken > 0 && allSitesResults.isNotEmpty() && allSitesResults[allSitesResults.size - 1] == null) {
                            allSitesResults.removeAt(allSitesResults.size - 1)
                        }

                        handleSitesListing(context,it, isPullToRefresh)
                        allSitesResultsMutableLiveData.value = allSitesResults
                    }
                    isLoading = false

                }, {
                    setErrorUI(context,it)

                    isLoading = false
                    // The same removal on failure makes the load-more row disappear when the next
                    // page cannot be fetched.
                    if (nextPageToken > 0 && allSitesResults.isNotEmpty() && allSitesResults[allSitesResults.size - 1] == null) {
                        allSitesResults.removeAt(allSitesResults.size - 1)
                    }

                    allSitesResultsMutableLiveData.value = allSitesResults
                })
        )
    }

    /**
     * The change is broadcast first, and on failure the opposite state is broadcast so listeners
     * revert; success does nothing further.
     */
    fun updateFavriouteSites(
        hashMap: MutableMap<String, Any>,
        favorite: Boolean,
        itemId: String,
        contentType: String
    ) {
            postSiteFavoriteUnfavorite(favorite, itemId)

        addToDisposable(
            favouriteSitesRepository.updateFavrioute(hashMap)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({

                }, {
                    postSiteFavoriteUnfavorite(!favorite, itemId)
                })
        )
    }

    private fun handleSitesListing(
        context: Context,
        listing: FavoriteListing,
        refresh: Boolean
    ) {

        hideSkeletonLayout.setValue(View.GONE)

        // A refresh replaces the list instead of appending to it.
        if (refresh) {
            allSitesResults.clear()
        }



        // A response without a token keeps the previous value.
        listing.result?.nextPageTokenSite?.let { token ->
            nextPageToken = token
        }

        listing.result?.sites?.let {
            allSitesResults.addAll(it)
            // a trailing null marks the load-more item
            if (nextPageToken > 0)
                allSitesResults.add(null)
        }

        // An empty list after merging shows the no-data view; this message has no 403 or 404, so
        // the no-list text is used.
        if (allSitesResults.size == 0) {
            setErrorUI(context, Throwable("Genric"))
        }

        isPullToRefresh.setValue(false)
    }

    private fun postSiteFavoriteUnfavorite(favourite: Boolean, itemId: String) {
        val favoriteEvent = FavoriteEvent()
        favoriteEvent.id = itemId
        favoriteEvent.isMarkingFavorite = favourite
        SiteFavoriteUnfavoriteEventBus.getBusInstance().sendEvent(favoriteEvent)
        FireBaseAnalytics.getInstance().setEvent_favorite_site(itemId, favourite)
    }

    private fun setErrorUI(context: Context, throwable: Throwable) {
        this.hideSkeletonLayout.setValue(View.GONE)
        this.isPullToRefresh.setValue(false)
        this.isRLayoutNodataAvailable.setValue(View.VISIBLE)


        // Only the substrings 403 or 404 in the message select the not-found text and expose the
        // raw message; any other error, including one with a null message, gets the no-list text.
        if (throwable.message?.contains("403") == true || throwable.message?.contains("404") == true) {
            this.errroUIMessage.setValue(context.getString(R.string.error_content_detail_not_found))
            this.errroMessage.setValue(throwable.message)
        } else {
            this.errroUIMessage.setValue(context.getString(R.string.common_no_list_item))
        }
    }



}
