/*
 * Handles taps on a full-screen album image by showing or hiding the activity's detail overlay
 * (comments, close button, action row) and, for stream videos, opening the video. The current
 * visibility of commentsLayout serves as the toggle state. The activity's clicked flag records the
 * result: true once the overlay is hidden, false once it is shown. dataRef is read only when a tap
 * happens, so the listener uses whatever the holder contains at that moment.
 */
package com.oblalin.aurora.album.view

import android.content.res.Configuration
import android.view.View

import com.oblalin.aurora.album.model.ImageViewerModel
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.isTablet

import kotlin.jvm.internal.Ref

/**
 * dataRef is a shared mutable holder; when isMSStreamVideo is true, its element must be an
 * ImageViewerModel at tap time or the cast below throws.
 */
internal class FullScreenImageClickListener(
    private val adapter: AlbumViewerActivity.FullScreenImageAdapter,
    private val isMSStreamVideo: Boolean,
    private val dataRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // On landscape phones the detail overlay stays hidden; otherwise a tap toggles it
        if (adapter.activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !adapter.activity.resources.isTablet()) {
            adapter.activity.binding.commentsLayout.visibility = View.GONE
            adapter.activity.binding.closeAlbumDetail.visibility = View.GONE
            adapter.activity.binding.rlayoutDetailAction.visibility = View.GONE
        } else {
            // INVISIBLE counts as hidden here too, so a tap from that state shows the overlay.
            if (adapter.activity.binding.commentsLayout.visibility != View.VISIBLE) {
                adapter.activity.binding.commentsLayout.visibility = View.VISIBLE
                // A missing toShowApproveReject extra defaults to true, so the like row then
                // appears only when isApproved is explicitly true.
                if (adapter.activity.intent != null && adapter.activity.intent.getBooleanExtra("toShowApproveReject", true)) {
                    if (adapter.activity.intent != null && adapter.activity.intent.getBooleanExtra(
                            "isApproved",
                            false
                        )
                    ) {
                        adapter.activity.binding.lLayoutLike.visibility = View.VISIBLE
                    } else {
                        adapter.activity.binding.lLayoutLike.visibility = View.GONE
                    }
                } else {
                    // From a feed reply, the like row keeps whatever visibility it already had.
                    if (adapter.activity.viewModel.isFromScreenFeedReply.not())
                        adapter.activity.binding.lLayoutLike.visibility = View.VISIBLE
                }
                adapter.activity.binding.closeAlbumDetail.visibility = View.VISIBLE
                adapter.activity.binding.rlayoutDetailAction.visibility = View.VISIBLE
                adapter.activity.clicked = false
            } else {
                adapter.activity.clicked = true
                adapter.activity.binding.commentsLayout.visibility = View.GONE
                adapter.activity.binding.closeAlbumDetail.visibility = View.GONE
                adapter.activity.binding.rlayoutDetailAction.visibility = View.GONE
            }
        }
        // This runs after the overlay change on every tap, including the landscape-phone branch,
        // which leaves clicked untouched.
        if (isMSStreamVideo)
            MyUtility.openMSStreamVideo(
                (dataRef.element as ImageViewerModel).videoUrl,
                adapter.activity
            )
    }

}
