/*
 * Loads carousel content by passing requestData and param to getCarousal, and publishes the result
 * through a LiveData filled from Retrofit's callbacks. Every outcome, whether success, error or
 * transport failure, is stamped with CAROUSAL_FETCH as its request type and carries requestData,
 * so an observer can identify which fetch produced it. The companion object holds a shared
 * instance created with double-checked locking.
 */
package com.oblalin.aurora.repository.Home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CarousalRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(
        param: String?,
        requestData: Map<String, Any>?,
        file: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>?> {
        // The callbacks write to a captured local rather than this field, so each reaches the
        // LiveData returned by its own call.
        val liveData = MutableLiveData<NetworkResponse<*>?>()
        restInterface.getCarousal(requestData, param).enqueue(object : Callback<CarousalNew?> {
            override fun onFailure(call: Call<CarousalNew?>, t: Throwable) {
                t.printStackTrace()
                val apiErrorResponse = APIErrorResponse<Any>()
                apiErrorResponse.responseExtensions = requestData
                val networkResponses = NetworkResponse(apiErrorResponse)
                // Failures are tagged too, so the request type is set on every value this LiveData
                // receives.
                networkResponses.requestType = APICallType.HomeAPI.CAROUSAL_FETCH
                liveData.value = networkResponses
            }
            override fun onResponse(
                call: Call<CarousalNew?>,
                response: Response<CarousalNew?>
            ) {
                // Declared without an initializer; both branches assign it, which lets the
                // compiler accept the non-null use when the request type is set below.
                var networkResponses: NetworkResponse<*>?
                if (response.isSuccessful && response.errorBody() == null && response.body() != null) {
                    // Success needs a 2xx status, no error body and a non-null body; a 2xx reply
                    // with an empty body goes to the error branch.
                    val apiSuccessResponse = APISuccessResponse<Any>()
                    apiSuccessResponse.responseExtensions = requestData
                    // Stores the full Retrofit Response, not only the parsed CarousalNew.
                    apiSuccessResponse.responseData = response
                    networkResponses = NetworkResponse(apiSuccessResponse)
                } else {
                    val apiErrorResponse = APIErrorResponse<Any>()
                    apiErrorResponse.responseExtensions = requestData
                    networkResponses = NetworkResponse(apiErrorResponse)
                }
                //** Updating Request Type
                networkResponses.requestType = APICallType.HomeAPI.CAROUSAL_FETCH

                //** Updating Value
                liveData.value = networkResponses
            }
        })
        return liveData
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads doing the first,
         * unlocked null check.
         */
        @Volatile
        private var carousalRepository: CarousalRepository? = null

        val instance: CarousalRepository?
            get() {
                if (carousalRepository == null) {
                    // The check is repeated under the lock because two threads can both see null
                    // above; only the first to enter creates the instance.
                    synchronized(CarousalRepository::class.java) {
                        if (carousalRepository == null) {
                            carousalRepository =
                                CarousalRepository()
                        }
                    }
                }
                return carousalRepository
            }
    }
}
