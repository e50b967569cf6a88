/*
 * Shows the values of one filter from a shared list of ListOfItem. An item whose itemType is
 * "loadmore", in any case, becomes a plain row from people_tab_load_more_row, and every other item
 * becomes a value row. The view type is decided per position, so the fragment can append or remove
 * the load-more entry in the list and notify the adapter. Value rows show the name and a mark set
 * from isSelected.
 */
package com.oblalin.aurora.Navigationdrawer.People

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.ListOfItem
import java.util.ArrayList

/**
 * The values of the chosen filter in the right drawer, the selected one marked, and a "loadmore"
 * row while another page is coming. A tap selects the value through the fragment.
 */
class PeopleFiltersListAdapter(private val fragment: PeopleTabFragment, private val filters: ArrayList<ListOfItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = filters.size

    override fun getItemViewType(position: Int): Int =
            if (filters[position].itemType.equals("loadmore", ignoreCase = true)) LOAD_MORE else VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The load-more row has nothing to bind, so an anonymous holder around the inflated view
        // is enough; onBindViewHolder skips it.
        return if (viewType == LOAD_MORE) object : RecyclerView.ViewHolder(inflater.inflate(R.layout.people_tab_load_more_row, parent, false)) {}
        else ValueViewHolder(inflater.inflate(R.layout.people_filter_item_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ValueViewHolder) {
            holder.name.text = filters[position].name
            // INVISIBLE rather than GONE keeps the mark's space, so the row's layout does not
            // shift when the selection changes.
            holder.selected.visibility = if (filters[position].isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class ValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.filterNameTextView)
        val selected: ImageView = itemView.findViewById(R.id.filterSelectedImageView)

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, so it stays correct after insertions.
                // NO_POSITION (-1) would index out of range.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    fragment.filterSelected(filters[adapterPosition], adapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * View type ids; they only need to differ from each other.
         */
        private const val VALUE = 0
        private const val LOAD_MORE = 1
    }
}
