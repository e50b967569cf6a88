/*
 * Fetches the filter options for the people tab by passing requestData and param to
 * getPeopleTabFilterData, and delivers the result through a LiveData that one of Retrofit's
 * callbacks fills. A reply counts as a success only when the HTTP layer succeeds and the body's
 * status reads exactly "success"; every other case becomes an error response. Each value is tagged
 * PEOPLE_FILTER_FETCH and carries requestData. The companion object creates a shared instance on
 * first use.
 */
package com.oblalin.aurora.repository.PeopleTab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.FilterData
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.utils.MyUtility
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PeopleFilterRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(param: String?, requestData: Map<String, Any>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>?> {
        // The callbacks write through a captured local, so each reaches the LiveData created
        // for its own fetch.
        val liveData = MutableLiveData<NetworkResponse<*>?>()

        restInterface.getPeopleTabFilterData(requestData,param).enqueue(object : Callback<FilterData> {
            override fun onFailure(call: Call<FilterData>, t: Throwable) {
                t.printStackTrace()
                val apiErrorResponse = APIErrorResponse<Any>()
                apiErrorResponse.responseExtensions = requestData
                val networkResponses = NetworkResponse(apiErrorResponse)
                // The failure path sets the same request type as onResponse, so observers can
                // route every outcome of this fetch by PEOPLE_FILTER_FETCH.
                networkResponses.requestType = APICallType.PeopleTabAPI.PEOPLE_FILTER_FETCH
                liveData.value = networkResponses
            }

            override fun onResponse(call: Call<FilterData>, response: Response<FilterData>) {

                // Not initialized here; both branches below assign it before the request type is
                // set.
                var networkResponses: NetworkResponse<*>
                if (response.isSuccessful && response.errorBody() == null && response.body() != null
                    && MyUtility.isValidString(response.body()!!.status) && response.body()!!.status == "success")
                {
                    // Reached only when body() was non-null, its status passed
                    // MyUtility.isValidString, and it equals "success" with exact case; a status
                    // of "Success" or "failed" goes to the else branch. The !! calls run only
                    // after the null check on body(), since && stops at the first false term.
                    val apiSuccessResponse = APISuccessResponse<Any>()
                    apiSuccessResponse.setResponseExtensions(requestData)
                    apiSuccessResponse.setResponseData(response)
                    networkResponses = NetworkResponse<Any>(apiSuccessResponse)
                } else {
                    // Error responses here carry no message, only requestData.
                    val apiErrorResponse = APIErrorResponse<Any>()
                    apiErrorResponse.setResponseExtensions(requestData)
                    networkResponses = NetworkResponse<Any>(apiErrorResponse)
                }

                //** Updating Request Type
                networkResponses.requestType = APICallType.PeopleTabAPI.PEOPLE_FILTER_FETCH

                //** Updating Value
                liveData.value = networkResponses
            }
        })
        return liveData
    }

    companion object
    {
        // Public and mutable; getInstance fills it on the first call and returns that same object
        // on later calls.
        var profileRepository: PeopleFilterRepository? = null

        fun getInstance(): PeopleFilterRepository? {
            if (profileRepository == null)
            {
                profileRepository = PeopleFilterRepository()
            }
            return profileRepository
        }
    }
}
