/*
 * Sends an endorsement like/unlike request through Retrofit and reports its outcome as LiveData.
 * Each call to fectchValueFromRepository creates its own MutableLiveData, enqueues the request and
 * returns at once. The observer gets its single value later, when the callback runs. The params
 * map given by the caller is attached to every wrapped result as responseExtensions, so the
 * observer can tell which request an outcome belongs to.
 */
package com.oblalin.aurora.repository.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed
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
class EndorsementLikeUnlikeRepository private constructor() : BaseRepository() {
    companion object {
        var profileRepository: EndorsementLikeUnlikeRepository? = null
        val instance: EndorsementLikeUnlikeRepository
            get () {
                if (profileRepository == null) {
                    profileRepository = EndorsementLikeUnlikeRepository()
                }
                return EndorsementLikeUnlikeRepository()
            }
    }

    /**
     * content and params go straight to endorseLikeUnlike, with params cast to a map of non-null
     * values; the file part is not used here.
     */
    override fun fectchValueFromRepository(content: String?, params: Map<String, Any?>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>> {

        val liveData = MutableLiveData<NetworkResponse<*>>()

        restInterface.endorseLikeUnlike(content, params as Map<String, Any>?).enqueue(object : Callback<LikeUnlikeFeed> {
            override fun onResponse(call: Call<LikeUnlikeFeed>, response: Response<LikeUnlikeFeed>) {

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

                // On Android, Retrofit runs enqueue callbacks on the main thread by default, which
                // is why value can be set directly here.
                liveData.value = apiResponseData
            }

            override fun onFailure(call: Call<LikeUnlikeFeed>, t: Throwable) {
                t.printStackTrace()
                // A transport failure, such as a lost connection or an unparseable body, becomes
                // an error result that carries the same params.
                val apiResponseData: NetworkResponse<Any?> =
                    NetworkResponse(APIErrorResponse<Any?>().also { it.responseExtensions = params })
                liveData.value = apiResponseData
            }
        })

        return liveData
    }
}
