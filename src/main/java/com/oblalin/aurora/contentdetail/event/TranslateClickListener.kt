/*
 * Sends the fragment's title and body to TranslationRepository, with the direction set by
 * isTranslated. The reply goes to TranslationSuccessConsumer or TranslationErrorConsumer, and
 * either one hides the progress bar. The subscription is added to the fragment's
 * compositeDisposable.
 */
package com.oblalin.aurora.contentdetail.event

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.oblalin.aurora.R
import com.oblalin.aurora.tanslation.model.TranslatedStringList
import com.oblalin.aurora.tanslation.repository.TranslationRepository

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

// Translates the title and body between the content language and the user's language
class TranslateClickListener(val fragment: EventDetailFragment, val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail).visibility = View.VISIBLE
        val map = HashMap<String, String?>()
        // Before a translation the text goes from content to user language, and after it back
        // again; with content "fr" and user "en", the first click asks fr to en and the next en to
        // fr.
        map["target"] = if (fragment.isTranslated) fragment.contentLanguage!! else fragment.userLanguage!!
        map["source"] = if (fragment.isTranslated) fragment.userLanguage!! else fragment.contentLanguage!!
        val translatedStringList = ArrayList<TranslatedStringList>()
        // The success consumer reads the reply by position, so the title must stay first and the
        // body second.
        translatedStringList.add(TranslatedStringList("pageTitle", fragment.titleString))
        translatedStringList.add(TranslatedStringList("pageBody", fragment.bodyContent))
        // The request runs on the io scheduler and the result comes back on the main thread,
        // because the consumers change views.
        fragment.compositeDisposable.add(TranslationRepository.getInstance()?.getTranslatedString(map, translatedStringList)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(TranslationSuccessConsumer(this, map), TranslationErrorConsumer(this))!!)
    }

}
