/*
 * Handles a tap on the cover image's camera option by dismissing the balloon popup, then either
 * starting a camera capture or asking for permissions. With camera and storage read access
 * granted, it makes a new PNG file in the activity's external cache directory and wraps it in a
 * FileProvider content URI. It then starts the capture intent for CAMERA_REQUEST. Both the file
 * and the URI are written to the fragment's fileCover and fileCoverUri fields before the camera
 * opens, so they stay on the fragment after this call returns.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.skydoves.balloon.Balloon
import java.io.File

class EditCoverImageCameraClickListener(private val editProfile: Balloon,
                                        private val hostContext: Context,
                                        private val fragment: ProfileFragmentNew) : View.OnClickListener {
    override fun onClick(view: View) {

        editProfile.dismiss()
        // Both permissions must be granted, or the tap only requests them; the !! requires the
        // fragment to be attached to an activity.
        if (fragment.activity!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && fragment.activity!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The name is the millisecond clock plus ".png", so each tap gets a new file name.
            fragment.fileCover = File(fragment.activity?.externalCacheDir, System.currentTimeMillis().toString() + ".png")
            // getUriForFile throws IllegalArgumentException if no provider under this authority
            // covers the cache path.
            fragment.fileCoverUri = FileProvider.getUriForFile(hostContext, hostContext.applicationContext.packageName + ".provider", fragment.fileCover)
            // EXTRA_OUTPUT tells the camera app to write the full image to this URI.
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fragment.fileCoverUri)
            fragment.startActivityForResult(intentCamera, fragment.CAMERA_REQUEST)
            editProfile.dismiss()
        } else {
            // Request code 100 asks for both permissions; no capture starts on this tap.
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 100)
            editProfile.dismiss()
        }
    }
}
