/*
 * Reuses FavouriteContentFragment with a FavouriteRowAdapter over ListOfFile rows, naming each
 * request by file id with the "removefavorite" action.
 */
package com.oblalin.aurora.favourites.files.view

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile
import com.oblalin.aurora.favourites.FavouriteRowAdapter
import com.oblalin.aurora.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics

/** The files tab of the favourites screen: the files the signed-in user has favourited. */
class FavouriteFilesFragment : FavouriteContentFragment() {

    override val repositoryName = "favouriteFilesRepository"
    override val screenEvent: String = FireBaseAnalytics.event_favorite_files

    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        FavouriteRowAdapter(this, "removefavorite", ::idOf, { (it as ListOfFile).title }, {
            val file = it as ListOfFile
            // Example: extension "pdf" and size "2 MB" give "PDF · 2 MB". A null part is left out,
            // so both null give an empty text.
            listOfNotNull(file.fileExtension?.uppercase(), file.fileSize).joinToString(" · ")
        })

    override fun idOf(row: Any): String? = (row as ListOfFile).id

    /**
     * The same request shape as content, keyed fileId instead of contentId.
     */
    override fun favouriteParams(recordId: String, action: String): Map<String, Any> =
        linkedMapOf("fileId" to recordId, "action" to action)
}
