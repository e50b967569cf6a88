/*
 * Wraps three REST calls in RxJava Observables that emit SimpplrModel: loading a favourite-files
 * listing, a global file search, and a favourite update. Each method builds its Observable with
 * create, so the request is enqueued only when someone subscribes. The Retrofit callback sends
 * transport failures to onError and sends non-success responses or empty bodies to handleError
 * with "Genric". A body whose status is "error" goes to handleError with the server message, and
 * any other body goes to onNext. One shared instance comes from getInstance, and the methods share
 * only restInterface inherited from BaseRepository.
 */
package com.oblalin.aurora.favourites.files.repository

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means instances are obtained only through getInstance.
 */
class FavoriteFileRepository private constructor() : BaseRepository() {

    companion object {
        /**
         * Volatile lets threads that read the field outside the lock in the first null check see
         * the instance once it has been written.
         */
        @Volatile
        private var favouriteContentRepository: FavoriteFileRepository? = null

        /**
         * Double-checked creation: the outer check skips locking once the instance exists, and the
         * inner check stops two threads that both saw null from each creating one.
         */
        fun getInstance(): FavoriteFileRepository? {
            if (favouriteContentRepository == null) {
                synchronized(LaunchpadRepository::class.java) {
                    if (favouriteContentRepository == null) {
                        favouriteContentRepository =
                            FavoriteFileRepository()
                    }
                }
            }
            return favouriteContentRepository
        }
    }


    /**
     * The argument goes unchanged to getFiles_Favourite. Each new subscriber runs the create block
     * again and so issues its own request.
     */
    fun getFavrioutData(data: String): Observable<SimpplrModel> {
        return Observable.create<SimpplrModel> { subscriber: ObservableEmitter<SimpplrModel> ->
            val favourite =
                restInterface?.getFiles_Favourite(data)
            // If restInterface or the returned call is null, nothing is enqueued and this
            // Observable emits no event.
            favourite?.enqueue(object : Callback<FavoriteListing> {
                override fun onFailure(call: Call<FavoriteListing>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: Call<FavoriteListing>,
                    response: Response<FavoriteListing>
                ) {
                    // For example, a 404 response or a 200 response with no body ends here with
                    // "Genric" and never reaches the status check below.
                    if (!response.isSuccessful || response.body() == null) {
                        handleError(subscriber, "Genric")
                        return
                    }
                    if (response.isSuccessful) {
                        val resultFavoriteListing = response.body()
                        if (resultFavoriteListing != null) {
                            // The comparison ignores case, so a status of "ERROR" or "Error" also
                            // takes the error branch.
                            if (!resultFavoriteListing.status.equals("error", ignoreCase = true)) {
                                subscriber.onNext(resultFavoriteListing)
                            } else {
                                // When the server gives no message, the fallback text "Genric" is
                                // passed instead.
                                handleError(
                                    subscriber, resultFavoriteListing.message ?: "Genric"
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Follows the same flow as getFavrioutData but calls getGlobalSearchResults_Files. The search
     * result is also parsed as a FavoriteListing.
     */
    fun getFileSearchData(data: String): Observable<SimpplrModel> {
        return Observable.create<SimpplrModel> { subscriber: ObservableEmitter<SimpplrModel> ->
            val getSearchFilesResults =
                restInterface?.getGlobalSearchResults_Files(data)
            getSearchFilesResults?.enqueue(object : Callback<FavoriteListing> {
                override fun onFailure(call: Call<FavoriteListing>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: Call<FavoriteListing>,
                    response: Response<FavoriteListing>
                ) {
                    if (!response.isSuccessful || response.body() == null) {
                        handleError(subscriber, "Genric")
                        return
                    }
                    if (response.isSuccessful) {
                        val resultFavoriteListing = response.body()
                        if (resultFavoriteListing != null) {
                            if (!resultFavoriteListing.status.equals("error", ignoreCase = true)) {
                                subscriber.onNext(resultFavoriteListing)
                            } else {
                                handleError(
                                    subscriber, resultFavoriteListing.message ?: "Genric"
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The map is sent as-is to updateFavrioute. The Favrioute response is emitted as a
     * SimpplrModel, just like the listing calls.
     */
    fun updateFavrioute(hashMap: Map<String?, Any?>): Observable<SimpplrModel> {
        return Observable.create<SimpplrModel> { subscriber: ObservableEmitter<SimpplrModel> ->
            val intervalResponse11 = restInterface?.updateFavrioute(hashMap)
            intervalResponse11?.enqueue(object : Callback<Favrioute> {
                override fun onFailure(call: Call<Favrioute>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(call: Call<Favrioute>, response: Response<Favrioute>) {
                    if (!response.isSuccessful || response.body() == null) {
                        handleError(subscriber, "Genric")
                        return
                    }
                    if (response.isSuccessful) {
                        val resultFavoriteListing = response.body()
                        if (resultFavoriteListing != null) {
                            // The same case-insensitive "error" status rule decides between onNext
                            // and handleError.
                            if (!resultFavoriteListing.status.equals("error", ignoreCase = true)) {
                                subscriber.onNext(resultFavoriteListing)
                            } else {
                                handleError(
                                    subscriber, resultFavoriteListing.message ?: "Genric"
                                )
                            }
                        }
                    }
                }
            })
        }
    }
}
