/*
 * Handles a failed translation request by hiding the fragment's progress bar and reporting an
 * unsuccessful translation event to analytics.
 */
package com.oblalin.aurora.contentdetail.page

import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import io.reactivex.functions.Consumer

class TranslationErrorConsumer(var listener: TranslateClickListener) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        listener.fragment.hideProgress()
        FireBaseAnalytics.getInstance().setEventLanguageTranslated(false)

    }

}
