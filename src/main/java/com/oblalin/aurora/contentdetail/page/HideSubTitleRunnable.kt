/*
 * Posted after a share to hide the fragment's subtitle again; it skips that once the fragment is
 * no longer added.
 */
package com.oblalin.aurora.contentdetail.page

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.R

class HideSubTitleRunnable(private val listener: ShareContentConsumer) : Runnable {
    override fun run() {
        if (listener.fragment.isAdded) {
            listener.fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
        }
    }
}
