/*
 * Applies a successful translation result to the page detail fragment. The list holds the
 * translated title first and the body second; each is cached in the fragment's per-language maps
 * under the request's target language and then shown. The fragment's isTranslated flag is then
 * flipped, and the language caption, button label, translation badge and progress bar are updated
 * to match, with an analytics event sent only when the page is now translated.
 */
package com.oblalin.aurora.contentdetail.page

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

class TranslationSuccessConsumer(var listener: TranslateClickListener, val keyValue: HashMap<String, String?>) : Consumer<ArrayList<String>> {
    override fun accept(t: ArrayList<String>) {
        // An empty result leaves the page and the isTranslated flag untouched.
        if (t.isEmpty()) {
            listener.fragment.hideProgress()
            return
        }
        if (t.size > 0) {
            listener.fragment.titleString[keyValue["target"]!!] = t[0]
            // isTranslated has not flipped yet, so the language picked here equals the request's
            // target: for example, when untranslated it reads userLanguage, which was the target.
            listener.fragment.requireView().findViewById<CustomTextView_Semibold>(R.id.titleName).setText(listener.fragment.titleString[if (listener.fragment.isTranslated) listener.fragment.contentLanguage else listener.fragment.userLanguage])
        }

        if (t.size > 1) {
            listener.fragment.bodyContent[keyValue["target"]!!] = t[1]
            // The body is wrapped by MyUtility.getWebviewContentToLoad and loaded as HTML with the
            // stored base URL, so relative links resolve against it.
            listener.fragment.requireView().findViewById<AdvancedWebView>(R.id.webView).loadDataWithBaseURL(SharedPreferencesManager.getBaseUrl(), MyUtility.getWebviewContentToLoad(listener.fragment.bodyContent[(if (listener.fragment.isTranslated) listener.fragment.contentLanguage else listener.fragment.userLanguage)], SharedPreferencesManager.getBaseUrl()), "text/html", "utf-8", SharedPreferencesManager.getBaseUrl())
        }

        // From here on, isTranslated describes the state now shown, so the caption names the user
        // language when translated and the content language otherwise.
        listener.fragment.isTranslated = !listener.fragment.isTranslated

        val languageText = LocaleManager().getLanguageText(
            listener.context,
            if (listener.fragment.isTranslated) listener.fragment.userLanguage else listener.fragment.contentLanguage
        )
        val subHeading = listener.context.getString(
            if (listener.fragment.isTranslated) R.string.translated_into_language else R.string.published_in_language,
            languageText
        )
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).text = subHeading
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslateButton).setText(if (listener.fragment.isTranslated) R.string.view_original else R.string.translate)
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).movementMethod = LinkMovementMethod.getInstance()
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).highlightColor = SharedPreferencesManager.getBrandColor()
        listener.fragment.requireView().findViewById<CustomTextView_Regular>(R.id.textTranslate).invalidate()

        listener.fragment.requireView().findViewById<SimpplrImageView>(R.id.imageGoogle).visibility = if (listener.fragment.isTranslated) View.VISIBLE else View.GONE
        listener.fragment.hideProgress()
        if (listener.fragment.isTranslated) {
            FireBaseAnalytics.getInstance().setEventLanguageTranslated(true)
        }
    }
}
