/*
 * Shows one row per entry of people, reading the list at bind time, and hands a tapped row's
 * Attending to the fragment's peopleListItemSelected.
 */
package com.oblalin.aurora.contentdetail.event

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.contentdetail.models.Attending

/** The attendees or organizers of an event by name; a tap opens the person's profile. */
class AttendingOrgainzerAdapter(val fragment: AttendingOrganizerFragment, val context: Context?, val people: ArrayList<Attending>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = people.size

    /**
     * Each row is a plain holder over attending_organizer_row, and its name view is looked up by
     * id on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.attending_organizer_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.attendeeName).text = people[position].name
        // The listener captures position at bind time, so it reports the entry that was at that
        // index when the row was bound.
        holder.itemView.setOnClickListener { fragment.peopleListItemSelected(people[position]) }
    }
}
