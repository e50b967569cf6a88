package com.oblalin.aurora.album.reprositiry

import com.google.gson.x
import com.oblalin.aurora.Model.Notifications.NotificationAsRead
import com.oblalin.aurora.Model.Profile.Follow_User.Follow
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.album.model.ContentDetail
import com.oblalin.aurora.album.model.LikeUnlike
import com.oblalin.aurora.contentdetail.models.VideoStatus
import com.oblalin.aurora.uploadvideo.reprository.KalturaSessionReprository
import g.a.h_2
import org.json.JSONObject
import retrofit2.j_2
import retrofit2.s1

/**
 * The constructor is private, so instances come only from the companion's instance getter.
 */
class AlbumViewerRepository private constructor() : KalturaSessionReprository() {

    fun getAlbumDetail(hashMap: Map<String, String>): h_2<SimpplrModel> {
        return h_2.e<SimpplrModel> { subscriber ->
            restInterface.getAlbumDetailCall(hashMap).O0(object : j_2<ContentDetail> {
                override fun onResponse(call: retrofit2.h_2<ContentDetail>, response: s1<ContentDetail>) {
                    if (response.e()) {
                        val simpplrModel = response.a()
                        simpplrModel?.let {
                            // A body whose status is "error" in any letter case goes to
                            // handleError with the server message, or "Genric" when the message is
                            // null, instead of being emitted.
                            if (!it.status.equals("error", ignoreCase = true))
                                subscriber.onNext(it)
                            else
                                handleError(subscriber, it.message ?: "Genric")
                        }
                    }
                }

                // Call failures are passed through unchanged as the stream's error.
                override fun onFailure(call: retrofit2.h_2<ContentDetail>, t: Throwable) {
                    subscriber.onError(t)
                }
            })
        }
    }




    fun getLikeUnlikeContent(hashMap: Map<String, String>): h_2<SimpplrModel> {
        return h_2.e<SimpplrModel> { subscriber ->
            restInterface.getLikeUnlikeContentCall(hashMap).O0(object : j_2<LikeUnlike> {
                override fun onResponse(call: retrofit2.h_2<LikeUnlike>, response: s1<LikeUnlike>) {
                    if (response.e()) {
                        val simpplrModel = response.a()
                        simpplrModel?.let {
                            if (!it.status.equals("error", ignoreCase = true))
                                subscriber.onNext(it)
                            else
                                handleError(subscriber, it.message ?: "Genric")
                        }
                    }
                }

                override fun onFailure(call: retrofit2.h_2<LikeUnlike>, t: Throwable) {
                    subscriber.onError(t)
                }
            })
        }
    }

    fun kalturaVideoStatus(mapData: x): h_2<VideoStatus> {
        return restInterface.kalturaVideoStatus(mapData)
    }

    fun markActivityNotificationAsRead(hashMap: Map<String, String>): retrofit2.h_2<NotificationAsRead> {
        return restInterface.markActivityNotification_AsRead(hashMap)
    }


    fun updateVideoStatus(mapData: Map<String, Any>): h_2<Follow> {
        // The map is sent as one JSON string, so its values must be types JSONObject can encode.
        return restInterface.updateVideoStatus(JSONObject(mapData).toString())
    }

    companion object {

        var albumViewerRepository: AlbumViewerRepository? = null

        val instance: AlbumViewerRepository?
            get() {
                if (albumViewerRepository == null) {
                    // The second null check inside the lock stops a second instance when two
                    // threads both pass the outer check before either assigns.
                    synchronized(AlbumViewerRepository::class.java) {
                        if (albumViewerRepository == null) {
                            albumViewerRepository = AlbumViewerRepository()
                        }
                    }
                }
                return albumViewerRepository
            }
    }
}
