/*
 * Requests a Twitter access token with the given parameters and reports the outcome as a
 * NetworkResponse through LiveData. Instead of the shared restInterface, each fetch builds its own
 * OkHttpClient and Retrofit instance against AppConstants.twitterAccesstokenUrl. The lazily
 * created singleton, the callback handling and the success test follow the same pattern as
 * SocialCampaignRepository: one success or error wrapper per call, carrying hashMap as extensions.
 */
package com.oblalin.aurora.repository.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.deeplink.DeepLinkRestInterface
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.utils.AppConstants
import com.oblalin.aurora.utils.ToStringConverterFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient

class TwitterAccessTokengetRepository private constructor() : BaseRepository() {

    internal var apiResponse: MutableLiveData<NetworkResponse<*>>? = null
    companion object {
        @Volatile
        var homeRepository: TwitterAccessTokengetRepository? = null

        val instance: TwitterAccessTokengetRepository?
            get() {
                if (homeRepository == null) {
                    synchronized(TwitterAccessTokengetRepository::class.java) {
                        if (homeRepository == null) {
                            homeRepository = TwitterAccessTokengetRepository()
                        }
                    }
                }
                return homeRepository
            }
    }

    override fun fectchValueFromRepository(endPoint: String?, hashMap: Map<String, Any>?, partBody: MultipartBody.Part?): LiveData<NetworkResponse<*>> {

        // A fresh client is built on every call, so nothing is shared between fetches, including
        // the connection pool.
        val httpClient = OkHttpClient.Builder()
            .build()

        val builder = Retrofit.Builder()
        // ToStringConverterFactory is the only converter added, matching the Callback<String> type
        // below; no JSON converter is registered.
        builder.addConverterFactory(ToStringConverterFactory())
        builder.baseUrl(AppConstants.twitterAccesstokenUrl)
        builder.client(httpClient)
        val retrofit = builder.build()

        // This local LiveData shadows the apiResponse field of the same name, and the field is
        // left untouched by this method.
        val apiResponse = MutableLiveData<NetworkResponse<*>>()
        val client = retrofit.create(DeepLinkRestInterface::class.java)
        // hashMap is passed to the request and is also attached as extensions to whichever
        // response gets posted.
        client.getTwitterAccessToken(hashMap).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                t.printStackTrace()
                val apiErrorResponse = APIErrorResponse<Any>()
                apiErrorResponse.setResponseExtensions(hashMap)
                val networkResponse = NetworkResponse(apiErrorResponse)
                // Assigning value calls setValue, so this must run on the main thread, as
                // Retrofit's default Android callback does.
                apiResponse.value = networkResponse
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                val networkResponse: NetworkResponse<*>
                // Only a null body is rejected here. An empty-string body with a 2xx status still
                // counts as a success.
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
                apiResponse.value = networkResponse
            }

        })
        return apiResponse
    }
}
