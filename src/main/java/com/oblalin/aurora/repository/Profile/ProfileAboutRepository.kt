/*
 * Sends an about-me update through restInterface.updateAboutMe and reports the outcome as LiveData
 * holding a NetworkResponse. The request is enqueued and the LiveData is returned at once, so it
 * stays empty until a Retrofit callback sets a value. Each result wraps an APISuccessResponse or
 * APIErrorResponse that carries the caller's request map as extensions, so observers can tie a
 * result back to its request.
 */
package com.oblalin.aurora.repository.Profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.Profile.About.About
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileAboutRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(
        endpoint: String,
        hashMap: Map<String, Any>,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>> {

        // A fresh LiveData is made per call. The callbacks write to a captured local, so each
        // reaches the LiveData returned by its own call.
        val liveData = MutableLiveData<NetworkResponse<*>>()
        // enqueue returns at once. The request runs in the background, and one of the two
        // callbacks below later fills liveData.
        restInterface.updateAboutMe(hashMap as MutableMap<String, Any>)
            .enqueue(object : Callback<About> {
                override fun onResponse(call: Call<About?>, response: Response<About?>) {
                    // A 2xx reply with a body gives a success wrapper. A 2xx reply with an empty
                    // body gives an error wrapper. Any other status sets the value to null.
                    liveData.value = if (response.isSuccessful && response.errorBody() == null) {
                        if (response.body() != null) {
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
                }

                override fun onFailure(call: Call<About?>, t: Throwable) {
                    // Transport failures end up here, such as no connection or a body that cannot
                    // be converted. This path posts an error wrapper, not null.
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
        var profileRepository: ProfileAboutRepository? = null
        val instance: ProfileAboutRepository
            get() {
                if (profileRepository == null) {
                    profileRepository = ProfileAboutRepository()
                }
                // Every caller gets its own repository, so concurrent requests keep separate LiveData
                return ProfileAboutRepository()
            }
    }
}
