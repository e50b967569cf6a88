/*
 * Binds any row object through the idOf, titleOf and subtitleOf functions the owning fragment
 * passes in, so one row layout serves two record types. Rows are copied in by setData and redrawn
 * in full on each call. A tap on a row's favourite area goes to favouriteListener, which in
 * FavouriteContentFragment hands the request to its view model.
 */
package com.oblalin.aurora.favourites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.utils.MyUtility

import java.util.ArrayList

/**
 * Rows of the people and files tabs: a title, a line under it and the favourite icon, whose tap
 * asks the listener to unfavourite the row's record (removeAction). A null entry is drawn as the
 * loading row.
 */
class FavouriteRowAdapter(
    private val favouriteListener: FavouriteListener,
    private val removeAction: String,
    private val idOf: (Any) -> String?,
    private val titleOf: (Any) -> String?,
    private val subtitleOf: (Any) -> String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<ArrayList<Any?>> {

    /**
     * The adapter keeps its own copy, so later changes to the list passed to setData reach the
     * screen only through another setData call.
     */
    private val rows: MutableList<Any?> = ArrayList()

    override fun setData(data: ArrayList<Any?>) {
        rows.clear()
        rows.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * View type 0 is a record and 1 is the null loading row; onCreateViewHolder picks the layout
     * by this value.
     */
    override fun getItemViewType(position: Int) = if (rows[position] != null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.favourites_files_adapter_row else R.layout.item_progress_bar
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        val row = rows[position] ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.textViewTitlText).text = titleOf(row)
        val subtitle = view.findViewById<TextView>(R.id.textViewFileSize)
        subtitle.text = subtitleOf(row)
        // When subtitleOf gives a string that isValidString rejects, the line is removed from the
        // layout rather than left blank.
        subtitle.visibility = if (MyUtility.isValidString(subtitleOf(row))) View.VISIBLE else View.GONE
        // The tap does nothing when offline or when the row has no id. Otherwise it always asks
        // for isFavorite false with removeAction, leaving type at its default.
        view.findViewById<View>(R.id.rLayoutFavorite).setOnClickListener {
            val id = idOf(row)
            if (MyUtility.isConnected() && id != null) {
                favouriteListener.handleFavouriteClick(id, removeAction, false)
            }
        }
    }
}
