/*
 * Shows site categories in a RecyclerView, each row giving the category name followed by its site
 * count, plus a loading footer row. getItemViewType marks an item whose itemType is "progress" as
 * the footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Tapping a category row while connected passes a Bundle with the name, the id and listType 5 to
 * the OnClickListenerSite handler. The adapter holds the caller's list itself rather than a copy.
 */
package com.oblalin.aurora.site.sitelisting.adapter

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.siteListing.Category
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.views.ProgressViewHolder

import java.util.ArrayList

class SiteCategoryAdapter(categoryList: ArrayList<Category>, val context: Context, private val navigationOnClick: OnClickListenerSite) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categoryList: ArrayList<Category>

    /**
     * The two type codes must differ. onCreateViewHolder sends any other code to the progress
     * layout.
     */
    private var ITEM_VIEW_TYPE_BASIC = 0
    private val ITEM_VIEW_TYPE_FOOTER = 5
    private val picasso: Picasso = PicassoUtility.picasso()

    init {
        this.categoryList = categoryList
    }

    inner class SiteCellHolder(view: View) : RecyclerView.ViewHolder(view) {
        var main_layout: RelativeLayout = view.findViewById(R.id.main_layout)
        var textViewName: TextView = view.findViewById(R.id.textViewName)

    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row is the footer only when itemType passes isValidString and equals "progress"; any
        // other itemType gives the basic row.
        if (MyUtility.isValidString(categoryList[position].itemType) && categoryList[position].itemType == "progress") {
            return ITEM_VIEW_TYPE_FOOTER
        }
        return ITEM_VIEW_TYPE_BASIC
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-recyclable holder stays out of the recycled pool, so the click listener set below
        // is not reused for another position.
        holder.setIsRecyclable(false)
        val itemViewType = holder.itemViewType
        if (itemViewType == ITEM_VIEW_TYPE_BASIC) {
            val item = categoryList[position]
            if (holder is SiteCellHolder) {
                // Only the count is coloured. A category named Parks with siteCount 12 becomes
                // Parks<font color=N> (12)</font>, where N is the colour resource's integer value.
                holder.textViewName.text = Html.fromHtml(item.name + "<font color=" + context.getResources().getColor(R.color.email_verification_screen_text_color) + "> (" + item.siteCount + ")</font>")
                // The lambda captures this position's item at bind time.
                holder.main_layout.setOnClickListener {
                    // With no connectivity, the tap does nothing.
                    if (MyUtility.CheckInternetConnectivity(context)) {
                        val categoryBundle = Bundle()
                        categoryBundle.putString("categoryName", item.name)
                        categoryBundle.putString("categoryId", item.categoryId)
                        categoryBundle.putInt("listType", 5)
                        navigationOnClick.cateogryClick(categoryBundle)
                    }
                }
            }

        } else if (itemViewType == ITEM_VIEW_TYPE_FOOTER) {
            // The footer row stays in the list either way; only its spinner is shown or hidden,
            // depending on MyUtility.isConnected.
            if (MyUtility.isConnected()) {
                (holder as ProgressViewHolder).progressBar.visibility = View.VISIBLE
                holder.progressBar.isIndeterminate = true
            } else {
                (holder as ProgressViewHolder).progressBar.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.site_category_item, parent, false)
            return SiteCellHolder(v)
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_progress_bar, parent, false)
            return ProgressViewHolder(v)
        }
        // This fallback covers any unexpected view type and shows the progress layout.
        val v = LayoutInflater.from(parent.context)
        return ProgressViewHolder(v.inflate(R.layout.item_progress_bar, parent, false))
    }
}
