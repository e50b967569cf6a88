package com.oblalin.aurora.viewmodels.orgChart

import com.google.gson.Gson
import com.oblalin.aurora.network.orgchart.OrgChartRequest
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.RepositoryViewModel

/**
 * The org chart around a person: with includeParent, their manager's row and grand-manager too;
 * always their direct reports. The request comes back with the answer under "orgChartKey".
 */
class OrganizationChartViewModel(private val repository: BaseRepository) : RepositoryViewModel() {

    fun getOrganizationChartData(peopleId: String, showSkeleton: Boolean, skeletonRequired: Boolean, includeParent: Boolean) {
        val request = OrgChartRequest(peopleId, includeParent, includeParent, true)
        request(repository, Gson().toJson(request), hashMapOf<String, Any>("orgChartKey" to request))
    }
}
