package com.oblalin.aurora.Model.feed

import com.oblalin.aurora.album.model.ImageViewerModel
import com.oblalin.aurora.utils.MyUtility

/**
 * Appends the album viewer's pages for a feed post's images and native videos to into. A native
 * video's status is not in the feed, so it counts as processing and the viewer asks the video host.
 */
fun toListOfImageViewerModelFeed(list: List<ListOfFile>, into: MutableList<ImageViewerModel>) {
    for (file in list) {
        val isNativeVideo = file.context.equals("native_video", true)
        // an image is shown from the organisation's file server, as the feed shows it
        val imageUrl = if (isNativeVideo) MyUtility.thumpUrl(file.thumbnail)
            else MyUtility.thumbnailImageUrl(file.id, MyUtility.extractImageVersionId(file.thumbnail))
        into.add(
            ImageViewerModel(
                file.id, imageUrl, imageUrl, isNativeVideo,
                if (isNativeVideo) file.context else null, if (isNativeVideo) file.id else null, null,
                if (isNativeVideo) 1 else 0, null, file.title, null, null
            )
        )
    }
}
