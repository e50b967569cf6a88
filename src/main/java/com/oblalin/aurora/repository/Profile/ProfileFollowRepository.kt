/*
 * Sends the request map through restInterface.followUnFollowData and reports the result as
 * LiveData holding a NetworkResponse tagged PROFILE_FOLLOW. The map is passed both as a map and as
 * JSON built by MyUtility.getJson. Success needs a 2xx status and a body whose status reads
 * success in any letter case. Anything else on a 2xx reply becomes an error wrapper, and both
 * wrappers keep the request map as extensions.
 */
package com.oblalin.aurora.repository.Profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.Profile.Follow_User.Follow
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.utils.MyUtility

import java.util.WeakHashMap

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFollowRepository private constructor() : BaseRepository() {


    override fun fectchValueFromRepository(
        endpoint: String,
        hashMap: Map<String, Any>,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>> {

        val liveData = MutableLiveData<NetworkResponse<*>>()

        // hashMap must be a WeakHashMap. Otherwise the cast for getJson throws ClassCastException
        // before any request is sent.
        restInterface.followUnFollowData(
            hashMap as MutableMap<String, Any>?,
            MyUtility.getJson(hashMap as WeakHashMap<*, *>)
        )
            .enqueue(object : Callback<Follow> {
                // This runs later, after fectchValueFromRepository has already returned liveData,
                // so observers see no value until here or onFailure.
                override fun onResponse(call: Call<Follow?>, response: Response<Follow?>) {
                    val networkResponse =
                        if (response.isSuccessful && response.errorBody() == null) {
                            // For example, status "Success" passes the case-insensitive check.
                            // "error", a null status or a missing body each give an error wrapper.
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
                    // Only non-null results are tagged. A non-2xx reply leaves networkResponse
                    // null and posts null to observers.
                    networkResponse?.setRequestType(APICallType.ProfileAPI.PROFILE_FOLLOW)
                    liveData.value = networkResponse
                }

                override fun onFailure(call: Call<Follow?>, t: Throwable) {
                    t.printStackTrace()
                    val errorResponse =
                        APIErrorResponse<Any>()
                    errorResponse.setResponseExtensions(hashMap)
                    val networkResponse = NetworkResponse(errorResponse)
                    // The failure path also tags its error wrapper with PROFILE_FOLLOW, so
                    // observers that route by request type still receive it.
                    networkResponse.setRequestType(APICallType.ProfileAPI.PROFILE_FOLLOW)
                    liveData.value = networkResponse
                }
            })
        return liveData
    }

    companion object {
        var profileRepository: ProfileFollowRepository? = null


        val instance: ProfileFollowRepository
            get() {
                if (profileRepository == null) {
                    profileRepository = ProfileFollowRepository()
                }
                // Every caller gets its own repository, so concurrent requests keep separate LiveData
                return ProfileFollowRepository()
            }
    }
}
