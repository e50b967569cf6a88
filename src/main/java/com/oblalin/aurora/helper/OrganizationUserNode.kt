package com.oblalin.aurora.helper

import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.Model.orgchart.OrganizationUserEntity

/** One row of the org chart: a person with their siblings, their children, and the link to their manager. */
class OrganizationUserNode {
    val sortedListOfUserAndSiblings = ArrayList<OrganizationChild>()
    val sortedListOfChildren = ArrayList<OrganizationChild>()
    var parentNode: OrganizationUserEntity? = null
    var parentID: String? = null
    var hasParent = true
}
