/*
 * Reacts to a network response for an uploaded file. Only APISuccessResponse results do anything.
 * If the viewed profile belongs to the signed-in person, the returned contentVersionId is stored
 * on the fragment. While the fragment is added, the cover image gets a new click listener. Then
 * the local file at destinationPath is deleted.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import androidx.lifecycle.Observer
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import java.io.File

class RegisterFileObserver(private val fragment: ProfileFragmentNew) :
    Observer<NetworkResponse<*>> {
    override fun onChanged(networkResponse: NetworkResponse<*>) {

        if (networkResponse.networkResposnse is APISuccessResponse<*>) {
            // Only the owner's own profile takes the returned id; for other profiles the file is
            // still deleted.
            if (fragment.profileId == SharedPreferencesManager.getPeopleId()) {
                val contentVersionId =
                    (networkResponse.networkResposnse as APISuccessResponse<*>).responseExtensions["contentVersionId"] as String?
                if (MyUtility.isValidString(contentVersionId)) {
                    fragment.contentVersionID =
                        contentVersionId!!
                    // This skips view access once the fragment is detached; profileCoverImageView
                    // must be non-null here.
                    if (fragment.isAdded) {
                        fragment.profileCoverImageView!!.setOnClickListener(
                            RegisterFileObserverClickListener(
                                this
                            )
                        )
                    }
                }
            }
            // Deletion happens for every success response, whether or not the id was stored.
            val file = File(fragment.destinationPath)
            if (file.exists()) file.delete()
        }

    }
}
