/*
 * Fetches the alert list through an asynchronous REST call and returns a LiveData that holds
 * nothing until Retrofit invokes one of the two callbacks. fectchValueFromRepository enqueues the
 * request and returns at once. onFailure wraps the outcome in an error response, and onResponse
 * wraps it in a success or error response; each carries the caller's requestData so observers can
 * match the result to its request. A companion object creates one instance on first request and
 * hands it out afterwards.
 */
package com.oblalin.aurora.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.modelnew.home.alertListing.AlertData
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlertDataRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(param: String?, requestData: Map<String, Any>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>?> {
        // The callbacks write through a captured local, so each reaches the LiveData created
        // for its own fetch.
        val liveData = MutableLiveData<NetworkResponse<*>?>()

        restInterface.alertData().enqueue(object : Callback<AlertData> {
            override fun onFailure(call: Call<AlertData>, t: Throwable) {
                t.printStackTrace()
                val apiErrorResponse = APIErrorResponse<Any>()
                // requestData is attached even on a transport failure, so an observer still sees
                // which request it made.
                apiErrorResponse.responseExtensions = requestData
                val networkResponses = NetworkResponse(apiErrorResponse)
                liveData.value = networkResponses
            }

            override fun onResponse(call: Call<AlertData>, response: Response<AlertData>) {
                // Starts as null and is replaced only inside the 2xx branch, so a non-2xx reply or
                // one with an error body posts null to observers instead of an error response.
                var networkResponses: NetworkResponse<*>? = null
                if (response.isSuccessful && response.errorBody() == null) {
                    if (response.body() != null)
                    {
                        val apiSuccessResponse = APISuccessResponse<Any>()
                        apiSuccessResponse.setResponseExtensions(requestData)
                        // The Retrofit Response object itself is stored, not only its parsed
                        // AlertData body.
                        apiSuccessResponse.setResponseData(response)
                        networkResponses = NetworkResponse(apiSuccessResponse)
                    }
                    else {
                     // A 2xx reply with an empty body is reported as an error that carries
                     // requestData.
                     val apiErrorResponse = APIErrorResponse<Any>()
                        apiErrorResponse.setResponseExtensions(requestData)
                        networkResponses = NetworkResponse(apiErrorResponse)
                    }
                }
                liveData.value = networkResponses
            }
        })
        return liveData
    }

    companion object
    {
        // Public and mutable, so code outside the companion can read or replace the shared
        // instance.
        var profileRepository: AlertDataRepository? = null

        fun getInstance(): AlertDataRepository? {
            if (profileRepository == null)
            {
                profileRepository = AlertDataRepository()
            }
            return profileRepository
        }
    }
}
