/*
 * Sends a poll vote to the server and reports the outcome through a LiveData that a callback fills
 * once the request completes. fectchValueFromRepository wraps param in a single-entry map,
 * enqueues postVoteOnPoll and returns the still-empty LiveData. onResponse decides success from
 * both the HTTP result and the body's status field, while onFailure wraps the thrown exception in
 * an HttpErrorResponse. The companion object lazily creates a single instance and reuses it.
 */
package com.oblalin.aurora.repository.Feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.Model.feed.FeedPollModel
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpErrorResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback

class FeedPollRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(param: String?, requestData: Map<String, Any>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>?> {
        val liveData = MutableLiveData<NetworkResponse<*>?>()

        val recievedData = HashMap<String,String>()
        // The vote travels as the string form of param under the key "data". A null param is sent
        // as the text "null", since Kotlin's toString on a null receiver returns that text.
        recievedData["data"] = param.toString()

        restInterface.postVoteOnPoll(recievedData).enqueue(object :
            Callback<FeedPollModel?> {
            override fun onResponse(call: Call<FeedPollModel?>, response: retrofit2.Response<FeedPollModel?>) {
                var networkResponses: NetworkResponse<*>? = null
                // A body whose status is "error", a null body or a non-2xx reply counts as a
                // failure and is handled by the else branch below.
                if (response.isSuccessful && response.errorBody() == null && response.body() != null && response.body()
                        ?.status != "error"
                ) {
                    // Only the exact status "error" is rejected here; a null status or any other
                    // value, such as "ok", passes the check.
                    val apiSuccessResponse = APISuccessResponse<Any>()
                    // The success response carries only the Retrofit Response; no request
                    // extensions are set on it.
                    apiSuccessResponse.setResponseData(response)
                    networkResponses = NetworkResponse(apiSuccessResponse)
                }else{
                    // The server's message, when the body carries one, is set on the error.
                    val apiErrorResponse = APIErrorResponse<Any>()
                    response.body()?.message?.let { apiErrorResponse.setMessage(it) }
                    networkResponses = NetworkResponse(apiErrorResponse)
                }
                liveData.value = networkResponses
            }

            override fun onFailure(call: Call<FeedPollModel?>, t: Throwable) {
                // Transport failures keep their Throwable inside HttpErrorResponse rather than
                // becoming an APIErrorResponse, so observers can tell them apart from errors the
                // server reported.
                val httpErrorResponse = HttpErrorResponse<Any>(t)
                val networkResponses = NetworkResponse(httpErrorResponse)
                liveData.value = networkResponses
            }
        })
        return liveData
    }

    companion object {
        /**
         * Private, so the instance getter is the only way to reach it.
         */
        private var feedPollRepository: FeedPollRepository? = null

        val instance: FeedPollRepository?
            get() {
                if (feedPollRepository == null) {
                    feedPollRepository = FeedPollRepository()

                }
                return feedPollRepository
            }
    }

}
