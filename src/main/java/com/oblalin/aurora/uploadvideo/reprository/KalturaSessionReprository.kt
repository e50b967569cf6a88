package com.oblalin.aurora.uploadvideo.reprository

import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.uploadvideo.model.GetKeyUploadVideo

import io.reactivex.Observable

/**
 * Parent of the repositories that talk to the video host: they need the user's session with it
 * (partner id, player URL and session key), which the intranet hands out.
 */
open class KalturaSessionReprository : BaseRepository() {

    fun getUploadKey(): Observable<GetKeyUploadVideo> {
        return restInterface.getUploadKey()
    }
}
