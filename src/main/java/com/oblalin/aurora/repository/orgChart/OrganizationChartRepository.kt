/*
 * Fetches the organization chart for an endpoint and returns a LiveData that receives one
 * NetworkResponse when the request finishes. The singleton keeps the latest call and LiveData in
 * fields, so each fetch overwrites both. Before starting, it cancels the previous call if that
 * call was already executed. The callback wraps a network failure as an HTTP error, and wraps a
 * received response as a success or an API error.
 */
package com.oblalin.aurora.repository.orgChart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpErrorResponse
import com.oblalin.aurora.network.HttpResponseInterface
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.repository.BaseRepository

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrganizationChartRepository private constructor() : BaseRepository() {

    companion object {
        @Volatile
        private var orgChartRepository: OrganizationChartRepository? = null

        fun getInstance(): OrganizationChartRepository? {
            if (orgChartRepository == null) {
                synchronized(OrganizationChartRepository::class.java) {
                    if (orgChartRepository == null) {
                        orgChartRepository = OrganizationChartRepository()
                    }
                }
            }
            return orgChartRepository
        }
    }

    internal var apiResponse: MutableLiveData<NetworkResponse<*>>? = null
    var call: Call<OrgChart>? = null



    /**
     * Three results are possible. A 2xx response with a body gives a success wrapper carrying the
     * body and the extra map. A non-2xx response gives an empty error wrapper without the map. A
     * 2xx response with a null body falls through and returns null.
     */
    private fun createApiNetworkResponse(
        response: Response<OrgChart>,
        hashMap: Map<String, Any>?
    ): NetworkResponse<*>? {
        if (response.isSuccessful && response.errorBody() == null) {
            //Response is successfull
            if (response.body() != null) {
                //adding data in API Response interface
                val response1 = APISuccessResponse<OrgChart>()
                response1.setResponseData(response.body())

                //adding extra parameters to response if needed
                response1.setResponseExtensions(hashMap)

                //returning api success response
                return NetworkResponse(response1)
            }
        } else {
            //returning api error response
            val response2 = APIErrorResponse<OrgChart>()
            return NetworkResponse(response2)
        }
        return null
    }

    private fun createHttpErrorResponse(e: Throwable): NetworkResponse<*> {
        val httpErrorResponse = HttpErrorResponse<Any>(e)
        return NetworkResponse(httpErrorResponse)
    }

    override fun fectchValueFromRepository(
        endPoint: String?,
        hashMap: Map<String, Any>?,
        part: MultipartBody.Part?
    ): LiveData<NetworkResponse<*>?> {

        val liveData = MutableLiveData<NetworkResponse<*>>()
        apiResponse = liveData

        // After cancel, Retrofit calls the old callback's onFailure, so the earlier request's own
        // LiveData gets an HTTP error and the new LiveData is untouched.
        if (call != null && call?.isExecuted ?: false) {
            call?.cancel()
        }

        call = restInterface.getOrgChart(endPoint)
        call?.enqueue(object : Callback<OrgChart> {
            override fun onFailure(call: Call<OrgChart>, t: Throwable) {
                liveData.setValue(createHttpErrorResponse(t))
            }

            override fun onResponse(call: Call<OrgChart>, response: Response<OrgChart>) {
                val networkResponse = createApiNetworkResponse(response, hashMap)
                // When the reply is a bodiless 2xx response, this sets null as the value.
                liveData.setValue(networkResponse)
            }

        })

        return apiResponse as MutableLiveData<NetworkResponse<*>?>
    }
}
