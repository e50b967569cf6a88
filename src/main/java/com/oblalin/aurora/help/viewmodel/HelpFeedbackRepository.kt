/*
 * A single shared repository whose submitFeedback builds a Retrofit Call from the inherited
 * restInterface without sending it; the caller enqueues or cancels that call.
 */
package com.oblalin.aurora.help.viewmodel

import com.oblalin.aurora.Model.SimpplrModel
import com.oblalin.aurora.repository.BaseRepository

import retrofit2.Call

/**
 * Sends help-and-feedback forms and rating feedback to the backend.
 */
class HelpFeedbackRepository private constructor() : BaseRepository() {

    fun submitFeedback(feedback: Map<String, Any>): Call<SimpplrModel> = restInterface.submitFeedback(feedback)

    companion object {
        @Volatile
        private var helpFeedbackRepository: HelpFeedbackRepository? = null

        // Double-checked locking on the @Volatile field makes racing threads share one instance.
        // The private constructor leaves getInstance as the only way to obtain it.
        fun getInstance(): HelpFeedbackRepository {
            if (helpFeedbackRepository == null) {
                synchronized(HelpFeedbackRepository::class.java) {
                    if (helpFeedbackRepository == null) {
                        helpFeedbackRepository = HelpFeedbackRepository()
                    }
                }
            }
            return helpFeedbackRepository!!
        }
    }
}
