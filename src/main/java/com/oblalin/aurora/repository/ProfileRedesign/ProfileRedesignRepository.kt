package com.oblalin.aurora.repository.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.u

import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import g.a.p
import g.a.s.b.c_2
import g.a.u.d_2
import g.a.w.b_2
import g.a.y.i_2

import java.util.WeakHashMap

import okhttp3.MultipartBody

import retrofit2.h_2
import retrofit2.j_2
import retrofit2.s1

/*
    Class which stores the value received from webservice for the api
 */
class ProfileRedesignRepository private constructor() : BaseRepository() {
    companion object {
        var profileRepository: ProfileRedesignRepository? = null
        val instance: ProfileRedesignRepository
            get () {
                if (profileRepository == null) {
                    profileRepository = ProfileRedesignRepository()
                }
                return ProfileRedesignRepository()
            }
    }

    internal var apiResponse: u<MergedUserInfoResult>? = null

    override fun fectchValueFromRepository(content: String?, params: Map<String, Any?>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>> {

        apiResponse = u()

        // Both keys are string literals, which stay strongly reachable, so their entries are not
        // dropped from this weak map.
        val hashMapUserId = WeakHashMap<String, String>()
        // Captured by the merge below. It is read only after the three follow-up requests finish,
        // by which time this reply has set it.
        var userInfo: UserInfo? = null

        restInterface.getUserInfoNewApi(params!!["userInfoJson"] as String?).O0(object : j_2<UserInfo> {
            override fun onResponse(call: h_2<UserInfo>, response: s1<UserInfo>) {

                userInfo = response.a()
                // If this check fails, nothing is posted at all, so observers receive no value
                // rather than an error.
                if (response.e() && response.d() == null) {
                    // A body whose status is "error" is handled the same way as a missing body.
                    if (response.a() != null && response.a()!!.status != "error") {

                        val peopleId: String = response.a()!!.result.peopleId
                        val sfUserId: String = response.a()!!.result.sfUserId

                        hashMapUserId.put("peopleId", peopleId)
                        hashMapUserId.put("sfUserId", sfUserId)

                        // Example: peopleId p1 and sfUserId s1 give
                        // {"includeTotal":true,"peopleId":"p1",...,"sfUserId":"s1","size":16},
                        // with both ids inserted verbatim.
                        var allContentsJson = "{\"includeTotal\":true,\"peopleId\":\"$peopleId\",\"sortBy\":\"publishedNewest\"," +
                                "\"filter\":\"author\",\"status\":\"published\",\"sfUserId\":" +
                                "\"$sfUserId\",\"size\":16}"

                        var orgChartJson = "{\"peopleId\":\"$peopleId\",\"includeParent\":true," +
                                "\"includeGrandparent\":false,\"includeChildren\":true}"

                        // All three follow-up requests use the ids read from this user info reply.
                        var endoresementsApi: p<UserEndrosement> = restInterface.getUserEndorsmentsApi(hashMapUserId)
                        var contentListingApi: p<ContentListing> = restInterface.getUserAllContentsApi(allContentsJson)
                        var orgChartApi: p<OrgChart> = restInterface.getPeopleOrgChart(orgChartJson)

                        // Run the three profile requests in parallel and merge them with the user info
                        p.h(
                            endoresementsApi.f(i_2.c()),
                            contentListingApi.f(i_2.c()),
                            orgChartApi.f(i_2.c()),
                            object : d_2<UserEndrosement, ContentListing, OrgChart, MergedUserInfoResult> {
                                // Called once each of the three requests has produced its result.
                                // The user info comes from the earlier reply, not from these
                                // three.
                                override fun apply(t1: UserEndrosement, t2: ContentListing, t3: OrgChart): MergedUserInfoResult {

                                    var mergedResult = MergedUserInfoResult()
                                    mergedResult.userInfoResult = userInfo
                                    mergedResult.contentResult = t2
                                    mergedResult.orgChartResult = t3
                                    mergedResult.userEndrosementResult = t1

                                    return mergedResult
                                }
                            }).f(i_2.b())
                            .d(c_2.a())
                            .g(object : b_2<MergedUserInfoResult>() {
                                // If any one of the three requests fails, the merge is skipped and
                                // only an error status is posted, with no partial data.
                                override fun onError(e: Throwable) {
                                    val mergedResult = MergedUserInfoResult()
                                    mergedResult.status = "error"
                                    apiResponse!!.value = mergedResult
                                }

                                override fun onSuccess(t: MergedUserInfoResult) {
                                    apiResponse!!.value = t
                                }

                            })
                    } else {
                        val mergedResult = MergedUserInfoResult()
                        mergedResult.status = "error"
                        apiResponse!!.value = mergedResult
                    }
                }
            }

            // A transport failure of the first request also posts an error-status result, unlike
            // the unchecked outcome above.
            override fun onFailure(call: h_2<UserInfo>, t: Throwable) {
                val mergedResult = MergedUserInfoResult()
                mergedResult.status = "error"
                apiResponse!!.value = mergedResult
            }
        })

        return apiResponse as u<NetworkResponse<*>>
    }
}
