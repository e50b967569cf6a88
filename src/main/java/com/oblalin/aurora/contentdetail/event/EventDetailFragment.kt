/*
 * Shows the detail screen for one event and lets the user like, favorite, share, comment on, RSVP
 * to and add the event to a calendar. onCreateView gets a PageViewModel scoped to the fragment,
 * and onViewCreated sets up the WebView, starts the fetch through loadMore and then observes the
 * view model's LiveData. Each pageLiveData emission replaces `result` and runs onResult, which
 * redraws the action bar, registers the event-bus subscribers once, marks the content read and
 * starts language detection for translation. The tags on the like and favorite views hold their
 * current on/off state, and onClick reads them to choose the next action. Bus and translation
 * subscriptions live in compositeDisposable until onDestroyView clears it.
 */
package com.oblalin.aurora.contentdetail.event

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.Navigationdrawer.ContentDetails.WebViewJavaScriptInterface
import com.oblalin.aurora.Navigationdrawer.Feed.WritePostActivity
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity
import com.oblalin.aurora.Navigationdrawer.profile.ProfileFragmentNew
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.LikeUnlikeEvent
import com.oblalin.aurora.bus.event.ReadUnreadEvent
import com.oblalin.aurora.bus.eventbus.AlertEventBus
import com.oblalin.aurora.bus.eventbus.ShareContentEventBus
import com.oblalin.aurora.bus.eventbus.appconfig_updates.ContentSeenEventBus
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PageFavoriteUnfavoriteEventBus
import com.oblalin.aurora.bus.eventbus.feed.FeedCountUpdate
import com.oblalin.aurora.bus.eventbus.like_unlike.PageLikeUnlikeEventBus
import com.oblalin.aurora.contentdetail.page.AttachedFilesFragment
import com.oblalin.aurora.contentdetail.page.ContentDetail_File_Fragment_Adapter
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel
import com.oblalin.aurora.contentdetail.relatedcontent.RelatedContentAdapter
import com.oblalin.aurora.databinding.FragmentEventDetailBinding
import com.oblalin.aurora.enums.ContentEnum
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.i10.LocaleSharedPreferences
import com.oblalin.aurora.notification.handlers.ContentOnClick
import com.oblalin.aurora.tanslation.repository.TranslationRepository
import com.oblalin.aurora.utils.Analytics.MixPanelEvents
import com.oblalin.aurora.utils.Analytics.MixpanelManager
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.InternalLinkHandlerUtility
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.PreLoadingLinearLayoutManager
import com.oblalin.aurora.utils.Slider.SnapToBlock
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.AdvancedWebView
import com.oblalin.aurora.views.SimpplrImageView
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.WeakHashMap

import org.json.JSONObject

/**
 * Besides handling its own view clicks, the class is the target for web-content offset callbacks,
 * content taps and link taps from ExpandCollapseTextView. Every view wired in clickListeners
 * reports to the single onClick below, which dispatches on the view id.
 */
class EventDetailFragment : BaseFragment(), InternalLinkHandlerUtility.WebViewTragetOffset,
    ContentOnClick,
    View.OnClickListener, ExpandCollapseTextView.LinksClickInterface {

    /**
     * Holds the five bus subscriptions added by registerEvent plus one subscription for each
     * translateString request. It is cleared, not disposed, in onDestroyView, so the same instance
     * can take new subscriptions when the view is created again.
     */
    internal val compositeDisposable = CompositeDisposable()
    /**
     * This shared instance is passed to every rsvpAction and rsvpQuestionDialog call. The approve
     * button builds its own DialogUtil instead.
     */
    var dialogUtil = DialogUtil()

    private lateinit var binding: FragmentEventDetailBinding
    lateinit var fragmentId: String
    lateinit var contentType: String
    /**
     * Stays null until the language-detection request in translateString returns. After that it
     * holds the detected code that handleTranslation turns into a readable language name.
     */
    var contentLanguage: String? = null
    /**
     * Set in onResult before translateString runs. Because it is lateinit, reading it before the
     * first pageLiveData emission throws.
     */
    lateinit var userLanguage: String
    var isExpanded: Boolean = false
    private var mWebChromeClient: MyWebChromeclient? = null
    private lateinit var viewModel: PageViewModel
    private lateinit var expandCollapseTextView: ExpandCollapseTextView
    /**
     * Holds an empty Result until the first pageLiveData emission. Click handlers read its fields
     * directly, so a tap that lands before data arrives works with the default values.
     */
    var result: Result = Result()
    /**
     * titleString and bodyContent always keep the original text under "defaultKey" (set in
     * onResult). translateString then copies that text under the detected language code, so a
     * detected "fr" gives both keys "defaultKey" and "fr".
     */
    val titleString: HashMap<String, String> = HashMap()
    val bodyContent: HashMap<String, String> = HashMap()
    private lateinit var filesRecyclerViewAdapter: ContentDetail_File_Fragment_Adapter
    var isSiteBroadcast = false
    var isTranslated = false
    /**
     * Starts from the user's automated-translation setting in onResult. translateString then
     * narrows it to false when the content is already in the user's language or the language has
     * no known name.
     */
    private var isToShowTranslation: Boolean = false
    /**
     * Mirrors the view model's isContentEnabled LiveData. It gates the like, favorite, share,
     * calendar and RSVP taps, so those taps are ignored until the first emission sets it true.
     */
    var isContentEnabled = false
    /**
     * Guards registerEvent so that repeated onResult calls do not add duplicate bus subscribers.
     * onDestroyView resets it.
     */
    private var busEventsRegistered = false
    /**
     * The raw count last passed to updateCommentCount, kept uncapped. The feed-count subscriber
     * adds or subtracts one from this value.
     */
    private var commentsTotal = 0

    override fun onBackTap() {

    }

    /**
     * Runs on every onResult. It only acts on tablets where MyUtility asks for top padding, and
     * there it sets a 1dp padding and a border drawable on the outer layout so the border shows
     * around the content. Running it more than once gives the same result.
     */
    private fun addBorders() {
        if (MyUtility.isTablet() && MyUtility.addTopPadding(context)) {
            val i = MyUtility.convertDpToPixel(1f)
            view!!.findViewById<LinearLayout>(R.id.rLayoutComplete)
                .setPadding(i, i, i, i)
            view!!.findViewById<LinearLayout>(R.id.rLayoutComplete)
                .setBackgroundResource(R.drawable.toplayoutborder)
        }
    }

    /**
     * Must run after the view exists, since each lookup uses view!!. Every listener is this
     * fragment, so the behaviour of each control is in the matching branch of onClick.
     */
    private fun clickListeners() {
        view!!.findViewById<CustomTextView_Semibold>(R.id.showallTextView).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.mustReadButton).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.rejectButton).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.approveButton).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.lLayoutLike).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rlSharePost).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.commentsLayout).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.lLayoutfavriouite).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.userLayout).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.addToCalenderTextView)
            .setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.eventLocationView).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.rsvpMaybeTextView)
            .setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rsvp_question_toplayout).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.listAttendingFrameLayout).setOnClickListener(this)
        view!!.findViewById<FrameLayout>(R.id.listOrganizersFrameLayout).setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.showallTextViewOrganizers)
            .setOnClickListener(this)
        view!!.findViewById<CustomTextView_Semibold>(R.id.showallTextViewAttanding)
            .setOnClickListener(this)
        view!!.findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).setOnClickListener(this)
    }

    /**
     * Reads the number shown in the like-count view, trims surrounding whitespace by hand and
     * returns it plus or minus one. For example, text " 12 " with isAdd true gives 13. A count of
     * 0 never goes below 0. A null view or empty text returns 0 without parsing.
     */
    private fun getLikeCount(textView: TextView?,isAdd:Boolean):Int {
        var count = 0
        if (textView != null && textView.text.isNotEmpty()) {
            try {
                val c = textView.text.toString()
                var len = c.length - 1
                var st = 0
                var first = false
                // Two-phase scan. While first is false, st moves past leading characters at or
                // below a space. Once a visible character is found, the end index len moves back
                // past trailing ones until a visible character stops it. For " 12 ", st ends at 1
                // and len at 2.
                while (st <= len) {
                    val at = if (!first) st else len
                    if (c[at] <= ' ') {
                        if (!first) {
                            st++
                        } else {
                            len--
                        }
                    } else {
                        if (!first) {
                            first = true
                        } else {
                            break
                        }
                    }
                }
                // toInt throws on anything that is not a plain integer, including an
                // all-whitespace text where st passes len and the subsequence is empty. The catch
                // then leaves count at its initial 0.
                count = c.subSequence(st, len + 1).toString().toInt()
                // The decrement branch stops at zero. A parsed 0 with isAdd false stays 0 instead
                // of becoming -1.
                if (isAdd) {
                    count++
                } else if (count > 0) {
                    count--
                } else {
                    count = 0
                }
            } catch (e: Exception) {
                BugFenderUtil.logErrorModule(e)
            }

        }
        return count
    }

    /**
     * Called only from translateString once it decides a translation should be offered. It relies
     * on contentLanguage already holding the detected code, and it sets the button's click
     * handler, label and brand colour plus the "published in" caption.
     */
    private fun handleTranslation(context: Context) {
        val languageName = LocaleManager().getLanguageText(context, contentLanguage)
        view!!.findViewById<CustomTextView_Regular>(R.id.textTranslateButton)
            .setOnClickListener(TranslateClickListener(this, context))
        view!!.findViewById<CustomTextView_Regular>(R.id.textTranslateButton)
            .setText(R.string.translate)
        view!!.findViewById<CustomTextView_Regular>(R.id.textTranslateButton)
            .setTextColor(SharedPreferencesManager.getBrandColor())
        view!!.findViewById<CustomTextView_Regular>(R.id.textTranslate).text =
            (getString(R.string.published_in_language, languageName))
    }

    fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.progress_bar_top_detail).visibility =
            View.GONE
    }

    /**
     * Sets immersive-sticky full-screen flags on the activity's decor view so both status and
     * navigation bars hide. It does nothing if there is no activity or window. It is used when the
     * WebView shows a custom full-screen view.
     */
    private fun hideSystemUI() {
        val view: View? =
            if (activity != null && activity!!.window != null) activity!!.window.decorView else null
        view?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * WritePostActivity.launchForSharingContent fills the given intent with the loaded result and
     * its contentId, tagged as an EVENT, and returns the intent that is started. It reads
     * `result`, so sharing before the first emission shares an empty Result.
     */
    private fun launchSharePostScreen() {
        val intent =
            Intent(activity, WritePostActivity::class.java)
        startActivity(
            WritePostActivity.launchForSharingContent(
                result,
                intent,
                result.contentId,
                ContentEnum.EVENT
            )
        )
    }

    /**
     * Asks the view model to fetch the content, passing the fromNotification flag, the moderation
     * flag stored under the current companion key, and contentId. It requires the contentId
     * argument, which newInstance puts in the bundle. It does nothing when the fragment has no
     * context. isRefresh is true only for pull-to-refresh.
     */
    private fun loadMore(isRefresh: Boolean = false) {
        context?.let {
            viewModel.fetchContentFromRepository(
                arguments!!.getBoolean("fromNotification"),
                contentType,
                arguments!!.getBoolean(isContentForModeration),
                arguments!!.getString("contentId")!!,
                it, isRefresh
            )
        }
    }

    /**
     * Prepares the WebView before any content is fetched. It turns off app cache and HTTP caching,
     * turns on JavaScript, DOM storage and database, sets the app's user agent, and installs the
     * clients and the JavaScript bridge.
     */
    private fun loadWebview() {

        view!!.findViewById<AdvancedWebView>(R.id.webView).scrollBarStyle =
            View.SCROLLBARS_INSIDE_OVERLAY

        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.setAppCacheEnabled(false)
        // LOAD_NO_CACHE makes each load go to the network and ignore cached responses.
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.cacheMode =
            WebSettings.LOAD_NO_CACHE
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptEnabled = true
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically =
            true
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.domStorageEnabled = true
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.databaseEnabled = true
        val wSettings = view!!.findViewById<AdvancedWebView>(R.id.webView).settings
        view!!.findViewById<AdvancedWebView>(R.id.webView).settings.setUserAgentString(
            MyUtility.getUserAgent(
                activity
            )
        )
        wSettings.loadsImagesAutomatically = true
        wSettings.useWideViewPort = true
        // Compatibility mode lets an HTTPS page load some insecure subresources, following the
        // platform's rules for that mode.
        wSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // AdvancedWebView attaches the current access token as a Bearer Authorization header on
        // its requests. The token is read once here, so a token refreshed later is not picked up
        // until the WebView is set up again.
        view!!.findViewById<AdvancedWebView>(R.id.webView).addHttpHeader(
            "Authorization", "Bearer " + SharedPreferencesManager
                .getAccessToken())
        // MywebView makes every in-page navigation a no-op. Link taps inside the content do not
        // load new pages in this WebView.
        view!!.findViewById<AdvancedWebView>(R.id.webView).webViewClient =
            MywebView()
        // The chrome client is stored in a field as well as installed, and it handles full-screen
        // custom views such as video.
        mWebChromeClient = MyWebChromeclient()
        view!!.findViewById<AdvancedWebView>(R.id.webView).webChromeClient = mWebChromeClient
        // Scripts in the page reach this bridge as the global object named "Android". It is
        // created with this fragment and the host activity.
        val wvjsi = WebViewJavaScriptInterface(this, activity)
        view!!.findViewById<AdvancedWebView>(R.id.webView).addJavascriptInterface(
            wvjsi,
            "Android"
        )
    }

    /**
     * Redraws the like, share, comment and favorite controls from `result`, then registers bus
     * subscribers, refreshes the translation inputs and applies the borders. It runs on every
     * pageLiveData emission, so each refresh resets these controls to the server's values.
     */
    private fun onResult() {

        // Clearing the image first means the later setImageResource always replaces the drawable,
        // whichever of the two states it is switching to.
        view!!.findViewById<SimpplrImageView>(R.id.likeImageView).setImageResource(0)
        // The "likedAdded"/"likedempty" tags are the like state that the lLayoutLike branch of
        // onClick reads. The image tint is only the visible copy of that state.
        if (result.isLiked) {
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView).setImageResource(R.drawable.likebrand)
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView)
                .setColorFilter(
                    SharedPreferencesManager.getBrandColor(),
                    PorterDuff.Mode.SRC_IN
                )
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView).tag =
                "likedAdded"
            view!!.findViewById<LinearLayout>(R.id.linearLayoutLike).tag =
                "likedAdded"
        } else {
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView).tag =
                "likedempty"
            view!!.findViewById<LinearLayout>(R.id.linearLayoutLike).tag =
                "likedempty"
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView).setImageResource(R.drawable.like)
            view!!.findViewById<SimpplrImageView>(R.id.likeImageView).setColorFilter(
                Color.BLACK,
                PorterDuff.Mode.SRC_IN
            )
        }

        // The text is written even when the count is 0 and the view is hidden. getLikeCount later
        // reads "0" from it rather than an older number.
        if (result.likeCount > 0) {
            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .text = "" + result.likeCount.toString()
            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .visibility = View.VISIBLE
            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .contentDescription =
                context!!.getString(R.string.accessibility_like_count, "" + result.likeCount)

        } else {

            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .text = "" + result.likeCount.toString()
            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .visibility = View.GONE
            view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                .contentDescription = ""

        }

        if (MyUtility.isShareEnabled()) {
            view!!.findViewById<RelativeLayout>(R.id.rlSharePost)
                .visibility = View.VISIBLE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rlSharePost)
                .visibility = View.GONE
        }

        // Comments show only when both the content and the app have feed enabled.
        // updateCommentCount also makes the layout visible, so it is not called in the hidden
        // case.
        if (result.feedEnabled && SharedPreferencesManager.isFeedOn()) {
            updateCommentCount(result.postCount)
        } else {
            view!!.findViewById<RelativeLayout>(R.id.commentsLayout)
                .visibility = View.GONE
        }

        // The favorite tag ("enabled"/"disabled") is what the lLayoutfavriouite branch of onClick
        // reads to pick bookmark or unbookmark.
        if (result.isFavorited) {
            view!!.findViewById<ImageView>(R.id.favriouiteImage).tag =
                "enabled"

            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                .setBackgroundResource(R.drawable.favouritesselected_detail)
        } else {
            view!!.findViewById<ImageView>(R.id.favriouiteImage).tag =
                "disabled"
            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                .setBackgroundResource(R.drawable.favourites_detail)
        }
        // onResult runs on every pageLiveData emission, including pull-to-refresh. The bus
        // subscribers are added to compositeDisposable only on the first call, and they are
        // released only in onDestroyView.
        registerEvent()
        // The original title and body are stored again on every emission, so a refresh replaces
        // any text that translateString keyed under "defaultKey".
        titleString["defaultKey"] = result.title
        bodyContent["defaultKey"] = result.body
        // Only the language part of the stored locale is kept. For example, "pt_BR" becomes "pt",
        // which can then be compared with the detected code in translateString.
        userLanguage = LocaleSharedPreferences(context).persistedLocale
        if (userLanguage.contains("_")) {
            val index = userLanguage.indexOf("_")
            userLanguage = userLanguage.substring(0, index)
        }
        isToShowTranslation = SharedUserPreferencesManager.getInstance().automatedTranslationEnabled
        // translateString depends on userLanguage and titleString having just been set above, so
        // this order must stay.
        if (isToShowTranslation && (context != null)) {
            translateString(context!!)
        }
        addBorders()

    }

    /**
     * Aside from the one-time bus registration, it publishes a read event for the current content
     * on every call.
     */
    @SuppressLint("CheckResult")
    private fun registerEvent() {

        if (!busEventsRegistered) {
        busEventsRegistered = true
        // A removed alert hides the snackbar, while an updated alert or a show request both call
        // showSnackBar, which checks the stored alert count itself.
        compositeDisposable.add(
            AlertEventBus.getBusInstance().toObservable().subscribe({ alertEvent ->
                if (alertEvent.isAlertRemoved()) {
                    hideSnackBar()
                } else if (alertEvent.isAlertUpdated()) {
                    showSnackBar()
                } else if (alertEvent.isShowAlert()) {
                    showSnackBar()
                }
            }, { it.printStackTrace() })
        )
        // Only counts for this content change, matched by contentId ignoring case. It is skipped
        // while the fragment is not added, because updateCommentCount uses view!!.
        compositeDisposable.add(
            FeedCountUpdate.getBusInstance().toObservable().subscribe({ feedEvent ->
                if (isAdded) {
                    feedEvent?.contentId?.let {
                        if (result.contentId.equals(feedEvent.contentId, true)) {
                            if (feedEvent.isCountDecriment) {
                                // The new comment count is derived from the last count passed to
                                // updateCommentCount, not from the displayed text, which is
                                // capped at 999.
                                updateCommentCount(commentsTotal - 1)
                            } else {
                                updateCommentCount(commentsTotal + 1)
                            }

                        }
                    }
                }
            }, { it.printStackTrace() })
        )
        // Matches on exact id equality. It clears the background before setting the new drawable
        // and updates the tag, so the next favorite tap toggles from the state the bus reported.
        compositeDisposable.add(
            PageFavoriteUnfavoriteEventBus.getBusInstance().toObservable().subscribe({
                if (isAdded) {
                    if (it.id == result.contentId) {
                        if (it.isMarkingFavorite) {
                            view!!.findViewById<ImageView>(R.id.favriouiteImage).tag =
                                "enabled"
                            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                                .setBackgroundResource(0)
                            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                                .setBackgroundResource(R.drawable.favouritesselected_detail)


                        } else {
                            view!!.findViewById<ImageView>(R.id.favriouiteImage).tag =
                                "disabled"
                            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                                .setBackgroundResource(0)
                            view!!.findViewById<SimpplrImageView>(R.id.favriouiteImage)
                                .setBackgroundResource(R.drawable.favourites_detail)

                        }
                    }
                }
            }, RegisterEventQuietError))
        // Applies like changes only while this fragment is not visible. When it is visible, the
        // lLayoutLike branch of onClick has already updated the view through setLikeUnlike.
        compositeDisposable.add(
            PageLikeUnlikeEventBus.getBusInstance().toObservable().subscribe({
                if (isAdded) {
                    if (it.id == result.contentId && !this.isVisible) {
                        setLikeUnlike(it)
                    }
                }
            }, RegisterEventSilentError))

        // ShareEventConsumer gets this fragment and handles share events. Errors go to
        // RegisterEventErrorLogger.
        compositeDisposable.add(
            ShareContentEventBus.getBusInstance().toObservable().subscribe(ShareEventConsumer(this), RegisterEventErrorLogger)
        )
        }
        /*
         * Update UNREAD -> READ status
         */
        val readUnreadEvent = ReadUnreadEvent()
        // Because this is outside the registration guard, the read event goes out on every
        // pageLiveData emission, including pull-to-refresh. It is tagged with ContentEnum.PAGE.
        readUnreadEvent.id = result.contentId
        readUnreadEvent.contentType = ContentEnum.PAGE
        ContentSeenEventBus.getBusInstance().sendEvent(readUnreadEvent)

    }

    /**
     * Sends an analytics event with content type "Event", the contentId argument and the site id.
     * If a put throws, for example because the contentId argument is null, the error is logged and
     * the event is still sent with the fields added before the failure.
     */
    private fun sendMixPanelEvent(events: MixPanelEvents) {
        val params =
            JSONObject()
        try {
            params.put("content_type", "Event")
            params.put("content_id", arguments?.getString("contentId")!!)
            params.put("site_id", result.site.siteId)
        } catch (e: Exception) {
            e.printStackTrace()
            BugFenderUtil.logErrorModule(e)
        }
        MixpanelManager.getMixpanelManager().sendEventFor(events, params)
    }

    /**
     * Updates the like icon, the tags and the count for this content. The new count comes from the
     * number currently displayed plus or minus one, through getLikeCount, not from
     * result.likeCount. result.likeCount keeps its old value until the next emission. It does
     * nothing when the fragment is detached or the id does not match.
     */
    private fun setLikeUnlike(likeEvent: LikeUnlikeEvent) {
        if (isAdded && likeEvent.id == result.contentId) {
            var likeCount = 0
            if (likeEvent.isLiked){
                likeCount = getLikeCount(view!!.findViewById<CustomTextView_Regular>(R.id.likeCount),true)
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView).tag =
                    "likedAdded"
                view!!.findViewById<LinearLayout>(R.id.linearLayoutLike)
                    .tag = "likedAdded"
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView)
                    .setImageResource(R.drawable.likebrand)
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView)
                    .setColorFilter(
                        SharedPreferencesManager.getBrandColor(),
                        PorterDuff.Mode.SRC_IN
                    )
            } else {
                likeCount = getLikeCount(view!!.findViewById<CustomTextView_Regular>(R.id.likeCount),false)
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView).tag =
                    "likedempty"
                view!!.findViewById<LinearLayout>(R.id.linearLayoutLike)
                    .tag = "likedempty"
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView)
                    .setImageResource(R.drawable.like)
                view!!.findViewById<SimpplrImageView>(R.id.likeImageView).setColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_IN
                )
            }

            // A result of 0 hides the count but still writes "0", which matches how onResult
            // leaves the view, so repeated toggles keep parsing a number.
            if (likeCount > 0) {
                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .text = "" + likeCount.toString()
                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .visibility = View.VISIBLE
                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .contentDescription =
                    context!!.getString(R.string.accessibility_like_count, "" + likeCount)

            } else {

                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .text = "" + likeCount.toString()
                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .visibility = View.GONE
                view!!.findViewById<CustomTextView_Regular>(R.id.likeCount)
                    .contentDescription = ""

            }

        }
    }

    /**
     * Clears the hide flags set by hideSystemUI so the status and navigation bars come back. It
     * keeps the layout flags, so content is still laid out as if full-screen.
     */
    private fun showSystemUI() {
        val view: View? =
            if (activity != null && activity!!.window != null) activity!!.window.decorView else null
        view?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun stopWebView() {
        MyUtility.stopWebView(view!!.findViewById(R.id.webView))
    }

    /**
     * Records the raw count, shows the comments row, and caps the displayed number at 999. For
     * example, 1500 is stored in commentsTotal but shows "999". A count of 0 or less hides the
     * number and keeps the row.
     */
    private fun updateCommentCount(commentsCount: Int) {
        commentsTotal = commentsCount
        view!!.findViewById<RelativeLayout>(R.id.commentsLayout)
            .visibility = View.VISIBLE
        if (commentsCount > 0) {
            val textHolder = if (commentsCount >= 999) 999 else commentsCount
            view!!.findViewById<CustomTextView_Regular>(R.id.commentCount)
                .text = "" + textHolder.toString()
            view!!.findViewById<CustomTextView_Regular>(R.id.commentCount)
                .visibility = View.VISIBLE
        } else {

            view!!.findViewById<CustomTextView_Regular>(R.id.commentCount)
                .text = "" + commentsCount.toString()
            view!!.findViewById<CustomTextView_Regular>(R.id.commentCount)
                .visibility = View.GONE
        }
    }

    /**
     * Links tapped inside text rendered by expandCollapseTextView are handed to the view model,
     * which decides where they lead.
     */
    override fun clickedLink(link: String, position: Int) {
        viewModel.handleLinkClick(context, link)
    }

    /**
     * Called from the alert subscriber, from showSnackBar when there are no alerts, and from the
     * scroll listener once the page leaves the top.
     */
    fun hideSnackBar() {
        view!!.findViewById<CustomTextView_Regular>(R.id.snackbarTextView).visibility = View.GONE
    }

    /**
     * Called only from the rsvpAnswerText observer with non-empty text. ResizeTextRunnable
     * receives this fragment and the text and finishes the sizing after layout.
     */
    fun makeTextViewResizable(url: String) {

        // Use a post method to ensure this is done after the layout pass. We do not know the
        // view width before the layout pass has been complete.
        view!!.findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).maxLines = 1000
        view!!.findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).text = url
        // isExpanded turns true only once the see-more link is tapped (or the text needs no
        // cutting). Until then, taps on rsvpAnswerTextView do not open the question dialog.
        view!!.findViewById<CustomTextView_Regular>(R.id.rsvpAnswerTextView).post(ResizeTextRunnable(this, url))
    }

    override fun offsetValue(value: Int) {
        // value comes from the web content and is taken as an offset inside it. It is passed
        // through dp-to-pixel conversion, and adding the WebView's top makes it relative to the
        // scroll view.
        val totalValue = MyUtility.convertDpToPixel(value.toFloat()) + view!!.findViewById<AdvancedWebView>(R.id.webView).top
        view!!.findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(
            0,
            totalValue
        )
    }

    /**
     * Central click handler for every view registered in clickListeners. Branches that open
     * another screen call stopWebView first. Fragments are added on top of container_layout with a
     * back-stack entry, so this fragment stays underneath and returns on back.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backbutton_action -> {
                stopWebView()
                activity!!.onBackPressed()
            }

            // The attached files list is sent to AttachedFilesFragment as a JSON string, so the
            // receiving fragment gets a snapshot of the files at tap time.
            R.id.showallTextView -> {
                stopWebView()
                val value = Gson().toJson(
                    result.listOfFiles
                )
                val tempFragment =
                    AttachedFilesFragment.newInstance(value)
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(R.id.container_layout, tempFragment)
                transaction.addToBackStack("selfProfile")
                transaction.commit()
            }

            // Needs a network connection. Content whose site is missing or "unlisted" opens the
            // feed with an empty site name and id. Otherwise the site's name is passed, its
            // chatterGroupId goes in as siteId and its real siteId as originalSiteId.
            R.id.commentsLayout -> {
                if (MyUtility.isConnected()) {
                    stopWebView()
                    if (result.site?.access == null || result.site.access.equals(
                            "unlisted",
                            true
                        )
                    ) {
                        startActivity(
                            Intent(
                                activity,
                                FeedBaseActivity::class.java
                            ).putExtra("siteIsBroadcast", isSiteBroadcast)
                                .putExtra("siteName", "")
                                .putExtra("siteId", "")
                                .putExtra(
                                    "contentType",
                                    "comment"
                                )
                                .putExtra(
                                    "lastModifiedDateTimeStamp",
                                    result.lastModifiedDateTimeStamp
                                )
                                .putExtra("id", result.id)
                        )
                    } else {
                        startActivity(
                            Intent(
                                activity,
                                FeedBaseActivity::class.java
                            ).putExtra("siteIsBroadcast", isSiteBroadcast)
                                .putExtra("siteName", result.site.name)
                                .putExtra("siteId", result.site.chatterGroupId)
                                .putExtra(
                                    "contentType",
                                    "comment"
                                )
                                .putExtra(
                                    "lastModifiedDateTimeStamp",
                                    result.lastModifiedDateTimeStamp
                                )
                                .putExtra("id", result.id)
                                .putExtra("originalSiteId", result.site.siteId)
                        )
                    }
                }
            }

            // The author's peopleId is compared with the signed-in user's, ignoring case. For the
            // user's own profile, ProfileFragmentNew gets an empty id, and for anyone else it gets
            // the author's id.
            R.id.userLayout -> {
                if (MyUtility.isConnected()) {
                    stopWebView()
                    if (result.authoredBy.peopleId.equals(
                            SharedPreferencesManager.getPeopleId(),
                            true
                        )
                    ) {
                        val tempFragment =
                            ProfileFragmentNew.newInstance("")
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.container_layout, tempFragment)
                        transaction.addToBackStack("selfProfile")
                        transaction.commit()
                    } else {
                        val tempFragment =
                            ProfileFragmentNew.newInstance(result.authoredBy.peopleId)
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.container_layout, tempFragment)
                        transaction.addToBackStack("selfProfile")
                        transaction.commit()
                    }
                }
            }

            // The tag chooses the direction. "likedempty" means this tap likes, and any other tag
            // means it unlikes. The view is updated through setLikeUnlike before the server call,
            // and an analytics event is sent only for a like.
            R.id.lLayoutLike -> {
                if (MyUtility.isConnected() && isContentEnabled) {
                    if (this.view!!.findViewById<SimpplrImageView>(R.id.likeImageView).tag.toString()
                            .equals("likedempty", true)
                    ) {
                        val likeEvent = LikeUnlikeEvent()
                        likeEvent.id = result.contentId
                        likeEvent.isLiked = true
                        setLikeUnlike(likeEvent)
                        SyncServerOperations.getInstance()
                            .likeApi(result.contentId, true, ContentEnum.PAGE)
                        sendMixPanelEvent(MixPanelEvents.contentLike)

                    } else {
                        val likeEvent = LikeUnlikeEvent()
                        likeEvent.id = result.contentId
                        likeEvent.isLiked = false
                        setLikeUnlike(likeEvent)
                        SyncServerOperations.getInstance()
                            .likeApi(result.contentId, false, ContentEnum.PAGE)
                    }
                }
            }

            R.id.rlSharePost -> {
                if (isContentEnabled) {
                    stopWebView()
                    launchSharePostScreen()
                }
            }

            // An "enabled" tag sends "unbookmark" and any other tag sends "bookmark", with the
            // content id as recordId. The icon is not changed here. Within this class it changes
            // in onResult and in the favorite bus subscriber.
            R.id.lLayoutfavriouite -> {
                if (MyUtility.isConnected() && isContentEnabled) {
                    val queryParam: MutableMap<String?, String?> = WeakHashMap()
                    queryParam["recordId"] = result.contentId
                    if (this.view!!.findViewById<ImageView>(R.id.favriouiteImage).tag == "enabled") {
                        queryParam["action"] = "unbookmark"
                        SyncServerOperations.getInstance().updateFavrioute_content(
                            queryParam,
                            false,
                            result.contentId,
                            ContentEnum.PAGE
                        )

                    } else {
                        queryParam["action"] = "bookmark"
                        SyncServerOperations.getInstance().updateFavrioute_content(
                            queryParam,
                            true,
                            result.contentId,
                            ContentEnum.PAGE
                        )
                        sendMixPanelEvent(MixPanelEvents.contentFavorite)
                    }
                }
            }

            // Clearing the moderation flag in the arguments makes later loadMore calls, such as
            // pull-to-refresh, fetch the content as non-moderation. The success dialog is shown
            // right after approvePressed is called, without waiting for any outcome from it.
            R.id.approveButton -> {
                arguments!!.putBoolean(isContentForModeration, false)
                context?.let {
                    viewModel.approvePressed(it, result.title)
                }
                DialogUtil().sucessErrorDialog(context, false, R.string.content_status_approved)
            }

            // The view model shows the rejection dialog, titled with the content title, and
            // handles the rest of the rejection.
            R.id.rejectButton -> {
                context?.let {
                    viewModel.showRejectionDialog(it, result.title)
                }
            }

            R.id.mustReadButton -> {
                context?.let {
                    viewModel.mustReadConfirm(it)
                }
            }

            // Same self-versus-other profile choice as userLayout, but for the person who created
            // the must-read notice.
            R.id.mustread_user_layout -> {
                if (MyUtility.isConnected()) {
                    stopWebView()
                    if (result.mustReadDetails.createdBy.peopleId.equals(
                            SharedPreferencesManager.getPeopleId(),
                            true
                        )
                    ) {
                        val tempFragment =
                            ProfileFragmentNew.newInstance("")
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.container_layout, tempFragment)
                        transaction.addToBackStack("selfProfile")
                        transaction.commit()
                    } else {
                        val tempFragment =
                            ProfileFragmentNew.newInstance(
                                result.mustReadDetails.createdBy.peopleId
                            )
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.container_layout, tempFragment)
                        transaction.addToBackStack("selfProfile")
                        transaction.commit()
                    }
                }
            }

            // Opens the system calendar's insert screen, filled with the event's title, excerpt,
            // location, all-day flag and, when both parse, its start and end times in epoch
            // milliseconds.
            R.id.addToCalenderTextView -> {

                if (MyUtility.isConnected() && isContentEnabled) {
                    stopWebView()
                    // Pattern for ISO-like timestamps with milliseconds and a numeric zone offset.
                    // Because the offset is part of the text, the parsed instant does not depend
                    // on the device's time zone.
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    val intent = Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                    var beginTime: Long = 0
                    var endTime: Long = 0

                    // If either parse fails, the error is logged and beginTime or endTime stays 0.
                    // The calendar insert screen still opens, without begin and end times.
                    try {
                        // With a valid timezoneIso, the converted raw times are used and tagged
                        // with the event's own time zone. Otherwise the server times are used with
                        // the current user's time zone.
                        if (MyUtility.isValidString(result.timezoneIso)) {
                            val startDate =
                                dateFormat.parse(result.eventDetailDateModel.startDateConvertedRaw)
                            val endDate =
                                dateFormat.parse(result.eventDetailDateModel.endDateConvertedRaw)
                            beginTime = startDate.time
                            endTime = endDate.time
                            // EVENT_TIMEZONE is taken from the event's own time zone in this branch
                            // and from the user's time zone in the other.
                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE,
                                result.timezoneIso
                            )
                        } else {
                            val startDate = dateFormat.parse(result.startsAt)
                            val endDate = dateFormat.parse(result.endsAt)
                            beginTime = startDate.time
                            endTime = endDate.time
                            intent.putExtra(
                                CalendarContract.Events.EVENT_TIMEZONE,
                                SharedPreferencesManager.getCurrentUserTimeZone()
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        BugFenderUtil.logErrorModule(e)
                    }

                    intent.type = "vnd.android.cursor.item/event"

                    intent.putExtra(CalendarContract.Events.TITLE, result.title)
                    intent.putExtra(CalendarContract.Events.DESCRIPTION, result.excerpt)
                    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, result.location)
                    if (beginTime != 0L && endTime != 0L) {
                        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    }
                    // The all-day flag is passed whether or not the times were parsed.
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, result.allDay)
                    startActivity(intent)
                }
            }

            // The three RSVP buttons differ only in the answer string they pass, "yes", "no" or
            // "maybe", together with the current rsvp data from `result`.
            R.id.rsvpYesTextView -> {
                if (isContentEnabled) {
                    context?.let {
                        viewModel.rsvpAction(
                            dialogUtil,
                            "yes",
                            it,
                            result.rsvp
                        )
                    }
                }
            }

            R.id.rsvpNoTextView -> {
                if (isContentEnabled) {
                    context?.let {
                        viewModel.rsvpAction(dialogUtil, "no", it, result.rsvp)
                    }
                }
            }

            R.id.rsvpMaybeTextView -> {
                if (isContentEnabled) {
                    context?.let {
                        viewModel.rsvpAction(dialogUtil, "maybe", it, result.rsvp)
                    }
                }
            }

            // Opens the location screen only when the event has at least one direction or a valid
            // map URL, and otherwise ignores the tap. The whole result is serialized to JSON for
            // EventLocationFragment.
            R.id.eventLocationView -> {
                if ((result.directions != null && result.directions.size > 0) || MyUtility.isValidString(result.mapUrl)) {
                    stopWebView()
                    val value = Gson().toJson(
                        result
                    )
                    val tempFragment =
                        EventLocationFragment.newInstance(value)
                    val transaction = activity!!.supportFragmentManager.beginTransaction()
                    transaction.add(R.id.container_layout, tempFragment)
                    transaction.addToBackStack("selfProfile")
                    transaction.commit()
                }
            }

            // The attending frame and its show-all text open the same list, with true selecting
            // attendees. Organizers use false. Each list has its own back-stack name.
            R.id.listAttendingFrameLayout -> {
                stopWebView()
                val tempFragment =
                    AttendingOrganizerFragment.newInstance(
                        true,
                        result.contentId,
                        result.site.siteId,
                        this.context!!.getString(R.string.event_attending)
                    )
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(R.id.container_layout, tempFragment!!)
                transaction.addToBackStack("attendingLIST")
                transaction.commit()
            }

            R.id.listOrganizersFrameLayout -> {
                stopWebView()
                val tempFragment =
                    AttendingOrganizerFragment.newInstance(
                        false,
                        result.contentId,
                        result.site.siteId,
                        this.context!!.getString(R.string.content_event_organiser_plural)
                    )
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(R.id.container_layout, tempFragment!!)
                transaction.addToBackStack("organizerLIST")
                transaction.commit()
            }

            R.id.showallTextViewAttanding -> {
                stopWebView()
                val tempFragment =
                    AttendingOrganizerFragment.newInstance(
                        true,
                        result.contentId,
                        result.site.siteId,
                        this.context!!.getString(R.string.event_attending)
                    )
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(R.id.container_layout, tempFragment!!)
                transaction.addToBackStack("attendingLIST")
                transaction.commit()
            }

            R.id.showallTextViewOrganizers -> {
                stopWebView()
                val tempFragment =
                    AttendingOrganizerFragment.newInstance(
                        false,
                        result.contentId,
                        result.site.siteId,
                        this.context!!.getString(R.string.content_event_organiser_plural)
                    )
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(R.id.container_layout, tempFragment!!)
                transaction.addToBackStack("organizerLIST")
                transaction.commit()
            }

            // Opens the RSVP question dialog from the view model when content is enabled. The
            // answer text below uses the same dialog only once it is expanded.
            R.id.rsvp_question_toplayout -> {
                if (isContentEnabled) {
                    viewModel.rsvpQuestionDialog(context, dialogUtil)
                }
            }

            R.id.rsvpAnswerTextView -> {
                if (isExpanded && isContentEnabled) {
                    viewModel.rsvpQuestionDialog(context, dialogUtil)
                }
            }
        }
    }

    /**
     * Inflates through data binding and binds the view model as pageDetail, so the layout's
     * expressions read view-model state directly. Setting lifecycleOwner lets bound LiveData
     * update the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<FragmentEventDetailBinding>(
            inflater,
            R.layout.fragment_event_detail,
            container,
            false
        )
        binding.lifecycleOwner = this
        // The view model is scoped to the fragment, not to the view. Its state, including
        // isViewEventSent, survives a view being destroyed and created again while the fragment
        // instance lives.
        viewModel = ViewModelProviders.of(
            this,
            BaseViewModelFactory("pageRepository")
        ).get(
            PageViewModel::class.java
        )
        binding.pageDetail = viewModel
        return binding.root
    }

    override fun onDestroyView() {

        // clear() rather than dispose(), so a view created again on the same fragment instance
        // registers the bus subscribers anew.
        compositeDisposable.clear()
        busEventsRegistered = false
        super.onDestroyView()
    }

    /**
     * Refreshes the alert snackbar each time the screen comes back to the foreground, since the
     * alert count may have changed while it was away.
     */
    override fun onResume() {

        showSnackBar()
        super.onResume()

    }


    /**
     * Order matters here. The WebView is configured before the fetch starts, and the fetch starts
     * before the observers are added. LiveData delivers its latest value to a new observer, so a
     * fetch that completes early is still rendered.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)
        // Requires a non-null String "contentType" argument. A missing or null value makes this
        // cast throw.
        contentType = arguments?.get("contentType") as String
        fragmentId = viewModel.fragmentUniqueId().toString()
        // Must-read button background with a brand-colour fill, a 1dp brand-colour border and
        // corners of about 4dp.
        val shape = GradientDrawable()
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        shape.setStroke(MyUtility.convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        shape.cornerRadius = MyUtility.convertDpToPixel(4f, context).toFloat()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(SharedPreferencesManager.getBrandColor())

        view.findViewById<Button>(R.id.mustReadButton).background = shape

        val shapemustreadAll = GradientDrawable()
        shapemustreadAll.gradientType = GradientDrawable.LINEAR_GRADIENT
        shapemustreadAll.setStroke(MyUtility.convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        shapemustreadAll.cornerRadius = MyUtility.convertDpToPixel(5f, context).toFloat()
        shapemustreadAll.shape = GradientDrawable.RECTANGLE
        // Puts an alpha byte in front of the brand colour. For example, "#1A73E8" becomes
        // "#101A73E8", which Color.parseColor reads as ARGB with alpha 0x10 out of 0xFF, giving a
        // faint tint. This relies on the stored string being in #RRGGBB form.
        val alphaBrandCOlor =
            SharedPreferencesManager.getBrandColorString().replace("#", "#10")
        shapemustreadAll.setColor(Color.parseColor(alphaBrandCOlor))

        view.findViewById<LinearLayout>(R.id.mustread_user_layout)
            .background = shapemustreadAll

        val showMoreString =
            simpplr.getInstance().resources.getString(R.string.common_see_more)
        // Used by the must-read description observer to render HTML. Links it renders come back
        // through clickedLink.
        expandCollapseTextView = ExpandCollapseTextView(this, 3, showMoreString)

        view.findViewById<Toolbar>(R.id.toolbar)
            .setBackgroundColor(SharedPreferencesManager.getBrandColor())
        view.findViewById<CustomTextView_Semibold>(R.id.showallTextView)
            .setTextColor(SharedPreferencesManager.getBrandColor())




        loadWebview()
        loadMore(false)
        clickListeners()
        // Each emission replaces `result` and ends any pull-to-refresh state before onResult
        // redraws. The content-view analytics event goes out once for each view-model instance,
        // not on every refresh.
        viewModel.pageLiveData.observe(viewLifecycleOwner, Observer {

            result = it
            viewModel.isPullToRefresh.value = false
            onResult()
            if (viewModel.isViewEventSent.not()) {
                viewModel.isViewEventSent = true
                sendMixPanelEvent(MixPanelEvents.contentView)

            }
        })
        // The must-read description arrives as an HTML document, and its html() string is rendered
        // into the text view with tappable links.
        viewModel.mustReadViewtTopdescription.observe(viewLifecycleOwner, Observer {
            expandCollapseTextView.setTextViewHTML(
                view.findViewById(R.id.mustReadTopDescription),
                it.html()
            )
        })

        view.findViewById<CustomTextView_Semibold>(R.id.addToCalenderTextView)
            .setTextColor(SharedPreferencesManager.getBrandColor())
        view.findViewById<ImageView>(R.id.locationImageView)
            .setColorFilter(SharedPreferencesManager.getBrandColor())

        // The flag is inverted for the shimmer: true hides the skeleton shimmer and false shows
        // it.
        viewModel.skeletonLayoutEnable.observe(viewLifecycleOwner, Observer {
            if (it) {
                view.findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout).hideShimmer()
            } else {
                view.findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .showShimmer(true)
            }
        })
        // Stores the broadcast flag that the comments branch of onClick passes on to the feed
        // screen.
        viewModel.isBroadcast.observe(viewLifecycleOwner, Observer {
            isSiteBroadcast = it
        })

        // The files adapter shares viewModel.filesListThree with the view model, so the view model
        // fills that list and the observer below only asks for a redraw.
        context?.let {
            filesRecyclerViewAdapter = ContentDetail_File_Fragment_Adapter(
                true, view.findViewById<AdvancedWebView>(R.id.webView),
                    viewModel.filesListThree, context!!
            )
            view.findViewById<Button>(R.id.approveButton).setTextColor(it.getColor(R.color.colorPrimary))
        }
        val filesRecyclerViewManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.filesRecyclerView)
            .layoutManager = filesRecyclerViewManager
        view.findViewById<RecyclerView>(R.id.filesRecyclerView)
            .itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.filesRecyclerView)
            .adapter = filesRecyclerViewAdapter
        view.findViewById<RecyclerView>(R.id.filesRecyclerView)
            .setNestedScrollingEnabled(false)

        // The related-content adapter also shares the view model's list. Each emission rebuilds
        // the horizontal layout manager with the current item count and attaches the snap helper
        // again before redrawing.
        val relatedcontentadapter =
            RelatedContentAdapter(viewModel.relatedContent, context!!)
        view.findViewById<RecyclerView>(R.id.relatedContentRecyclerview)
            .adapter = relatedcontentadapter
        val snaphelper = SnapToBlock()

        viewModel.relatedContentListing.observe(viewLifecycleOwner, Observer {
            view.findViewById<RecyclerView>(R.id.relatedContentRecyclerview)
                .layoutManager = PreLoadingLinearLayoutManager(
                viewModel.relatedContent.size,
                context, RecyclerView.HORIZONTAL, false
            )
            snaphelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.relatedContentRecyclerview))
            relatedcontentadapter.notifyDataSetChanged()
        })

        // Redraws the files list only when the emitted list has items. An empty emission leaves
        // what is already shown.
        viewModel.filesviewListOfFiles.observe(viewLifecycleOwner, Observer {
            if (it.size > 0) {
                filesRecyclerViewAdapter.notifyDataSetChanged()
            }
        })
        viewModel.rsvpAnswerText.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                makeTextViewResizable(it)

            }
        })
        // The organizer and attending layouts are built by the view model into their frames only
        // when the emitted list has items.
        viewModel.organizerListObserver.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                viewModel.setOrganizerLayout(
                    context!!,
                    view.findViewById<FrameLayout>(R.id.listOrganizersFrameLayout)
                )
            }
        })
        // Updates the gate flag and lets the view model apply the enabled or disabled look using
        // the current result.
        viewModel.isContentEnabled.observe(viewLifecycleOwner, Observer {
            isContentEnabled = it
            viewModel.contentEnabledObserver(context!!, result, isContentEnabled)
        })
        viewModel.attendingListObserver.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                viewModel.setAttendingLayout(
                    context!!,
                    view.findViewById<FrameLayout>(R.id.listAttendingFrameLayout)
                )
            }
        })
        // LinkMovementMethod makes clickable spans in the site name and topics respond to taps.
        // Those taps reach this fragment through siteCatogoryClick.
        view.findViewById<CustomTextView_Regular>(R.id.siteName)
            .movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<CustomTextView_Semibold>(R.id.topicsTextView)
            .movementMethod = LinkMovementMethod.getInstance()
        // Routes taps on site, category and people spans by shareType, and only when the device is
        // online. Unknown types and a null event are ignored.
        viewModel.siteCatogoryClick.observe(viewLifecycleOwner, Observer {
            if (MyUtility.CheckInternetConnectivity(context)) {
                when (it?.shareType) {
                    "site" -> {
                        // Site ids that MyUtility recognises as chatter-group ids are sent as
                        // chatterGroupId. Other ids go as siteId along with default flags.
                        if (MyUtility.isChattergroupId(it.siteID)) {
                            context!!.startActivity(
                                Intent(
                                    context,
                                    SiteDetailBase_Activity::class.java
                                )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("chatterGroupId", it.siteID)
                                    .putExtra("title", it.siteName)
                                    .putExtra("landTo", "0")
                            )
                        } else {
                            context!!.startActivity(
                                Intent(
                                    context,
                                    SiteDetailBase_Activity::class.java
                                )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("siteId", it.siteID)
                                    .putExtra("title", it.siteName)
                                    .putExtra("categoryName", "")
                                    .putExtra("siteId", it.siteID)
                                    .putExtra("isAccessRequested", false)
                                    .putExtra("isFeatured", false)
                            )
                        }
                    }

                    "category" -> {
                        // A category opens only when both the site id and the category id are
                        // valid. This is the one transaction here committed with state loss
                        // allowed, so it does not throw after the activity has saved its state.
                        if (MyUtility.isValidString(it.siteID) && MyUtility.isValidString(it.categoryID)) {
                            val tempFragment = Sites_DashBoard_Pages_PageDetail_Activity
                                .newInstance(it.siteID, it.categoryID, it.siteName)
                            val transaction = activity!!.supportFragmentManager.beginTransaction()
                            transaction.add(R.id.container_layout, tempFragment)
                            transaction.addToBackStack("eventDetail")
                            transaction.commitAllowingStateLoss()
                        }

                    }
                    "people" -> {
                        // The tapped user id is compared, ignoring case, with the stored user id
                        // of the signed-in user to pick the self-profile or other-profile screen.
                        // A null id opens nothing.
                        if (it.userID != null && it.userID.equals(
                                SharedPreferencesManager.getsfUserId(),
                                ignoreCase = true
                            )
                        ) {
                            context!!.startActivity(
                                Intent(
                                    context,
                                    DetailActivity_All::class.java
                                )
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "SelfProfile")
                            )

                        } else if (it.userID != null) {
                            context!!.startActivity(
                                Intent(
                                    context,
                                    DetailActivity_All::class.java
                                )
                                    .putExtra("peopleId", it.userID)
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "OtherProfile")
                            )
                        }
                    }
                }

            }
        })
        // A refresh is ignored while a load is already running. When offline, the spinner is
        // stopped at once instead of fetching.
        view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
            .setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (!viewModel.isLoading) {
                    if (MyUtility.isConnected()) {
                        loadMore(true)
                    } else {
                        view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                            .setRefreshing(false)
                    }
                }
            }

            override fun onRefreshDistance(distance: Int, progress: Float) {

            }

        })
        // Each scroll re-enables pull-to-refresh and completes any pending refresh animation. The
        // alert snackbar hides once the page scrolls below the top and returns at the top.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                MyUtility.print("page scrolling " + scrollY)
                if (view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout) != null) {
                    view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                        .isEnabled = true
                    view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                        .completeRefresh()
                }
                if (scrollY > 0) {
                    hideSnackBar()
                } else {
                    showSnackBar()
                }
            }

        })
    }

    override fun setPullToRefresh(bool: Boolean) {
        viewModel.isPullToRefreshRequire = true
    }

    /**
     * Shows alert handling only when the stored alert count is above zero. It tints the snackbar's
     * drawable and makes a tap open the alert bottom sheet, which requires the host activity to be
     * a BaseActivity. With no alerts it hides the snackbar.
     */
    fun showSnackBar() {
        val sharedPreferences = SharedPreferencesManager.getInstance()
        if (sharedPreferences.getAlertCount() > 0) {
            MyUtility.setTextViewDrawableColor(
                view!!.findViewById<CustomTextView_Regular>(R.id.snackbarTextView)

            )
            view!!.findViewById<CustomTextView_Regular>(R.id.snackbarTextView)
                .setOnClickListener { (activity!! as BaseActivity).showAlertBottomSheet(false) }
        } else {
            hideSnackBar()
        }
    }

    /**
     * Detects the source language of the title and, when it differs from the user's language and
     * has a known name, shows the translate row. It needs onResult to have set titleString,
     * bodyContent and userLanguage first, because the default keys are read with !!.
     */
    fun translateString(context: Context) {
        if (isToShowTranslation) {
            // The request runs on the IO scheduler and its result is handled on the main thread,
            // since the handler touches views. It is added to compositeDisposable, so destroying
            // the view ends a pending request.
            compositeDisposable
                .add(TranslationRepository.getInstance()!!
                    .fetchSourceLanguage(titleString["defaultKey"]!!)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ langResult ->
                        contentLanguage = langResult
                        titleString[langResult] = titleString["defaultKey"]!!
                        bodyContent[langResult] = bodyContent["defaultKey"]!!
                        // Translation is turned off when the detected code equals the user's
                        // language ignoring case (for example "en" and "EN"), or when
                        // LocaleManager has no readable name for it. In every other case the row
                        // is shown.
                        if (userLanguage.equals(langResult, true)
                            || MyUtility.isValidString(
                                LocaleManager().getLanguageText(
                                    context,
                                    contentLanguage
                                )
                            ).not()
                        ) {
                            isToShowTranslation = false
                        } else {
                            isToShowTranslation = true
                            view!!.findViewById<LinearLayout>(R.id.layoutTranslateView).visibility =
                                View.VISIBLE
                        }
                        if (isToShowTranslation) {
                            handleTranslation(context)
                        }
                    }, TranslateStringErrorLogger)!!
                )
        }
    }

    /**
     * Returning true for every request stops the WebView from loading any page the content
     * navigates to, so the rendered event body stays in place.
     */
    private class MywebView : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            return true
        }
    }

    /**
     * Shows the WebView's full-screen custom view by attaching it directly to the activity's decor
     * view, and removes it on hide. It keeps the view, its callback and a saved system-UI value
     * between the two calls.
     */
    inner class MyWebChromeclient : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: WebChromeClient.CustomViewCallback? =
            null
        private var mOriginalSystemUiVisibility = 0
        /**
         * Removes the custom view, writes back the saved flags, tells the WebView the view is
         * hidden and then brings the system bars back. It expects onShowCustomView to have run,
         * since the callback is read with !!.
         */
        override fun onHideCustomView() {
            (activity!!.window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            activity!!.window.decorView.systemUiVisibility =
                mOriginalSystemUiVisibility
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
            showSystemUI()
        }

        /**
         * A second show request while a custom view is already up hides the current one instead.
         * Otherwise the new view is added over everything at full size, because -1 is MATCH_PARENT
         * for both width and height.
         */
        override fun onShowCustomView(
            view: View?, callback: WebChromeClient.CustomViewCallback?,
        ) {
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            hideSystemUI()
            mCustomView = view
            mOriginalSystemUiVisibility =
                activity!!.window.decorView.systemUiVisibility
            mCustomViewCallback = callback
            (activity!!.window.decorView as FrameLayout).addView(
                mCustomView, FrameLayout.LayoutParams(-1, -1)
            )
        }
    }


    companion object {

        /**
         * This value is the bundle key for the moderation flag, not the flag itself. newInstance,
         * loadMore and the approve branch all read it through the companion, so changing it with
         * setContentForModeration between creating a fragment and reading its arguments makes them
         * look under a different key.
         */
        private var isContentForModeration = "toShowApproveReject"
        fun isContentForModeration(): String {
            return isContentForModeration
        }

        fun setContentForModeration(content: String) {
            isContentForModeration = content
        }

        /**
         * Builds the fragment's arguments. onViewCreated needs contentType to be non-null, and
         * loadMore and the analytics event read contentId. The moderation boolean is stored under
         * the key currently held by the companion.
         */
        fun newInstance(
            isFromNotification: Boolean, contentType: String?,
            contentId: String?, title: String?, isContentForModeration: Boolean, albumMediaId: String?
        ): BaseFragment {
            val fragment =
                EventDetailFragment()
            val args = Bundle()
            args.putString("contentId", contentId)
            args.putString("contentType", contentType)
            args.putString("title", title)
            args.putBoolean("fromNotification", isFromNotification)
            args.putString("albumMediaId", albumMediaId)
            args.putBoolean(
                isContentForModeration(), isContentForModeration
            )
            fragment.arguments = args
            return fragment
        }
    }
}
