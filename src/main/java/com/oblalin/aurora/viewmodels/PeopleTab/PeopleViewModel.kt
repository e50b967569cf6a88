package com.oblalin.aurora.viewmodels.PeopleTab

import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.ListOfItem
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleTabListing
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel
import retrofit2.Response

/**
 * The people directory, a page at a time, narrowed by the search term and the chosen filter
 * values. Every person received is kept in the local people table for the offline list.
 */
class PeopleViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    private val offlineKeeper = Observer<NetworkResponse<*>> { keepOffline(it) }

    init {
        fetchValueFromRepository().observeForever(offlineKeeper)
    }

    /**
     * selectedFilters is keyed by filter type (department, location, category, segment) and sends
     * each chosen value's id under its type. isComingFromSearch comes back with the answer, and term
     * with a first page only, so that a later page of a search is added to the list.
     */
    fun getPeopleListData(isComingFromSearch: Boolean, selectedFilters: Map<String, ListOfItem>, nextPageToken: String?, term: String, size: Int) {
        val body = JsonObject()
        body.addProperty("size", size)
        body.addProperty("nextPageToken", if (nextPageToken.isNullOrEmpty()) "0" else nextPageToken)
        body.addProperty("term", term)
        for ((type, item) in selectedFilters) {
            body.addProperty(type, item.id)
        }
        val extensions = HashMap<String, Any>()
        extensions["term"] = if (nextPageToken.isNullOrEmpty() || nextPageToken == "0") term else ""
        extensions["isComingFromSearch"] = isComingFromSearch
        request(repository, body.toString(), extensions)
    }

    private fun keepOffline(response: NetworkResponse<*>?) {
        val success = response?.networkResposnse as? APISuccessResponse<*> ?: return
        val listing = (success.responseData as? Response<*>)?.body() as? PeopleTabListing ?: return
        listing.result?.listOfItems?.forEach { DatabaseManager_room.getInstance().mergePeopleOffline(it) }
    }

    override fun onCleared() {
        fetchValueFromRepository().removeObserver(offlineKeeper)
        super.onCleared()
    }
}
