/*
 * A single shared repository wraps the launchpad Retrofit call in an Observable. getInstance uses
 * double-checked locking on a volatile field. Each subscriber's request either emits the
 * LaunchpadData, typed as SimpplrModel, or routes a message to BaseRepository's handleError.
 */
package com.oblalin.aurora.launchpad.reprository

import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.launchpad.model.LaunchpadData
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the org's launchpad apps and links.
 */
class LaunchpadRepository private constructor() : BaseRepository() {

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads that read the
         * field without locking.
         */
        @Volatile
        private var launchpadRepository: LaunchpadRepository? = null
        fun getInstance(): LaunchpadRepository {
            if (launchpadRepository == null) {
                synchronized(LaunchpadRepository::class.java) {
                    // This second check under the lock means two threads that both passed the
                    // first check still build only one instance.
                    if (launchpadRepository == null) {
                        launchpadRepository = LaunchpadRepository()
                    }
                }
            }
            return launchpadRepository!!
        }
    }

    /**
     * Each subscription enqueues its own request. The answer is emitted unless its status reads
     * "error"; a failed request ends in an error named by its HTTP code.
     */
    fun getLaunchPadApiResult(): Observable<SimpplrModel> {
        return Observable.create {
            restInterface.getLaunchpadData().enqueue(object : Callback<LaunchpadData> {
                // Network and I/O failures reach the subscriber as the original Throwable.
                override fun onFailure(call: Call<LaunchpadData>, t: Throwable) = it.onError(t)
                override fun onResponse(call: Call<LaunchpadData>, response: Response<LaunchpadData>) {
                    val launchpad = response.body()
                    // A non-2xx answer and a 2xx answer with an empty body take the same path, so
                    // a 401 reports "401" and an empty 200 reports "200".
                    if (response.isSuccessful && launchpad != null) {
                        // The comparison ignores case, so "ERROR" counts as an error; a missing
                        // message is reported as "Genric".
                        if (!launchpad.status.equals("error", true)) {
                            // The answer is emitted once and the stream is not completed here.
                            it.onNext(launchpad)
                        } else
                            handleError(it, launchpad.message ?: "Genric")
                    } else {
                        handleError(it, response.code().toString())
                    }
                }
            })
        }
    }
}
