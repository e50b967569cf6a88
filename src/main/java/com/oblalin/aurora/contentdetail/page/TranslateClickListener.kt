/*
 * Starts translating the page title and body on a click: it shows the top progress bar, builds the
 * language pair and the two strings to send, then subscribes on the IO scheduler and handles
 * results on the main thread through TranslationSuccessConsumer or TranslationErrorConsumer.
 */
package com.oblalin.aurora.contentdetail.page

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.oblalin.aurora.R
import com.oblalin.aurora.tanslation.model.TranslatedStringList
import com.oblalin.aurora.tanslation.repository.TranslationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class TranslateClickListener(val fragment: PageDetailFragment, val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {

        fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_top_detail).visibility = View.VISIBLE
        val keyValue = HashMap<String, String?>()
        // Target and source swap with isTranslated: with content fr and user en, the first click
        // asks for fr to en, and a later one asks for en to fr.
        keyValue["target"] = if (fragment.isTranslated) fragment.contentLanguage!! else fragment.userLanguage!!
        keyValue["source"] = if (fragment.isTranslated) fragment.userLanguage!! else fragment.contentLanguage!!
        val stringsLocale = ArrayList<TranslatedStringList>()
        stringsLocale.add(TranslatedStringList("pageTitle", fragment.titleString))
        stringsLocale.add(TranslatedStringList("pageBody", fragment.bodyContent))
        fragment.compositeDisposable.add(TranslationRepository.getInstance()?.getTranslatedString(keyValue, stringsLocale)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(TranslationSuccessConsumer(this, keyValue), TranslationErrorConsumer(this))!!)
    }

}
