package com.oblalin.aurora.utils

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * Screens stack fragments with add, so the views of the fragments underneath stay in the window.
 * After every back stack change only the top fragment's view is left to accessibility services;
 * the ones below are hidden from them together with their children.
 */
fun setupForAccessibility(fm: FragmentManager) {
    fm.addOnBackStackChangedListener {
        val views = fm.fragments.mapNotNull { it.view }
        views.forEachIndexed { index, view ->
            view.importantForAccessibility = if (index == views.lastIndex) {
                View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }
}
