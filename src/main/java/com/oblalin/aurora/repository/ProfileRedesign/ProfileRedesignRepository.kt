/*
 * Loads a user's profile in two stages. First it requests the user info. The peopleId and sfUserId
 * from that reply then drive three parallel requests for endorsements, published content and the
 * org chart. All of these are merged with the user info into one MergedUserInfoResult. Every
 * outcome path sets exactly one MergedUserInfoResult on the apiResponse field, and failures carry
 * status "error". The field is replaced on each call, and the callbacks read it when they fire, so
 * a second call made before the first finishes receives the first call's result in its own
 * LiveData.
 */
package com.oblalin.aurora.repository.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.WeakHashMap

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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

    /**
     * Reassigned at the start of every fetch, and it is the object returned to the caller.
     */
    internal var apiResponse: MutableLiveData<MergedUserInfoResult>? = null

    override fun fectchValueFromRepository(content: String?, params: Map<String, Any?>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>> {

        apiResponse = MutableLiveData()

        // Gets the "peopleId" and "sfUserId" pairs and is handed to getUserEndorsmentsApi as its
        // argument.
        val hashMapUserId = WeakHashMap<String, String>()
        // Set from the first reply before any checks, and read later by the zip function, so the
        // merged result holds the body of that first reply.
        var userInfo: UserInfo? = null

        restInterface.getUserInfoNewApi(params!!["userInfoJson"] as String?).enqueue(object : Callback<UserInfo> {
            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {

                userInfo = response.body()
                // If this check fails, an error-status result is posted so observers still
                // receive a value.
                if (response.isSuccessful && response.errorBody() == null) {
                    // A body whose status is "error" counts as a failure even on HTTP 200.
                    if (response.body() != null && response.body()!!.status != "error") {

                        val peopleId: String = response.body()!!.result.peopleId
                        val sfUserId: String = response.body()!!.result.sfUserId

                        hashMapUserId.put("peopleId", peopleId)
                        hashMapUserId.put("sfUserId", sfUserId)

                        // For peopleId "p1" and sfUserId "s1", this yields
                        // {"includeTotal":true,"peopleId":"p1","sortBy":"publishedNewest","filter":"author","status":"published","sfUserId":"s1","size":16},
                        // which asks for up to 16 of the user's newest published items.
                        var allContentsJson = "{\"includeTotal\":true,\"peopleId\":\"$peopleId\",\"sortBy\":\"publishedNewest\"," +
                                "\"filter\":\"author\",\"status\":\"published\",\"sfUserId\":" +
                                "\"$sfUserId\",\"size\":16}"

                        // Requests the person's org chart with the parent and children included
                        // but not the grandparent.
                        var orgChartJson = "{\"peopleId\":\"$peopleId\",\"includeParent\":true," +
                                "\"includeGrandparent\":false,\"includeChildren\":true}"

                        // These Singles are only built here; their requests start when zip
                        // subscribes to them on the computation scheduler.
                        var endoresementsApi: Single<UserEndrosement> = restInterface.getUserEndorsmentsApi(hashMapUserId)
                        var contentListingApi: Single<ContentListing> = restInterface.getUserAllContentsApi(allContentsJson)
                        var orgChartApi: Single<OrgChart> = restInterface.getPeopleOrgChart(orgChartJson)

                        // Run the three profile requests in parallel and merge them with the user info
                        Single.zip(
                            endoresementsApi.subscribeOn(Schedulers.computation()),
                            contentListingApi.subscribeOn(Schedulers.computation()),
                            orgChartApi.subscribeOn(Schedulers.computation()),
                            object : Function3<UserEndrosement, ContentListing, OrgChart, MergedUserInfoResult> {
                                // Called once, after all three requests succeed; if any of them
                                // fails, apply never runs and onError receives the first error.
                                override fun apply(t1: UserEndrosement, t2: ContentListing, t3: OrgChart): MergedUserInfoResult {

                                    var mergedResult = MergedUserInfoResult()
                                    mergedResult.userInfoResult = userInfo
                                    mergedResult.contentResult = t2
                                    mergedResult.orgChartResult = t3
                                    mergedResult.userEndrosementResult = t1

                                    return mergedResult
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<MergedUserInfoResult>() {
                                // One failed request discards the other two results, and the
                                // observer gets only an error-status result with no partial data.
                                override fun onError(e: Throwable) {
                                    val mergedResult = MergedUserInfoResult()
                                    mergedResult.status = "error"
                                    apiResponse!!.value = mergedResult
                                }

                                override fun onSuccess(t: MergedUserInfoResult) {
                                    // observeOn(mainThread) above ensures this and onError set
                                    // value on the main thread.
                                    apiResponse!!.value = t
                                }

                            })
                    } else {
                        // Covers a missing body or a body whose status is "error".
                        val mergedResult = MergedUserInfoResult()
                        mergedResult.status = "error"
                        apiResponse!!.value = mergedResult
                    }
                } else {
                    val mergedResult = MergedUserInfoResult()
                    mergedResult.status = "error"
                    apiResponse!!.value = mergedResult
                }
            }

            // A transport failure of the first request also posts an error-status result, like
            // the unsuccessful outcome above.
            override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                val mergedResult = MergedUserInfoResult()
                mergedResult.status = "error"
                apiResponse!!.value = mergedResult
            }
        })

        // Every path above sets a MergedUserInfoResult, so that is the value observers of this
        // LiveData receive, despite the NetworkResponse type in the signature.
        return apiResponse as MutableLiveData<NetworkResponse<*>>
    }
}
