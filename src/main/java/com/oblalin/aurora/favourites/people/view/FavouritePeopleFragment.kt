/*
 * Reuses FavouriteContentFragment with a FavouriteRowAdapter over OrganizationUser rows, showing
 * name and title and naming each request by peopleId with the "unFavoritePeople" action.
 */
package com.oblalin.aurora.favourites.people.view

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.Model.orgchart.OrganizationUser
import com.oblalin.aurora.favourites.FavouriteRowAdapter
import com.oblalin.aurora.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics

/** The people tab of the favourites screen: the people the signed-in user has favourited. */
class FavouritePeopleFragment : FavouriteContentFragment() {

    override val repositoryName = "favouritePeopleRepository"
    override val screenEvent: String = FireBaseAnalytics.event_favorite_people

    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        FavouriteRowAdapter(this, "unFavoritePeople", ::idOf, { (it as OrganizationUser).name }, { (it as OrganizationUser).title })

    override fun idOf(row: Any): String? = (row as OrganizationUser).peopleId

    /**
     * The same request shape as content, keyed peopleId instead of contentId.
     */
    override fun favouriteParams(recordId: String, action: String): Map<String, Any> =
        linkedMapOf("peopleId" to recordId, "action" to action)
}
