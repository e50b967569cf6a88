/*
 * Fetches information on one social campaign and returns a per-call LiveData that is set once with
 * the outcome. The caller's map serves both as the request parameters and as the extras attached
 * to the result. A success also requires the body's status not to equal "error" in any letter
 * case. In the error wrapper, the body's message is carried over when MyUtility.isValidString
 * accepts it.
 */
package com.oblalin.aurora.repository.socialCamapign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo.SingleCampaign
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.utils.MyUtility

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SingleSocialCampaignInfoRepository private constructor() : BaseRepository() {
companion object{
    /** Repository class with **singleton pattern
     */

    @Volatile
    var homeRepository: SingleSocialCampaignInfoRepository? = null
    val instance: SingleSocialCampaignInfoRepository?
        get() {
            if (homeRepository == null) {
                synchronized(SingleSocialCampaignInfoRepository::class.java) {
                    if (homeRepository == null) {
                        homeRepository = SingleSocialCampaignInfoRepository()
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

        val liveData = MutableLiveData<NetworkResponse<*>>()

        restInterface.getSingleCampaignInfo(hashMap).enqueue(object :
            Callback<SingleCampaign> {
            override fun onFailure(call: Call<SingleCampaign>, t: Throwable) {
                // A transport failure yields an API error with no message, because there is no
                // body to read one from.
                t.printStackTrace()
                val response = APIErrorResponse<SingleCampaign>()
                val networkResponse = NetworkResponse(response)
                response.setResponseExtensions(hashMap)
                liveData.setValue(networkResponse)
            }

            override fun onResponse(call: Call<SingleCampaign>, response: Response<SingleCampaign>) {
                val networkResponse: NetworkResponse<*>
                // All four checks must pass. A 200 reply whose body has status "ERROR" fails the
                // case-insensitive comparison and goes to the error branch, while status "ok"
                // passes it.
                if (response.isSuccessful && response.errorBody() == null&&response.body() != null&& !response.body()!!.status.equals("error",true)) {
                    //sucessfully recieving the response
                    val apiResponse = APISuccessResponse<Any>()
                    apiResponse.setResponseExtensions(hashMap)
                    apiResponse.setResponseData(response)
                    networkResponse = NetworkResponse(apiResponse)
                } else {
                    //reponse is erronius
                    val apiResponse = APIErrorResponse<SingleCampaign>()
                    apiResponse.setResponseExtensions(hashMap)
                    val body = response.body()
                    // Only a non-null body with a valid message sets the error text. For a non-2xx
                    // reply, body() is null because Retrofit puts that payload in errorBody(), so
                    // the wrapper keeps its default message.
                    if(body != null && MyUtility.isValidString(body.message)) apiResponse.setMessage(body.message)
                    networkResponse = NetworkResponse(apiResponse)
                }
                // This is this request's LiveData, not the local apiResponse declared in the branches above.
                liveData.setValue(networkResponse)
            }

        })
        return liveData
    }
}
