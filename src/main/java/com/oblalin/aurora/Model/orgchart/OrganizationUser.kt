package com.oblalin.aurora.Model.orgchart

/** The person at an org chart node (also a favourite person's row). */
data class OrganizationUser(
    val userId: String? = null, val peopleId: String = "", val sfUserId: String? = null, val name: String? = null,
    val nameOrder: String? = null, val firstName: String? = null, val lastName: String? = null, val emailAddress: String? = null,
    val jobtitle: String? = null, val title: String? = null, val department: String? = null, val pictureId: String? = null,
    val img: String? = null, val isActive: Boolean = false, val location: String? = null, val division: String? = null,
    val aboutMe: String? = null, val hireDate: String? = null, val managerId: String? = null, val managerName: String? = null,
    val managerPictureId: String? = null
)
