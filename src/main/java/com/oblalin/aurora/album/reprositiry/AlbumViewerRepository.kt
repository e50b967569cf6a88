/*
 * Wraps REST calls for album details, like/unlike, video status and notification read state, using
 * the restInterface inherited from KalturaSessionReprository. The two callback-based calls are
 * adapted into RxJava Observables that emit the response body unless its status reads "error",
 * which is routed to handleError instead. The other methods hand back the interface's Observable
 * or Call unchanged. One shared instance is reached through the companion's lazily built instance
 * property.
 */
package com.oblalin.aurora.album.reprositiry

import com.google.gson.JsonObject
import com.oblalin.aurora.Model.Notifications.NotificationAsRead
import com.oblalin.aurora.Model.Profile.Follow_User.Follow
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.album.model.ContentDetail
import com.oblalin.aurora.album.model.LikeUnlike
import com.oblalin.aurora.contentdetail.models.VideoStatus
import com.oblalin.aurora.uploadvideo.reprository.KalturaSessionReprository
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlbumViewerRepository private constructor() : KalturaSessionReprository() {

    /**
     * Each subscription enqueues a new request. The status check ignores case, so "ERROR" also
     * goes to handleError, and a null message falls back to fixed text. A successful response with
     * a null body emits nothing.
     */
    fun getAlbumDetail(hashMap: Map<String, String>): Observable<SimpplrModel> {
        return Observable.create<SimpplrModel> { subscriber ->
            restInterface.getAlbumDetailCall(hashMap).enqueue(object : Callback<ContentDetail> {
                override fun onResponse(call: Call<ContentDetail>, response: Response<ContentDetail>) {
                    if (response.isSuccessful) {
                        val simpplrModel = response.body()
                        simpplrModel?.let {
                            if (!it.status.equals("error", ignoreCase = true))
                                subscriber.onNext(it)
                            else
                                handleError(subscriber, it.message ?: "Genric")
                        }
                    } else {
                        // A non-2xx response passes its numeric code as text, so a 404 reaches
                        // handleError as "404".
                        handleError(subscriber, response.code().toString())
                    }
                }

                override fun onFailure(call: Call<ContentDetail>, t: Throwable) {
                    // Transport failures such as no connection are forwarded to the subscriber
                    // unchanged.
                    subscriber.onError(t)
                }
            })
        }
    }




    /**
     * Same flow as getAlbumDetail, but for a LikeUnlike body.
     */
    fun getLikeUnlikeContent(hashMap: Map<String, String>): Observable<SimpplrModel> {
        return Observable.create<SimpplrModel> { subscriber ->
            restInterface.getLikeUnlikeContentCall(hashMap).enqueue(object : Callback<LikeUnlike> {
                override fun onResponse(call: Call<LikeUnlike>, response: Response<LikeUnlike>) {
                    if (response.isSuccessful) {
                        val simpplrModel = response.body()
                        simpplrModel?.let {
                            if (!it.status.equals("error", ignoreCase = true))
                                subscriber.onNext(it)
                            else
                                handleError(subscriber, it.message ?: "Genric")
                        }
                    } else {
                        handleError(subscriber, response.code().toString())
                    }
                }

                override fun onFailure(call: Call<LikeUnlike>, t: Throwable) {
                    subscriber.onError(t)
                }
            })
        }
    }

    /**
     * No status filtering here, so error bodies reach subscribers as normal values.
     */
    fun kalturaVideoStatus(mapData: JsonObject): Observable<VideoStatus> {
        return restInterface.kalturaVideoStatus(mapData)
    }

    /**
     * Returns an unexecuted Retrofit Call, so the caller must enqueue or execute it.
     */
    fun markActivityNotificationAsRead(hashMap: Map<String, String>): Call<NotificationAsRead> {
        return restInterface.markActivityNotification_AsRead(hashMap)
    }


    /**
     * The map is serialized with org.json before sending, so mapOf("id" to 5) is sent as {"id":5}.
     */
    fun updateVideoStatus(mapData: Map<String, Any>): Observable<Follow> {
        return restInterface.updateVideoStatus(JSONObject(mapData).toString())
    }

    companion object {

        /**
         * Volatile makes a write from one thread visible to readers on other threads for the
         * double-checked lock below.
         */
        @Volatile
        var albumViewerRepository: AlbumViewerRepository? = null

        val instance: AlbumViewerRepository?
            get() {
                // The outer check skips locking once built; the inner check stops two racing
                // threads from each constructing one.
                if (albumViewerRepository == null) {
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
