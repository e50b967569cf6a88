/*
 * Holds the album viewer's state between the screen and AlbumViewerRepository; every Rx request is
 * registered through addToDisposable. getPhotosMedia publishes the album detail on photoData.
 * imageListModel and boolLikeArray are filled from outside and must have matching lengths, because
 * likeApi reads both at one index. A like updates boolLikeArray and the three liked* LiveData at
 * once, then stores the server's state or the old state, and signals likeLiveData. For video,
 * kalturaApi publishes the host session on kalturaUrl, and kalturaVideoStatus marks ready videos
 * playable and republishes that session.
 */
package com.oblalin.aurora.album.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia
import com.oblalin.aurora.Model.Notifications.NotificationAsRead
import com.oblalin.aurora.R
import com.oblalin.aurora.album.model.ContentDetail
import com.oblalin.aurora.album.model.ImageViewerModel
import com.oblalin.aurora.album.model.LikeResponse
import com.oblalin.aurora.album.model.LikeUnlike
import com.oblalin.aurora.album.model.LikedState
import com.oblalin.aurora.album.reprositiry.AlbumViewerRepository
import com.oblalin.aurora.contentdetail.models.VideoStatus
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.uploadvideo.model.GetKeyUploadVideo
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.viewmodels.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The album viewer's items and, for the item shown, its like state; the video host's session and
 * the status of its videos. boolLikeArray is index-aligned with imageListModel.
 */
class AlbumViewerViewModel(
    private val albumViewerRepository: AlbumViewerRepository,
    private val scheduler: BaseSchedulerProvider
) : BaseViewModel(albumViewerRepository) {

    var isFromScreenFeedReply = false
    var isFromScreenFile = false
    var albumAuthorId: String? = null
    var previousPostion = -1
    var imageListModel = ArrayList<ImageViewerModel>()
    val boolLikeArray = ArrayList<LikedState>()
    var imagePathsob: MutableList<AlbumMedia>? = ArrayList()

    val photoData = MutableLiveData<ContentDetail>()
    val photoDataError = MutableLiveData<String>()
    val likeLiveData = MutableLiveData<LikeResponse>()
    /**
     * likedTag carries "likedAdded" or "likedempty", matching likedDrawable's likebrand or like.
     */
    val likedTag = MutableLiveData<String>()
    val likedCount = MutableLiveData<Int>()
    val likedDrawable = MutableLiveData<Int>()

    val kalturaUrl = MutableLiveData<GetKeyUploadVideo>()
    val kalturaStatus = MutableLiveData<VideoStatus>()
    val playerUrl = MutableLiveData<String>()
    /**
     * Set before the session request and cleared only on failure, so it stays true after a
     * success. kalturaApi itself does not check it.
     */
    var isKsApiTrigered = false

    /** The album's media; errors reach photoDataError as "404", "403" or "Genric". */
    fun getPhotosMedia(contentId: String, mediaId: String) {
        val options = mapOf("contentId" to contentId, "mediaId" to mediaId)
        // Unlike the video calls, this has no subscribeOn, so it subscribes on the calling thread
        // unless the repository sets its own scheduler.
        addToDisposable(
            albumViewerRepository.getAlbumDetail(options)
                .observeOn(scheduler.ui())
                .subscribe({ model ->
                    val detail = model as ContentDetail
                    // The requested media id travels with the result so the screen can open that
                    // item.
                    detail.idToOpen = mediaId
                    photoData.value = detail
                }, { error ->
                    photoDataError.value = if (error.message == "404" || error.message == "403") error.message else "Genric"
                })
        )
    }

    /** Shows the like state of the item at position. */
    fun loadLikeData(position: Int) {
        // A position outside boolLikeArray is ignored.
        val state = boolLikeArray.getOrNull(position) ?: return
        likedTag.value = if (state.isLike) "likedAdded" else "likedempty"
        likedCount.value = state.likeCount
        likedDrawable.value = if (state.isLike) R.drawable.likebrand else R.drawable.like
    }

    /**
     * The new state shows at once, counted from the count on screen; the server's answer then
     * replaces it, and a failed request puts the old state back.
     */
    fun likeApi(isLike: Boolean, position: Int, shownCount: String, @Suppress("UNUSED_PARAMETER") isApproved: Boolean) {
        // Kept so that a failed request can restore the previous state.
        val before = boolLikeArray[position]
        val count = shownCount.toIntOrNull() ?: before.likeCount
        // For example, shown "12" with a like gives 13, and shown "0" with an unlike stays 0.
        // Unreadable text falls back to the stored count. A new LikedState is stored rather than
        // changing the old one, so before keeps the old values.
        boolLikeArray[position] = LikedState(isLike, if (isLike) count + 1 else maxOf(count - 1, 0))
        loadLikeData(position)
        val options = mapOf(
            "mediaId" to (imageListModel[position].id ?: ""),
            "action" to if (isLike) "like" else "unlike"
        )
        addToDisposable(
            albumViewerRepository.getLikeUnlikeContent(options)
                .observeOn(scheduler.ui())
                .subscribe({ model ->
                    (model as LikeUnlike).result?.let {
                        // A null result keeps the optimistic state. The server's state is stored
                        // here but not pushed to the liked* LiveData; observers of likeLiveData
                        // receive the position.
                        boolLikeArray[position] = LikedState(it.isLiked, it.likeCount)
                    }
                    likeLiveData.value = LikeResponse(position)
                }, {
                    // The previous state is restored on failure, and likeLiveData still fires so
                    // the screen can refresh.
                    boolLikeArray[position] = before
                    likeLiveData.value = LikeResponse(position)
                })
        )
    }

    fun makeActivityNotificatiosAsRead(notificationId: String) {
        // Sent without waiting for an answer: a success is ignored and a failure is logged.
        albumViewerRepository.markActivityNotificationAsRead(mapOf("notificationId" to notificationId))
            .enqueue(object : Callback<NotificationAsRead> {
                override fun onResponse(call: Call<NotificationAsRead>, response: Response<NotificationAsRead>) {
                }

                override fun onFailure(call: Call<NotificationAsRead>, t: Throwable) {
                    BugFenderUtil.logErrorModule(t)
                }
            })
    }

    /** Asks once for the video host's session; a failure lets the next page ask again. */
    fun kalturaApi() {
        isKsApiTrigered = true
        addToDisposable(
            albumViewerRepository.getUploadKey()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ kalturaUrl.value = it }, {
                    isKsApiTrigered = false
                    BugFenderUtil.logErrorModule(it)
                })
        )
    }

    /**
     * When the video host reports the video ready (status 2), its items become playable, the
     * intranet is told, and the pages are laid out again with the session.
     */
    fun kalturaVideoStatus(options: JsonObject) {
        addToDisposable(
            albumViewerRepository.kalturaVideoStatus(options)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ status ->
                    kalturaStatus.value = status
                    if (status.status == 2) {
                        // Every item with this videoId is marked playable, not only the first.
                        imageListModel.filter { it.videoId == status.id }.forEach { it.videoStatus = 2 }
                        // The intranet update has no observeOn and its result is ignored; only
                        // errors are logged.
                        addToDisposable(
                            albumViewerRepository.updateVideoStatus(mapOf("videoId" to status.id))
                                .subscribeOn(scheduler.io())
                                .subscribe({ }, { BugFenderUtil.logErrorModule(it) })
                        )
                        // Setting the same value again makes LiveData notify its observers, which
                        // redraws the pages with the existing session.
                        kalturaUrl.value = kalturaUrl.value
                    }
                }, { BugFenderUtil.logErrorModule(it) })
        )
    }
}
