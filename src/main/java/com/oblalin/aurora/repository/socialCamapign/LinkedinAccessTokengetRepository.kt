/*
 * Requests a LinkedIn access token from the given endpoint and returns a LiveData that is set once
 * with the result. Each call builds its own LiveData, so overlapping requests do not share a
 * holder, and nothing about a request is stored on the singleton. Every outcome, success or error,
 * has the caller's extra map attached, so values the caller passed in come back with the result.
 */
package com.oblalin.aurora.repository.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.SocialCampaign.ConnectApp.LinkedinAccessTokenApi
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinkedinAccessTokengetRepository private constructor() : BaseRepository() {
    companion object {
        /** Repository class with **singleton pattern
         */

        @Volatile
        var homeRepository: LinkedinAccessTokengetRepository? = null
        val instance: LinkedinAccessTokengetRepository?
            get() {
                if (homeRepository == null) {
                    synchronized(LinkedinAccessTokengetRepository::class.java) {
                        if (homeRepository == null) {
                            homeRepository = LinkedinAccessTokengetRepository()
                        }
                    }
                }
                return homeRepository
            }
    }

    override fun fectchValueFromRepository(
        endPoint: String?,
        hashMap: Map<String, Any>?,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>> {

        val requestLiveData = MutableLiveData<NetworkResponse<*>>()

        restInterface.getLinkedinAccessToken(endPoint).enqueue(object : Callback<LinkedinAccessTokenApi> {
            // A transport failure is reported as an API error with no details; the stack trace is
            // only printed.
            override fun onFailure(call: Call<LinkedinAccessTokenApi>, t: Throwable) {
                t.printStackTrace()
                val response = APIErrorResponse<LinkedinAccessTokenApi>()
                val networkResponse = NetworkResponse(response)
                response.setResponseExtensions(hashMap)
                requestLiveData.setValue(networkResponse)
            }

            override fun onResponse(call: Call<LinkedinAccessTokenApi>, response: Response<LinkedinAccessTokenApi>) {
                val networkResponse: NetworkResponse<*>
                // There are three paths. A 2xx reply with a body is a success. A 2xx reply with a
                // null body is an error. Any other status, such as 401, is an error. The two error
                // paths build identical wrappers, so an observer cannot tell them apart from the
                // wrapper alone.
                if (response.isSuccessful && response.errorBody() == null) {
                    if (response.body() != null) {
                        //sucessfully recieving the response
                        val apiResponse = APISuccessResponse<Any>()
                        apiResponse.setResponseExtensions(hashMap)
                        // Passes the Retrofit Response itself, so the token model is reached
                        // through its body rather than stored directly.
                        apiResponse.setResponseData(response)
                        networkResponse = NetworkResponse(apiResponse)
                    } else {
                        //reponse is null or invalid
                        val apiResponse = APIErrorResponse<LinkedinAccessTokenApi>()
                        apiResponse.setResponseExtensions(hashMap)
                        networkResponse = NetworkResponse(apiResponse)
                    }
                } else {
                    //reponse is erronius
                    val apiResponse = APIErrorResponse<LinkedinAccessTokenApi>()
                    apiResponse.setResponseExtensions(hashMap)
                    networkResponse = NetworkResponse(apiResponse)
                }
                // Outside the branches this is the request's own LiveData, not the shadowing local.
                requestLiveData.setValue(networkResponse)
            }

        })
        return requestLiveData
    }
}
