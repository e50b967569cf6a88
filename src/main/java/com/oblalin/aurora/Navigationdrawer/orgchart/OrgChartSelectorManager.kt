package com.oblalin.aurora.Navigationdrawer.orgchart

import com.oblalin.aurora.Model.orgchart.OrganizationChild

/** The org chart's selected person (row, position, that row's list) and the last tapped one, shared by its adapters. */
object OrgChartSelectorManager {
    var selectedNodePosition = -1
    var selectedItemPosition = -1
    var listofChildrenAndSiblings: MutableList<OrganizationChild>? = null
    var clickedNodePosition = -1
    var clickedItemPosition = -1

    fun setSelectionState(nodePosition: Int, itemPosition: Int, list: MutableList<OrganizationChild>) {
        selectedNodePosition = nodePosition
        selectedItemPosition = itemPosition
        listofChildrenAndSiblings = list
    }

    fun setClickedState(nodePosition: Int, itemPosition: Int) {
        clickedNodePosition = nodePosition
        clickedItemPosition = itemPosition
    }
}
