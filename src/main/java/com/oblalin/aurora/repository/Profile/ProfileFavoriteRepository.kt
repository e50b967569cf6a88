/*
 * Sends a favourite change through restInterface.updateFavrioute and reports the result as
 * LiveData holding a NetworkResponse tagged PROFILE_FAVORITE. A reply counts as success only when
 * the HTTP status is 2xx and the body's status field says success. A 2xx reply without that
 * becomes an error wrapper. Both wrappers carry the request map as extensions, and the
 * request-type tag lets a shared observer tell this result apart from other profile calls.
 */
package com.oblalin.aurora.repository.Profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFavoriteRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(
        endpoint: String,
        hashMap: Map<String, Any>,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>> {

        // A new LiveData is made per call and captured by the callbacks, so each caller observes
        // only its own request. It stays empty until a callback of enqueue fires.
        val liveData = MutableLiveData<NetworkResponse<*>>()

        restInterface.updateFavrioute(hashMap as MutableMap<String, Any>)
            .enqueue(object : Callback<Favrioute> {
                override fun onResponse(call: Call<Favrioute?>, response: Response<Favrioute?>) {
                    val networkResponse =
                        if (response.isSuccessful && response.errorBody() == null) {
                            // Status is compared case-insensitively, so "success" or "SUCCESS"
                            // passes. "failed", a null status or a null body all fall to the error
                            // branch.
                            if (response.body() != null && response.body()!!
                                    .status != null && response.body()!!.status.equals(
                                    "success",
                                    ignoreCase = true
                                )
                            ) {
                                val successResponse =
                                    APISuccessResponse<Any>()
                                successResponse.setResponseExtensions(hashMap)
                                successResponse.setResponseData(response)
                                NetworkResponse(successResponse)
                            } else {
                                val errorResponse =
                                    APIErrorResponse<Any>()
                                errorResponse.setResponseExtensions(hashMap)
                                NetworkResponse(errorResponse)
                            }
                        } else {
                            null
                        }
                    // The ?. is needed because a non-2xx reply leaves networkResponse null. In
                    // that case no tag is set and observers receive null.
                    networkResponse?.setRequestType(APICallType.ProfileAPI.PROFILE_FAVORITE)
                    liveData.value = networkResponse
                }

                override fun onFailure(call: Call<Favrioute?>, t: Throwable) {
                    t.printStackTrace()
                    val errorResponse =
                        APIErrorResponse<Any>()
                    errorResponse.setResponseExtensions(hashMap)
                    val networkResponse = NetworkResponse(errorResponse)
                    // Failures get the same PROFILE_FAVORITE tag, so an observer can route them to
                    // the favourite handler.
                    networkResponse.setRequestType(APICallType.ProfileAPI.PROFILE_FAVORITE)
                    liveData.value = networkResponse
                }
            })
        return liveData
    }

    companion object {
        var profileRepository: ProfileFavoriteRepository? = null
        val instance: ProfileFavoriteRepository
            get() {
                if (profileRepository == null) {
                    profileRepository = ProfileFavoriteRepository()
                }
                // Every caller gets its own repository, so concurrent requests keep separate LiveData
                return ProfileFavoriteRepository()
            }
    }
}
