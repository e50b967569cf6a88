package com.oblalin.aurora.Model.orgchart

/** A person in the chart with the number of their direct reports; rows sort by name. */
data class OrganizationChild(val user: OrganizationUser, val childCount: Int) : Comparable<OrganizationChild> {

    override fun compareTo(other: OrganizationChild): Int = (user.name ?: "").compareTo(other.user.name ?: "", true)
}
