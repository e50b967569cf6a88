/*
 * Wraps Retrofit site-search and site-category calls, plus a Room query for recently visited
 * sites, in RxJava Observables. Each network method turns a parameter map into a JSON string and
 * enqueues the call when a subscriber subscribes. The Retrofit callback result is then passed to
 * that subscriber. The constructor is private, so callers share one instance reached through
 * getInstance.
 */
package com.oblalin.aurora.site.sitelisting.viewmodel

import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each method returns an Observable that emits the body at most once, and only when the request
 * succeeds and status is not "error" in any letter case. It never completes. An error status
 * emits nothing and signals no error; an HTTP error or an empty body signals an error.
 */
class SiteListRepository private constructor() : BaseRepository() {
    internal var apiResponse: Observable<MergedUserInfoResult>? = null

    fun getFeaturedSites(): Observable<SiteSearch> {
        // JSONObject serializes this map into the request body, so the keys size, filter and
        // sortBy reach the server with string values.
        val mapData= mutableMapOf<String,Any>()
        mapData["size"]="24"
        mapData["filter"]="featured"
        mapData["sortBy"]="featured"

        // Observable.create runs this block once per subscription, so each subscriber triggers its
        // own request; when restInterface is null, call is null and nothing is ever emitted.
        return Observable.create { subscriber ->
            val call = restInterface?.searchSites(JSONObject(mapData).toString())
            call?.enqueue(object : Callback<SiteSearch> {
                override fun onFailure(call: Call<SiteSearch>, t: Throwable) {
                    // The error is passed on only while the subscriber is still subscribed.
                    if (!subscriber.isDisposed) {
                        subscriber.onError(t)
                    }
                }

                override fun onResponse(call: Call<SiteSearch>, response: Response<SiteSearch>) {
                    // A 2xx code and a non-null body are both required; otherwise the error
                    // message is the HTTP code as text, so a 404 fails with "404" and an empty 204
                    // fails with "204".
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            // ignoreCase matches "error", "ERROR" and every other casing; a null
                            // status compares unequal, so that body is still emitted.
                            if (!it.status.equals("error", true)) {
                                subscriber?.onNext(it)
                            }
                        }
                    } else if (!subscriber.isDisposed) {
                        subscriber.onError(Throwable(response.code().toString()))
                    }
                }
            })
        }
    }

    fun getMySites(): Observable<SiteSearch> {
        val mapData= mutableMapOf<String,Any>()
        mapData["size"]="16"
        // Unlike the string values, isManager and canManage are serialized as JSON booleans.
        mapData["isManager"]=true
        mapData["filter"]="active"
        mapData["canManage"]=true
        // This request goes through searchSitesCall, not the searchSites endpoint used for
        // featured sites.
        return Observable.create { subscriber ->
            val call = restInterface?.searchSitesCall(JSONObject(mapData).toString())
            call?.enqueue(object : Callback<SiteSearch> {
                override fun onFailure(call: Call<SiteSearch>, t: Throwable) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(t)
                    }

                }

                override fun onResponse(call: Call<SiteSearch>, response: Response<SiteSearch>) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            if (!it.status.equals("error", true)) {
                                subscriber?.onNext(it)
                            }
                        }
                    } else if (!subscriber.isDisposed) {
                        subscriber.onError(Throwable(response.code().toString()))
                    }
                }
            })
        }
    }

    fun getPopularSites(): Observable<SiteSearch> {
        val mapData= mutableMapOf<String,Any>()
        // Asks for 16 results, both sorted and filtered as popular.
        mapData["size"]="16"
        mapData["sortBy"]="popular"
        mapData["filter"]="popular"
        return Observable.create { subscriber ->
            val call = restInterface?.searchSitesCall(JSONObject(mapData).toString())
            call?.enqueue(object : Callback<SiteSearch> {
                override fun onFailure(call: Call<SiteSearch>, t: Throwable) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(t)
                    }
                }

                override fun onResponse(call: Call<SiteSearch>, response: Response<SiteSearch>) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            if (!it.status.equals("error", true)) {
                                subscriber?.onNext(it)
                            }
                        }
                    } else if (!subscriber.isDisposed) {
                        subscriber.onError(Throwable(response.code().toString()))
                    }
                }
            })
        }
    }

    fun getRecentSearchList(): Observable<List<Latest>> {
        return Observable.create { subscriber ->
            val databaseManager: DatabaseManager_room = DatabaseManager_room.getInstance()
            // The read runs on the subscribing thread and emits once with no completion;
            // Observable.create turns an exception thrown here into an error for the subscriber.
            subscriber?.onNext(databaseManager.recentlyVisitedSitesOffline)
        }
    }

    /**
     * The caller's map is serialized as given, so the caller chooses every search parameter.
     */
    fun getSiteListing(mapData: MutableMap<String, out Any?>): Observable<SiteSearch> {
        return Observable.create { subscriber ->
            val call = restInterface?.searchSitesCall(JSONObject(mapData).toString())
            call?.enqueue(object : Callback<SiteSearch> {
                override fun onFailure(call: Call<SiteSearch>, t: Throwable) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(t)
                    }
                }

                override fun onResponse(call: Call<SiteSearch>, response: Response<SiteSearch>) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            if (!it.status.equals("error", true)) {
                               subscriber?.onNext(it)
                            }
                        }
                    } else if (!subscriber.isDisposed) {
                        subscriber.onError(Throwable(response.code().toString()))
                    }
                }
            })
        }
    }


    /**
     * The flow matches the site searches, but this call goes through getSiteCateogries and emits a
     * SiteResult body.
     */
    fun getSitesCategories(mapData: MutableMap<String, out Any?>): Observable<SiteResult> {
        return Observable.create { subscriber ->
            val call = restInterface?.getSiteCateogries(JSONObject(mapData).toString())
            call?.enqueue(object : Callback<SiteResult> {
                override fun onFailure(call: Call<SiteResult>, t: Throwable) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(t)
                    }
                }

                override fun onResponse(call: Call<SiteResult>, response: Response<SiteResult>) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            if (!it.status.equals("error", true)) {
                                subscriber?.onNext(it)
                            }
                        }
                    } else if (!subscriber.isDisposed) {
                        subscriber.onError(Throwable(response.code().toString()))
                    }
                }
            })
        }
    }

    companion object {
        @JvmStatic
        @Volatile
        private var homeRepository: SiteListRepository?=null

        /**
         * The result type is nullable, but this class never sets the field back to null, so each
         * call returns the same instance.
         */
        fun getInstance(): SiteListRepository? {
            if(homeRepository ==null){
                // Double-checked locking: the outer check skips the lock once an instance exists,
                // and the inner check stops two threads that both saw null from each building one.
                synchronized(SiteListRepository::class.java){
                    if(homeRepository ==null){
                        homeRepository= SiteListRepository()
                    }
                }
            }
            return homeRepository
        }
    }
}
