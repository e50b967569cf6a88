package com.oblalin.aurora.contentdetail.event

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.R

/** Hides the share message again; skipped once the fragment is detached. */
class ShareDelayedAction(private val consumer: ShareEventConsumer) : Runnable {
    override fun run() {
        if (consumer.fragment.isAdded) {
            consumer.fragment.requireView().findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
        }
    }
}
