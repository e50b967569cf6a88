package com.oblalin.aurora.viewmodels.ProfileRedesign

import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel

/** Endorses a person for a topic (action addEndorsement) or takes the endorsement back (removeEndorsement). */
class EndorsementlikeUnlikeViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    fun markLikeUnlike(action: String, sfUserId: String, topicId: String) {
        request(repository, action, hashMapOf<String, Any>("sfUserId" to sfUserId, "topicId" to topicId))
    }
}
