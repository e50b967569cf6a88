package com.oblalin.aurora.viewmodels.PeopleTab

import com.google.gson.JsonObject
import com.oblalin.aurora.modelnew.home.peopleTab.FilterModel
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel

/**
 * The values of one people filter, a page at a time, narrowed by term. The answer carries the
 * filter's action, target, type (as "title") and the term.
 */
class PeopleFilterViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    fun getFilterListData(term: String, nextPageToken: Int?, filter: FilterModel, size: Int) {
        val requestData = HashMap<String, Any>()
        requestData["action"] = filter.action
        requestData["target"] = filter.target
        requestData["title"] = filter.type
        requestData["term"] = term
        val body = JsonObject()
        body.addProperty("size", size)
        body.addProperty("nextPageToken", nextPageToken ?: 0)
        request(repository, body.toString(), requestData)
    }
}
