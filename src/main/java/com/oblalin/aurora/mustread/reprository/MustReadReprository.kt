/*
 * Passes the must-read request body unchanged to the base repository's restInterface and returns
 * that Observable; the private constructor and lazy instance give one shared repository, created
 * on first use.
 */
package com.oblalin.aurora.mustread.reprository

import com.oblalin.aurora.mustread.model.ContentListing
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable

/** The must-read content listing. */
class MustReadReprository private constructor() : BaseRepository() {

    fun getMustReadResult(requestBody: String): Observable<ContentListing> = restInterface.getMustReadResult(requestBody)

    companion object {
        val instance: MustReadReprository by lazy { MustReadReprository() }
    }
}
