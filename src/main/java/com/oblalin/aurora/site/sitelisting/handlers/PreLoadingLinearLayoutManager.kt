/*
 * Extends LinearLayoutManager to size horizontal cells from the screen width and to lay out space
 * beyond the viewport. The constructor picks itemsToShow from the screen width in dp. All three
 * generateLayoutParams overrides pass their result through scaledLayoutParams, which sets the cell
 * width only in horizontal orientation. getExtraLayoutSpace multiplies the orientation helper's
 * total space by mPages, which setPages sets. The helper is built lazily and cleared when the
 * orientation changes.
 */
package com.oblalin.aurora.site.sitelisting.handlers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.utils.MyUtility

class PreLoadingLinearLayoutManager : LinearLayoutManager {
    private var itemsToShow = 2
    private var mOrientationHelper: OrientationHelper? = null
    private var mPages = 0

    /**
     * Under 600dp the layout shows 2 cells, under 800dp it shows 3, and anything wider shows 5; a
     * null context makes the !! throw.
     */
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        when {
            context!!.resources.configuration.screenWidthDp < 600 -> itemsToShow = 2
            context.resources.configuration.screenWidthDp < 800 -> itemsToShow = 3
            else -> itemsToShow = 5
        }
    }

    private fun getHorizontalSpace(): Int {
        return width - paddingStart - paddingEnd
    }

    private fun getVerticalSpace(): Int {
        return width - paddingTop - paddingBottom
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(lp))
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return scaledLayoutParams(super.generateLayoutParams(context, attrs))
    }

    // In horizontal layouts, sizes each cell so that itemsToShow cells share the available width.
    private fun scaledLayoutParams(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL) {
            // pxToDp converts the spacing added back: 10 per cell for two cells, and 20 per cell
            // when more are shown.
            var extra = MyUtility.pxToDp(10) * itemsToShow
            if (itemsToShow > 2) extra = MyUtility.pxToDp(20) * itemsToShow
            // Integer math removes 10% of the width in steps of 100: a width of 1000 loses
            // 1000/100*10 = 100, so with two cells each gets (900 + extra) / 2.
            lp.width = (getHorizontalSpace() - getHorizontalSpace() / 100 * 10 + extra) / itemsToShow
            MyUtility.print("each cell width " + lp.width)
        }
        return lp
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        if (mOrientationHelper == null) {
            mOrientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
        }
        // With mPages at its default of 0, no extra space is laid out; with 1, one more full
        // viewport of space is laid out.
        return mOrientationHelper!!.totalSpace * mPages
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        // Clearing the helper makes getExtraLayoutSpace rebuild it for the new axis.
        mOrientationHelper = null
    }

    fun setPages(pages: Int) {
        mPages = pages
    }
}
