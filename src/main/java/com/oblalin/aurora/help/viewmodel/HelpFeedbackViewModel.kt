package com.oblalin.aurora.help.viewmodel

import android.view.View

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.oblalin.aurora.Model.SimpplrModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State of the help-and-feedback form, bound by HelpFeedbackActivityBinding, and the sending of
 * that form or of the rating sheet's feedback text. The Int values are View visibility constants.
 */
class HelpFeedbackViewModel(private val helpFeedbackRepository: HelpFeedbackRepository) : ViewModel() {

    val descriptionLiveData = MutableLiveData<String>()

    // The chosen option text, or null while the spinner shows its placeholder.
    val feedbackOptionValue = MutableLiveData<String?>()
    var feedbackOptionPosition = -1

    val likeToParticipate = MutableLiveData(false)

    // Visibility of the hint above the spinner, shown once an option is chosen.
    val isFeedbackOptionVisible = MediatorLiveData<Int>()

    val isProgessShowing = MutableLiveData(View.GONE)

    // Send is possible with an option chosen, a non-blank description and no request running.
    val isSendEnabled = MediatorLiveData<Boolean>()

    // One value per finished request: true when the backend accepted the feedback.
    val isSucessResult = MutableLiveData<Boolean>()

    private var call: Call<SimpplrModel>? = null

    init {
        isFeedbackOptionVisible.value = View.GONE
        isSendEnabled.value = false
        isSendEnabled.addSource(descriptionLiveData) { updateSendEnabled() }
        isSendEnabled.addSource(feedbackOptionValue) { updateSendEnabled() }
        isSendEnabled.addSource(isProgessShowing) { updateSendEnabled() }
    }

    private fun updateSendEnabled() {
        isSendEnabled.value = feedbackOptionValue.value != null &&
                !descriptionLiveData.value.isNullOrBlank() &&
                isProgessShowing.value != View.VISIBLE
    }

    fun feedbackSubmit() {
        val option = feedbackOptionValue.value ?: return
        val description = descriptionLiveData.value?.trim()
        if (description.isNullOrEmpty()) return

        val feedback = linkedMapOf<String, Any>(
            "feedbackType" to option,
            "feedbackTypeIndex" to feedbackOptionPosition,
            "description" to description,
            "likeToParticipate" to (likeToParticipate.value ?: false)
        )
        send(feedback)
    }

    fun feedbackSubmitRating(rating: String) {
        val feedback = linkedMapOf<String, Any>(
            "feedbackType" to "rating",
            "description" to rating,
            "likeToParticipate" to false
        )
        send(feedback)
    }

    private fun send(feedback: Map<String, Any>) {
        isProgessShowing.value = View.VISIBLE
        call = helpFeedbackRepository.submitFeedback(feedback)
        call!!.enqueue(object : Callback<SimpplrModel> {
            override fun onResponse(call: Call<SimpplrModel>, response: Response<SimpplrModel>) {
                isProgessShowing.value = View.GONE
                val body = response.body()
                isSucessResult.value = response.isSuccessful && body != null && !body.status.equals("error", ignoreCase = true)
            }

            override fun onFailure(call: Call<SimpplrModel>, t: Throwable) {
                isProgessShowing.value = View.GONE
                // A cancelled request belongs to a cleared view model, so nobody is told.
                if (!call.isCanceled) {
                    isSucessResult.value = false
                }
            }
        })
    }

    override fun onCleared() {
        call?.cancel()
        super.onCleared()
    }
}
