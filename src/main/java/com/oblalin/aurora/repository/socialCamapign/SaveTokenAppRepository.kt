/*
 * Calls the REST interface's saveConnectedAppToken request for the given endpoint and returns a
 * per-call LiveData that receives one NetworkResponse. A reply counts as a success only when it
 * has a 2xx status and a non-null body. Every other outcome, including a network failure, becomes
 * an API error wrapper. All wrappers carry the caller's extra map, and the singleton holds no
 * request state.
 */
package com.oblalin.aurora.repository.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.SocialCampaign.ConnectApp.ConnectApp
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveTokenAppRepository private constructor() : BaseRepository() {
    companion object {
        /** Repository class with **singleton pattern
         */

        @Volatile
        var homeRepository: SaveTokenAppRepository? = null
        /**
         * Double-checked locking: the lock is taken only while the instance is still null, and the
         * second check inside it stops a duplicate build.
         */
        val instance: SaveTokenAppRepository?
            get() {
                if (homeRepository == null) {
                    synchronized(SaveTokenAppRepository::class.java) {
                        if (homeRepository == null) {
                            homeRepository = SaveTokenAppRepository()
                        }
                    }
                }
                return homeRepository
            }
    }

    override fun fectchValueFromRepository(endPoint: String?, hashMap: Map<String, Any>?,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>>
    {
        val callResponse = MutableLiveData<NetworkResponse<*>>()
        restInterface.saveConnectedAppToken(endPoint).enqueue(object : Callback<ConnectApp> {
            // The throwable is printed but not wrapped, so observers see the same kind of error as
            // for a bad HTTP status.
            override fun onFailure(call: Call<ConnectApp>, t: Throwable) {
                t.printStackTrace()
                val errorresponse = APIErrorResponse<ConnectApp>()
                val networkResponse = NetworkResponse(errorresponse)
                errorresponse.setResponseExtensions(hashMap)
                // The holder created for this call receives its own outcome.
                callResponse.setValue(networkResponse)
            }

            override fun onResponse(call: Call<ConnectApp>, responses: Response<ConnectApp>) {
                val networkResponse: NetworkResponse<*>
                // Retrofit fills errorBody only for non-2xx replies, so the second condition holds
                // whenever isSuccessful is true.
                if (responses.isSuccessful() && responses.errorBody() == null) {
                    if (responses.body() != null) {
                        //sucessfully recieving the response
                        val response = APISuccessResponse<Any>()
                        response.setResponseExtensions(hashMap)
                        // The full Response is stored as the data, so observers can read both the
                        // ConnectApp body and the HTTP status from it.
                        response.setResponseData(responses)
                        networkResponse = NetworkResponse(response)
                    } else {
                        //reponse is null or invalid
                        val response = APIErrorResponse<ConnectApp>()
                        response.setResponseExtensions(hashMap)
                        networkResponse = NetworkResponse(response)
                    }
                } else {
                    //reponse is erronius
                    val response = APIErrorResponse<ConnectApp>()
                    response.setResponseExtensions(hashMap)
                    networkResponse = NetworkResponse(response)
                }
                callResponse.setValue(networkResponse)
            }
        })
        return callResponse
    }

}
