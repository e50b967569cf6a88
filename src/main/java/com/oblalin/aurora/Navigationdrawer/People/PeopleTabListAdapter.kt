/*
 * Turns a shared list of PeopleTabModel into three kinds of row, chosen from each item's itemType.
 * Person rows show the name, a line joining title and department, the location, and a photo loaded
 * through the fragment's picasso instance. The header's text comes from its peopleCount. The
 * adapter only reads the list: the fragment that owns it adds or removes the header and load-more
 * entries and notifies. Taps hand the tapped model to peopleListItemSelected.
 */
package com.oblalin.aurora.Navigationdrawer.People

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.BackendOperations.database_room.Tables.PeopleTabModel
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.MyUtility
import java.util.ArrayList

/**
 * The people list: a header row (itemType "peopleCount": the total, or -1 for recent searches),
 * the people, and a "loadmore" row while another page is coming. A tap on a person goes to the
 * fragment.
 */
class PeopleTabListAdapter(private val fragment: PeopleTabFragment, private val context: Context?,
                           private val peopleList: ArrayList<PeopleTabModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = peopleList.size

    /**
     * Matching ignores case; any itemType other than the two markers gives a person row.
     */
    override fun getItemViewType(position: Int): Int = when {
        peopleList[position].itemType.equals("peopleCount", ignoreCase = true) -> COUNT
        peopleList[position].itemType.equals("loadmore", ignoreCase = true) -> LOAD_MORE
        else -> PERSON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            COUNT -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.people_tab_count_row, parent, false)) {}
            LOAD_MORE -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.people_tab_load_more_row, parent, false)) {}
            else -> PersonViewHolder(inflater.inflate(R.layout.people_tab_person_row, parent, false))
        }
    }

    /**
     * Person rows are bound field by field. Among the other holders only the count row gets text,
     * and its root view is cast to TextView. A negative peopleCount (-1) shows the recent-searches
     * label. Otherwise the plural string is formatted with the count; in English, for example, 1
     * picks the singular form and 25 the plural form with 25 filled in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = peopleList[position]
        when (holder) {
            is PersonViewHolder -> {
                holder.name.text = model.name
                // Only the parts that pass MyUtility.isValidString are joined. Title "Engineer"
                // with department "Sales" gives "Engineer - Sales"; with only the title valid it
                // gives "Engineer" without a dangling dash; with neither it gives empty text.
                holder.designation.text = listOf(model.title, model.department).filter { MyUtility.isValidString(it) }.joinToString(" - ")
                holder.location.text = model.location
                // The placeholder branch also sets an image, so a recycled row never keeps the
                // previous person's photo.
                if (MyUtility.isValidString(model.mediumPhotoUrl)) {
                    fragment.picasso.load(model.mediumPhotoUrl).placeholder(R.drawable.profile_redesign_placeholder).into(holder.picture)
                } else {
                    holder.picture.setImageResource(R.drawable.profile_redesign_placeholder)
                }
            }
            else -> if (getItemViewType(position) == COUNT) {
                (holder.itemView as TextView).text = if (model.peopleCount < 0) context?.getString(R.string.people_recent_searches)
                else context?.resources?.getQuantityString(R.plurals.people_count_plurals, model.peopleCount, model.peopleCount)
            }
        }
    }

    inner class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picture: ImageView = itemView.findViewById(R.id.peopleProfilePic)
        val name: TextView = itemView.findViewById(R.id.textViewPeopleTitle)
        val designation: TextView = itemView.findViewById(R.id.peopleDesignation)
        val location: TextView = itemView.findViewById(R.id.peopleLocation)

        init {
            itemView.setOnClickListener {
                // The position is read at tap time; NO_POSITION (-1) would index out of range.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    fragment.peopleListItemSelected(peopleList[adapterPosition])
                }
            }
        }
    }

    companion object {
        /**
         * View type ids; they only need to differ from each other.
         */
        private const val COUNT = 0
        private const val PERSON = 1
        private const val LOAD_MORE = 2
    }
}
