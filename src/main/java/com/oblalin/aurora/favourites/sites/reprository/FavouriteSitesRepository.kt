/*
 * Wraps two REST calls, loading the favourites listing and updating a favourite, as RxJava
 * Observables on a lazily created singleton. Each Observable enqueues its Retrofit call when
 * subscribed. A network failure goes to onError, and a successful body whose status is not "error"
 * is emitted once with onNext, with no completion signal afterwards. Any other response goes to
 * handleError with the body's message or a fallback text. Both calls go through restInterface from
 * BaseRepository; when it is null, nothing is enqueued and the Observable never emits.
 */
package com.oblalin.aurora.favourites.sites.reprository

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouriteSitesRepository private constructor(): BaseRepository() {

    companion object{
        @Volatile
        private var favouriteContentRepository: FavouriteSitesRepository? = null
        /**
         * Double-checked locking: the volatile field lets the unlocked first check skip the lock
         * once an instance exists. The lock is taken on LaunchpadRepository's class object, so it
         * is shared with any other code that locks on that class.
         */
        fun getInstance():FavouriteSitesRepository?{
            if(favouriteContentRepository==null){
                synchronized(LaunchpadRepository::class.java){
                    if(favouriteContentRepository==null){
                        favouriteContentRepository = FavouriteSitesRepository()
                    }
                }
            }
            return favouriteContentRepository
        }

    }


    /**
     * data is passed unchanged to the first-time listing endpoint, and the emitted item is the
     * FavoriteListing body typed as SimpplrModel.
     */
    fun getFavrioutData(data:String): Observable<SimpplrModel> {
        return Observable.create { subscriber ->
            restInterface?.getFavriouteData_firstTime(data)?.enqueue(object :Callback<FavoriteListing>{
                override fun onFailure(call: Call<FavoriteListing>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: Call<FavoriteListing>,
                    response: Response<FavoriteListing>
                ) {
                    // An unsuccessful HTTP response or a null body becomes an error through
                    // handleError.
                    if (response.isSuccessful && response.body() != null){
                        response.body()?.let {
                            // The comparison ignores case, so "Error" or "ERROR" also goes to
                            // handleError, while any other status value, null included, is
                            // emitted.
                            if(!it.status.equals("error", ignoreCase = true)) {

                                subscriber!!.onNext(it)
                            }else{
                                handleError(
                                    subscriber,
                                    it.message ?: "Genric"
                                )
                            }
                        }
                    }else{
                        handleError(subscriber, "Genric")
                    }
                }

            })

        }
    }

    /**
     * The map is sent as the update request payload, and the emitted item is the returned
     * Favrioute body.
     */
    fun updateFavrioute(hashMap: Map<String,Any>): Observable<SimpplrModel> {
        return Observable.create { subscriber ->
            restInterface?.updateFavrioute(hashMap)?.enqueue(object : Callback<Favrioute> {
                override fun onFailure(call: Call<Favrioute>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: Call<Favrioute>,
                    response: Response<Favrioute>
                ) {
                    // Same rules as the listing call: failed or empty responses become errors.
                    if (response.isSuccessful && response.body() != null){
                        response.body()?.let {
                            if(!it.status.equals("error", ignoreCase = true)) {

                                subscriber!!.onNext(it)
                            }else{
                                // A body with an error status but no message falls back to the
                                // same generic text used for failed responses.
                                handleError(
                                    subscriber,
                                    it.message ?: "Genric"
                                )
                            }
                        }
                    }else{
                        handleError(subscriber, "Genric")
                    }
                }

            })

        }
    }
}
