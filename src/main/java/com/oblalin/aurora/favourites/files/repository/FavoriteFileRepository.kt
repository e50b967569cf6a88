package com.oblalin.aurora.favourites.files.repository

import com.oblalin.aurora.Model.Favrioute.FavoriteListing
import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute
import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.repository.BaseRepository
import g.a.h_2
import g.a.i_2
import retrofit2.j_2
import retrofit2.s1

/**
 * Single shared instance; the private constructor means instances come only from getInstance.
 */
class FavoriteFileRepository private constructor() : BaseRepository() {

    companion object {
        private var favouriteContentRepository: FavoriteFileRepository? = null

        fun getInstance(): FavoriteFileRepository? {
            if (favouriteContentRepository == null) {
                synchronized(LaunchpadRepository::class.java) {
                    // Checked again inside the lock so two threads that both passed the outer
                    // check do not each create an instance.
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
     * A body whose status is not "error" goes to onNext; an "error" status goes to handleError
     * with the server message, or "Genric" when the message is null. Transport failures reach
     * onError.
     */
    fun getFavrioutData(data: String): h_2<SimpplrModel> {
        return h_2.e<SimpplrModel> { subscriber: i_2<SimpplrModel> ->
            val favourite =
                restInterface?.getFiles_Favourite(data)
            favourite?.O0(object : j_2<FavoriteListing> {
                override fun onFailure(call: retrofit2.h_2<FavoriteListing>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: retrofit2.h_2<FavoriteListing>,
                    response: s1<FavoriteListing>
                ) {
                    if (response.e()) {
                        val resultFavoriteListing = response.a()
                        if (resultFavoriteListing != null) {
                            // Matching ignores case, so "ERROR" and "Error" count as failure too.
                            // A null status never equals "error", so it is passed on as a result.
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
     * File search results follow the same status rule and fallback message as getFavrioutData.
     */
    fun getFileSearchData(data: String): h_2<SimpplrModel> {
        return h_2.e<SimpplrModel> { subscriber: i_2<SimpplrModel> ->
            val getSearchFilesResults =
                restInterface?.getGlobalSearchResults_Files(data)
            getSearchFilesResults?.O0(object : j_2<FavoriteListing> {
                override fun onFailure(call: retrofit2.h_2<FavoriteListing>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(
                    call: retrofit2.h_2<FavoriteListing>,
                    response: s1<FavoriteListing>
                ) {
                    if (response.e()) {
                        val resultFavoriteListing = response.a()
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
     * Sends the map as given; the Favrioute reply uses the same "error" status check and "Genric"
     * fallback as the listing calls.
     */
    fun updateFavrioute(hashMap: Map<String?, Any?>): h_2<SimpplrModel> {
        return h_2.e<SimpplrModel> { subscriber: i_2<SimpplrModel> ->
            val intervalResponse11 = restInterface?.updateFavrioute(hashMap)
            intervalResponse11?.O0(object : j_2<Favrioute> {
                override fun onFailure(call: retrofit2.h_2<Favrioute>, t: Throwable) {
                    subscriber.onError(t)
                }

                override fun onResponse(call: retrofit2.h_2<Favrioute>, response: s1<Favrioute>) {
                    if (response.e()) {
                        val resultFavoriteListing = response.a()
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
}
