/*
 * Requests a person's profile through RepositoryViewModel and also listens to the same answer
 * LiveData to keep a copy offline. The observer registered in init receives every value posted
 * there. Only a MergedUserInfoResult that holds a user info result reaches the database; anything
 * else is skipped. onCleared removes the observer again.
 */
package com.oblalin.aurora.viewmodels.ProfileRedesign

import androidx.lifecycle.Observer
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.People
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel

/**
 * A person's profile: user info, endorsements, published content and org chart, posted as one
 * MergedUserInfoResult. Each profile received is kept in the local people table for the offline view.
 */
class ProfileRedesignViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    /**
     * The as? cast turns any other posted value, such as an error response, into null, which
     * keepOffline ignores.
     */
    private val offlineKeeper = Observer<Any?> { keepOffline(it as? MergedUserInfoResult) }

    /**
     * observeForever needs no lifecycle owner, so profiles are stored even while no screen is
     * observing.
     */
    init {
        (fetchValueFromRepository() as androidx.lifecycle.LiveData<Any?>).observeForever(offlineKeeper)
    }

    fun getProfileData(peopleId: String?) {
        // peopleId is written into a one-field JSON string; a null id becomes the text null.
        request(repository, "", hashMapOf<String, Any>("userInfoJson" to "{\"peopleId\":\"$peopleId\"}"))
    }

    private fun keepOffline(merged: MergedUserInfoResult?) {
        // Returns without saving when merged, its user info result or that result is null.
        val result = merged?.userInfoResult?.result ?: return
        val people = People()
        people.peopleId = result.peopleId
        people.sfUserId = result.sfUserId
        people.segmentId = result.segmentId
        people.name = result.name
        people.title = result.title
        people.department = result.department
        people.location = result.location
        people.email = result.email
        people.phone = result.phone
        people.phoneExtension = result.phoneExtension
        people.mobile = result.mobile
        people.about = result.about
        people.mediumPhotoUrl = result.profileImageUrl
        people.coverImageFile = result.coverImageFile
        people.videoCallProvider = result.videoCallProvider
        people.videoCallUsername = result.videoCallUsername
        people.isFollowing = result.isFollowing
        people.isFavorited = result.isFavorited
        people.canFollow = result.canFollow
        // A missing permissions object counts as not an app manager.
        people.isAppManager = result.permissions?.isAppManager ?: false
        people.isActivated = result.isActive
        DatabaseManager_room.getInstance().savePeopleOffline(people)
    }

    /**
     * Detaches the observer added in init so it stops receiving values once the view model is
     * cleared.
     */
    override fun onCleared() {
        (fetchValueFromRepository() as androidx.lifecycle.LiveData<Any?>).removeObserver(offlineKeeper)
        super.onCleared()
    }
}
