package com.oblalin.aurora.album.model

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AuthoredBy

/**
 * One page of the album viewer, an image or a video, made from an album item or a feed file.
 * videoStatus is the video host's status: 1 still processing, 2 playable.
 */
class ImageViewerModel(
    val id: String?,
    val fullUrl: String?,
    val thumbnailUrl: String?,
    val isVideo: Boolean,
    val videoProvider: String?,
    val videoId: String?,
    val videoUrl: String?,
    var videoStatus: Int,
    val createdAt: String?,
    val description: String?,
    val authoredBy: AuthoredBy?,
    val likedState: LikedState?
) {
    var isViewMore = false
    var viewedStatus = false

    override fun toString(): String = "ImageViewerModel(id=$id, videoProvider=$videoProvider, videoId=$videoId, videoStatus=$videoStatus)"
}
