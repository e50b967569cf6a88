/*
 * Wraps two REST calls about favourite people in RxJava Observables and hands them out through one
 * lazily created shared instance. Each method enqueues its Retrofit call on restInterface when the
 * Observable is subscribed to. A response body whose status is not "error" is emitted as a
 * SimpplrModel. An error status, an unsuccessful response or an empty body goes to handleError,
 * and a transport failure goes to onError.
 */
package com.oblalin.aurora.favourites.people.reprository

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouritePeopleRepository private constructor() : BaseRepository() {

    companion object {
        /**
         * Volatile so a thread that skips the lock in getInstance still sees a fully constructed
         * instance.
         */
        @Volatile
        private var favouriteContentRepository: FavouritePeopleRepository? = null
        fun getInstance(): FavouritePeopleRepository {
            // Double-checked: the outer test skips locking once the instance exists, and the inner
            // test stops two threads that both passed it from creating two instances.
            if (favouriteContentRepository == null) {
                synchronized(LaunchpadRepository::class.java) {
                    if (favouriteContentRepository == null) {
                        favouriteContentRepository = FavouritePeopleRepository()
                    }
                }
            }
            return favouriteContentRepository!!
        }
    }

    fun getFavrioutData(data:String): Observable<SimpplrModel> {
        return Observable.create {
            // The request is enqueued only on subscription, so each new subscriber sends another
            // request.
            restInterface?.getFavriouteData_firstTime(data)?.enqueue(object : Callback<FavoriteListing> {
                override fun onFailure(call: Call<FavoriteListing>, t: Throwable) = it.onError(t)
                override fun onResponse(call: Call<FavoriteListing>, response: Response<FavoriteListing>) {
                    if (response.isSuccessful && response.body() != null) {
                        // Status is compared ignoring case, so "ERROR" or "Error" also count as
                        // failure, and the body's message, or "Genric" when it is null, is passed
                        // on.
                        response.body()?.let { launchpad ->
                            if (!launchpad.status.equals("error", true)) {
                                it.onNext(launchpad)
                            } else
                                handleError(it, launchpad.message?:"Genric")
                        }
                    } else
                        handleError(it, "Genric")
                }
            })
        }
    }

    /**
     * Sends the given map as the update; the Favrioute reply follows the same status rules as
     * getFavrioutData.
     */
    fun updateFavrioute(hashMap:Map<String,Any>): Observable<SimpplrModel> {
        return Observable.create {
            restInterface?.updateFavrioute(hashMap)?.enqueue(object : Callback<Favrioute> {
                override fun onFailure(call: Call<Favrioute>, t: Throwable) = it.onError(t)
                override fun onResponse(call: Call<Favrioute>, response: Response<Favrioute>) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let { launchpad ->
                            if (!launchpad.status.equals("error", true)) {
                                it.onNext(launchpad)
                            } else
                                handleError(it, launchpad.message?:"Genric")
                        }
                    } else
                        handleError(it, "Genric")
                }
            })
        }
    }
}
