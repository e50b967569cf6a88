/*
 * Click listener built from the observer; its onClick runs no action.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.view.View

class RegisterFileObserverClickListener(observer: RegisterFileObserver) : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
