/*
 * Shows one piece of content (page, blog, album or event, chosen by the "contentType" argument)
 * with its data coming from a PageViewModel. onViewCreated styles the controls, sets up the
 * WebView, asks the view model to fetch, and observes its LiveData; each pageLiveData emission is
 * copied into result and drawn by onResult. The first onResult for a view also subscribes to
 * several app-wide event buses through registerEvent, so likes, favourites, comment counts, alerts
 * and album media changed elsewhere are mirrored here. onDestroyView clears those subscriptions
 * and allows them to be registered again. Taps go through onClick, and translation detection,
 * album grid sizing, pull-to-refresh and the WebView's full-screen view are handled by helper
 * methods and nested classes.
 */
package com.oblalin.aurora.contentdetail.page

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile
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
import com.oblalin.aurora.bus.event.AlbumDetailResultEvent
import com.oblalin.aurora.bus.event.AlertEvent
import com.oblalin.aurora.bus.event.FavoriteEvent
import com.oblalin.aurora.bus.event.FeedCountEvent
import com.oblalin.aurora.bus.event.LikeUnlikeEvent
import com.oblalin.aurora.bus.event.ReadUnreadEvent
import com.oblalin.aurora.bus.eventbus.AlertEventBus
import com.oblalin.aurora.bus.eventbus.ShareContentEventBus
import com.oblalin.aurora.bus.eventbus.appconfig_updates.ContentSeenEventBus
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PageFavoriteUnfavoriteEventBus
import com.oblalin.aurora.bus.eventbus.feed.FeedCountUpdate
import com.oblalin.aurora.bus.eventbus.like_unlike.PageLikeUnlikeEventBus
import com.oblalin.aurora.bus.eventbus.other.AlbumDetailLikeUnlikeEventBus
import com.oblalin.aurora.contentdetail.album.GridViewImageAdapter
import com.oblalin.aurora.contentdetail.page.viewmodel.PageViewModel
import com.oblalin.aurora.contentdetail.relatedcontent.RelatedContentAdapter
import com.oblalin.aurora.databinding.FragmentPageDetailBinding
import com.oblalin.aurora.enums.ContentEnum
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.i10.LocaleSharedPreferences
import com.oblalin.aurora.modelnew.home.contentListing.Latest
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
import com.oblalin.aurora.utils.spans.SharedPost
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap

import kotlinx.android.synthetic.main.fragment_page_detail.view.*

import org.json.JSONObject

/**
 * Besides being a fragment, it acts as a callback target. offsetValue scrolls to a point in the
 * web content, clickedLink forwards taps from the expandable text to the view model, and onClick
 * handles every view registered in clickListeners.
 */
class PageDetailFragment : BaseFragment(), InternalLinkHandlerUtility.WebViewTragetOffset, ContentOnClick, View.OnClickListener, ExpandCollapseTextView.LinksClickInterface {
    /**
     * Holds every event-bus and translation subscription this fragment makes. onDestroyView calls
     * clear(), which disposes them but leaves the container usable for the next view.
     */
    internal val compositeDisposable = CompositeDisposable()
    private var binding: FragmentPageDetailBinding? = null
    private lateinit var viewModel: PageViewModel
    private var albumGridAdapter: GridViewImageAdapter? = null
    /**
     * Pixel width of one album grid column. InitilizeGridLayout computes it, and it is handed to
     * GridViewImageAdapter at creation and again on configuration changes.
     */
    private var columnWidth = 0
    private lateinit var filesRecyclerViewAdapter: ContentDetail_File_Fragment_Adapter
    private var expandCollapseTextView: ExpandCollapseTextView? = null
    /**
     * Starts from the user's automated-translation preference in onResult. translateString then
     * overwrites it with whether the detected language differs from the user's.
     */
    private var isToShowTranslation = false
    private lateinit var mWebChromeClient: MyWebChromeclient
    var dialogUtil = DialogUtil()
    lateinit var contentType: String
    var isContentEnabled = false
    var isSiteBroadcast = false
    /**
     * Replaced on every pageLiveData emission; bus handlers and click branches read contentId,
     * site and counts from whichever Result is current.
     */
    var result = Result()
    internal var contentLanguage: String? = null
    /**
     * Set in onResult before translateString reads it, and reduced to its language part there.
     */
    lateinit var userLanguage: String
    /**
     * Both maps keep the original text under "defaultKey" and, once translateString detects the
     * source language, a second copy under that language code. They are internal, so other code in
     * this module can read them.
     */
    internal val bodyContent = HashMap<String, String>()
    internal val titleString = HashMap<String, String>()
    internal var isTranslated = false
    /**
     * Guards registerEvent so each view subscribes once, even though onResult runs on every
     * emission including pull-to-refresh; onDestroyView resets it.
     */
    private var isEventRegistered = false
    /**
     * Full comment count last passed to updateCommentCount. It is the base for the +1 and -1
     * updates from the feed and share buses.
     */
    private var commentsTotal = 0

    /**
     * Sizes the album GridView by picking the screen side that fits the orientation, capping it on
     * tablets, and splitting it into equal columns with 7dp gaps. Example: a 1080x1920 phone in
     * portrait at density 2.625 gives padding 18.375px, width 1080 and 3 columns, so (1080 - 4 x
     * 18.375) / 3 = 335.5, stored as 335.
     */
    private fun InitilizeGridLayout() {
        val resources: Resources = resources
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics)

        /**
         * Initilize the grid layout
         */
        val metrics = context!!.resources.displayMetrics
        // Local variable shadowing the field. It starts as the longer screen side and is switched
        // to the shorter side unless MyUtility.isLandscapeMode reports landscape.
        var columnWidth = Math.max(metrics.heightPixels, metrics.widthPixels).toFloat()
        val columnWidthLandscape = Math.min(metrics.heightPixels, metrics.widthPixels).toFloat()

        if (!MyUtility.isLandscapeMode(context)) {
            columnWidth = columnWidthLandscape
        }
        // On tablets the usable width is limited to R.dimen.tab_max_width before splitting, so
        // columns stop growing on very wide screens.
        if (MyUtility.isTablet()) {
            val columnWidthLimit = context!!.resources.getDimension(R.dimen.tab_max_width)
            if (columnWidth > columnWidthLimit) {
                columnWidth = columnWidthLimit
            }
        }

        val numberOfColumns = if (MyUtility.isTablet()) 4 else 3
        // Three columns have four gaps around them (numberOfColumns + 1 paddings), and toInt
        // truncates the quotient toward zero.
        this.columnWidth = ((columnWidth - ((numberOfColumns + 1) * padding)) / numberOfColumns).toInt()

        requireView().gridView.numColumns = if (MyUtility.isTablet()) 4 else 3
        requireView().gridView.columnWidth = this.columnWidth
        // NO_STRETCH keeps the computed column width exactly, so the spacing set below stays equal
        // to the outer padding.
        requireView().gridView.stretchMode = GridView.NO_STRETCH
        requireView().gridView.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
        requireView().gridView.horizontalSpacing = padding.toInt()
        requireView().gridView.verticalSpacing = padding.toInt()
    }

    /**
     * Acts only on tablets where MyUtility.addTopPadding holds, adding a 1dp inset and a border
     * drawable around the main layout; otherwise the layout is left as it is.
     */
    private fun addBorders() {
        if (MyUtility.isTablet() && MyUtility.addTopPadding(context)) {
            val convertDpTo = MyUtility.convertDpToPixel(1.toFloat())
            requireView().rLayoutComplete.setPadding(convertDpTo, convertDpTo, convertDpTo, convertDpTo)
            requireView().rLayoutComplete.setBackgroundResource(R.drawable.toplayoutborder)
        }
    }

    /**
     * Each view here leads to the matching branch of onClick; views not listed get no click
     * handler from this fragment.
     */
    private fun clickListeners() {
        requireView().showallTextView.setOnClickListener(this)
        requireView().backbutton_action.setOnClickListener(this)
        requireView().mustReadButton.setOnClickListener(this)
        requireView().rejectButton.setOnClickListener(this)
        requireView().approveButton.setOnClickListener(this)
        requireView().lLayoutLike.setOnClickListener(this)
        requireView().rlSharePost.setOnClickListener(this)
        requireView().commentsLayout.setOnClickListener(this)
        requireView().lLayoutfavriouite.setOnClickListener(this)
        requireView().albumShowMore.setOnClickListener(this)
        requireView().userLayout.setOnClickListener(this)
        requireView().mustread_user_layout.setOnClickListener(this)
    }

    /**
     * Returns the like count to show after a toggle, read from the count TextView rather than from
     * result, so repeated toggles build on what is on screen. Example: text "5" gives 6 when liked
     * and 4 when unliked, and "0" unliked gives 0. Empty, null or non-numeric text gives 0, and
     * the non-numeric case is also logged.
     */
    private fun getLikeCount(likeCountTextView: TextView?, isLikeByCurrentUser: Boolean): Int {
        /**
         * If currentuser like the current object then similarly it will increase the count of like
         * otherwise it will decrese the count
         */
        if (likeCountTextView != null && likeCountTextView.text.isNotEmpty()) {
            try {
                // The lambda trims every character at or below the space code point, so control
                // characters around the number do not break parsing.
                val countLikeString = likeCountTextView.text.toString().trim { it <= ' ' }
                val likeCount = Integer.parseInt(countLikeString)
                if (isLikeByCurrentUser) {
                    return likeCount + 1
                } else if (!isLikeByCurrentUser && likeCount > 0) {
                    return likeCount - 1
                }
            } catch (e : Exception){
                BugFenderUtil.logErrorModule(e)
            }
        }
        return 0
    }

    /**
     * Called only when translateString decides a translation should be offered. It shows the
     * detected language's display name and wires the translate button to a TranslateClickListener
     * holding this fragment and the context.
     */
    private fun handleTranslation(context: Context) {
        val language = LocaleManager().getLanguageText(context, contentLanguage)
        requireView().textTranslateButton.setOnClickListener(TranslateClickListener(this, context))
        requireView().textTranslateButton.setText(R.string.translate)
        requireView().textTranslateButton.setTextColor(SharedPreferencesManager.getBrandColor())
        requireView().textTranslate.text = getString(R.string.published_in_language, language)
    }

    internal fun hideProgress() {
        requireView().progress_bar_top_detail.visibility = View.GONE
    }

    /**
     * Immersive sticky fullscreen: it hides the status and navigation bars while the WebView's
     * custom view is shown, and showSystemUI is its counterpart.
     */
    private fun hideSystemUI() {
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Opens WritePostActivity set up to share result. Only blog, page, album and event (matched
     * case-insensitively) start anything; any other contentType does nothing.
     */
    private fun launchSharePostScreen() {
        val intent = Intent(activity, WritePostActivity::class.java)
        if (contentType.equals("blog", ignoreCase = true)) {
            startActivity(WritePostActivity.launchForSharingContent(result, intent, result.contentId, ContentEnum.BLOG))
        } else if (contentType.equals("page", ignoreCase = true)) {
            startActivity(WritePostActivity.launchForSharingContent(result, intent, result.contentId, ContentEnum.PAGE))
        } else if (contentType.equals("album", ignoreCase = true)) {
            startActivity(WritePostActivity.launchForSharingContent(result, intent, result.contentId, ContentEnum.ALBUM))
        } else if (contentType.equals("event", ignoreCase = true)) {
            startActivity(WritePostActivity.launchForSharingContent(result, intent, result.contentId, ContentEnum.EVENT))
        }
    }

    /**
     * Asks the view model to fetch the content named by the arguments, and the result arrives
     * through pageLiveData rather than a return value. It does nothing once the fragment has lost
     * its context. The moderation flag is read from arguments on each call, so the approve branch
     * of onClick, which clears it, changes later refreshes.
     */
    private fun loadMore(isPullToRefresh: Boolean = false) {
        val context = context ?: return
        viewModel.fetchContentFromRepository(
                arguments!!.getBoolean("fromNotification"),
                contentType,
                arguments!!.getBoolean(isContentForModeration),
                arguments!!.getString("contentId")!!,
                context,
                isPullToRefresh
        )
    }

    /**
     * Configures the detail WebView with no caching, JavaScript with DOM and database storage, a
     * custom user agent, and a Bearer Authorization header built from the stored access token.
     */
    private fun loadWebview() {
        requireView().webView.setScrollBarStyle(0)
        requireView().webView.settings.setAppCacheEnabled(false)
        requireView().webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        requireView().webView.settings.javaScriptEnabled = true
        requireView().webView.settings.javaScriptCanOpenWindowsAutomatically = true
        requireView().webView.settings.domStorageEnabled = true
        requireView().webView.settings.databaseEnabled = true
        val webSettings: WebSettings = requireView().webView.settings
        requireView().webView.settings.userAgentString = MyUtility.getUserAgent(activity)
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        requireView().webView.addHttpHeader("Authorization", "Bearer " + SharedPreferencesManager.getAccessToken())

        // MywebView handles navigation requests, and mWebChromeClient handles full-screen custom
        // views; the chrome client is also kept in a field.
        requireView().webView.webViewClient = MywebView()
        mWebChromeClient = MyWebChromeclient()
        requireView().webView.webChromeClient = mWebChromeClient

        // Javascript Setup
        val javaScriptWebViewInterface = WebViewJavaScriptInterface(this, activity)
        // Scripts in the loaded page reach the interface object as window.Android.
        requireView().webView.addJavascriptInterface(javaScriptWebViewInterface, "Android")
    }

    /**
     * Draws result into the screen and runs once per pageLiveData emission: like icon and count,
     * share, comments and favourite states, then event registration (first time only), translation
     * detection and tablet borders. The tags set here are what onClick reads to decide whether a
     * tap likes or unlikes, and bookmarks or unbookmarks.
     */
    private fun onResult() {
        requireView().likeImageView.setImageResource(0)
        if (result.getIsLiked()) {
            requireView().likeImageView.setImageResource(R.drawable.likebrand)
            requireView().likeImageView.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
            requireView().likeImageView.tag = "likedAdded"
            requireView().linearLayoutLike.tag = "likedAdded"
        } else {
            requireView().likeImageView.tag = "likedempty"
            requireView().linearLayoutLike.tag = "likedempty"
            requireView().likeImageView.setImageResource(R.drawable.like)
            requireView().likeImageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        }

        // A zero count hides the label and clears its accessibility text; a positive count is
        // shown and announced through R.string.accessibility_like_count.
        if (result.getLikeCount() > 0) {
            requireView().likeCount.text = "" + result.getLikeCount()
            requireView().likeCount.visibility = View.VISIBLE
            requireView().likeCount.contentDescription = context!!.getString(R.string.accessibility_like_count, "" + result.getLikeCount())
        } else {
            requireView().likeCount.text = "" + result.getLikeCount()
            requireView().likeCount.visibility = View.GONE
            requireView().likeCount.contentDescription = ""
        }

        // The share control depends only on the app-level share setting, not on the content.
        if (MyUtility.isShareEnabled()!!) {
            requireView().rlSharePost.visibility = View.VISIBLE
        } else {
            requireView().rlSharePost.visibility = View.GONE
        }

        // Comments are offered only when both the content and the app have the feed switched on;
        // otherwise the whole comments control is hidden.
        if (result.getFeedEnabled() && SharedPreferencesManager.isFeedOn()) {
            updateCommentCount(result.getPostCount())
        } else {
            requireView().commentsLayout.visibility = View.GONE
        }

        // The favourite tag, "enabled" or "disabled", is what the favourite branch of onClick
        // checks to choose bookmark or unbookmark.
        if (result.getIsFavorited()) {
            requireView().favriouiteImage.tag = "enabled"
            requireView().favriouiteImage.setBackgroundResource(R.drawable.favouritesselected_detail)
        } else {
            requireView().favriouiteImage.tag = "disabled"
            requireView().favriouiteImage.setBackgroundResource(R.drawable.favourites_detail)
        }
        // Subscribes on the first result only, because the handlers use result.contentId and later
        // emissions must not add duplicate subscriptions.
        if (!isEventRegistered) {
            isEventRegistered = true
            registerEvent()
        }
        // Stores the untranslated body and title under "defaultKey", and translateString later
        // copies them under the detected language code.
        bodyContent.put("defaultKey", result.getBody())
        titleString.put("defaultKey", result.getTitle())
        userLanguage = LocaleSharedPreferences(context).persistedLocale
        // Strips the region, so "en_US" becomes "en", which is the form translateString compares
        // with the detected language.
        if (userLanguage.contains("_")) {
            val index = userLanguage.indexOf("_")
            userLanguage = userLanguage.substring(0, index)
        }
        // Re-read on every emission, so after a refresh a previous detection result no longer
        // decides whether detection runs.
        isToShowTranslation = SharedUserPreferencesManager.getInstance().automatedTranslationEnabled
        context?.let { translateString(it) }

        addBorders()
    }

    /**
     * Subscribes to app-wide buses and adds each Disposable to compositeDisposable. It must run
     * after result holds the loaded content, because the handlers filter by result.contentId. It
     * ends by sending a ReadUnreadEvent for this content.
     */
    private fun registerEvent() {
        // Alert bus: a removal hides the banner, while an update or a show request re-runs
        // showSnackBar, which decides from the stored alert count.
        compositeDisposable.add(AlertEventBus.getBusInstance().toObservable().subscribe(
                Consumer<AlertEvent> { alertEvent ->
                    if (alertEvent.isAlertRemoved) {
                        hideSnackBar()
                    } else if (alertEvent.isAlertUpdated) {
                        showSnackBar()
                    } else if (alertEvent.isShowAlert) {
                        showSnackBar()
                    }
                },
                Consumer<Throwable> { it.printStackTrace() }
        ))


        // Album media changed elsewhere: the item at the event's position is replaced only when
        // its createdAt matches the event's (ignoring case). A position outside the list throws
        // inside the try and is logged.
        compositeDisposable.add(AlbumDetailLikeUnlikeEventBus.getBusInstance().toObservable().subscribe(
                Consumer<AlbumDetailResultEvent> { albumMediaResultEvent ->
                    try {
                        if (viewModel.albumMediaList[albumMediaResultEvent.itemPosition].createdAt != null &&
                                viewModel.albumMediaList[albumMediaResultEvent.itemPosition].createdAt.equals(albumMediaResultEvent.albumList.createdAt, true)) {
                            viewModel.albumMediaList[albumMediaResultEvent.itemPosition] = albumMediaResultEvent.albumList
                            albumGridAdapter?.updateApproveReject(albumMediaResultEvent.isApproved)
                            albumGridAdapter?.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        BugFenderUtil.logErrorModule(e)
                        e.printStackTrace()
                    }
                }))

        // Comment count changes for this content id move commentsTotal by one in either direction;
        // events that arrive while the fragment is not added are ignored.
        compositeDisposable.add(FeedCountUpdate.getBusInstance().toObservable().subscribe(Consumer<FeedCountEvent> {
            if (isAdded) {
                if (it.contentId != null && it.contentId.equals(result.contentId, ignoreCase = true)) {
                    if (it.isCountDecriment) {
                        // The running count is the last one passed to updateCommentCount, not
                        // the displayed text, which is capped at 999.
                        updateCommentCount(commentsTotal - 1)
                    } else {
                        updateCommentCount(commentsTotal + 1)
                    }
                }
            }
        }, Consumer<Throwable> { it.printStackTrace() }))

        // Favourite changes for this content are redrawn here, including taps made on this screen,
        // because the favourite branch of onClick does not touch the icon. The tag is updated too,
        // so the next tap chooses the opposite action.
        compositeDisposable.add(PageFavoriteUnfavoriteEventBus.getBusInstance().toObservable().subscribe(Consumer<FavoriteEvent> {
            if (isAdded) {
                if (it.id == result.contentId) {
                    if (it.isMarkingFavorite) {
                        requireView().favriouiteImage.tag = "enabled"
                        requireView().favriouiteImage.setBackgroundResource(0)
                        requireView().favriouiteImage.setBackgroundResource(R.drawable.favouritesselected_detail)
                    } else {
                        requireView().favriouiteImage.tag = "disabled"
                        requireView().favriouiteImage.setBackgroundResource(0)
                        requireView().favriouiteImage.setBackgroundResource(R.drawable.favourites_detail)
                    }
                }
            }
        }, RegisterEventSilentErrorHandler))

        // Like changes for this content are applied only while the fragment is added but not
        // visible; while it is visible, the like shown is the one onClick drew with setLikeUnlike.
        compositeDisposable.add(PageLikeUnlikeEventBus.getBusInstance().toObservable().subscribe(Consumer<LikeUnlikeEvent> {
            if (isAdded) {
                if (it.id == result.contentId) {
                    if (!isVisible) {
                        setLikeUnlike(it)
                    }
                }
            }
        }, RegisterEventSilentErrorHandler2))
        //share content object event handle post share  step
        compositeDisposable.add(ShareContentEventBus.getBusInstance().toObservable().subscribe(Consumer<Any> {
            if (isAdded && result.getFeedEnabled() && SharedPreferencesManager.isFeedOn()) {
                updateCommentCount(commentsTotal + 1)
            }
        }, Consumer<Throwable> { it.printStackTrace() }))
        // A second subscription to the same bus hands every event to a ShareContentConsumer
        // holding this fragment, with errors going to RegisterEventErrorLogger.
        compositeDisposable.add(ShareContentEventBus.getBusInstance().toObservable().subscribe(ShareContentConsumer(this), RegisterEventErrorLogger))

        // Sent once per registration, that is once per created view after its first loaded result.
        val readUnreadEvent = ReadUnreadEvent()
        readUnreadEvent.id = result.contentId
        readUnreadEvent.contentType = ContentEnum.PAGE
        ContentSeenEventBus.getBusInstance().sendEvent(readUnreadEvent)
    }

    /**
     * Sends an analytics event tagged with content type, content id and site id, with the type
     * lower-cased before MyUtility.capitalize. A missing site leaves site_id out, since
     * JSONObject.put with a null value removes the key. If the contentId argument is missing, the
     * !! throws inside the try, the error is logged, and the event is still sent with the fields
     * put so far.
     */
    private fun sendMixPanelEvent(event: MixPanelEvents) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("content_type", MyUtility.capitalize(contentType.toLowerCase()))
            jsonObject.put("content_id", arguments?.getString("contentId")!!)
            jsonObject.put("site_id", result.site?.siteId)
        } catch (e: Exception) {
            e.printStackTrace()
            BugFenderUtil.logErrorModule(e)
        }
        MixpanelManager.getMixpanelManager().sendEventFor(event, jsonObject)
    }

    /**
     * Redraws the like icon, its tags and the count for an event about this content. The new count
     * comes from the visible count text through getLikeCount, so two calls in the same direction
     * count twice.
     */
    private fun setLikeUnlike(event: LikeUnlikeEvent) {
        if (isAdded && event.id == result.contentId) {
            val likeCount: Int
            if (event.isLiked) {
                requireView().likeImageView.tag = "likedAdded"
                requireView().linearLayoutLike.tag = "likedAdded"
                likeCount = getLikeCount(requireView().likeCount, true)
                requireView().likeImageView.setImageResource(R.drawable.likebrand)
                requireView().likeImageView.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
            } else {
                requireView().likeImageView.tag = "likedempty"
                requireView().linearLayoutLike.tag = "likedempty"
                likeCount = getLikeCount(requireView().likeCount, false)
                requireView().likeImageView.setImageResource(R.drawable.like)
                requireView().likeImageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            }
            if (likeCount > 0) {
                requireView().likeCount.text = "" + likeCount
                requireView().likeCount.visibility = View.VISIBLE
                requireView().likeCount.contentDescription = context!!.getString(R.string.accessibility_like_count, "" + likeCount)
            } else {
                requireView().likeCount.text = "" + likeCount
                requireView().likeCount.visibility = View.GONE
                requireView().likeCount.contentDescription = ""
            }
        }
    }

    /**
     * Makes the bars visible again while keeping content laid out behind them, since only LAYOUT_*
     * flags are set.
     */
    private fun showSystemUI() {
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Most onClick branches that leave this screen call this first.
     */
    private fun stopWebView() {
        MyUtility.stopWebView(requireView().webView)
    }

    /**
     * Stores the full count and shows the comments control. The badge shows at most 999 and is
     * hidden at zero or below. Example: 1200 sets commentsTotal to 1200 and shows "999", while 0
     * shows the control with no badge.
     */
    private fun updateCommentCount(count: Int) {
        commentsTotal = count
        requireView().commentsLayout.visibility = View.VISIBLE
        if (count > 0) {
            val commentNumber = if (count >= 999) 999 else count
            requireView().commentCount.text = "$commentNumber"
            requireView().commentCount.visibility = View.VISIBLE
        } else {
            requireView().commentCount.text = "$count"
            requireView().commentCount.visibility = View.GONE
        }
    }

    /**
     * clikableSpanValue is ignored, and every link tapped in the expandable must-read text goes to
     * the view model with the current context.
     */
    override fun clickedLink(link: String, clikableSpanValue: Int) {
        viewModel.handleLinkClick(context, link)
    }


    fun hideSnackBar() {
        requireView().snackbarTextView.visibility = View.GONE
    }

    /**
     * Scrolls the outer NestedScrollView to a point inside the web content by converting the dp
     * offset to pixels and adding the WebView's top. Example: offset 100 at density 2, with the
     * WebView top at 600px, scrolls to 800.
     */
    override fun offsetValue(offset: Int) {
        val offsetInPixel = requireView().webView.top + MyUtility.convertDpToPixel(offset.toFloat())
        requireView().nestedScrollView.scrollTo(0, offsetInPixel)
    }

    override fun onBackTap() {
    }

    /**
     * Dispatches taps by view id. Like, share and favourite also need isContentEnabled, which
     * mirrors the view model's LiveData, and like, favourite, comments and both profile taps need
     * a connection.
     */
    override fun onClick(view: View?) {

        view?.let<View, Unit> {
            when (it.id) {
                R.id.showallTextView -> {
                    stopWebView()
                    // The file list reaches AttachedFilesFragment as a Gson JSON string. The
                    // fragment is added on top of this one in container_layout and put on the back
                    // stack.
                    val fragobj = AttachedFilesFragment.newInstance(Gson().toJson(result.getListOfFiles()))
                    val ft = activity!!.supportFragmentManager.beginTransaction()
                    ft.add(R.id.container_layout, fragobj)
                    ft.addToBackStack("selfProfile")
                    ft.commit()
                }
                R.id.backbutton_action -> {
                    stopWebView()
                    activity!!.onBackPressed()
                }
                R.id.mustReadButton -> {
                    context?.let {
                        viewModel.mustReadConfirm(it)
                    }

                }
                R.id.rejectButton -> {
                    context?.let {
                        viewModel.showRejectionDialog(it, result.title)
                    }
                }
                R.id.approveButton -> {
                    // Clears the moderation flag in the arguments, so later fetches by loadMore
                    // stop asking for moderation content. The success dialog is shown right after
                    // approvePressed is called.
                    arguments!!.putBoolean(isContentForModeration, false)
                    context?.let {
                        viewModel.approvePressed(it, result.title)
                    }

                    DialogUtil().sucessErrorDialog(context, false, R.string.content_status_approved)
                }
                R.id.lLayoutLike -> {
                    if (MyUtility.isConnected() && isContentEnabled) {
                        // The icon's tag decides the direction: "likedempty" means a tap likes,
                        // and any other tag unlikes. The screen is updated before likeApi is
                        // called, and only likes are reported to analytics.
                        if (requireView().likeImageView.tag.toString().equals("likedempty", ignoreCase = true)) {
                            run {
                                val likeUnlikeEvent = LikeUnlikeEvent()
                                likeUnlikeEvent.id = result.contentId
                                likeUnlikeEvent.isLiked = true
                                setLikeUnlike(likeUnlikeEvent)
                                SyncServerOperations.getInstance().likeApi(result.contentId, true, ContentEnum.PAGE)
                            }
                            sendMixPanelEvent(MixPanelEvents.contentLike)
                        } else {
                            val likeUnlikeEvent = LikeUnlikeEvent()
                            likeUnlikeEvent.id = result.contentId
                            likeUnlikeEvent.isLiked = false
                            setLikeUnlike(likeUnlikeEvent)

                            SyncServerOperations.getInstance().likeApi(result.contentId, false, ContentEnum.PAGE)
                        }
                    }
                }
                R.id.rlSharePost -> {
                    if (isContentEnabled) {
                        stopWebView()
                        launchSharePostScreen()
                    }
                }
                R.id.commentsLayout -> {
                    if (MyUtility.isConnected()) {
                        stopWebView()
                        // Site details are passed only when the site has an access value other
                        // than "unlisted". Otherwise the site name and id are sent empty and no
                        // "type" extra is added.
                        if (result.site?.access != null && !result.site.access.equals("unlisted", ignoreCase = true)) {
                            startActivity(Intent(activity, FeedBaseActivity::class.java)
                                    .putExtra("siteIsBroadcast", isSiteBroadcast)
                                    .putExtra("siteName", result.site.name)
                                    .putExtra("siteId", result.site.chatterGroupId)
                                    .putExtra("contentType", "comment")
                                    .putExtra("type", contentType)
                                    .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                                    .putExtra("id", result.id).putExtra("originalSiteId", result.site.siteId))
                        } else {
                            startActivity(Intent(activity, FeedBaseActivity::class.java)
                                    .putExtra("siteIsBroadcast", isSiteBroadcast)
                                    .putExtra("siteName", "")
                                    .putExtra("siteId", "")
                                    .putExtra("contentType", "comment")
                                    .putExtra("lastModifiedDateTimeStamp", result.lastModifiedDateTimeStamp)
                                    .putExtra("id", result.id))
                        }
                    }
                }
                R.id.lLayoutfavriouite -> {
                    if (MyUtility.isConnected() && isContentEnabled) {
                        val parameters = WeakHashMap<String, String>()
                        parameters["recordId"] = result.contentId
                        // Only the request is sent here; the icon and tag change when the
                        // favourite bus event for this content reaches the handler in
                        // registerEvent. Only bookmarking is reported to analytics.
                        if (requireView().favriouiteImage.tag == "enabled") {
                            parameters["action"] = "unbookmark"
                            SyncServerOperations.getInstance().updateFavrioute_content(parameters, false, result.contentId, ContentEnum.PAGE)
                        } else {
                            parameters["action"] = "bookmark"
                            SyncServerOperations.getInstance().updateFavrioute_content(parameters, true, result.contentId, ContentEnum.PAGE)
                            sendMixPanelEvent(MixPanelEvents.contentFavorite)
                        }
                    }
                }
                R.id.mustread_user_layout -> {
                    if (MyUtility.isConnected()) {
                        stopWebView()
                        // The user's own profile is opened with an empty people id, and anyone
                        // else's with theirs; the author layout below follows the same rule.
                        if (result.mustReadDetails.getCreatedBy().getPeopleId().equals(SharedPreferencesManager.getPeopleId(), true)) {
                            val fragobj = ProfileFragmentNew.newInstance("")
                            val ft = activity!!.supportFragmentManager.beginTransaction()
                            ft.add(R.id.container_layout, fragobj)
                            ft.addToBackStack("selfProfile")
                            ft.commit()
                        } else {
                            val fragobj = ProfileFragmentNew.newInstance(result.mustReadDetails.getCreatedBy().getPeopleId())
                            val ft = activity!!.supportFragmentManager.beginTransaction()
                            ft.add(R.id.container_layout, fragobj)
                            ft.addToBackStack("selfProfile")
                            ft.commit()
                        }
                    }
                }

                R.id.userLayout -> {
                    if (MyUtility.isConnected()) {
                        stopWebView()
                        if (result.authoredBy.peopleId.equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)) {
                            val fragobj = ProfileFragmentNew.newInstance("")
                            val ft = activity!!.supportFragmentManager.beginTransaction()
                            ft.add(R.id.container_layout, fragobj)
                            ft.addToBackStack("selfProfile")
                            ft.commit()
                        } else {
                            val fragobj = ProfileFragmentNew.newInstance(result.authoredBy.peopleId)
                            val ft = activity!!.supportFragmentManager.beginTransaction()
                            ft.add(R.id.container_layout, fragobj)
                            ft.addToBackStack("selfProfile")
                            ft.commit()
                        }
                    }
                }
                // Asks the view model for the remaining album media, starting after the items
                // already shown. The grid is redrawn whenever albumMediaObserver emits.
                R.id.albumShowMore -> {
                    albumGridAdapter?.let { adapter ->
                        val offSet = adapter.count //offset is equal to the number of child present in grid.
                        viewModel.showAllAlbumMediaItems(result.listOfMedia, offSet)
                    }

                }
            }
        }
    }

    /**
     * Recomputes the column width only for albums on tablets, then pushes columnWidth to the
     * adapter in every case. The !! calls require onViewCreated to have created albumGridAdapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (MyUtility.isTablet()) {
            if (contentType.equals("album", ignoreCase = true)) {
                InitilizeGridLayout()
            }
        }
        albumGridAdapter!!.setColumnWidth(columnWidth)
        albumGridAdapter!!.notifyDataSetChanged()
    }

    /**
     * The view model is scoped to this fragment, so it and flags such as isViewEventSent outlive a
     * recreated view. The binding exposes it to the layout as pageDetail.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_page_detail, container, false)
        binding!!.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory("pageRepository")).get(PageViewModel::class.java)
        binding!!.pageDetail = viewModel
        return binding!!.root
    }

    /**
     * Clears subscriptions before the view goes away, since their handlers call requireView(). It
     * also resets isEventRegistered so the next view subscribes again.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        isEventRegistered = false
        super.onDestroyView()
    }

    /**
     * Re-checks alerts each time the screen resumes.
     */
    override fun onResume() {
        showSnackBar()
        super.onResume()
    }

    /**
     * Wires the screen in order: brand styling, WebView setup, the first fetch, click listeners,
     * then LiveData observers tied to viewLifecycleOwner, and finally the refresh and scroll
     * listeners. The "contentType" argument must be present, because the cast to String throws
     * otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentType = arguments?.get("contentType") as String

        // Must-read button: filled with the brand colour, with a 1dp brand stroke and 4dp corners.
        // The same corner radius is reused for the album show-more outline below.
        val background = GradientDrawable()
        background.gradientType = GradientDrawable.LINEAR_GRADIENT
        background.setStroke(MyUtility.convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        val corner = MyUtility.convertDpToPixel(4f, context).toFloat()
        background.cornerRadius = corner
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(SharedPreferencesManager.getBrandColor())
        requireView().mustReadButton.background = background

        val background1 = GradientDrawable()
        background1.gradientType = GradientDrawable.LINEAR_GRADIENT
        background1.setStroke(MyUtility.convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        background1.cornerRadius = MyUtility.convertDpToPixel(5f, context).toFloat()
        background1.shape = GradientDrawable.RECTANGLE
        // Inserts an alpha byte after the hash, turning "#RRGGBB" into "#10RRGGBB". For example
        // "#336699" becomes "#10336699", the brand colour at alpha 16 of 255, giving a faint tint
        // behind the must-read user row.
        background1.setColor(Color.parseColor(SharedPreferencesManager.getBrandColorString().replace("#", "#10")))
        requireView().mustread_user_layout.background = background1


        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.setStroke(MyUtility.convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        drawable.cornerRadius = corner
        drawable.shape = GradientDrawable.RECTANGLE
        requireView().albumShowMore.setTextColor(SharedPreferencesManager.getBrandColor())
        requireView().albumShowMore.background = drawable
        requireView().toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        requireView().showallTextView.setTextColor(SharedPreferencesManager.getBrandColor())
        // loadWebview runs before loadMore, so the WebView's settings and header are in place
        // before the fetch starts.
        loadWebview()
        loadMore()
        clickListeners()

        val instance = simpplr.getInstance()
        val seeMoreString = instance.resources.getString(R.string.common_see_more)
        // Built with this fragment as its link listener, so links in the must-read description
        // reach clickedLink.
        expandCollapseTextView = ExpandCollapseTextView(this, 3, seeMoreString)


        // Each emission replaces result and redraws. The analytics view event is sent once per
        // view model, so it is not sent again for a pull-to-refresh or a recreated view.
        viewModel.pageLiveData.observe(viewLifecycleOwner, Observer<Result> { result ->
            this@PageDetailFragment.result = result
            albumGridAdapter?.setAuthorPeopleId(result.authoredBy?.peopleId)
            // Marks any pull-to-refresh as finished once a result has arrived.
            viewModel.isPullToRefresh.value = false
            onResult()
            if (!viewModel.isViewEventSent) {
                viewModel.isViewEventSent = true
                sendMixPanelEvent(MixPanelEvents.contentView)
            }
        })

        var numCols = 3
        if (MyUtility.isTablet()) {
            numCols = 4
        }
        GridLayoutManager(activity, numCols).setAutoMeasureEnabled(true)
        // The grid is sized before the adapter is created, so the adapter receives the computed
        // columnWidth.
        InitilizeGridLayout()
        // The adapter shares viewModel.albumMediaList, so the observer below only needs
        // notifyDataSetChanged, and the album bus handler can replace items in place. It stays
        // null when there is no context.
        albumGridAdapter = context?.let {
            GridViewImageAdapter(
                    arguments!!.getBoolean(isContentForModeration),
                    arguments!!.getString("albumMediaId"),
                    it,
                    viewModel.albumMediaList, columnWidth
            ) }
        viewModel.albumMediaObserver.observe(viewLifecycleOwner, Observer<List<AlbumMedia>> {
            albumGridAdapter!!.notifyDataSetChanged()
        })
        requireView().gridView.adapter = albumGridAdapter

        // true hides the shimmer on both skeleton layouts, and false shows it.
        viewModel.skeletonLayoutEnable.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                requireView().skeletonLayout.hideShimmer()
                requireView().skeletonLayoutAlbum.hideShimmer()
            } else {
                requireView().skeletonLayout.showShimmer(true)
                requireView().skeletonLayoutAlbum.showShimmer(true)
            }
        })

        viewModel.mustReadViewtTopdescription.observe(viewLifecycleOwner, Observer<org.jsoup.nodes.Document> {
            expandCollapseTextView!!.setTextViewHTML(requireView().mustReadTopDescription, it.html())
        })

        // Stored for the comments branch of onClick, which passes it on as "siteIsBroadcast".
        viewModel.isBroadcast.observe(viewLifecycleOwner, Observer<Boolean> {
            isSiteBroadcast = it
        })

        context?.let {
            // The files adapter shares viewModel.filesListThree and is also given the WebView.
            filesRecyclerViewAdapter = ContentDetail_File_Fragment_Adapter(true, requireView().webView, viewModel.filesListThree, it)
            requireView().approveButton.setTextColor(it.getColor(R.color.colorPrimary))
        }
        val listLayoutManager = LinearLayoutManager(context)
        requireView().filesRecyclerView.layoutManager = listLayoutManager
        requireView().filesRecyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        requireView().filesRecyclerView.adapter = filesRecyclerViewAdapter

        // Turned off so the list scrolls with the outer NestedScrollView instead of on its own.
        requireView().filesRecyclerView.setNestedScrollingEnabled(false)


        val relatedContentAdapter = RelatedContentAdapter(viewModel.relatedContent, context!!)
        requireView().relatedContentRecyclerview.adapter = relatedContentAdapter
        val snapHelperSitesHomePage = SnapToBlock()

        // On each new related-content list, the layout manager is rebuilt with the current list
        // size and the snap helper is attached again before the adapter is notified.
        viewModel.relatedContentListing.observe(viewLifecycleOwner, Observer<ArrayList<Latest>> {
            requireView().relatedContentRecyclerview.layoutManager = PreLoadingLinearLayoutManager(viewModel.relatedContent.size, context, RecyclerView.HORIZONTAL, false)
            snapHelperSitesHomePage.attachToRecyclerView(requireView().relatedContentRecyclerview)
            relatedContentAdapter.notifyDataSetChanged()
        })

        if (contentType.equals("album", true)) {

            // The value is compared with 0, which equals View.VISIBLE. 0 turns approve/reject on
            // in the album grid, and null or any other value turns it off.
            viewModel.likeFavoriteShareCommentBottomBarVisiblity.observe(viewLifecycleOwner, Observer<Int?> {
                if (it == null || it != 0) {
                    albumGridAdapter?.updateApproveReject(false)
                } else {
                    albumGridAdapter?.updateApproveReject(true)
                }
            })
        }
        viewModel.isContentEnabled.observe(viewLifecycleOwner, Observer<Boolean> {
            isContentEnabled = it
        })
        // An empty list leaves the files adapter untouched.
        viewModel.filesviewListOfFiles.observe(viewLifecycleOwner, Observer<List<ListOfFile>> {
            if (it.size > 0) {
                filesRecyclerViewAdapter.notifyDataSetChanged()
            }
        })

        requireView().siteName.movementMethod = LinkMovementMethod.getInstance()
        requireView().topicsTextView.movementMethod = LinkMovementMethod.getInstance()
        // Handles taps on site name and topic spans, only when connected. "category" opens the
        // category page fragment if both ids are valid. "site" opens the site screen keyed by
        // chatter group id or site id, as MyUtility.isChattergroupId decides. "people" opens the
        // user's own profile or another person's, and other share types do nothing.
        viewModel.siteCatogoryClick.observe(viewLifecycleOwner, Observer<SharedPost> { it ->
            if (MyUtility.CheckInternetConnectivity(context)) {
                when (it?.shareType) {
                    "category" -> {
                        if (MyUtility.isValidString(it.siteID) && MyUtility.isValidString(it.categoryID)) {
                            val fragobj =
                                        Sites_DashBoard_Pages_PageDetail_Activity.newInstance(it.siteID, it.categoryID, it.siteName)
                                val ft = activity!!.supportFragmentManager.beginTransaction()
                                ft.add(R.id.container_layout, fragobj)
                                ft.addToBackStack("eventDetail")
                                // commitAllowingStateLoss lets the transaction run even after the
                                // activity state was saved, but it is then lost if that state is
                                // restored.
                                ft.commitAllowingStateLoss()

                        }
                    }
                    "site" -> {
                        if (MyUtility.isChattergroupId(it.siteID)) {
                            context!!.startActivity(Intent(context, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest").putExtra("chatterGroupId", it.siteID).putExtra("title", it.siteName).putExtra("landTo", "0"))
                        } else {
                            context!!.startActivity(Intent(context, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest").putExtra("siteId", it.siteID).putExtra("title", it.siteName).putExtra("categoryName", "").putExtra("siteId", it.siteID).putExtra("isAccessRequested", false).putExtra("isFeatured", false))
                        }
                    }
                    "people" -> {
                        if (it?.userID?.equals(SharedPreferencesManager.getsfUserId(), true)!!) {
                            context!!.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"))
                        } else {
                            context!!.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("peopleId", it.userID).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"))
                        }
                    }
                }
            }
        })

        // A refresh is ignored while a fetch is running, and when offline the spinner is stopped
        // at once instead of fetching.
        requireView().activity_main_swipe_refresh_layout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (!viewModel.isLoading) {
                    if (MyUtility.isConnected()) {
                        loadMore(true)
                    } else {
                        requireView().activity_main_swipe_refresh_layout.setRefreshing(false)
                    }
                }
            }

            override fun onRefreshDistance(distance: Int, fraction: Float) {

            }
        })

        // Any scroll re-enables pull-to-refresh and completes a pending refresh animation. At the
        // very top (scrollY 0) the alert banner is shown again, and anywhere below it is hidden.
        requireView().nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            MyUtility.print("page scrolling $scrollY")
            if (requireView().activity_main_swipe_refresh_layout != null) {
                requireView().activity_main_swipe_refresh_layout.setEnabled(true)
                requireView().activity_main_swipe_refresh_layout.completeRefresh()
            }
            if (scrollY > 0) {
                hideSnackBar()
            } else {
                showSnackBar()
            }
        })
    }

    override fun setPullToRefresh(pullToRefresh: Boolean) {
        viewModel.isPullToRefreshRequire = true
    }

    /**
     * This api have to call on resume.
     */
    fun showSnackBar() {
        // Never makes the banner visible itself. With a positive alert count it tints the drawable
        // and opens the alert bottom sheet on tap, and with none it hides the banner.
        if (SharedPreferencesManager.getInstance().alertCount > 0) {
            MyUtility.setTextViewDrawableColor(requireView().snackbarTextView)
            requireView().snackbarTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The host must be a BaseActivity; any other host fails the cast.
                    val activity = activity as BaseActivity?
                    activity!!.showAlertBottomSheet(false)
                }

            })
        } else {
            hideSnackBar()
        }
    }

    /**
     *  Detects the source language of the content and shows the translate option
     *  when it differs from the user's language.
     */
    fun translateString(context: Context) {
        // Detection runs only while the flag allows it. The "defaultKey" title is sent to the
        // translation repository on the io scheduler and the answer is handled on the main thread.
        // A null repository or title makes requireNonNull throw.
        if (isToShowTranslation) {
            compositeDisposable.add(Objects.requireNonNull(Objects.requireNonNull(TranslationRepository.getInstance())
                    ?.fetchSourceLanguage(Objects.requireNonNull(titleString["defaultKey"])!!)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe(Consumer<String> { s ->
                        contentLanguage = s
                        // Keeps the untranslated texts under the detected code too, for example
                        // "fr", next to "defaultKey".
                        titleString[s] = titleString["defaultKey"]!!
                        bodyContent.put(s, bodyContent["defaultKey"]!!)
                        // Offers translation only when the detected language differs from the
                        // user's (ignoring case) and LocaleManager gives a display name for it.
                        // Example: user "en" with detected "fr" shows the translate bar, while
                        // detected "en" turns the flag off. This method only ever makes the bar
                        // visible and never hides it.
                        if (!userLanguage.equals(s, true) && MyUtility.isValidString(LocaleManager().getLanguageText(context, contentLanguage))) {
                            isToShowTranslation = true
                            requireView().layoutTranslateView.visibility = View.VISIBLE
                        } else {
                            isToShowTranslation = false
                        }

                        if (isToShowTranslation) {
                            handleTranslation(context)
                        }

                    }, TranslateStringErrorLogger))!!)
        }
    }

    /**
     * Under WebViewClient rules this callback is not called for the app's own loadUrl or loadData
     * calls, so content set by code still loads.
     */
    private class MywebView : WebViewClient() {

        /**
         * Keeps every navigation from loading inside the WebView.
         */

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return true
        }
    }

    /**
     * Holds the factory and the argument key for the moderation flag.
     */
    companion object {

        /**
         * Packs the arguments read later: contentId, fromNotification and the moderation flag by
         * loadMore, contentType by onViewCreated, and albumMediaId and the moderation flag by the
         * album grid adapter setup.
         */
        fun newInstance(fromNotification: Boolean, type: String?, contentId: String?, title: String?, toShowApproveReject: Boolean, albumMediaId: String?): BaseFragment {

            val fragment = PageDetailFragment()
            val b = Bundle()
            b.putString("contentId", contentId)
            b.putString("contentType", type)
            b.putString("title", title)
            b.putBoolean("fromNotification", fromNotification)
            b.putString("albumMediaId", albumMediaId)
            b.putBoolean(isContentForModeration, toShowApproveReject)

            fragment.arguments = b
            return fragment
        }

        /**
         * Used as the Bundle key by newInstance, loadMore, the approve branch and the grid adapter
         * setup.
         */
        var isContentForModeration = "toShowApproveReject"
    }

    /**
     * Shows a WebView's full-screen content by adding the supplied view over the whole decor view
     * and hiding the system bars, then undoes this on exit. onHideCustomView expects
     * onShowCustomView to have stored a callback first.
     */
    inner class MyWebChromeclient : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
        private var mOriginalSystemUiVisibility: Int = 0

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            // A second request while a custom view is showing closes the current one and does not
            // show the new view.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            hideSystemUI()
            mCustomView = view
            mOriginalSystemUiVisibility = activity!!.window.decorView.systemUiVisibility
            mCustomViewCallback = callback

            (activity!!.window.decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        override fun onHideCustomView() {
            (activity!!.window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            // Restores the saved flags, tells the WebView the view is gone, and then showSystemUI
            // sets the visible-bar layout flags last.
            activity!!.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
            showSystemUI()
        }

    }
}
