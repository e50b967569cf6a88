package com.oblalin.aurora.utils

import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Screens of 600dp and more on their shortest side count as tablets. */
fun isTablet(resources: Resources): Boolean = resources.configuration.smallestScreenWidthDp >= 600

fun isLandscapeMode(resources: Resources): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Draws the given drawable between the rows of a vertical list. */
fun RecyclerView.setDivider(drawableRes: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(context, drawableRes)?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}
