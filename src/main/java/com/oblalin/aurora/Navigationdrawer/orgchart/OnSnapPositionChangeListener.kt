package com.oblalin.aurora.Navigationdrawer.orgchart

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.Model.orgchart.OrganizationChild

/** Told when a row of the org chart settles on another person after a swipe. */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChanged(position: Int, listofSiblingsAndUser: List<OrganizationChild>?, linearLayoutManager: LinearLayoutManager)
}
