/*
 * Receives endorsement network responses for the expertise screen and ignores each one.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import androidx.lifecycle.Observer

import com.oblalin.aurora.network.NetworkResponse

object ProfileExpertiseFragmentObserver : Observer<NetworkResponse<*>> {
    override fun onChanged(t: NetworkResponse<*>?) {
    }
}
