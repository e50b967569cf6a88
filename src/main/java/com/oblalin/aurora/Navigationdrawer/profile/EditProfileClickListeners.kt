/*
 * Click handlers for the profile's photo popups. Each one holds the balloon or dialog it belongs
 * to and dismisses it first. The two picture listeners then open the crop screen, locked to a 1:1
 * aspect ratio with guidelines and multi-touch on, and the result returns to the given
 * ProfileFragmentNew. The two differ only in the final start argument: true for the camera
 * listener and false for the gallery listener.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.app.Dialog
import android.content.Context
import android.view.View
import com.oblalin.aurora.views.cropper.CropImage
import com.oblalin.aurora.views.cropper.CropImageView
import com.skydoves.balloon.Balloon

/** The profile's photo choices on tablets (balloon) and phones (dialog). */
class EditCoverImageBalloonListener(private val balloon: Balloon) : View.OnClickListener {
    /**
     * The cover option here only dismisses the balloon.
     */
    override fun onClick(view: View?) = balloon.dismiss()
}

class EditProfileBalloonListener(private val balloon: Balloon) : View.OnClickListener {
    override fun onClick(view: View?) = balloon.dismiss()
}

/** Takes a new profile picture with the camera, cropped square. */
class EditProfileFirstClickListener(private val balloon: Balloon, private val hostContext: Context, private val fragment: ProfileFragmentNew) : View.OnClickListener {
    override fun onClick(view: View?) {
        balloon.dismiss()
        // The balloon is closed before the crop screen starts. A rectangular shape with a 1:1
        // ratio gives a square crop.
        CropImage.activity().setCropShape(CropImageView.CropShape.RECTANGLE).setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true).setAspectRatio(1, 1).start(hostContext, fragment, true)
    }
}

/** Picks a new profile picture from the gallery, cropped square. */
class EditProfileSecondClickListener(private val balloon: Balloon, private val hostContext: Context, private val fragment: ProfileFragmentNew) : View.OnClickListener {
    override fun onClick(view: View?) {
        balloon.dismiss()
        CropImage.activity().setCropShape(CropImageView.CropShape.RECTANGLE).setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true).setAspectRatio(1, 1).start(hostContext, fragment, false)
    }
}

/**
 * The cancel buttons only dismiss their dialog.
 */
class EditCoverCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}

class EditProfileCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}
