/*
 * Fetches the people tab listing by sending param to getPeopleTabList and returns a LiveData that
 * one of Retrofit's callbacks fills. requestData is not sent; it is only attached to the resulting
 * response so observers can link it to their request. A reply is a success only if the HTTP layer
 * succeeds and the body's status equals "success"; everything else, including transport failures,
 * becomes an error response. Every value is tagged PEOPLE_FETCH.
 */
package com.oblalin.aurora.repository.PeopleTab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleTabListing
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

class PeopleTabRepository private constructor() : BaseRepository() {

    override fun fectchValueFromRepository(param: String?, requestData: Map<String, Any>?, file: MultipartBody.Part?): LiveData<NetworkResponse<*>?> {
        // The callbacks write to a captured local rather than this field, so each reaches the
        // LiveData returned by its own call.
        val liveData = MutableLiveData<NetworkResponse<*>?>()

        // Only param goes out with the request; requestData stays on the client and travels on the
        // response objects.
        restInterface.getPeopleTabList(param).enqueue(object : Callback<PeopleTabListing> {
            override fun onFailure(call: Call<PeopleTabListing>, t: Throwable) {
                t.printStackTrace()
                val apiErrorResponse = APIErrorResponse<Any>()
                apiErrorResponse.responseExtensions = requestData
                val networkResponses = NetworkResponse(apiErrorResponse)
                // Transport failures get the same PEOPLE_FETCH tag as onResponse results.
                networkResponses.requestType = APICallType.PeopleTabAPI.PEOPLE_FETCH
                liveData.value = networkResponses
            }

            override fun onResponse(call: Call<PeopleTabListing>, response: Response<PeopleTabListing>) {

                // Left unassigned here; both branches give it a value before it is used.
                var networkResponses: NetworkResponse<*>
                if (response.isSuccessful && response.errorBody() == null && response.body() != null
                    && MyUtility.isValidString(response.body()!!.status) && response.body()!!.status.equals("success"))
                {
                    // The status test is case-sensitive: "success" passes, while "SUCCESS" or a
                    // null status falls to the else branch. Because && stops at the first false
                    // term, body() has been checked for null before the !! calls run.
                    val apiSuccessResponse = APISuccessResponse<Any>()
                    apiSuccessResponse.setResponseExtensions(requestData)
                    apiSuccessResponse.setResponseData(response)
                    networkResponses = NetworkResponse<Any>(apiSuccessResponse)
                } else {
                    // A 2xx reply with a non-success status reaches this branch and is reported
                    // the same way as an HTTP error.
                    val apiErrorResponse = APIErrorResponse<Any>()
                    apiErrorResponse.setResponseExtensions(requestData)
                    networkResponses = NetworkResponse<Any>(apiErrorResponse)
                }

                //** Updating Request Type
                networkResponses.requestType = APICallType.PeopleTabAPI.PEOPLE_FETCH

                //** Updating Value
                liveData.value = networkResponses
            }
        })
        return liveData
    }

    companion object
    {
        var profileRepository: PeopleTabRepository? = null

        fun getInstance(): PeopleTabRepository? {
            if (profileRepository == null)
            {
                profileRepository = PeopleTabRepository()
            }
            return PeopleTabRepository()
        }
    }
}
