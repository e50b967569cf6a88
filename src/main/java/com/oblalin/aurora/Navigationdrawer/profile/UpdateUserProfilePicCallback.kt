/*
 * Picasso load callback that takes no action on success or error.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.squareup.picasso.Callback

class UpdateUserProfilePicCallback : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception) {}
}
