/*
 * Builds one horizontal, snapping list per org-chart row and binds it to an OrgUserAdapter over
 * that row's sorted people, scrolled to the row's stored selectedUserIndex. When a swipe comes to
 * rest on a different person, the holder's scroll listener passes the snapped position, the row's
 * people and its layout manager to snapListener. handleSelection then records the new selection in
 * OrgChartSelectorManager, writes the index back into orgNodeList and redraws the affected rows.
 * The snap check compares against the same stored index, so a row that settles on its stored
 * person does not call the listener.
 */
package com.oblalin.aurora.Navigationdrawer.orgchart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.R
import com.oblalin.aurora.helper.OrganizationUserNodeWrapper

/**
 * The org chart's rows, top to bottom: each row a sideways list of one person and their siblings
 * (OrgUserAdapter) that snaps to one person; settling on another person tells snapListener.
 */
class OrgUserNodeAdapter(val context: Context?, val orgNodeList: ArrayList<OrganizationUserNodeWrapper>, val clickListener: OrgUserAdapter.LoadChildParentClickInterface,
                         val snapListener: OnSnapPositionChangeListener, val isTalkbackActive: Boolean) : RecyclerView.Adapter<OrgUserNodeAdapter.NodeViewHolder>() {

    override fun getItemCount(): Int = orgNodeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder =
        NodeViewHolder(LayoutInflater.from(context).inflate(R.layout.org_chart_node_row, parent, false) as RecyclerView)

    override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
        // A row whose userNode is null returns here and binds nothing.
        val node = orgNodeList[position].userNode ?: return
        // The row's people are kept on the holder because the scroll listener passes them to
        // snapListener.
        holder.users = node.sortedListOfUserAndSiblings
        // A new OrgUserAdapter is built on every bind and shares this holder's layout manager.
        holder.list.adapter = OrgUserAdapter(context, node.sortedListOfUserAndSiblings, clickListener, node.hasParent, holder.layoutManager, isTalkbackActive)
        // This jumps to the stored person without animation, so a recycled holder shows this row's
        // selection instead of the scroll offset left from a previous row.
        holder.layoutManager.scrollToPosition(orgNodeList[position].selectedUserIndex)
    }

    /** Moves the selection (and the selected person's row marker) from the old row and person to the new ones, and redraws both rows. */
    fun handleSelection(oldSelecetdNodePosition: Int, newnodePosition: Int, oldSelecetdUserPosition: Int, newUserSelectedPosition: Int, selectedUserList: ArrayList<OrganizationChild>,
                        listofSiblingsAndUserSelected: ArrayList<OrganizationChild>, isSliding: Boolean, isLastNode: Boolean) {
        // The global selection is stored before the bounds check, so it is recorded even for a row
        // index outside orgNodeList, such as -1.
        OrgChartSelectorManager.setSelectionState(newnodePosition, newUserSelectedPosition, selectedUserList)
        if (newnodePosition in orgNodeList.indices) {
            orgNodeList[newnodePosition].selectedUserIndex = newUserSelectedPosition
            notifyItemChanged(newnodePosition)
        }
        // The old row is redrawn only when it is a different row. For example, moving from person
        // 2 to person 4 within row 1 triggers one notifyItemChanged on row 1, not two.
        if (oldSelecetdNodePosition != newnodePosition && oldSelecetdNodePosition in orgNodeList.indices) {
            notifyItemChanged(oldSelecetdNodePosition)
        }
    }

    inner class NodeViewHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list) {
        /**
         * Each holder owns its layout manager, and the same instance goes to OrgUserAdapter and to
         * snapListener.
         */
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        var users: List<OrganizationChild>? = null
        /**
         * Makes each swipe settle with one person snapped into place.
         */
        private val snapHelper = LinearSnapHelper()

        init {
            list.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(list)
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val snapped = snapHelper.findSnapView(layoutManager)
                    // All four conditions must hold: scrolling has stopped, a snapped view exists,
                    // the holder is still bound to a row, and the snapped index differs from the
                    // stored one. For example, if the stored index is 0 and a swipe settles on 2,
                    // the listener gets 2; if it settles back on 0, nothing is sent.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && snapped != null && adapterPosition != RecyclerView.NO_POSITION
                        && layoutManager.getPosition(snapped) != orgNodeList[adapterPosition].selectedUserIndex) {
                        snapListener.onSnapPositionChanged(layoutManager.getPosition(snapped), users, layoutManager)
                    }
                }
            })
        }
    }
}
