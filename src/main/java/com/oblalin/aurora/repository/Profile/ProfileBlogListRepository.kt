/*
 * Loads a blog listing from the URL in endpoint through restInterface.getBlogs_Profile and reports
 * the result as LiveData holding a NetworkResponse. The request uses only endpoint. hashMap is not
 * sent; it serves only as the extensions attached to whichever wrapper is produced, so observers
 * can match results to requests.
 */
package com.oblalin.aurora.repository.Profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileBlogListRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(
        endpoint: String,
        hashMap: Map<String, Any>,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>> {

        // A fresh LiveData is made per call. The callbacks write to a captured local, so each
        // reaches the LiveData returned by its own call.
        val liveData = MutableLiveData<NetworkResponse<*>>()
        // The call is asynchronous. The returned liveData is empty at first and gets one value
        // when a callback runs.
        restInterface.getBlogs_Profile(endpoint)
            .enqueue(object : Callback<ContentListing> {
                override fun onResponse(call: Call<ContentListing?>, response: Response<ContentListing?>) {
                    // For example, a 200 reply with a ContentListing body yields a success
                    // wrapper, and a 204 with no body yields an error wrapper. A 404 or 500 sets
                    // null, so observers must handle a null value.
                    liveData.value = if (response.isSuccessful && response.errorBody() == null) {
                        if (response.body() != null) {
                            val successResponse =
                                APISuccessResponse<Any>()
                            successResponse.setResponseExtensions(hashMap)
                            // The full Retrofit Response is handed over, not response.body().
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
                }

                override fun onFailure(call: Call<ContentListing?>, t: Throwable) {
                    // Network or conversion failures arrive here and still produce an error
                    // wrapper with the same extensions, unlike the null posted for a non-2xx
                    // reply.
                    t.printStackTrace()
                    val errorResponse =
                        APIErrorResponse<Any>()
                    errorResponse.setResponseExtensions(hashMap)
                    liveData.value = NetworkResponse(errorResponse)
                }
            })
        return liveData
    }

    companion object {
        var profileRepository: ProfileBlogListRepository? = null
        val instance: ProfileBlogListRepository
            get() {
                if (profileRepository == null) {
                    profileRepository = ProfileBlogListRepository()
                }
                // Every caller gets its own repository, so concurrent requests keep separate LiveData
                return ProfileBlogListRepository()
            }
    }
}
