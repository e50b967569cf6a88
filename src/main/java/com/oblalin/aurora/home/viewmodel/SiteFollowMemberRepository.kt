/*
 * Wraps the site membership calls of the inherited restInterface: requesting membership, joining
 * and leaving a site, each returning an Observable of Follow. becomeMember and leaveSite also
 * serialize a WeakHashMap into a JSON string for the request. getInstance creates the single
 * instance lazily.
 */
package com.oblalin.aurora.home.viewmodel

import com.oblalin.aurora.Model.Profile.Follow_User.Follow
import com.oblalin.aurora.repository.BaseRepository

import io.reactivex.Observable

import java.util.WeakHashMap

import org.json.JSONObject

class SiteFollowMemberRepository private constructor() : BaseRepository() {
    fun requestSiteMembership(siteIdMap: WeakHashMap<String, Any>): Observable<Follow> {
        return restInterface.requestSiteMembership(siteIdMap) }

    fun becomeMember(queryMap: WeakHashMap<String, Any>, dataMap: WeakHashMap<String, Any>): Observable<Follow> {
        val jsonObject = JSONObject(dataMap)
        return restInterface.becomeMember(queryMap, jsonObject.toString())
    }

    fun leaveSite(siteIdMap: WeakHashMap<String, Any>): Observable<Follow> {
        val jsonObject = JSONObject(siteIdMap)
        // The same siteIdMap is sent twice: once as the map argument and once serialized as the
        // JSON string.
        return restInterface.leaveSite(siteIdMap,jsonObject.toString())
    }


    companion object {
        @Volatile
        private var siteRequestRepository: SiteFollowMemberRepository? = null
        fun getInstance(): SiteFollowMemberRepository? {
            if (siteRequestRepository == null) {
                // This locks on HomeRepository's class, so this method and
                // HomeRepository.getInstance share one monitor while creating their instances.
                synchronized(HomeRepository::class.java) {
                    if (siteRequestRepository == null) {
                        siteRequestRepository = SiteFollowMemberRepository()
                    }
                }
            }
            return siteRequestRepository
        }
    }

}
