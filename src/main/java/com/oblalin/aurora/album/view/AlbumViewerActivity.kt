/*
 * Shows a full-screen, swipeable viewer for an album's photos and videos, with a thumbnail strip,
 * author line, description and like control. onCreate picks the media source from the intent. It
 * either parses a JSON array of feed files or album media from the extras, or fetches by content
 * and media id, with the result arriving through the view model's photoData LiveData. Either way
 * the items land in viewModel.imageListModel with a parallel boolLikeArray, FullScreenImageAdapter
 * pages over that list, and setCurrentItem keeps pager, thumbnails and meta info in step. Every
 * page carries a WebView tagged "myview<position>", and that tag is how rotation, page changes and
 * the full-screen chrome client find it. Connectivity events from an event bus toggle an offline
 * banner, while like state flows back through LiveData observers.
 */
package com.oblalin.aurora.album.view

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AuthoredBy
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.toImageViewerModel
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.toListOfImageViewerModel
import com.oblalin.aurora.Model.feed.ListOfFile
import com.oblalin.aurora.Model.feed.toListOfImageViewerModelFeed
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.R
import com.oblalin.aurora.album.model.ContentDetail
import com.oblalin.aurora.album.model.ImageViewerModel
import com.oblalin.aurora.album.model.LikeResponse
import com.oblalin.aurora.album.model.LikedState
import com.oblalin.aurora.album.viewmodel.AlbumViewerViewModel
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus
import com.oblalin.aurora.databinding.ActivityFullscreenViewBinding
import com.oblalin.aurora.databinding.LayoutFullscreenImageBinding
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.uploadvideo.model.GetKeyUploadVideo
import com.oblalin.aurora.utils.Analytics.MixPanelEvents
import com.oblalin.aurora.utils.Analytics.MixpanelManager
import com.oblalin.aurora.utils.AppConstants
import com.oblalin.aurora.utils.EventStandardUtility
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.GlideHeaders
import com.oblalin.aurora.utils.isTablet
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.AdvancedWebView
import com.oblalin.aurora.views.SimpplrImageView
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold

import io.reactivex.disposables.CompositeDisposable

import java.util.Arrays

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Long-lived state lives in AlbumViewerViewModel, obtained through ViewModelProvider, while this
 * class holds view wiring, the full-screen video state and connectivity flags. The view model
 * lists (imageListModel, boolLikeArray, imagePathsob) are indexed by pager position, so every
 * method here that reads them with a position expects that index to be in range.
 */
class AlbumViewerActivity : BaseActivity() {
    lateinit var binding: ActivityFullscreenViewBinding
    /**
     * Assigned by the three intent-driven branches of onCreate; handlePhotoData installs its own
     * local adapter on the pager and leaves this field as it was.
     */
    private var adapter: FullScreenImageAdapter? = null
    /**
     * Holds the "contentId" extra, or the text "nothing" when it is absent or empty; getExtra must
     * run before onCreate reads it, since reading a lateinit property before assignment throws.
     */
    private lateinit var contentId :String
    /**
     * Holds the "mediaid" extra with the same "nothing" fallback; together with contentId it
     * decides whether onCreate fetches the album through the view model.
     */
    private lateinit var idtoOpen :String
    lateinit var viewModel:AlbumViewerViewModel
    /**
     * Set only by getActivityRuningCount for notification launches; when true, onBackPressed opens
     * the home screen before finishing, because no other activity sits beneath this one in its
     * task.
     */
    var landToHome :Boolean = false
    /**
     * Owns the network event bus subscription made in subscribeNetworkEventObserver; onDestroy
     * disposes it, and RxJava then disposes anything later added to it immediately.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * The view a WebView hands over in onShowCustomView for full-screen playback; it is non-null
     * exactly while that full-screen view is shown, which is what inCustomView reports.
     */
    private var mCustomView: View? = null
    /**
     * Callback from the same onShowCustomView call; onHideCustomView invokes it so the WebView
     * learns that full screen has ended.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Replaced every time a video page is instantiated, so it belongs to the most recently built
     * video page rather than necessarily the visible one; hideCustomView goes through it.
     */
    private var mWebChromeClient: MyWebChromeclient? = null
    /**
     * Last known connectivity. onCreate seeds it from MyUtility.isConnected, so the first
     * "available" event while already online does not flash the connected banner.
     */
    var alreadyconnected :Boolean = false
    /**
     * Posted two seconds after the connected banner appears; showOfflineMode cancels it so a
     * pending hide cannot remove an offline banner shown in between. After hiding, the toolbar
     * margin is recomputed with the banner gone.
     */
    private val hideOfflineRunnable = Runnable {
        val offlineLayout = findViewById<View>(R.id.rLayoutOffline) as RelativeLayout
        offlineLayout.visibility = View.GONE
        adjustToolbarMarginForNotch(true)
    }

    /**
     * Intent extra keys that callers use to launch this screen; onConfigurationChanged reads the
     * same "toShowApproveReject" key as a literal string.
     */
    companion object {
        const val mediaids = "mediaid"
        const val contentIDs = "contentId"
        const val positions = "position"
        const val myjsons = "myjsons"
        const val toShowApproveRejects = "toShowApproveReject"
    }
    /**
     * Cleared to false by setMetaInfo on every page change.
     */
    var clicked = false

    /**
     * Removes the photoDataError observers before finishing, so a late error cannot run handle404
     * and open another screen after the user has left. super.onBackPressed is not called; finish
     * alone closes the activity.
     */
    override fun onBackPressed() {
        if (landToHome.equals(true)) {
            val intent = Intent(this, Home_BaseActivity::class.java)
                .putExtra("comingfrom","SplashActivity")
                .putExtra("startDashboard",true)
            startActivity(intent)
        }
        viewModel.photoDataError.removeObservers(this)
        finish()
    }

    /**
     * Resizes the WebViews of the current page and its two neighbours, because ViewPager keeps
     * adjacent pages attached and they need the right size when swiped in. Phones in landscape get
     * the full screen height, while portrait and every tablet orientation get a 16:9 box.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape on phones
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !resources.isTablet()) {

            // Each lookup casts with "as View", which throws when no view carries the tag, for
            // example a neighbour not instantiated yet. The exception is logged and the remaining
            // resizes in this block are skipped.
            try {
                // A previous page exists only from index 1 upward; at index 0 the tag "myview-1"
                // would never match.
                if(binding.pager.currentItem -1 >=0){
                    val mywebVideoView =
                        binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem -1)) as View
                    showFullSceen(mywebVideoView)
                }
                val mywebVideoView =
                    binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem)) as View
                showFullSceen(mywebVideoView)
                // With no adapter the count falls back to 0, so this check fails and no next-page
                // lookup is attempted.
                if(binding.pager.currentItem + 1 < (binding.pager.adapter?.count ?: 0)){
                    val mywebVideoView =
                        binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem + 1)) as View
                    showFullSceen(mywebVideoView)
                }
            } catch (e: Exception) {
                BugFenderUtil.logErrorModule(e)
                e.printStackTrace()
            }

            // Hides the comments, close button and action row so the video has the whole landscape
            // screen.
            binding.commentsLayout.visibility = View.GONE
            binding.closeAlbumDetail.visibility = View.GONE
            binding.rlayoutDetailAction.visibility = View.GONE
        // Portrait, or any orientation on tablets
        } else {
            try{
                if(binding.pager.currentItem - 1 >= 0){
                    val mywebVideoView =
                        binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem -1)) as View
                    show16x9Screen(mywebVideoView)
                }
                val mywebVideoView =
                    binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem)) as View
                show16x9Screen(mywebVideoView)
                if (binding.pager.currentItem + 1 < (binding.pager.adapter?.count ?: 0)) {
                    val mywebVideoView =
                        binding.pager.findViewWithTag<View>("myview" + (binding.pager.currentItem + 1)) as View
                    show16x9Screen(mywebVideoView)
                }
            }catch (e: Exception){
                BugFenderUtil.logErrorModule(e)
                e.printStackTrace()
            }

            // Brings the overlays back when leaving phone landscape.
            binding.commentsLayout.visibility = View.VISIBLE
            binding.closeAlbumDetail.visibility = View.VISIBLE
            binding.rlayoutDetailAction.visibility = View.VISIBLE
            // In the approve/reject flow the like row follows the "isApproved" extra alone, and
            // the early return skips the feed-reply rule below; super still has to be called
            // before returning.
            if (intent != null && intent.getBooleanExtra("toShowApproveReject", false)) {
                if (intent.getBooleanExtra("isApproved", false))
                    binding.lLayoutLike.visibility = View.VISIBLE
                else
                    binding.lLayoutLike.visibility = View.GONE
                super.onConfigurationChanged(newConfig)
                return
            }
            // Feed-reply and file screens hid the like row in onCreate, so it is shown again only
            // for ordinary album viewing.
            if(!viewModel.isFromScreenFeedReply) {
                binding.lLayoutLike.visibility = View.VISIBLE
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Order matters here: the view model must exist before the binding references it, and getExtra
     * must fill the lateinit ids and mode flags before the branch below reads them. Observers are
     * attached only after the list and adapter are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the app as running; onDestroy writes 2 to the same setting.
        SharedPreferencesManager.getInstance().setAppRunningStatus(1)
        // Only notification launches inspect the task stack, which is the only way landToHome
        // becomes true.
        if (intent.getBooleanExtra("from_GCM", false)) {
            getActivityRuningCount()
        }
        viewModel = ViewModelProvider(this, BaseViewModelFactory("albumViewerRepository")).get(AlbumViewerViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_view)
        binding.albumViewerViewModel = viewModel
        initViews()
        getExtra()
        if (MyUtility.isConnected()) {
            alreadyconnected = true
        }

        binding.closeAlbumDetail.setOnClickListener {
            onBackPressed()
        }

        // Feed-reply mode: the media arrive as a JSON array of ListOfFile in the "myjsons" extra
        // and are converted into imageListModel, while the like row and its divider stay hidden.
        if(viewModel.isFromScreenFeedReply){
            binding.lLayoutLike.visibility = View.GONE
            binding.likeLine.visibility = View.GONE
            val listOfFile = Gson().fromJson(intent.getStringExtra(myjsons),Array<ListOfFile>::class.java)
            val list = Arrays.asList(*listOfFile)
            toListOfImageViewerModelFeed(list,viewModel.imageListModel)
            // The thumbnail strip is built only for more than one item, so a single item leaves it
            // empty. boolLikeArray is appended in the same loop, keeping its indexes aligned with
            // imageListModel.
            val hasThumbnailOnExternalStorage:Boolean = viewModel.imageListModel.size>1
            for ((index, value) in viewModel.imageListModel.withIndex()) {
                viewModel.boolLikeArray.add(LikedState(value.likedState?.isLike?:false,value.likedState?.likeCount?:0))
                if (hasThumbnailOnExternalStorage) {
                    binding.thumbnailsContainer.addView(createThumbnailView(value,index))
                }
            }
            // The start page comes from the "position" extra, default 0. setCurrentItem indexes
            // imageListModel with it, so it must lie within the list; an empty list fails even at
            // the default 0.
            val currentFeedIndex= intent.getIntExtra(positions,0)
            adapter = FullScreenImageAdapter()
            binding.pager.adapter = adapter
            setCurrentItem(currentFeedIndex)

        }else if(!idtoOpen.equals("nothing",true)  && !contentId.equals("nothing",true) ){
            binding.progressBar.visibility = View.VISIBLE
            binding.userLayout.visibility = View.GONE
            binding.likeLine.visibility = View.GONE
            viewModel.getPhotosMedia(contentId,idtoOpen)
        }else{
            // File mode reuses the feed-reply flag so onConfigurationChanged keeps the like row
            // hidden later. Its media are AlbumMedia, kept raw in imagePathsob and converted into
            // imageListModel.
            if(viewModel.isFromScreenFile) {
                viewModel.isFromScreenFeedReply = true
                binding.lLayoutLike.visibility = View.GONE
                binding.likeLine.visibility = View.GONE
                val listOfFile =
                    Gson().fromJson(intent.getStringExtra(myjsons), Array<AlbumMedia>::class.java)
                viewModel.imagePathsob = Arrays.asList(*listOfFile)
                toListOfImageViewerModel(
                    viewModel.imagePathsob,
                    viewModel.imageListModel
                )
                val hasThumbnailOnExternalStorage: Boolean = viewModel.imageListModel.size > 1
                for ((index, value) in viewModel.imageListModel.withIndex()) {
                    viewModel.boolLikeArray.add(LikedState(value.likedState?.isLike ?: false,value.likedState?.likeCount?:0))
                    if (hasThumbnailOnExternalStorage) {
                        binding.thumbnailsContainer.addView(createThumbnailView(value, index))
                    }
                }
                val currentFeedIndex = intent.getIntExtra(positions, 0)
                adapter = FullScreenImageAdapter()
                binding.pager.adapter = adapter
                setCurrentItem(currentFeedIndex)
            } else {
                val listOfFile =
                    Gson().fromJson(intent.getStringExtra(myjsons), Array<AlbumMedia>::class.java)
                viewModel.imagePathsob = Arrays.asList(*listOfFile)
                toListOfImageViewerModel(
                    viewModel.imagePathsob,
                    viewModel.imageListModel
                )
                val hasThumbnailOnExternalStorage: Boolean = viewModel.imageListModel.size > 1
                for ((index, value) in viewModel.imageListModel.withIndex()) {
                    viewModel.boolLikeArray.add(LikedState(value.likedState?.isLike ?: false,value.likedState?.likeCount?:0))
                    if (hasThumbnailOnExternalStorage) {
                        binding.thumbnailsContainer.addView(createThumbnailView(value, index))
                    }
                }
                val currentFeedIndex = intent.getIntExtra(positions, 0)
                adapter = FullScreenImageAdapter()
                binding.pager.adapter = adapter
                setCurrentItem(currentFeedIndex)
            }
        }
        // A like response triggers loadLikeData for the position it carries, which refreshes the
        // like LiveData observed below.
        viewModel.likeLiveData.observe(this, { response:LikeResponse ->
            viewModel.loadLikeData(response.position)
        })
        // Emits only in fetch mode, after viewModel.getPhotosMedia completes.
        viewModel.photoData.observe(this,{res: ContentDetail ->
            handlePhotoData(res)
        })
        viewModel.photoDataError.observe(this,{error: String ->
            handlePhotoErrorData(error)
        })
        // The like icon's tag carries the current like state as text; markLikeUnlike reads and
        // flips it.
        viewModel.likedTag.observe(this, { tag: String ->
            binding.likeDImage.tag = tag
        })
        // A count of zero hides the number instead of showing "0".
        viewModel.likedCount.observe(this,  { like: Int ->
            binding.likeCount.text = like.toString()
            binding.likeCount.visibility = if(like > 0) View.VISIBLE else View.GONE
        })
        // The white tint is reapplied after each new drawable, so every like icon shows white.
        viewModel.likedDrawable.observe(this,  { drawableId: Int ->
            binding.likeDImage.setImageResource(drawableId)
            binding.likeDImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        })

        // Reports the image viewer screen view to Firebase Analytics each time the activity is
        // created.
        val firebaseAnalytics =  FireBaseAnalytics.getInstance()
        firebaseAnalytics.setScreenView(ScreenViewMapping.ImageViewer.ImageViewer.toString(),this,null)
    }

    /**
     * Maps the view model's error text to an action. "404" leaves for the site screen and "Genric"
     * only stops the spinner, while any other text is ignored and the spinner keeps running.
     */
    private fun handlePhotoErrorData(error: String) {
        if (error == "404") {
            handle404()
        } else if (error == "Genric") {
            binding.progressBar.visibility = View.GONE
        }
    }
    /**
     * Handles a fetched album. A null result or an empty media list changes nothing, so the
     * spinner keeps running. Otherwise imageListModel is replaced with a new list, while
     * imagePathsob and boolLikeArray are appended to. The start page is the last item whose id
     * equals idToOpen ignoring case: for ids a, b, c and idToOpen "B" it is 1, and with no match
     * it stays 0.
     */
    private fun handlePhotoData(res: ContentDetail) {
        var currentFeedIndex = 0
        val result = res.result ?: return
        val list = result.listOfMedia
        if (list != null && list.size > 0) {
            viewModel.imageListModel = ArrayList()
            for (i in list.indices) {
                if (list[i].id.equals(res.idToOpen, true)) {
                    currentFeedIndex = i
                }
                // The ?. call skips this append whenever imagePathsob is null.
                viewModel.imagePathsob?.add(list[i])
                viewModel.imageListModel.add(list[i].toImageViewerModel())
                viewModel.boolLikeArray.add(LikedState(list[i].isLiked,list[i].likeCount))
            }
            // Same rule as the intent-driven modes: a one-item album gets no thumbnail strip.
            val hasThumbnailOnExternalStorage: Boolean = viewModel.imageListModel.size > 1
            for ((index, value) in viewModel.imageListModel.withIndex()) {
                if (hasThumbnailOnExternalStorage) {
                    binding.thumbnailsContainer.addView(createThumbnailView(value, index))
                }
            }
            // This local adapter shadows the field, so the adapter field keeps its previous value.
            val adapter = FullScreenImageAdapter()
            binding.pager.adapter = adapter
            binding.progressBar.visibility = View.GONE
            binding.userLayout.visibility = View.VISIBLE
            binding.likeLine.visibility = View.VISIBLE
            setCurrentItem(currentFeedIndex)
        }
    }
    /**
     * Locks portrait, closes this screen and opens the site detail screen with siteId "404";
     * finish only schedules the close, so the startActivity after it still runs.
     */
    private fun handle404() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        finish()
        startActivity(Intent(
            this,
            SiteDetailBase_Activity::class.java
        )
            .putExtra("contentType", "SiteRequest")
            .putExtra("siteId", "404"))
    }
    /**
     * Records the network as unavailable, cancels any pending banner hide and shows the banner on
     * black with the offline text and icon. The margin call uses the default flag, so the toolbar
     * margin follows MyUtility.isConnected.
     */
    fun showOfflineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(false)
        val offlineLayout = findViewById<View>(R.id.rLayoutOffline) as RelativeLayout
        offlineLayout.removeCallbacks(hideOfflineRunnable)
        offlineLayout.visibility = View.VISIBLE
        offlineLayout.setBackgroundColor(Color.BLACK)

        val textView = findViewById<View>(R.id.textViewOfflineText) as CustomTextView_Semibold
        textView.text = resources.getString(R.string.common_offline)
        (findViewById<View>(R.id.imageViewOfflineImage) as ImageView).visibility = View.VISIBLE
        adjustToolbarMarginForNotch()
    }
    /**
     * Shows the same banner with the connected text and no icon, then schedules it to hide after
     * two seconds.
     */
    fun showOnlineMode() {
        SharedPreferencesManager.getInstance().setIsNetworkAvailable(true)
        val offlineLayout = findViewById<View>(R.id.rLayoutOffline) as RelativeLayout
        offlineLayout.visibility = View.VISIBLE
        offlineLayout.setBackgroundColor(Color.BLACK)

        val textView = findViewById<View>(R.id.textViewOfflineText) as CustomTextView_Semibold
        textView.text = resources.getString(R.string.common_connected)

        val imageView = findViewById<View>(R.id.imageViewOfflineImage) as ImageView
        imageView.visibility = View.GONE

        activateOnlineMode()
        adjustToolbarMarginForNotch(true)
    }
    /**
     * The runnable is posted on the banner view itself, which is why showOfflineMode can cancel it
     * with removeCallbacks on that same view.
     */
    private fun activateOnlineMode() {
        findViewById<RelativeLayout>(R.id.rLayoutOffline).postDelayed(hideOfflineRunnable, 2000L)
    }
    /**
     * Reapplies the brand status bar colour and lets the sensor drive orientation each time the
     * screen resumes, releasing any earlier portrait lock.
     */
    override fun onResume() {
        window.statusBarColor = SharedPreferencesManager.getBrandColor()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        super.onResume()
    }
    /**
     * Missing boolean extras read as false, so with no flags the screen runs in plain album mode.
     * A "fromNotification" value goes to the view model to mark that activity read.
     * "author_people_id" lets setMetaInfo hide the author line for the album owner's own items.
     */
    private fun getExtra() {
        intent?.extras?.let { viewModel.isFromScreenFeedReply = it.getBoolean("IS_SCREEN_FEED_REPLY") }
        intent?.extras?.let { viewModel.isFromScreenFile = it.getBoolean("IS_SCREEN_FILE") }
        intent?.extras?.getString("fromNotification")?.let { viewModel.makeActivityNotificatiosAsRead(it) }
        intent?.extras?.getString("author_people_id")?.let { viewModel.albumAuthorId = it }
        idtoOpen = intent?.getStringExtra(mediaids).takeIf { !it.isNullOrEmpty() } ?: "nothing"
        contentId = intent?.getStringExtra(contentIDs).takeIf { !it.isNullOrEmpty() } ?: "nothing"
    }

    /**
     * Runs before getExtra, so it reads the approve/reject extras straight from the intent. It
     * also subscribes to network events, once per onCreate.
     */
    private fun initViews() {
        binding.likeLine.visibility = View.VISIBLE

        // Tints every part of the progress bar with the brand colour and keeps it indeterminate.
        val colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        binding.progressBar.progressTintList = colorStateList
        binding.progressBar.backgroundTintList = colorStateList
        binding.progressBar.indeterminateTintList = colorStateList
        binding.progressBar.isIndeterminate = true
        val intent = intent
        if (intent != null && intent.getBooleanExtra(toShowApproveRejects, false)) {
            if (getIntent()?.getBooleanExtra("isApproved", false) == true)
                binding.lLayoutLike.visibility = View.VISIBLE
            else
                binding.lLayoutLike.visibility = View.GONE
        }
        subscribeNetworkEventObserver()
    }
    /**
     * True while a WebView's full-screen view is showing; the page key listener uses it to decide
     * whether Back should leave full screen.
     */
    fun inCustomView(): Boolean {
        return mCustomView != null
    }
    /**
     * Does nothing until a video page has built a chrome client.
     */
    fun hideCustomView() {
        if (mWebChromeClient != null) {
            mWebChromeClient!!.onHideCustomView()
        }
    }

    /**
     * Only a transition from offline to online shows the connected banner; repeated "available"
     * events while online change nothing.
     */
    fun onNetworkAvailable() {
        if(alreadyconnected.equals(false))
            showOnlineMode()
        alreadyconnected = true
    }

    /**
     * Every unavailable event shows the offline banner again, even when it is already visible.
     */
    fun onNetworkUnavailable() {
        showOfflineMode()
        alreadyconnected = false
    }

    /**
     * Pages over viewModel.imageListModel directly, so getCount follows whichever list the view
     * model holds. Each page is a layout_fullscreen_image binding whose root view doubles as the
     * page key. Its WebView is tagged with the position so activity code can find it. Observers
     * registered for a page are kept in pageCleanups and released in destroyItem.
     */
    inner class FullScreenImageAdapter : PagerAdapter() {
        /**
         * Looked up again on every instantiateItem call.
         */
        private var inflater: LayoutInflater? = null
        val activity: AlbumViewerActivity get() = this@AlbumViewerActivity

        /**
         * Loads a playable native video. The player URL saved by kalturaVideoLayout gets the entry
         * id and autoplay flashvars appended, then goes through embedSrc into an iframe, so a
         * non-http scheme yields an empty src. The parameter binding is the page's and shadows the
         * activity's, which is why the spinner line names the activity's binding explicitly.
         */
        internal fun createIframe(binding: LayoutFullscreenImageBinding,videoID: String) {
            val playerUrl: String =
                viewModel.playerUrl.value +
                        "&entry_id=" + videoID + "&flashvars[streamerType]=auto&flashvars[autoPlay]=true"
            val html =
                "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\"  type=\"text/html\" width=\"100vw\" height=\"100vh\" src=\"" + embedSrc(playerUrl) + "\" frameborder=\"0\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" gesture=\"media\" style=\"opacity: 1; background-color: transparent; position: absolute; right: 0px; top: 0px;\"></iframe></body></html>"
            binding.videoView.loadDataWithBaseURL(
                SharedPreferencesManager.getBaseUrl(),
                html,
                "text/html",
                "utf-8",
                SharedPreferencesManager.getBaseUrl()
            )
            this@AlbumViewerActivity.binding.progressBar.visibility = View.VISIBLE
            // Switches the page from thumbnail to player: the WebView and frame are shown, while
            // the thumbnail, play button and processing layout are hidden.
            binding.videoView.visibility = View.VISIBLE
            binding.imgDisplay.visibility = View.GONE
            binding.frameLayou.visibility = View.VISIBLE
            binding.videoplayButton.visibility = View.GONE
            binding.processingLayout.visibility = View.GONE
            BugFenderUtil.logData(
                BugFenderUtil.ModuleVideoLog,
                "native_video iframecreated status 2 videoId= $videoID"
            )

        }

        override fun getCount(): Int {
            return viewModel.imageListModel.size
        }

        /**
         * instantiateItem returns the page root itself, so reference identity is enough to match a
         * view to its key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Builds one page. Every page gets a WebView tagged "myview<position>", even image pages
         * where it ends up hidden. The item's media type then decides between a WebView player and
         * a Glide-loaded image.
         */
        override fun instantiateItem(
            container: ViewGroup,position: Int
        ): Any {
            inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding: LayoutFullscreenImageBinding = DataBindingUtil.inflate(inflater!!, R.layout.layout_fullscreen_image, container, false)
            // The flag belongs to this adapter instance, so each new adapter attaches its own
            // listener to the shared pager when it builds its first page.
            if (!pageListenerAdded) {
            pageListenerAdded = true
            this@AlbumViewerActivity.binding.pager.addOnPageChangeListener(object :  ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Pauses the WebViews on either side and resumes the selected one, found by their
                // position tags. A missing neighbour yields null and is skipped. Each step sits in
                // its own runCatching, so a failure is logged and the other steps still run. Only
                // newPostion and WebView state change here; meta info and thumbnails are updated
                // through setCurrentItem.
                override fun onPageSelected(position: Int) {
                    kotlin.runCatching {
                        newPostion = position
                        val previousmyWebView = this@AlbumViewerActivity.binding.pager.findViewWithTag<WebView>("myview" + (position - 1))
                        previousmyWebView?.onPause()
                        BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"video webview device "+position+" onPause")
                    }.getOrElse {
                        BugFenderUtil.logErrorModule(it)
                    }
                    kotlin.runCatching {
                        val next = this@AlbumViewerActivity.binding.pager.findViewWithTag<WebView>("myview" + (position + 1))
                        next?.onPause()
                        BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"video webview device "+position+" onPause")
                    }.getOrElse {
                        BugFenderUtil.logErrorModule(it)
                    }
                    kotlin.runCatching {
                        val myWebView = this@AlbumViewerActivity.binding.pager.findViewWithTag<WebView>("myview" + position)
                        myWebView?.onResume()
                        BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"video webview device "+position+" onResume")
                    }.getOrElse {
                        BugFenderUtil.logErrorModule(it)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            }
            // Resumes this page's WebView through reflection and then resumes WebView timers.
            // resumeTimers is process-wide, so it restarts timers for every WebView in the app.
            // Any failure is logged and the page is still built.
            kotlin.runCatching {
                val method = Class.forName("android.webkit.WebView").getMethod("onResume")
                method.invoke(binding.videoView)
                binding.videoView.resumeTimers()
            }.getOrElse {
                BugFenderUtil.logErrorModule(it)
            }
            // The tag is the only link between a position and its WebView; for position 3 it is
            // "myview3", matching the lookups in onConfigurationChanged, onPageSelected and
            // onHideCustomView.
            binding.videoView.tag = "myview$position"
            binding.videoView.visibility = View.VISIBLE
            val colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
            binding.progressBar.progressTintList = colorStateList
            binding.progressBar.backgroundTintList = colorStateList
            binding.progressBar.indeterminateTintList = colorStateList
            binding.progressBar.isIndeterminate = true
            // Rebinds the close button on every page build with the same Back behaviour onCreate
            // set.
            this@AlbumViewerActivity.binding.closeAlbumDetail.setOnClickListener {
                onBackPressed()
            }
            // Items flagged isVideo or with provider "native_video" get the WebView player. The
            // exception is "microsoftstream", matched ignoring case, which takes the image branch
            // with a play button.
            val imageViewerModel: ImageViewerModel = viewModel.imageListModel[position]
            val isMicrosoftstream = imageViewerModel.videoProvider!=null && imageViewerModel.videoProvider.equals("microsoftstream",true)
            if ((imageViewerModel.isVideo || imageViewerModel.videoProvider.equals("native_video",true)) && !isMicrosoftstream) {
                binding.progressBar.visibility = View.VISIBLE
                binding.videoView.visibility = View.VISIBLE
                binding.imgDisplay.visibility = View.GONE
                binding.frameLayou.visibility = View.GONE

                // Hides the page spinner once the embed page finishes loading.
                binding.videoView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        binding.progressBar.visibility = View.GONE
                    }
                }
                // Settings here and below are applied in order, so where one is assigned twice the
                // later value holds; javaScriptCanOpenWindowsAutomatically ends up true.
                binding.videoView.settings.javaScriptCanOpenWindowsAutomatically = false
                binding.videoView.settings.loadsImagesAutomatically = true
                binding.videoView.settings.javaScriptEnabled = true
                // A Back key release while a full-screen video is showing leaves full screen and
                // is consumed; otherwise returning false lets the key reach the activity.
                binding.videoView.setOnKeyListener(View.OnKeyListener{ _, keyCode, event ->
                    // leave the full-screen player on back
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && inCustomView()) {
                        hideCustomView()
                        true
                    } else {
                        false
                    }
                })
                // A fresh chrome client for each video page, told which WebView to hide when a
                // video goes full screen; the activity field is overwritten each time.
                mWebChromeClient = MyWebChromeclient().also {
                    it.setView(binding.videoView)
                }
                binding.videoView.webChromeClient = mWebChromeClient
                binding.videoView.settings.allowFileAccess = true
                // Builds a Bearer header from the stored access token and hands it to the view's
                // addHttpHeader.
                val auth = "Bearer " + SharedPreferencesManager.getAccessToken()
                binding.videoView.addHttpHeader("Authorization", auth)
                binding.videoView.settings.javaScriptEnabled = true
                binding.videoView.settings.loadWithOverviewMode = true
                binding.videoView.settings.useWideViewPort = true
                binding.videoView.setBackgroundColor(Color.parseColor("#000000"))
                binding.videoView.settings.setAppCacheEnabled(false)
                // LOAD_NO_CACHE skips the cache and loads from the network every time.
                binding.videoView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.videoView.settings.javaScriptEnabled = true
                binding.videoView.settings.javaScriptCanOpenWindowsAutomatically = true
                binding.videoView.settings.setDomStorageEnabled(true)
                binding.videoView.settings.databaseEnabled = true
                // Sizes the player, thumbnail and processing layout to a 16:9 box across the
                // screen width. Integer division rounds down, so a 1080 px wide screen gives 1080
                // * 9 / 16 = 607 px.
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val deviceWidth = displayMetrics.widthPixels
                val height = deviceWidth * 9 / 16
                val layoutParams = binding.videoView.layoutParams
                val imgParams = binding.imgDisplay.layoutParams
                val layoutParamsOfProgress = binding.processingLayout.layoutParams
                layoutParams.height = height
                imgParams.height = height
                binding.processingLayout.minimumHeight = height
                binding.processingLayout.minimumWidth = deviceWidth
                binding.videoView.minimumHeight = height
                binding.videoView.minimumWidth = deviceWidth
                binding.videoView.layoutParams = layoutParams
                binding.processingLayout.layoutParams = layoutParamsOfProgress
                binding.imgDisplay.minimumHeight = height
                binding.imgDisplay.minimumWidth = deviceWidth
                binding.imgDisplay.layoutParams = imgParams
                binding.imgDisplay.disableTouch()
                binding.videoView.isVerticalScrollBarEnabled = false
                binding.videoView.isHorizontalScrollBarEnabled = false
                binding.videoView.settings.allowFileAccess = true
                binding.videoView.setOnClickListener{
                    BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"video webview device clicked ")
                }
                // Each known provider gets an iframe embed of its player, with videoId escaped by
                // htmlAttr. Providers are compared ignoring case and tried in order. The base URL
                // is always the app base URL, and the last argument is only the history URL.
                if (imageViewerModel.videoProvider.equals("youtube",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden;background-color:#000;}iframe{display:block;background:#000;border:none;height:100vh;width:100vw; max-height: 100%;box-sizing: border-box;}</style></head><body><iframe  scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"100%\"  src=\"https://www.youtube.com/embed/" + htmlAttr(imageViewerModel.videoId) + "?autoplay=1&rel=0\"  gesture=\"media\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" frameborder=\"0\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://www.youtube.com/"
                    )
                } else if (imageViewerModel.videoProvider.equals("vimeo",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100vw\" height=\"100vh\" src=\"https://player.vimeo.com/video/" + htmlAttr(imageViewerModel.videoId) + "\" frameborder=\"0\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" gesture=\"media\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://vimeo.com"
                    )
                } else if (imageViewerModel.videoProvider.equals("wistia",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe allowtransparency=\"true\" frameborder=\"0\" scrolling=\"no\" class=\"wistia_embed\" name=\"wistia_embed\" src=\"https://fast.wistia.net/embed/iframe/" + htmlAttr(imageViewerModel.videoId) + "?videoFoam=true&playerColor=000000&autoplay=true\"  allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" gesture=\"media\" width=\"100vw\" height=\"100vh\"></iframe><script src=\"https://fast.wistia.net/assets/external/E-v1.js\" async></script></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "http://fast.wistia.net"
                    )
                } else if (imageViewerModel.videoProvider.equals("vidyard",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100vw\" height=\"100vh\" src=\"https://play.vidyard.com/" + htmlAttr(imageViewerModel.videoId) + ".html?v=3.1.1\" frameborder=\"0\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" gesture=\"media\" style=\"opacity: 1; background-color: transparent; position: absolute; right: 0px; top: 0px;\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://play.vidyard.com"
                    )
                }else if (imageViewerModel.videoProvider.equals("vbrick",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100vw\" height=\"100vh\" src=\"https://vision.rev.vbrick.com/embed?id=" + htmlAttr(imageViewerModel.videoId) + "\" frameborder=\"0\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" gesture=\"media\" style=\"opacity: 1; background-color: transparent; position: absolute; right: 0px; top: 0px;\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://vision.rev.vbrick.com"
                    )
                }else if (imageViewerModel.videoProvider.equals("brightcove",true)) {
                    // Here videoId is used as a whole URL, so it goes through embedSrc into a
                    // single-quoted src attribute.
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden;background-color:#000;}iframe{display:block;background:#000;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100vw\" height=\"100vh\"  src=\'" + embedSrc(imageViewerModel.videoId) + "\'  gesture=\"media\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" frameborder=\"0\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        SharedPreferencesManager.getBaseUrl()
                    )
                }else if (imageViewerModel.videoProvider.equals("livestream",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden;background-color:#000;}iframe{display:block;background:#000;border:none;height:100vh;width:100vw; max-height: 100%;box-sizing: border-box;}</style></head><body><iframe  scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"100%\"  src=\"https://livestream.com/" + htmlAttr(imageViewerModel.videoId) + "/player?autoPlay=false gesture=\"media\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" frameborder=\"0\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://www.youtube.com/"
                    )
                }else if (imageViewerModel.videoProvider.equals("microsoftStream",true)) {
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden;background-color:#000;}iframe{display:block;background:#000;border:none;height:100vh;width:100vw; max-height: 100%;box-sizing: border-box;}</style></head><body><iframe  scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"100%\"  src=\"https://web.microsoftstream.com/embed/video/" + htmlAttr(imageViewerModel.videoId) + "?autoplay=0&showinfo=true&preload=none\"  gesture=\"media\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" frameborder=\"0\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        "https://www.youtube.com/"
                    )
                }else if(imageViewerModel.videoProvider.equals("native_video",true)){
                    // For native_video, any kalturaStatus emission hides this page's spinner. The
                    // cleanup stored under the page root removes the observer in destroyItem; when
                    // there is a video id it is replaced below by one that removes both observers.
                    val statusObserver = Observer<Any?> {
                        binding.progressBar.visibility = View.GONE
                    }
                    viewModel.kalturaStatus.observe(this@AlbumViewerActivity, statusObserver)
                    pageCleanups[binding.root] = { viewModel.kalturaStatus.removeObserver(statusObserver) }
                    BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video data ${imageViewerModel}")
                    // Without a video id only the status observer exists and nothing is loaded.
                    if(imageViewerModel.videoId != null){
                        this@AlbumViewerActivity.binding.progressBar.visibility = View.VISIBLE
                        // Every new kalturaUrl value lays out this page again through
                        // kalturaVideoLayout.
                        val urlObserver = Observer<GetKeyUploadVideo?> {
                            kalturaVideoLayout(it,imageViewerModel,binding,imageViewerModel.videoStatus)
                        }
                        viewModel.kalturaUrl.observe(this@AlbumViewerActivity, urlObserver)
                        pageCleanups[binding.root] = {
                            viewModel.kalturaStatus.removeObserver(statusObserver)
                            viewModel.kalturaUrl.removeObserver(urlObserver)
                        }
                        // A token response the view model already holds is used at once. Otherwise
                        // kalturaApi is called only while isKsApiTrigered reads false.
                        val kalturaUrl = viewModel.kalturaUrl.value
                        kalturaUrl?.let {
                            kalturaVideoLayout(it,imageViewerModel,binding,imageViewerModel.videoStatus)
                        }?: kotlin.run {
                            BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video getkalturatoken api ${imageViewerModel}")
                            if(viewModel.isKsApiTrigered == false) {
                                this@AlbumViewerActivity.binding.progressBar.visibility = View.VISIBLE
                                viewModel.kalturaApi()
                            }
                        }
                    }
                }else{
                    val html =
                        "<!DOCTYPE html><head><style type=\"text/css\">body{margin:0;padding:0;overflow:hidden;}iframe{display:block;border:none;height:100vh;width:100vw}</style></head><body><iframe scrolling=\"no\" allowtransparency=\"true\" id=\"ytplayer\" type=\"text/html\" width=\"100vw\" height=\"100vh\"  src=\'" + embedSrc(imageViewerModel.videoUrl) + "\' gesture=\"media\" allowfullscreen=\"allowfullscreen\" webkitallowfullscreen=\"webkitallowfullscreen\" mozallowfullscreen=\"mozallowfullscreen\" frameborder=\"0\"></iframe></body></html>"
                    binding.videoView.loadDataWithBaseURL(
                        SharedPreferencesManager.getBaseUrl(),
                        html,
                        "text/html",
                        "utf-8",
                        SharedPreferencesManager.getBaseUrl()
                    )
                }
                // Focus lets the WebView receive the Back key for its key listener.
                binding.videoView.requestFocus()
            } else {
                binding.imgDisplay.isEnabled = false
                if(isMicrosoftstream)
                    binding.videoplayButton.visibility = View.VISIBLE
                else
                    binding.videoplayButton.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.videoView.visibility = View.GONE
                binding.imgDisplay.visibility = View.VISIBLE
                // microsoftstream items load the fixed AppConstants.thumnailURL instead of
                // fullUrl. Requests go through GlideHeaders.getUrlWithHeaders with a 45 second
                // timeout. Both listener callbacks return false, so Glide still sets the image or
                // error state itself.
                val glideUrl = Glide.with(
                    this@AlbumViewerActivity
                ).load(GlideHeaders.getUrlWithHeaders(if(isMicrosoftstream)AppConstants.thumnailURL else  imageViewerModel.fullUrl)).timeout(45000).addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        binding.imgDisplay.isEnabled = true
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        binding.imgDisplay.isEnabled = true
                        return false
                    }
                })
                glideUrl.into(binding.imgDisplay)
            }
            // Image clicks are handled by FullScreenImageClickListener, which receives this
            // adapter, the microsoftstream flag and the page model wrapped in a Ref.ObjectRef.
            binding.imgDisplay.setOnClickListener(FullScreenImageClickListener(this, isMicrosoftstream, Ref.ObjectRef<Any?>().also { it.element = imageViewerModel }))
            // Uses the pager's current item at click time, not the position this page was built
            // for.
            binding.frameLayou.setOnClickListener{
                fileDetailActivity(viewModel.imageListModel[this@AlbumViewerActivity.binding.pager.currentItem])
            }
            // The root is added to the container and returned as the page key that destroyItem
            // later receives.
            container.addView(binding.root)
            return binding.root
        }


        /**
         * Lays out a native video from the token response; a null response does nothing. The
         * player URL is saved for createIframe. Status 1 asks the view model for the video's
         * status with entry id, format 1, partner id and ks, and shows the thumbnail meanwhile.
         * Status 2 loads the player and sends a "yes" play status to Mixpanel, and any other
         * status leaves the page unchanged. The videoId assertions hold because instantiateItem
         * only reaches here with a video id.
         */
        internal fun kalturaVideoLayout(video: GetKeyUploadVideo?,imageViewerModel:ImageViewerModel,binding: LayoutFullscreenImageBinding,videoStatus:Int) {
            if (video == null) return
            viewModel.playerUrl.value = video.result?.playerUrl
            when(videoStatus){
                1->{
                    BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video status 1 video status api data= ${imageViewerModel}")
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("entryId",imageViewerModel.videoId!!)
                    jsonObject.addProperty("format",1)
                    jsonObject.addProperty("partnerId",video.result?.partnerId)
                    jsonObject.addProperty("ks",video.result?.accessToken?.ks)
                    viewModel.kalturaVideoStatus(jsonObject)
                    // A missing thumbnail on a non-video item falls back to the default drawable;
                    // otherwise the thumbnail URL goes through MyUtility.thumpUrl.
                    if (imageViewerModel.thumbnailUrl.isNullOrEmpty() && !imageViewerModel.isVideo) {
                        binding.imgDisplay.setImageResource(R.drawable.bottom_default_thumb)
                    } else {
                        Glide.with(this@AlbumViewerActivity).load(MyUtility.thumpUrl(imageViewerModel.thumbnailUrl)).timeout(45000).into(binding.imgDisplay)
                    }
                    binding.videoView.visibility = View.GONE
                    binding.imgDisplay.visibility = View.VISIBLE
                    binding.frameLayou.visibility = View.VISIBLE
                    binding.videoplayButton.visibility = View.GONE
                    binding.videoplayButton.setImageResource(R.drawable.play)
                }
                2->{
                    BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video playable status 2 data= ${imageViewerModel}")
                    createIframe(binding, imageViewerModel.videoId!!)
                    sendMixPanelEvent(
                        MixPanelEvents.videoPlayStatus,
                        imageViewerModel, "yes", "", ""
                    )
                }
            }
        }

        /**
         * Runs the page's stored cleanup first, so its LiveData observers stop calling
         * kalturaVideoLayout for a removed view, then detaches the root, which must be a
         * RelativeLayout for the cast.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            pageCleanups.remove(`object`)?.invoke()
            container.removeView(`object` as RelativeLayout)
        }

        /**
         * Last position reported by onPageSelected; -1 until the first selection.
         */
        var newPostion = -1
        var currentpositionUpdated = false
        private var pageListenerAdded = false
        /**
         * Keyed by page root view; a later put for the same page replaces the earlier cleanup, so
         * each page holds at most one.
         */
        private val pageCleanups = HashMap<Any, () -> Unit>()

    }

    /**
     * HTML-escapes a value so it stays inside the attribute; a null value becomes the text "null"
     * through toString before escaping.
     */
    private fun htmlAttr(value: String?): String = TextUtils.htmlEncode(value.toString())

    private fun embedSrc(url: String?): String {
        val scheme = url?.let { Uri.parse(it).scheme }
        return if (scheme == null || scheme.equals("http", true) || scheme.equals("https", true)) htmlAttr(url) else ""
    }

    /**
     * Acts only on views whose accessibility class name contains "WebView", which WebView reports,
     * so other tagged views are left alone. Height becomes width * 9 / 16, and width is set only
     * as a minimum.
     */
    private fun show16x9Screen(view: View?) {
        if (view != null) {
            if(view.accessibilityClassName.toString().contains("WebView")){
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val deviceWidth = displayMetrics.widthPixels
                val height = deviceWidth * 9 / 16
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.minimumWidth = deviceWidth
                view.minimumHeight = height
                view.layoutParams = layoutParams
                view.requestLayout()
            }
        }
    }

    /**
     * Same check, but the height becomes the full display height taken from the current display
     * metrics.
     */
    private fun showFullSceen(view: View?) {
        if (view != null) {
            if(view.accessibilityClassName.toString().contains("WebView")){
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val deviceWidth = displayMetrics.widthPixels
                val deviceHeight = displayMetrics.heightPixels
                val layoutParams = view.layoutParams
                layoutParams.height = deviceHeight
                view.minimumWidth = deviceWidth
                view.minimumHeight = deviceHeight
                view.layoutParams = layoutParams
                view.requestLayout()
            }
        }
    }

    /**
     * Works only on API 28 and later, where displayCutout exists; missing insets or no cutout
     * leave the margins unchanged. The offline banner always sits below the notch. The app bar
     * gets the notch margin unless the banner covers it: with the flag set it gets 0 while the
     * banner is visible, and without the flag it gets 0 while offline. With a 100 px cutout while
     * offline, the banner gets 100 and the app bar 0.
     */
    @SuppressLint("NewApi")
    private fun adjustToolbarMarginForNotch(isFromOfflineMode:Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val win = window
            val decor = win.decorView
            val windowInsets = decor.rootWindowInsets
            windowInsets?.displayCutout?.apply {
                var definedNotchHeight = safeInsetTop
                val params = (findViewById<View>(R.id.rLayoutOffline).layoutParams as ViewGroup.MarginLayoutParams)
                params.setMargins(0, definedNotchHeight, 0, 0)
                findViewById<View>(R.id.rLayoutOffline).layoutParams = params
                definedNotchHeight = if(isFromOfflineMode){
                    if(findViewById<RelativeLayout>(R.id.rLayoutOffline).visibility ==  View.VISIBLE)
                        0
                    else
                        definedNotchHeight
                }else{
                    if(MyUtility.isConnected())
                        definedNotchHeight
                    else 0
                }
                val toolbarParams = (binding.appBarLayout.layoutParams as ViewGroup.MarginLayoutParams)
                toolbarParams.setMargins(0, definedNotchHeight, 0, 0)
                binding.appBarLayout.layoutParams = toolbarParams
            }
        }
    }

    /**
     * Requests immersive full screen, with status and navigation bars hidden and content laid out
     * as if the bars were absent.
     */
    private fun hideSystemUIAndNavigation() {
        val root = window.decorView
        root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    /**
     * Immersive flags are reapplied and the notch margin recomputed each time the window regains
     * focus, since the system clears these flags once the bars are revealed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUIAndNavigation()
            adjustToolbarMarginForNotch()
        }
    }
    /** Custom View Class for open in full screen  */
    private inner class MyWebChromeclient: WebChromeClient()  {
        /**
         * The page WebView this client belongs to, hidden while its full-screen view is showing.
         */
        private var videoView: AdvancedWebView? = null
        /**
         * Shows the current page's WebView again, found by its tag, which need not be this
         * client's own view. It then empties and hides the full-screen container, notifies the
         * WebView and clears mCustomView. Requesting portrait and then full sensor pulls the
         * screen out of the forced landscape and frees rotation again.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            val myWebView = this@AlbumViewerActivity.binding.pager.findViewWithTag<View>("myview" + binding.pager.currentItem) as View
            myWebView.visibility = View.VISIBLE

            mCustomView?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.customViewContainer).visibility = View.GONE
            findViewById<FrameLayout>(R.id.customViewContainer).removeView(mCustomView)
            findViewById<FrameLayout>(R.id.customViewContainer).removeAllViewsInLayout()
            customViewCallback?.onCustomViewHidden()
            mCustomView = null
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        /**
         * The orientation hint is ignored; the two-argument version always forces landscape.
         */
        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback) {
            onShowCustomView(view, callback)
        }

        /**
         * A second full-screen request while one is showing is refused at once through its own
         * callback. requestedOrientation here is the activity's property, which forces landscape
         * until onHideCustomView.
         */
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            if (mCustomView != null) {
                callback.onCustomViewHidden()
                return
            }
            mCustomView = view
            videoView?.visibility = View.GONE
            this@AlbumViewerActivity.findViewById<FrameLayout>(R.id.customViewContainer).apply {
                visibility = View.VISIBLE
            }.addView(view)


            this@AlbumViewerActivity.findViewById<FrameLayout>(R.id.customViewContainer).apply {
                isFocusable = true
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            customViewCallback = callback
        }

        /**
         * Called right after construction in instantiateItem, before the client is installed on
         * the WebView.
         */
        fun setView(videoView: AdvancedWebView) {
            this.videoView = videoView
        }

    }
    /**
     * Collapses or expands a description behind a see-more/see-less link. The full text is first
     * saved in the view's tag so a click can restore it. The work waits for a layout pass, since
     * lineCount and layout are only valid afterwards, and the listener removes itself so it runs
     * once. Callers pass 1 for collapsed and -1 for expanded.
     */
    fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, position: Int) {
        tv.tag = tv.text
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val obs = tv.viewTreeObserver
                obs.removeOnGlobalLayoutListener(this)
                try {

                    // A maxLine of 0, or text that fills exactly maxLine lines, is left untouched.
                    if (maxLine != 0 && tv.lineCount != maxLine) {
                        // Collapsing keeps line maxLine-1 from its start up to its end minus the
                        // link length minus 5, then appends the link. For a first line ending at
                        // 40 and a 12-character link, the first 23 characters are kept. A line
                        // shorter than that margin gives an end before the start, which throws and
                        // is caught, leaving the text as it was.
                        if (maxLine > 0 && tv.lineCount > maxLine) {
                            val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                            val text = tv.text.subSequence(tv.layout.getLineStart(maxLine - 1), lineEndIndex - (expandText.length + 5)).toString() + expandText
                            tv.text = text
                            tv.movementMethod = LinkMovementMethod.getInstance()
                            tv.setText(addClickablePartTextViewResizable(tv.text.toString(), tv, expandText, position),
                                    TextView.BufferType.SPANNABLE)
                        } else {

                            // Expanding, or text with fewer lines than maxLine, keeps the whole
                            // laid-out text and appends the link after a space.
                            val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                            val text = tv.text.subSequence(0, lineEndIndex).toString() + " " + expandText
                            tv.text = text
                            tv.movementMethod = LinkMovementMethod.getInstance()
                            tv.setText(addClickablePartTextViewResizable(tv.text.toString(), tv, expandText, position),
                                    TextView.BufferType.SPANNABLE)
                        }
                    }

                } catch (e:Exception){
                    e.printStackTrace()
                }

            }
        })

    }
    /**
     * Makes the first occurrence of the link text clickable; text that does not contain it comes
     * back as plain text with no span.
     */
    private fun addClickablePartTextViewResizable(strSpanned: String, tv: TextView,
                                                  spanableText: String, position: Int): SpannableString {

        val str = strSpanned
        val ssb = SpannableString(strSpanned)

        if (strSpanned.contains(spanableText)) {

            ssb.setSpan(object : ClickableSpan() {
                // Toggles the item's isViewMore, restores the full text from the tag and reruns
                // makeTextViewResizable in the opposite mode. Reassigning layoutParams requests a
                // new layout, so the global-layout listener added there fires.
                override fun onClick(widget: View) {
                    val initialState = viewModel.imageListModel[position].isViewMore
                    val finalState = !initialState
                    tv.layoutParams = tv.layoutParams
                    tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
                    tv.invalidate()
                    val midAction = if(finalState) "\n"+ this@AlbumViewerActivity.getString(R.string.image_viewer_see_less) else ".. "+this@AlbumViewerActivity.getString(R.string.image_viewer_see_more)
                    val maxLines = if(finalState) -1 else 1
                    viewModel.imageListModel[position].isViewMore = finalState
                    makeTextViewResizable(tv, maxLines, midAction, position)
                }

                // White text with no underline and transparent link and background colours, so the
                // link reads like the rest of the description.
                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = baseContext.getColor(R.color.transparent)
                    ds.bgColor = baseContext.getColor(R.color.transparent)
                    ds.color = baseContext.getColor(R.color.white)
                    ds.isUnderlineText = false
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Avoids a highlight flash when the link is tapped.
        tv.highlightColor = Color.TRANSPARENT
        return ssb

    }
   /**
    * Builds one row of the thumbnail strip, inflated against the container for its layout params
    * but not attached; callers add it. Offline, or for a non-video item without a thumbnail, it
    * shows the default drawable without loading anything.
    */
   private fun createThumbnailView(imageViewerModel: ImageViewerModel, positions:Int): View {
       val inflater = LayoutInflater.from(this)
       val rowView: View = inflater.inflate(R.layout.thumb_image, binding.thumbnailsContainer, false)
       val thumbImage: SimpplrImageView = rowView.findViewById<View>(R.id.img_showcase) as SimpplrImageView
       if (MyUtility.isConnected()) {
           if (imageViewerModel.thumbnailUrl.isNullOrEmpty() && !imageViewerModel.isVideo) {
               thumbImage.setImageResource(R.drawable.bottom_default_thumb)
           } else {
               val picassoUtilityBuilder = PicassoUtility.PicassoUtilityBuilder(MyUtility.thumpUrl(imageViewerModel.thumbnailUrl), thumbImage)
               picassoUtilityBuilder.setPlaceholderResId(R.drawable.bottom_default_thumb).build().loadImage()
           }
       } else {
           thumbImage.setImageResource(R.drawable.bottom_default_thumb)
       }
       thumbImage.scaleType = ImageView.ScaleType.CENTER
       // The index doubles as the row's view id; setCurrentItem finds rows with
       // findViewById(position).
       rowView.id = positions
       rowView.setOnClickListener {
           setCurrentItem(positions)
       }
       // Video badge for isVideo or native_video items, the same rule the adapter uses to pick the
       // player, apart from its microsoftstream exception.
       if(imageViewerModel.isVideo || imageViewerModel.videoProvider.equals("native_video",true)){
           val imageVideo: ImageView = rowView.findViewById<View>(R.id.imageVideo) as ImageView
           imageVideo.visibility = View.VISIBLE

       }else{
           val imageVideo: ImageView = rowView.findViewById<View>(R.id.imageVideo) as ImageView
           imageVideo.visibility = View.GONE
       }
       val layoutParams: RelativeLayout.LayoutParams
       val margin = this.resources.getDimension(R.dimen.img_showcase_margin).toInt()
       // The first thumbnail gets only a right margin and the rest get both sides; with margin m,
       // index 0 gets (0,0,m,0) and index 3 gets (m,0,m,0).
       when (positions) {
           0 -> {
               layoutParams = thumbImage.layoutParams as RelativeLayout.LayoutParams
               layoutParams.setMargins(0, 0, margin, 0)
               thumbImage.layoutParams = layoutParams
           }
           else -> {
               layoutParams = thumbImage.layoutParams as RelativeLayout.LayoutParams
               layoutParams.setMargins(margin, 0, margin, 0)
               thumbImage.layoutParams = layoutParams
           }
       }
       return rowView
   }
    /**
     * Moves the viewer to a position and keeps strip, pager and meta info in step. The old
     * thumbnail loses its highlight and the new one gains it. The pager then jumps without
     * animation and the row is scrolled into view. The position must be within imageListModel.
     */
    internal fun setCurrentItem(position: Int) {
        val rLayout: RelativeLayout? = findViewById<RelativeLayout>(viewModel.previousPostion)
        if(rLayout!=null) {
            val bottomImageView: ImageView? = rLayout.findViewById<ImageView>(R.id.img_showcase)
            bottomImageView?.foreground = getDrawable(R.drawable.videoviewer_gradient)
        }
        // The info button appears only for native_video items outside file mode, and opens file
        // detail for that item.
        if(viewModel.isFromScreenFile || !MyUtility.isValidString(viewModel.imageListModel[position].videoProvider) || !viewModel.imageListModel[position].videoProvider.equals("native_video",true)){
            binding.infoDetail.visibility = View.GONE
        }else{
            binding.infoDetail.setImageResource(R.drawable.media_info)
            binding.infoDetail.visibility = View.VISIBLE
            binding.infoDetail.setOnClickListener {
                fileDetailActivity(viewModel.imageListModel[position])
            }
        }

        // Stored before the lookups below, so the next call can remove this row's highlight.
        viewModel.previousPostion = position
        val currentLayout: RelativeLayout? = findViewById<RelativeLayout>(position)
        if(currentLayout!=null){
            val currentImageView: ImageView? = currentLayout.findViewById<ImageView>(R.id.img_showcase)
            currentImageView?.foreground = getDrawable(R.drawable.image_showcase_forground)
        }
        binding.pager.setCurrentItem(position,false)
        setMetaInfo(position)
        if(currentLayout!=null){
            // The focus request travels up to the scrolling ancestor, which scrolls the row into
            // view.
            currentLayout.parent?.requestChildFocus(currentLayout, currentLayout)
        }
        // At the two ends the strip is scrolled all the way left or right.
        if(position == 0){
            binding.thumbnailsScrollView.fullScroll(View.FOCUS_LEFT)
        }else if(position == viewModel.imageListModel.size - 1){
            binding.thumbnailsScrollView.fullScroll(View.FOCUS_RIGHT)
        }
        // Each item sends the video view event once, marked on its own model.
        if(viewModel.imageListModel[position].viewedStatus.equals(false)){
            viewModel.imageListModel[position].viewedStatus = true
            sendMixPanelEvent(MixPanelEvents.videoViews,viewModel.imageListModel[position])
        }
    }
    /**
     * Fills the overlay for one item and rebinds its click handlers to that position. The author
     * line shows only when the album author id is known and differs from this item's author. For
     * album owner p1, an item by p2 shows the author line and an item by p1 hides it.
     */
    private fun setMetaInfo(position: Int) {
        binding.userLayout.visibility = View.GONE
        if(viewModel.imageListModel[position].authoredBy!=null) {
            val authoredBy: AuthoredBy? = viewModel.imageListModel[position].authoredBy
            if(viewModel.albumAuthorId!=null){
                if(viewModel.albumAuthorId != null && authoredBy?.peopleId!=viewModel.albumAuthorId)
                    binding.userLayout.visibility = View.VISIBLE
                else
                    binding.userLayout.visibility = View.GONE
            }else{
                binding.userLayout.visibility = View.GONE
            }
            // A non-empty image URL is loaded. An empty one falls back to a letter avatar from the
            // name, or hides the avatar when there is no name. A null URL leaves the avatar as the
            // previous page set it.
            authoredBy?.img?.let { hyperLinkToProfileImg ->
                if (hyperLinkToProfileImg.isNotEmpty()) {
                    PicassoUtility.PicassoUtilityBuilder(hyperLinkToProfileImg, binding.imgAuthor).setPlaceholderResId(R.drawable.bottom_default_thumb).build().loadImage()
                    binding.imgAuthor.visibility = View.VISIBLE
                } else {
                    if (authoredBy.name.isNullOrEmpty()) {
                        binding.imgAuthor.visibility = View.GONE
                    } else {
                        val placeHolder = MyUtility.letterDP_Drawable(this, 30, 30, authoredBy.name, SharedPreferencesManager.getBrandColor(), R.color.white, 14)
                        binding.imgAuthor.setImageDrawable(placeHolder)
                        binding.imgAuthor.visibility = View.VISIBLE
                    }
                }
            }
            // An empty name leaves the previous page's author text in place.
            if (!authoredBy?.name.isNullOrEmpty()) {
                val hyperLinkToProfileName = authoredBy?.name
                binding.txtAuthor.text = hyperLinkToProfileName
            }
            // The upload date is formatted by EventStandardUtility.getContentDate and hidden when
            // the item has none.
            if (!viewModel.imageListModel[position].createdAt.isNullOrEmpty()) {
                binding.txtDateUploaded.visibility = View.VISIBLE
                binding.txtDateUploaded.text = EventStandardUtility().getContentDate(viewModel.imageListModel[position].createdAt, this, false)
            } else {
                binding.txtDateUploaded.visibility = View.GONE
            }
        }
        // Pushes this item's like state into the like LiveData observed in onCreate.
        viewModel.loadLikeData(position)
        binding.txtAuthor.setOnClickListener {
            openProfile(position)
        }
        binding.imgAuthor.setOnClickListener {
            openProfile(position)
        }
        binding.lLayoutLike.setOnClickListener{
            markLikeUnlike(position)
        }
        // swallow clicks so they don't reach the views below
        binding.rlayoutDetailAction.setOnClickListener{ }
        binding.commentsLayout.setOnClickListener{ }
        // Collapsed or expanded state is kept on the item's model, so returning to a page restores
        // it.
        if (!viewModel.imageListModel[position].description.isNullOrEmpty()) {
            binding.imageDescription.visibility = View.VISIBLE
            binding.imageDescription.text = viewModel.imageListModel[position].description
            val isCollapsed  =  !viewModel.imageListModel[position].isViewMore
            val midAction = if (isCollapsed) ".. "+this@AlbumViewerActivity.getString(R.string.image_viewer_see_more)  else "\n"+ this@AlbumViewerActivity.getString(R.string.image_viewer_see_less)
            val maxLines = if (isCollapsed) 1 else -1
            makeTextViewResizable(binding.imageDescription, maxLines, midAction, position)
        } else {
            binding.imageDescription.visibility = View.GONE
        }
        clicked = false
        if (binding.rlayoutDetailAction.visibility == View.VISIBLE) {
            binding.closeAlbumDetail.visibility = View.VISIBLE
            binding.commentsLayout.visibility = View.VISIBLE
            binding.rlayoutDetailAction.visibility = View.VISIBLE
        }

        // Approve/reject launches decide the like row from "isApproved", overriding the visibility
        // set earlier.
        if (intent != null && intent.getBooleanExtra(toShowApproveRejects, false)) {
            if (getIntent()?.getBooleanExtra("isApproved", false) == true)
                binding.lLayoutLike.visibility = View.VISIBLE
            else
                binding.lLayoutLike.visibility = View.GONE
        }
        // Phones not in portrait keep the overlays hidden, matching onConfigurationChanged, so
        // changing pages in landscape does not bring them back.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT && !resources.isTablet()) {
            binding.commentsLayout.visibility = View.GONE
            binding.closeAlbumDetail.visibility = View.GONE
            binding.rlayoutDetailAction.visibility = View.GONE
        }
        // Requests transient audio focus on every page change with no listener; onDestroy abandons
        // it.
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }


    /**
     * Offline, or before any like state has set the tag, a tap does nothing. The tag is flipped at
     * once: "likedempty" means not yet liked, so isLiked is true and the request likes. The shown
     * count text, the position and the "isApproved" extra go to likeApi.
     */
    private fun markLikeUnlike(position: Int) {
        if(MyUtility.isConnected()) {
            binding.likeDImage.tag?.let {
                val contentTypeIsVideo: Boolean = viewModel.imageListModel[position].isVideo
                val tag = binding.likeDImage.tag.toString()
                val isLiked = tag.equals("likedempty", true)
                binding.likeDImage.tag = if (isLiked) "likedAdded" else "likedempty"
                FireBaseAnalytics.getInstance().setEvent_album_media_like(contentTypeIsVideo,isLiked,viewModel.imageListModel[position].id)
                val likedCount = findViewById<CustomTextView_Regular>(R.id.likeCount)
                viewModel.likeApi(isLiked, position, likedCount.text.toString(), intent.getBooleanExtra("isApproved", false))
            }
        }
    }
    /**
     * Offline or without an author id nothing opens. An author id equal to the signed-in user's,
     * ignoring case, opens the own profile; otherwise that person's profile opens with their
     * peopleId and sfUserId.
     */
    private fun openProfile(position: Int) {
        if(MyUtility.isConnected()) {
            viewModel.imageListModel[position].authoredBy?.peopleId?.let { peopleId ->

                if (peopleId.equals(SharedPreferencesManager.getPeopleId(), true)) {
                    startActivity(
                        Intent(
                            this,
                            DetailActivity_All::class.java
                        )
                            .putExtra(
                                "contentType",
                                "SelfProfile"
                            )
                    )

                } else {
                    startActivity(
                        Intent(
                            this,
                            DetailActivity_All::class.java
                        )
                            .putExtra("peopleId", peopleId)
                            .putExtra("sfUserId", viewModel.imageListModel[position].authoredBy?.sfUserId)
                            .putExtra("contentType", "OtherProfile")
                    )
                }
            }
        }
    }
    /**
     * Marks the app as no longer running, locks portrait and gives up audio focus. It then calls
     * SharedPreferencesManager.reset and ends the network subscription before the base class
     * cleanup runs.
     */
    override fun onDestroy() {
        SharedPreferencesManager.getInstance().setAppRunningStatus(2)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
        SharedPreferencesManager.reset()
        compositeDisposable.dispose()
        super.onDestroy()
    }
    /**
     * No observeOn is applied, so NetworkEventConsumer runs on whatever thread the bus emits on.
     */
    fun subscribeNetworkEventObserver() {
        compositeDisposable.add(
            NetworkChangedEventBus.getBusInstance()
                .toObservable()
                .subscribe(NetworkEventConsumer(this)))
    }
    /**
     * Sends only when the launch carried a "comingFrom" extra, which becomes video_source;
     * otherwise nothing is sent. Android's org.json removes a key when its value is null, so a
     * missing video id or provider is simply omitted. A put failure is logged and the event still
     * goes out with the properties set so far.
     */
    private fun sendMixPanelEvent(eventName: MixPanelEvents, imageViewerModel: ImageViewerModel) {
        intent?.extras?.getString("comingFrom")?.let {
            val properties = JSONObject()
            try {
                properties.put("video_id",imageViewerModel.videoId)
                properties.put("video_type",imageViewerModel.videoProvider)
                properties.put("video_source",it)
            } catch (e: Exception) {
                e.printStackTrace()
                BugFenderUtil.logErrorModule(e)
            }
            MixpanelManager.getMixpanelManager().sendEventFor(
                eventName, properties
            )
        }
    }
    /**
     * Same rules, plus a status; the error message and code are added only when the status is
     * "no".
     */
    internal fun sendMixPanelEvent(eventName: MixPanelEvents, imageViewerModel: ImageViewerModel, status:String,errorMessage:String,errorCode:String) {
        intent?.extras?.getString("comingFrom")?.let {
            val properties = JSONObject()
            try {
                if(status == "no"){
                    properties.put("error_message",errorMessage)
                    properties.put("error_code",errorCode)
                }
                properties.put("status",status)
                properties.put("video_id",imageViewerModel.videoId)
                properties.put("video_type",imageViewerModel.videoProvider)
                properties.put("video_source",it)
            } catch (e: Exception) {
                e.printStackTrace()
                BugFenderUtil.logErrorModule(e)
            }
            MixpanelManager.getMixpanelManager().sendEventFor(
                eventName, properties
            )
        }
    }
    /**
     * Opens file detail for an item, passing its videoId as the file id and "native_video" as
     * context; used by the info button and the page frame.
     */
    private fun fileDetailActivity(imageViewerModel: ImageViewerModel) {
        startActivity(
            Intent(
                this,
                DetailActivity_All::class.java
            )
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", imageViewerModel.videoId)
                .putExtra("context","native_video")
        )
    }


    /**
     * getRunningTasks is deprecated and on current Android returns only the caller's own tasks,
     * here at most 10. landToHome is set when a task's top activity name contains
     * "AlbumViewerActivity" and that task holds exactly one activity, so nothing lies beneath this
     * screen to return to.
     */
    private fun getActivityRuningCount() {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(10)
        for (task in tasks) {
            val taskId = task.id
            val description = task.description
            val activityName = task.topActivity?.shortClassName
            val countRunning = task.numActivities
            if (activityName != null && activityName.contains("AlbumViewerActivity")
                    && countRunning == 1) {
                landToHome = true
            }
        }
    }
}
