package com.oblalin.aurora.Model.ContentDetails.ContentDetail

import com.oblalin.aurora.album.model.ImageViewerModel
import com.oblalin.aurora.album.model.LikedState
import com.oblalin.aurora.utils.MyUtility

/**
 * The album viewer's page for this item: the large image, the small one as thumbnail. A native
 * video whose status is not known yet counts as processing, so the viewer asks the video host.
 */
fun AlbumMedia.toImageViewerModel(): ImageViewerModel {
    val status = if (videoStatus == 0 && videoProvider.equals("native_video", true)) 1 else videoStatus
    return ImageViewerModel(
        id, MyUtility.thumpUrl(imgTHUMB720BY480URL), imgTHUMB240BY180URL, isVideo, videoProvider,
        videoId, videoUrl, status, createdAt, description, authoredBy, LikedState(isLiked, likeCount)
    )
}

/** Appends the pages of the items to into, in order. */
fun toListOfImageViewerModel(list: List<AlbumMedia>?, into: MutableList<ImageViewerModel>) {
    list?.forEach { into.add(it.toImageViewerModel()) }
}
