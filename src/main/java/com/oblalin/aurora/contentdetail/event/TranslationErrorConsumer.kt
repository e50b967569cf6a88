/*
 * When a translation fails, hides the fragment's progress and reports to analytics that no
 * translation happened, leaving isTranslated unchanged.
 */
package com.oblalin.aurora.contentdetail.event

import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics

import io.reactivex.functions.Consumer

class TranslationErrorConsumer(private val listener: TranslateClickListener) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        listener.fragment.hideProgress()
        FireBaseAnalytics.getInstance().setEventLanguageTranslated(false)
    }
}
