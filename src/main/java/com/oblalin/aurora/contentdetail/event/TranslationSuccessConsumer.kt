/*
 * Applies a translation reply to EventDetailFragment. Each returned string is stored in the title
 * or body map under the target language, then the title and web view body are redrawn. After that
 * isTranslated flips and the language label, toggle button and attribution image are updated. It
 * relies on TranslateClickListener sending the title first and the body second, and on
 * translationMap holding the "target" that was used.
 */
package com.oblalin.aurora.contentdetail.event

import android.text.method.LinkMovementMethod
import android.view.View

import com.oblalin.aurora.R
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.AdvancedWebView
import com.oblalin.aurora.views.SimpplrImageView
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold

import io.reactivex.functions.Consumer

import java.util.ArrayList

class TranslationSuccessConsumer(private val listener: TranslateClickListener, private val translationMap: Map<String, String?>) : Consumer<ArrayList<String>> {
    override fun accept(translateString: ArrayList<String>) {
        // A one-element list updates only the title, but the state still flips. An empty list
        // changes nothing.
        if (translateString.isEmpty()) {
            listener.fragment.hideProgress()
            return
        }
        if (translateString.size > 0) {
            // Storing under the target key keeps both versions. The lookup uses isTranslated
            // before the flip, so when not yet translated it reads the userLanguage entry, which
            // is the target just stored.
            listener.fragment.titleString[translationMap["target"]!!] = translateString[0]!!
            listener.fragment.requireView().findViewById<CustomTextView_Semibold>(R.id.titleName).text = listener.fragment.titleString[if (listener.fragment.isTranslated) listener.fragment.contentLanguage else listener.fragment.userLanguage]
        }
        if (translateString.size > 1) {
            // The body is wrapped by MyUtility.getWebviewContentToLoad and loaded with the base
            // URL, so relative links resolve against it.
            listener.fragment.bodyContent[translationMap["target"]!!] = translateString[1]!!
            (listener.fragment.requireView().findViewById<View>(R.id.webView) as AdvancedWebView).loadDataWithBaseURL(
                    SharedPreferencesManager.getBaseUrl(),
                    MyUtility.getWebviewContentToLoad(listener.fragment.bodyContent[if (listener.fragment.isTranslated) listener.fragment.contentLanguage else listener.fragment.userLanguage], SharedPreferencesManager.getBaseUrl()),
                    "text/html",
                    "utf-8",
                    SharedPreferencesManager.getBaseUrl()
            )
        }
        // The flip comes after both lookups; flipping earlier would show the other language's
        // entry.
        listener.fragment.isTranslated = !listener.fragment.isTranslated
        // After the flip the label names the language now shown: the user language when
        // translated, the content language when back to the original.
        val languageString = LocaleManager().getLanguageText(listener.context, if (listener.fragment.isTranslated) listener.fragment.userLanguage else listener.fragment.contentLanguage)
        val resId = if (listener.fragment.isTranslated) R.string.translated_into_language else R.string.published_in_language
        val translationText = listener.context.getString(resId, languageString)
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).text = translationText
        // The button offers the opposite action to the current state.
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslateButton).setText (if (listener.fragment.isTranslated) R.string.view_original else R.string.translate)
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).movementMethod = LinkMovementMethod.getInstance()
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).highlightColor = SharedPreferencesManager.getBrandColor()
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).invalidate()
        // The image is shown only while the translated text is displayed.
        listener.fragment.requireView().findViewById<SimpplrImageView>(R.id.imageGoogle).visibility = if (listener.fragment.isTranslated) View.VISIBLE else View.GONE
        listener.fragment.hideProgress()
        if(listener.fragment.isTranslated) {
            // Only a translation into the user language is reported; switching back to the
            // original reports nothing.
            FireBaseAnalytics.getInstance().setEventLanguageTranslated(true)
        }
    }

}
