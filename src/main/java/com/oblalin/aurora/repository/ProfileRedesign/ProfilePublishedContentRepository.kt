/*
 * Fetches the content list for a user through Retrofit and reports the outcome as LiveData. Each
 * call to fectchValueFromRepository builds a fresh MutableLiveData, enqueues the request and
 * returns immediately. The single value arrives later from the callback. Every wrapped result
 * carries the caller's params as responseExtensions, so an observer can link the outcome back to
 * its request.
 */
package com.oblalin.aurora.repository.ProfileRedesign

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

/*
    Class which stores the value received from webservice for the api
 */
class ProfilePublishedContentRepository private constructor() : BaseRepository() {
    companion object {
        var profileRepository: ProfilePublishedContentRepository? = null
        val instance: ProfilePublishedContentRepository
            get () {
                if (profileRepository == null) {
                    profileRepository = ProfilePublishedContentRepository()
                }
                return ProfilePublishedContentRepository()
            }
    }

    override fun fectchValueFromRepository(content: String?, params: Map<String, Any?>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>> {

        val liveData = MutableLiveData<NetworkResponse<*>>()

        // params must be non-null, and it supplies the request JSON as a String under
        // "allContentJson"; a null map throws here, before any request is sent.
        restInterface.getUserAllContentsListApi(params!!["allContentJson"] as String?).enqueue(object : Callback<ContentListing> {
            override fun onResponse(call: Call<ContentListing>, response: Response<ContentListing>) {

                val apiResponseData: NetworkResponse<*>?
                if (response.isSuccessful && response.errorBody() == null) {
                    if (response.body() != null) {
                        apiResponseData = NetworkResponse(APISuccessResponse<Any>().also {
                            it.responseExtensions = params
                            it.responseData = response
                        })
                    } else {
                        apiResponseData = NetworkResponse(APIErrorResponse<Any?>().also { it.responseExtensions = params })
                    }
                } else {
                    apiResponseData = null
                }

                // This is safe to set synchronously because Retrofit's Android callbacks arrive on
                // the main thread by default.
                liveData.value = apiResponseData
            }

            override fun onFailure(call: Call<ContentListing>, t: Throwable) {
                t.printStackTrace()
                // Failures at the network or parsing level are reported as an error result that
                // still carries params.
                val apiResponseData: NetworkResponse<Any?> =
                    NetworkResponse(APIErrorResponse<Any?>().also { it.responseExtensions = params })
                liveData.value = apiResponseData
            }
        })

        return liveData
    }
}
