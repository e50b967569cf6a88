/*
 * Fetches social campaign data from an endpoint and delivers the outcome as a NetworkResponse
 * through LiveData. A single shared instance is created lazily under a class lock. Each fetch
 * enqueues an asynchronous call on restInterface, and the Retrofit callback posts one success or
 * error wrapper. The hashMap argument is attached to either outcome as response extensions, and
 * partBody is not read here.
 */
package com.oblalin.aurora.repository.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.SocialCampaign.SocialCampaign
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.MultipartBody

class SocialCampaignRepository private constructor(): BaseRepository() {

    companion object {
        @Volatile
        var homeRepository: SocialCampaignRepository? = null

        val instance: SocialCampaignRepository?
            get() {
                if (homeRepository == null) {
                    synchronized(SocialCampaignRepository::class.java) {
                        if (homeRepository == null) {
                            homeRepository = SocialCampaignRepository()
                        }
                    }
                }
                return homeRepository
            }
    }

    override fun fectchValueFromRepository(endPoint: String?, hashMap: Map<String, Any>?, partBody: MultipartBody.Part?): LiveData<NetworkResponse<*>> {
        // Each call returns a new LiveData. The callbacks post through a local rather than this
        // field.
        val liveData = MutableLiveData<NetworkResponse<*>>()
            restInterface.getCampaignData(endPoint).enqueue(object : Callback<SocialCampaign> {
                override fun onFailure(call: Call<SocialCampaign>, t: Throwable) {
                    t.printStackTrace()
                    val apiErrorResponse = APIErrorResponse<Any>()
                    apiErrorResponse.setResponseExtensions(hashMap)
                    val networkResponse = NetworkResponse(apiErrorResponse)
                    // setValue, unlike postValue, sets the value at once on the calling thread,
                    // which must be the main thread; Retrofit on Android delivers callbacks there
                    // by default.
                    liveData.setValue(networkResponse)
                }

                override fun onResponse(call: Call<SocialCampaign>, response: Response<SocialCampaign>) {
                    val networkResponse: NetworkResponse<*>
                    // A 2xx status alone is not enough, because a null body also goes to the error
                    // branch. For example, a 204 No Content reply is reported as an error. A
                    // success carries the whole Response through setResponseData.
                    if (response.isSuccessful && response.errorBody() == null && response.body() != null) {
                        val successResponse = APISuccessResponse<Any>()
                        successResponse.setResponseExtensions(hashMap)
                        successResponse.setResponseData(response)
                        networkResponse = NetworkResponse(successResponse)
                    } else {
                        val errorResponse = APIErrorResponse<Any>()
                        errorResponse.setResponseExtensions(hashMap)
                        networkResponse = NetworkResponse(errorResponse)
                    }
                    liveData.setValue(networkResponse)
                }
            })
        return liveData
    }
}
