package com.oblalin.aurora.Navigationdrawer.profile

import androidx.lifecycle.v

import com.oblalin.aurora.network.NetworkResponse

/**
 * One shared instance for all fragments; onChanged discards every response.
 */
object ProfileExpertiseFragmentObserver : v<NetworkResponse<*>> {
    override fun onChanged(t: NetworkResponse<*>?) {
    }
}
