/*
 * Binds a row of chips from a shared list of FilterModel and turns each tap into calls on the
 * owning PeopleTabFragment. Each bind reads the label and selected flag straight from the list, so
 * a chip changes when its model changes and the adapter is notified. A tap first reports the chip
 * and its position, then calls filterApiCall(false) only when a connection is reported, and last
 * opens the drawer if the host is a NavigationDrawerActivity.
 */
package com.oblalin.aurora.Navigationdrawer.People

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.peopleTab.FilterModel
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import java.util.ArrayList

/**
 * The filter chips above the people list. A chosen chip shows the chosen value in the brand
 * colour. A tap opens the right drawer with the chip's values (loaded when online).
 */
class PeopleFiltersHorizontalAdapter(private val fragment: PeopleTabFragment, private val filters: ArrayList<FilterModel>) :
        RecyclerView.Adapter<PeopleFiltersHorizontalAdapter.ChipViewHolder>() {

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder =
            ChipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.people_filter_horizontal_item, parent, false))

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.chip.text = filters[position].label
        // Both branches set a colour, so a recycled holder never keeps the colour of the chip it
        // showed before.
        holder.chip.setTextColor(if (filters[position].selected) SharedPreferencesManager.getBrandColor()
        else holder.chip.context.getColor(R.color.text_primary))
    }

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chip: TextView = itemView.findViewById(R.id.filterChipTextView)

        init {
            chip.setOnClickListener {
                // The position is read at tap time. It is NO_POSITION while the item is being
                // removed or before layout, and indexing filters with it (-1) would throw, so the
                // tap is dropped.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                fragment.horizontalFilterSelected(position, filters[position])
                // Offline, only the request is skipped; the drawer still opens.
                if (MyUtility.isConnected()) {
                    fragment.filterApiCall(false)
                }
                (fragment.activity as? NavigationDrawerActivity)?.openPeopleDrawer()
            }
        }
    }
}
