/*
 * Builds the home screen's network requests. Each method turns a parameter map into a JSON string
 * and passes it to the inherited restInterface, returning its RxJava Observable without
 * subscribing. getInstance lazily creates the one shared instance using double-checked locking.
 */
package com.oblalin.aurora.home.viewmodel

import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.repository.BaseRepository

import io.reactivex.Observable

import org.json.JSONObject

class HomeRepository private constructor() : BaseRepository() {
    internal var apiResponse: Observable<MergedUserInfoResult>? = null
    fun getCarousalList(mapData: Map<String, Any>): Observable<CarousalNew> {
        val jsonObject = JSONObject(mapData)
        return restInterface.getDashboardCarousal(jsonObject.toString())
    }



    /**
     * siteIdMap is passed unchanged; only mapData is serialized into the JSON string.
     */
    fun getHomeDashboardList(siteIdMap: Map<String, Any>, mapData: Map<String, Any>): Observable<ContentListing> {
        val jsonObject = JSONObject(mapData)
        return restInterface.getHomeActivityDashboard(siteIdMap, jsonObject.toString())
    }

    companion object {
        @Volatile
        private var homeRepository: HomeRepository? = null
        fun getInstance(): HomeRepository? {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both passed the outer one from each building an instance, and @Volatile
            // makes the new reference visible to both.
            if (homeRepository == null) {
                synchronized(HomeRepository::class.java) {
                    if (homeRepository == null) {
                        homeRepository = HomeRepository()
                    }
                }
            }
            return homeRepository
        }
    }
}
