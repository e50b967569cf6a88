/*
 * Handles a tap on the cover image's gallery option by dismissing the balloon popup, then either
 * requesting storage read permission or opening an image picker. Without READ_EXTERNAL_STORAGE it
 * only asks for it with request code 101. With it, it builds an ACTION_GET_CONTENT intent for one
 * image of any image type and wraps it in a chooser titled from resources. It starts that intent
 * for request code 1234. Before launching, it also makes a new timestamp-named PNG in the external
 * cache. That file and its FileProvider URI are stored on the fragment, as in the camera path.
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
import com.oblalin.aurora.R
import java.io.File

class EditCoverImageGalleryClickListener(
    private val editProfile: Balloon,
    private val hostContext: Context,
    private val fragment: ProfileFragmentNew
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        editProfile.dismiss()
        // The !! needs the fragment attached to an activity; a missing grant ends this tap after
        // the request.
        if (fragment.activity!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                101
            )
            editProfile.dismiss()
        } else {
            val intentGallery = Intent()
            intentGallery.type = "image/*"
            // false limits the picker to a single image where the picking app honours this extra.
            intentGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intentGallery.action = Intent.ACTION_GET_CONTENT
            fragment.fileCover = File(
                fragment.activity!!.externalCacheDir, System.currentTimeMillis()
                    .toString() + ".png"
            )
            // The authority is the package name plus ".provider"; a mismatch with the declared
            // provider makes getUriForFile throw.
            fragment.fileCoverUri = FileProvider.getUriForFile(
                hostContext,
                hostContext.applicationContext.packageName + ".provider",
                fragment.fileCover
            )
            intentGallery.putExtra(MediaStore.EXTRA_OUTPUT, fragment.fileCoverUri)
            // This grants the receiving app read access to the content URI passed in the extras.
            intentGallery.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser lets the user pick which app handles the request; its title comes from
            // chooser_title_selectpicture.
            fragment.startActivityForResult(
                Intent.createChooser(
                    intentGallery,
                    fragment.resources.getString(R.string.chooser_title_selectpicture)
                ), 1234
            )
            editProfile.dismiss()
        }
    }
}
