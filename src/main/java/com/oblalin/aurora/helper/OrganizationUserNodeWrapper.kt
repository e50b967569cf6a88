package com.oblalin.aurora.helper

/** A row of the org chart as the list shows it: the node and which of its people is selected. */
class OrganizationUserNodeWrapper(val userNode: OrganizationUserNode?, var selectedUserIndex: Int)
