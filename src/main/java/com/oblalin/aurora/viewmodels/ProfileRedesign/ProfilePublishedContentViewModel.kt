/*
 * Builds the request for one page of a person's published content and passes it to
 * RepositoryViewModel's request, whose single LiveData carries the answer.
 */
package com.oblalin.aurora.viewmodels.ProfileRedesign

import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel

/** A person's published content, a page at a time from nextPageToken. */
class ProfilePublishedContentViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    fun getPublishedContent(nextPageToken: Int, peopleId: String) {
        // The JSON is written by hand: newest published items the person authored, sixteen per
        // page, with nextPageToken as a bare number.
        val json = "{\"peopleId\":\"$peopleId\",\"sortBy\":\"publishedNewest\",\"filter\":\"author\",\"status\":\"published\",\"size\":16,\"nextPageToken\":$nextPageToken}"
        request(repository, "", hashMapOf<String, Any>("allContentJson" to json))
    }
}
