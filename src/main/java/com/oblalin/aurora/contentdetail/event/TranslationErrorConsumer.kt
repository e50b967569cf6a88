package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics

import g.a.u.c_2

/**
 * On failure the progress bar is hidden, while isTranslated and the texts stay unchanged.
 */
class TranslationErrorConsumer(private val listener: TranslateClickListener) : c_2<Throwable> {
    override fun accept(throwable: Throwable) {
        listener.fragment.hideProgress()
        FireBaseAnalytics.getInstance().setEventLanguageTranslated(false)
    }
}
