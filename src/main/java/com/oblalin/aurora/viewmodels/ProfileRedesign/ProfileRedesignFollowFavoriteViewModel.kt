package com.oblalin.aurora.viewmodels.ProfileRedesign

import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel
import java.util.WeakHashMap

/** Follows and favourites a person; the answers are tagged PROFILE_FOLLOW or PROFILE_FAVORITE. */
class ProfileRedesignFollowFavoriteViewModel(private val followRepository: BaseRepository, private val favoriteRepository: BaseRepository) : RepositoryViewModel() {

    /** params: sfUserId, action (followUser or unFollowUser). */
    fun markFollowUnfollow(params: WeakHashMap<String, String>) {
        request(followRepository, "", params as MutableMap<String, Any>)
    }

    /** params: peopleId, action (favoritePeople or unFavoritePeople). */
    fun markFavorite(params: WeakHashMap<String, String>) {
        request(favoriteRepository, "", params as MutableMap<String, Any>)
    }
}
