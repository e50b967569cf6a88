/*
 * Calls the connect-app request on the REST interface for the given endpoint and returns a new
 * LiveData that is set once when the call finishes. No request state is kept on the singleton, and
 * every outcome carries the caller's extra map. Only a 2xx response with a body becomes a success
 * wrapper. A network failure, a non-2xx status and a bodiless reply all become API error wrappers.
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

class ConnectAppRepository private constructor() : BaseRepository() {
    companion object {
        /** Repository class with **singleton pattern
         */

        @Volatile
        var homeRepository: ConnectAppRepository? = null
        val instance: ConnectAppRepository?
            get() {
                if (homeRepository == null) {
                    synchronized(ConnectAppRepository::class.java) {
                        if (homeRepository == null) {
                            homeRepository = ConnectAppRepository()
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

        val holder = MutableLiveData<NetworkResponse<*>>()

        restInterface.connectAppApi(endPoint).enqueue(object : Callback<ConnectApp> {
            // Failures, including a cancelled call, become a plain API error rather than an HTTP
            // error wrapper. The throwable is only printed and is not passed on.
            override fun onFailure(call: Call<ConnectApp>, t: Throwable) {
                t.printStackTrace()
                val response = APIErrorResponse<ConnectApp>()
                val networkResponse = NetworkResponse(response)
                response.setResponseExtensions(hashMap)
                holder.setValue(networkResponse)
            }

            override fun onResponse(call: Call<ConnectApp>, response: Response<ConnectApp>) {
                val networkResponse: NetworkResponse<*>
                // A 2xx status with a null body, for example an empty 204 reply, takes the inner
                // error branch below.
                if (response.isSuccessful && response.errorBody() == null) {
                    if (response.body() != null) {
                        //sucessfully recieving the response
                        val apiResponse = APISuccessResponse<Any>()
                        apiResponse.setResponseExtensions(hashMap)
                        // Stores the whole Retrofit Response, not just its body, so the status
                        // code and headers travel with the ConnectApp data.
                        apiResponse.setResponseData(response)
                        networkResponse = NetworkResponse(apiResponse)
                    } else {
                        //reponse is null or invalid
                        val apiResponse = APIErrorResponse<ConnectApp>()
                        apiResponse.setResponseExtensions(hashMap)
                        networkResponse = NetworkResponse(apiResponse)
                    }
                } else {
                    //reponse is erronius
                    val apiResponse = APIErrorResponse<ConnectApp>()
                    apiResponse.setResponseExtensions(hashMap)
                    networkResponse = NetworkResponse(apiResponse)
                }
                holder.setValue(networkResponse)
            }

        })
        return holder
    }
}
