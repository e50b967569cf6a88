/*
 * Shows a person's profile screen, either the viewer's own or someone else's, and lets the viewer
 * follow, favorite and contact that person; on their own profile they can also change the avatar,
 * cover image and about text. onCreateView decides whose profile it is. init then binds the views,
 * creates the view models, subscribes to the event buses and loads the profile from the network
 * or, when offline, from the local Room database. Both sources end in handleHTTPSuccess, which
 * fills the header, custom fields, endorsements, published content and org chart sections. Follow
 * and favorite taps post their new state on an event bus at once and post the reverse if the
 * request fails, so the bus subscribers are what redraw those controls. Cover pictures from the
 * camera or gallery come back through onActivityResult, directly or forwarded by
 * ActivityResultEventBus, and are shown locally, compressed off the main thread and uploaded.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.network.PicassoUtility
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.skydoves.balloon.ArrowOrientation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.People
import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.Navigationdrawer.orgchart.OrgChartFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.eventbus.AlertEventBus
import com.oblalin.aurora.bus.eventbus.EndorseEventBus
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.PeopleFavoriteEventBus
import com.oblalin.aurora.bus.eventbus.follow_unfollow.PeopleFollowUnfollowEventBus
import com.oblalin.aurora.bus.eventbus.other.ActivityResultEventBus
import com.oblalin.aurora.contentdetail.page.viewmodel.getPicasso
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.modelnew.home.profileRedesign.CustomFieldsModel
import com.oblalin.aurora.modelnew.home.profileRedesign.Permissions
import com.oblalin.aurora.modelnew.home.profileRedesign.Result
import com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpErrorResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.FileUtil
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.compressor.ImageCompressor
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.CircleImageView
import com.oblalin.aurora.views.cropper.CropImage
import com.oblalin.aurora.views.cropper.CropImageView
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

/**
 * clickedLink near the end is this fragment's implementation of
 * ExpandCollapseTextView.LinksClickInterface.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * The inflated layout is held only weakly, and almost every view lookup goes through
     * rootView!!.get()!!. Code that runs before onCreateView, or after the view has been
     * collected, therefore throws NullPointerException.
     */
    private var rootView: WeakReference<View>? = null

    private var mRefreshLayout: PullRefreshLayout? = null

    internal var rLayoutComplete: ScrollView? = null

    internal var coverLayout: ConstraintLayout? = null

    // Profile
    private var profileImageView: ImageView? = null

    internal var profilePicImageLayout: RelativeLayout? = null

    // Profile Cover Image
    internal var profileCoverImageView: ImageView? = null

    internal var profileCoverAddButtonView: ImageView? = null

    internal var profilePicAddButton: ImageView? = null

    internal var textViewTitle: TextView? = null

    internal var textViewDesignation: TextView? = null

    internal var textViewLocation: TextView? = null

    internal var reportyLayout: RelativeLayout? = null

    private var listofmembers: FrameLayout? = null

    internal var relativelayoutReportyCount: RelativeLayout? = null

    internal var textViewManagerTitle: TextView? = null

    internal var textViewManagerDesignation: TextView? = null

    internal var textViewManagerLocation: TextView? = null

    internal var directReportyCount: TextView? = null

    internal var directReportyTitle: TextView? = null

    /**
     * Typed as Observer<*> and filled by profileObserver. init casts it when it attaches it to the
     * profile LiveData, so profileObserver has to run before that cast.
     */
    private var profileDataObserver: Observer<*>? = null

    private var profileFollowFavoriteDataObserver: Observer<*>? = null

    internal var profileViewModel: ProfileRedesignViewModel? = null

    internal var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null

    private var imageViewDirectReporty: ImageView? = null

    private var skeletonLayout: ShimmerFrameLayout? = null

    private var followLayout: RelativeLayout? = null

    private var managerLayout: RelativeLayout? = null

    /**
     * Holds the last Intent handed to onActivityResult. It is stored before the request code is
     * examined, so it also keeps results this fragment does not act on.
     */
    private var imageResultData: Intent? = null

    internal var btnFollow: TextView? = null

    private var favoriteImageView: ImageView? = null

    /**
     * A single drawable that both buttonFollowState and buttonFollowingState mutate and reassign
     * as the follow button background. init creates it before the first state call.
     */
    private var d_btnFollow: GradientDrawable? = null

    internal var title: TextView? = null

    private var endorseTextView: TextView? = null

    internal var aboutTextView: TextView? = null

    private var edit_about_layout : LinearLayout? = null

    private var editAboutTextView : TextView? = null

    internal var viewInOrgChartTextView: TextView? = null

    internal var profileEmailButton: ImageView? = null

    /**
     * Absolute path of the most recent compressed cover file. uploadFileWithRequiredCompression
     * sets it on each upload, from a millisecond timestamp with a .png name in the external cache.
     */
    lateinit var destinationPath: String


    /**
     * Starts as the "profileId" argument. onCreateView replaces it with the viewer's own people id
     * for a self profile, and setUserData replaces it with the server's peopleId. The follow and
     * favorite bus subscribers compare event ids against it.
     */
    lateinit var profileId: String

    /**
     * The file the camera app writes into. It is assigned just before a capture intent is launched
     * and read again in onActivityResult when CAMERA_REQUEST returns.
     */
    lateinit var fileCover: File

    private var lineBelowManagerView: View? = null

    internal var publishedContent_Layout: View? = null

    internal var publishedContentRecyclerView: RecyclerView? = null

    private var managerAndReports_layout: View? = null

    private var managerAndReportsTitle: TextView? = null

    internal var call_email_message_layout: LinearLayout? = null

    internal var profileLandlineButton: ImageView? = null

    internal var profileMobileButton: ImageView? = null

    private var managerProfilePic: ImageView? = null

    /**
     * Letter-avatar drawable built in setUserData from the user's name. updateUserProfilePic uses
     * it as the placeholder when it updates the host activity's avatar.
     */
    lateinit var nameLetter: Drawable

    /**
     * FileProvider content URI for fileCover, passed to the camera or chooser as EXTRA_OUTPUT.
     */
    lateinit var fileCoverUri: Uri

    internal var publishedContentTitle: TextView? = null

    private var fileObserver: Observer<NetworkResponse<*>>? = null

    private var uploadFileAttachmentViewModel: UploadFileAttachmentViewModel? = null

    private var endorse_layout: LinearLayout? = null

    internal var about_layout: LinearLayout? = null

    internal var showAllContentLayout: LinearLayout? = null

    internal var showAllContentTextView: TextView? = null

    internal var profileFields_layout: View? = null

    internal var profileFieldsRecyclerView: RecyclerView? = null

    internal var viewOrgChart_layout: LinearLayout? = null

    internal var profileVideoCallButtonZoom: ImageView? = null

    internal var profileVideoCallButtonSkype: ImageView? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.javaClass.name
    }

    /**
     * init calls this only when MyUtility.addTopPadding(context) is true. It gives the header,
     * published content, manager/reports and custom fields sections the same bordered background,
     * and hides the divider under published content.
     */
    private fun addBorders() {
        (rootView!!.get()!!.findViewById<View>(R.id.topLayout_1) as RelativeLayout).background = context!!.getDrawable(R.drawable.profile_borders)
        publishedContent_Layout!!.background = context!!.getDrawable(R.drawable.profile_borders)
       managerAndReports_layout!!.background = context!!.getDrawable(R.drawable.profile_borders)
        profileFields_layout!!.background = context!!.getDrawable(R.drawable.profile_borders)
        rootView!!.get()!!.findViewById<View>(R.id.linePublishedContent).visibility = View.GONE
    }

    // MARK: - Set Button states

    private fun buttonFollowState() {
        // Not-yet-following look: brand-colored fill and outline, white text and the tag "follow".
        // The click listener in setUserData reads that tag to decide whether the next tap follows
        // or unfollows, so the tag must change together with the label.
        d_btnFollow!!.gradientType = GradientDrawable.RECTANGLE
        d_btnFollow!!.setStroke(MyUtility.convertDpToPixel(1.0f), SharedPreferencesManager.getBrandColor())
        d_btnFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        val r = MyUtility.convertDpToPixelFloat(2.0f)
        d_btnFollow!!.cornerRadius = r
        d_btnFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow!!.background = d_btnFollow
        btnFollow!!.text = resources.getString(R.string.profile_follow)
        btnFollow!!.tag = "follow"
        btnFollow!!.setTextColor(Color.WHITE)
    }

    /**
     * Following look: white fill with the brand color on the outline and text, and the tag
     * "following". Any tag other than "follow" makes the next tap send an unfollow.
     */
    private fun buttonFollowingState() {
        d_btnFollow!!.gradientType = GradientDrawable.RECTANGLE
        d_btnFollow!!.setStroke(MyUtility.convertDpToPixel(1.0f), SharedPreferencesManager.getBrandColor())
        d_btnFollow!!.setColor(Color.WHITE)
        val r = MyUtility.convertDpToPixelFloat(2.0f)
        d_btnFollow!!.cornerRadius = r
        d_btnFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow!!.background = d_btnFollow
        btnFollow!!.text = resources.getString(R.string.sites_following)
        btnFollow!!.tag = "following"
        btnFollow!!.setTextColor(SharedPreferencesManager.getBrandColor())
    }

    /**
     * Dismisses the shared balloon and disposes every subscription collected in
     * compositeDisposable, which holds the bus subscriptions from init and registerAlertEvent. A
     * disposed CompositeDisposable disposes anything added to it later.
     */
    override fun onDestroy() {
        balloonUtils.dismiss()
        compositeDisposable.dispose()
        super.onDestroy()
        this.javaClass.name
    }

    /**
     * Both edit buttons check connectivity here and again inside editProfile and editCoverImage.
     * When offline they show the no-internet dialog instead of the options.
     */
    private fun clickActions() {
        profilePicAddButton!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (MyUtility.isConnected()){
                    editProfile()
                } else {
                    dialogUtil.offlineProfileNoInternet(activity, true)
                }
            }
        })
        profileCoverAddButtonView!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (MyUtility.isConnected()){
                    editCoverImage()
                } else {
                    dialogUtil.offlineProfileNoInternet(activity, true)
                }
            }
        })
        // The pull-to-refresh layout is looked up here rather than with the other views in init.
        // mRefreshLayout stays null until this runs, which is why profileDataObserver null-checks
        // it.
        mRefreshLayout = rootView!!.get()!!.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        mRefreshLayout!!.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Online refresh requests the profile again. The result arrives in
                // profileDataObserver, which re-enables the layout and calls completeRefresh. A
                // self profile is requested by the stored people id, and any other profile by
                // profileId.
                if (MyUtility.isConnected()) {
                    if (isSelfProfile) {
                        profileViewModel!!.getProfileData(SharedPreferencesManager.getPeopleId())
                    } else {
                        profileViewModel!!.getProfileData(profileId)
                    }
                } else {
                    // Offline refresh rebuilds the page from the local database. The spinner is
                    // stopped here at once because no network result will arrive to stop it.
                    rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.setVisibility(View.GONE)
                    ProfileInOffline().execute(profileId)
                    if (mRefreshLayout != null) {
                        mRefreshLayout?.isEnabled = true
                        mRefreshLayout?.completeRefresh()
                    }
                }
            }

            override fun onRefreshDistance(distance: Int, adjustedDistance: Float) {

            }
        })
    }

    // on EventBus Events
    private var compositeDisposable = CompositeDisposable()

    /**
     * Kept apart from compositeDisposable so that onStop can clear only the activity-result
     * subscription. clear() leaves the container usable for the next onStart, while the bus
     * subscriptions stay alive until onDestroy.
     */
    private val activityResultDisposable = CompositeDisposable()

    private var eventStandardViewModel: EventStandardViewModel? = null

    /**
     * The app's one Picasso instance, built on the shared image OkHttp client, so cover and
     * avatar requests go through that client instead of Picasso's default downloader.
     */
    private var picasso: Picasso = PicassoUtility.picasso()

    /**
     * Defaults to true. onCreateView sets it to false only when a valid profileId other than the
     * viewer's own id was passed. init reads it for the header title and the request id, so that
     * decision must come first.
     */
    private var isSelfProfile: Boolean = true

    internal var dialogUtil: DialogUtil = DialogUtil()

    /**
     * Taken from the latest result whose sfUserId is valid. It is passed to
     * ProfileExpertiseFragment when the endorsement text is tapped.
     */
    var sfUserId : String = ""

    /**
     * Set in setUserData and inserted into the endorsement sentences shown on other users'
     * profiles, so setUserData must run before setEndrosementData.
     */
    private var userName: String = ""

    /**
     * Request code for the cover-photo capture. onActivityResult acts on it only together with
     * RESULT_OK.
     */
    var CAMERA_REQUEST = 2230

    /**
     * Id of the cover image file from the last result. setUserData builds the thumbnail URL from
     * it, and the full-screen cover viewer rebuilds the URL from it at tap time.
     */
    var contentVersionID: String = ""

    internal val balloonUtils = BalloonUtils()

    internal var customFieldsAdapter: ProfileCustomFieldsAdapter? = null

    /**
     * This exact list instance is handed to ProfileCustomFieldsAdapter in init. setCustomFields
     * clears and refills it and then notifies the adapter, so it must be refilled in place and
     * never replaced.
     */
    private val customFieldsList: ArrayList<CustomFieldsModel> = ArrayList()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param profileId profileId
         * @return A new instance of fragment ProfileFragmentNew.
         */

        fun newInstance(profileId: String): ProfileFragmentNew {
            val fragment = ProfileFragmentNew()
            fragment.arguments = Bundle()

            // An id that MyUtility.isValidString rejects is stored as "". onCreateView treats that
            // the same as the viewer's own id and shows a self profile.
            if (MyUtility.isValidString(profileId)) {
                fragment.arguments!!.putString("profileId", profileId)
            } else {
                fragment.arguments!!.putString("profileId", "")
            }
            return fragment
        }
    }

    // Loads the profile from the local database and shows it, or the no-data view if none is stored.
    inner class ProfileInOffline : AsyncTask<String?, Void?, People?>() {

        /**
         * Runs off the main thread. It looks up the stored People row by the first argument; a
         * null database instance yields a null result, which onPostExecute sends to the no-data
         * branch.
         */
        override fun doInBackground(vararg strings: String?): People?{
            val db = DatabaseManager_room.getInstance()
            return db?.getpeopleOfflineById(strings[0])
        }

        /**
         * Runs on the main thread. It needs a stored row whose name is not null, and copies that
         * row into a profileRedesign Result whose Permissions carry only the app-manager flag.
         * Only userInfoResult is filled, so handleHTTPSuccess hides the endorsement, published
         * content and org chart sections.
         */
        override fun onPostExecute(result: People?) {
            if (result != null && result.name != null) {
                val myResult = com.oblalin.aurora.modelnew.home.profileRedesign.Result()
                myResult.name = result.name
                myResult.title = result.title
                myResult.department = result.department
                myResult.sfUserId = result.sfUserId
                myResult.phoneExtension = result.phoneExtension
                myResult.peopleId = result.peopleId
                myResult.isFollowing = result.isFollowing
                myResult.isFavorited = result.isFavorited
                myResult.phone = result.phone
                myResult.mobile = result.mobile
                myResult.email = result.email
                myResult.segmentId = result.segmentId
                myResult.img = result.mediumPhotoUrl
                myResult.isFavorited = result.isFavorited
                myResult.isFollowing = result.isFollowing
                myResult.canFollow = result.canFollow
                myResult.location = result.location
                myResult.department = result.department
                myResult.permissions = Permissions()
                myResult.coverImageFile = result.coverImageFile
                myResult.videoCallUsername = result.videoCallUsername
                myResult.videoCallProvider = result.videoCallProvider

                myResult.permissions.setIsAppManager(result.isAppManager)


                myResult.about = result.about
                // profileImageUrl is set only when the stored medium photo URL passes
                // isValidString, whereas img is copied above whatever it holds.
                if (MyUtility.isValidString(result.mediumPhotoUrl)) {
                    myResult.profileImageUrl = result.mediumPhotoUrl
                }
                // isActive drives the org chart check in handleHTTPSuccess, but with no
                // orgChartResult here that section is hidden either way.
                myResult.isActive = result.isActivated
                val mergedResult = MergedUserInfoResult()
                val userInfo = UserInfo()
                userInfo.result = myResult
                mergedResult.userInfoResult = userInfo
                handleHTTPSuccess(mergedResult)
            } else {
                rLayoutComplete!!.visibility = View.GONE
                rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
            }

            super.onPostExecute(result)
            // The skeleton is hidden on both the found and not-found paths, after the content or
            // the no-data view has been set.
            hideSkeletonLayout()

        }
    }

    /**
     * setUserData runs first because it sets userName and sfUserId, which the endorsement text and
     * the expertise screen read. Each section whose part of the merged result is null is set to
     * GONE.
     */
    private fun handleHTTPSuccess(result: MergedUserInfoResult) {

        if (result.userInfoResult != null) {
            setUserData(result.userInfoResult!!)

           if (result.userEndrosementResult != null){
               setEndrosementData(result.userEndrosementResult!!)
           }else{
               endorse_layout!!.visibility = View.GONE
           }

            if (result.contentResult != null){
                setContentsData(result.contentResult!!)
            }else{
                publishedContent_Layout!!.visibility = View.GONE
            }

            // The org chart section needs an active user and a non-null org chart result.
            // setOrgChartData then also checks the org chart preference and whether there is a
            // manager or any reports.
            if (result.userInfoResult!!.result.isActive && result.orgChartResult != null) {

                setOrgChartData(result.orgChartResult!!)

            } else {
                managerAndReports_layout!!.visibility = View.GONE
            }



        } else {
            // A merged result without user info shows the no-data view instead of the profile.
            noDataAvailable()
        }
    }

    /**
     * Success needs no work because the new follow state was already posted on the bus before the
     * request was sent. Both error kinds undo that post. The isAdded guard skips responses that
     * arrive after the fragment was removed.
     */
    private fun handleProfileFollowUnfollowAPIResult(response: NetworkResponse<*>) {

        if (isAdded) {
            when (response.networkResposnse){
                is APISuccessResponse<*> -> {
                    // nothing to do on success
                }
                is APIErrorResponse<*> -> {

                    handleAPIErrorFollow(response.networkResposnse as APIErrorResponse<*>)

                }
                is HttpErrorResponse<*> -> {
                    handleHttpErrorFollow(response.networkResposnse as HttpErrorResponse<*>)
                }
            }

        }
    }

    /**
     * On failure the follow state is posted again from the action carried in the response
     * extensions and this profile's id.
     */
    private fun handleHttpErrorFollow(networkResposnse: HttpErrorResponse<*>) {
        var action = networkResposnse.responseExtensions["action"] as String?

        // This is false when the action was "followUser", ignoring case, restoring the state
        // before the request. A null action gives true.
        MyUtility.postPeopleFolowUnFollowEvent(!action.equals("followUser", true), profileId)

    }

    /**
     * Same undo as the HTTP error path: a failed "followUser" posts not-followed for this profile,
     * and any other action, or none, posts followed.
     */
    private fun handleAPIErrorFollow(networkResposnse: APIErrorResponse<*>) {
        var action = networkResposnse.responseExtensions["action"] as String?

        MyUtility.postPeopleFolowUnFollowEvent(!action.equals("followUser", true), profileId)
    }

    /**
     * Same shape as the follow handler: nothing on success, and the favorite state posted before
     * the request is reversed on either kind of error.
     */
    private fun handleProfileFavoriteAPIResult(response: NetworkResponse<*>) {

        if (isAdded) {
            when (response.networkResposnse){
                is APISuccessResponse<*> -> {
                    // nothing to do on success
                }
                is APIErrorResponse<*> -> {

                    handleAPIErrorFavorite(response.networkResposnse as APIErrorResponse<*>)

                }
                is HttpErrorResponse<*> -> {
                    handleHttpErrorFavorite(response.networkResposnse as HttpErrorResponse<*>)
                }
            }
        }
    }

    /**
     * Reverses the optimistic favorite post. A failed "unFavoritePeople" posts favorited again,
     * and any other action posts not favorited. When the extensions hold no peopleId, toString()
     * gives "null", which will not match profileId in the bus subscriber.
     */
    private fun handleHttpErrorFavorite(networkResposnse: HttpErrorResponse<*>) {

        var action = networkResposnse.responseExtensions["action"] as String?
        var peopleId = networkResposnse.responseExtensions["peopleId"].toString()

        MyUtility.postPeopleFavoriteUnfavorite(action.equals("unFavoritePeople", true), peopleId)
    }

    /**
     * API-level failure for favorite, undone exactly as in handleHttpErrorFavorite.
     */
    private fun handleAPIErrorFavorite(networkResposnse: APIErrorResponse<*>) {
        var action = networkResposnse.responseExtensions["action"] as String?
        var peopleId = networkResposnse.responseExtensions["peopleId"].toString()

        MyUtility.postPeopleFavoriteUnfavorite(action.equals("unFavoritePeople", true), peopleId)
    }

    /**
     * Keeps the view tag in step with the icon. The favorite click listener in setUserData reads
     * "enabled" to decide that the next tap unfavorites.
     */
    private fun handlePeopleFavoriteUnfavorite(fav: Boolean) {
        if (fav){
            favoriteImageView!!.tag = "enabled";
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_selected)
        }else{
            favoriteImageView!!.tag = "disabled";
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
        }
    }

    /**
     * On tablets the options appear in a balloon whose arrow points right, shown to the left of
     * the cover button, with a transparent overlay view made visible behind it. Tapping the
     * overlay goes to EditCoverImageBalloonListener, and dismissing the balloon hides the overlay
     * and sends an analytics event. Phones get a dialog instead.
     */
    private fun editCoverImage() {
        if (MyUtility.isConnected()) {
            if (MyUtility.isTablet()) {


                getContext()?.let {
                    // This local BalloonUtils has the same name as the field, so the balloon built
                    // here is a separate instance from the one onDestroy dismisses.
                    val balloonUtils = BalloonUtils()
                    val edit_profile_balloon = balloonUtils.getEditProfile(it, this, ArrowOrientation.RIGHT)

                    view!!.findViewById<View>(R.id.transparent_view)
                            .setOnClickListener(EditCoverImageBalloonListener(edit_profile_balloon))

                    edit_profile_balloon.setOnBalloonDismissListener { view!!.findViewById<View>(R.id.transparent_view).visibility = View.GONE
                        FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
                    }

                    (edit_profile_balloon.getContentView().findViewById<View>(R.id.text2) as TextView)
                            .setOnClickListener(EditCoverImageCameraClickListener(edit_profile_balloon, it, this))

                    (edit_profile_balloon.getContentView().findViewById<View>(R.id.text3) as TextView)
                            .setOnClickListener(EditCoverImageGalleryClickListener(edit_profile_balloon, it, this))

                    profileCoverAddButtonView?.let { itI ->
                        view!!.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE
                        edit_profile_balloon.showAlignLeft(itI)
                    }
                }


            } else {
                // The profile_dialog layout supplies three entries: text2 starts the camera
                // capture, text3 opens the gallery chooser, and cancel_action closes the dialog.
                val dialog = Dialog(context!!)
                dialog.setContentView(R.layout.profile_dialog)

                (dialog.findViewById<View>(R.id.text2) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        dialog.dismiss()

                        // Capture needs both CAMERA and READ_EXTERNAL_STORAGE. If either is
                        // missing, both are requested with code 100, and
                        // onRequestPermissionsResult repeats this launch when the first grant
                        // result comes back granted.
                        if (getActivity()!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                getActivity()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // Permissions granted: capture a new cover photo into the external cache
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // A new timestamp-named .png in the external cache is used for each
                            // capture. It is kept in a field so that onActivityResult can compress
                            // and upload it after CAMERA_REQUEST returns.
                            fileCover = File(getActivity()!!.externalCacheDir,
                                    System.currentTimeMillis().toString() + ".png")
                            // The authority is the app package name plus ".provider".
                            // FileProvider.getUriForFile throws IllegalArgumentException when the
                            // file is outside the paths configured for that authority.
                            fileCoverUri = FileProvider.getUriForFile(this@ProfileFragmentNew.getContext()!!, this@ProfileFragmentNew.getContext()!!.applicationContext.packageName + ".provider", fileCover)
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                            startActivityForResult(cameraIntent, CAMERA_REQUEST)
                            dialog.dismiss()
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 100)

                            dialog.dismiss()
                        }



                    }

                })

                (dialog.findViewById<View>(R.id.text3) as TextView)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()

                                // The gallery needs only READ_EXTERNAL_STORAGE. Without it, the
                                // permission is requested with code 101, and
                                // onRequestPermissionsResult builds the same chooser on grant.
                                if (getActivity()!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)

                                    dialog.dismiss()
                                } else {
                                    val intent = Intent()
                                    intent.type = "image/*"
                                    intent.putExtra(
                                            Intent.EXTRA_ALLOW_MULTIPLE, false)
                                    // ACTION_GET_CONTENT returns the picked item's URI in the
                                    // result's data. onActivityResult for code 1234 reads that
                                    // URI, not the fileCover set below.
                                    intent.action = Intent.ACTION_GET_CONTENT
                                    fileCover = File(getActivity()!!.externalCacheDir,
                                            System.currentTimeMillis().toString() + ".png")
                                    fileCoverUri = FileProvider.getUriForFile(this@ProfileFragmentNew.getContext()!!, this@ProfileFragmentNew.getContext()!!.applicationContext.packageName + ".provider", fileCover)
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    startActivityForResult(
                                            Intent.createChooser(intent, resources.getString(R.string.chooser_title_selectpicture)), 1234)
                                    dialog.dismiss()
                                }
                            }
                        })

                (dialog.findViewById<View>(R.id.cancel_action) as TextView)
                        .setOnClickListener(EditCoverCancelClickListener(dialog))

                // Display the dialog
                dialog.show()
            }
        }
    }

    /**
     * Same tablet/phone split as editCoverImage, but the balloon is shown below the avatar button
     * with its arrow on top. Both options open CropImage locked to a 1:1 rectangle with
     * guidelines, and they differ only in the boolean passed last to start.
     */
    private fun editProfile() {
        if (MyUtility.isConnected()) {
            if (MyUtility.isTablet()) {
                getContext()?.let {
                    val balloonUtils = BalloonUtils()
                    val edit_profile_balloon = balloonUtils.getEditProfile(it, this,ArrowOrientation.TOP)

                    view!!.findViewById<View>(R.id.transparent_view)
                            .setOnClickListener(EditProfileBalloonListener(edit_profile_balloon))

                    edit_profile_balloon.setOnBalloonDismissListener { view!!.findViewById<View>(R.id.transparent_view).visibility = View.GONE
                        FireBaseAnalytics.getInstance().sendOrgChartLayoverCancel()
                    }

                    (edit_profile_balloon.getContentView().findViewById<View>(R.id.text2) as TextView)
                            .setOnClickListener(EditProfileFirstClickListener(edit_profile_balloon, it, this))

                    (edit_profile_balloon.getContentView().findViewById<View>(R.id.text3) as TextView)
                            .setOnClickListener(EditProfileSecondClickListener(edit_profile_balloon, it, this))

                    profilePicAddButton?.let { itI ->
                        view!!.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE
                        edit_profile_balloon.showAlignBottom(itI)
                    }
                }
            } else {
                val dialog = Dialog(context!!)
                dialog.setContentView(R.layout.profile_dialog)

                (dialog.findViewById<View>(R.id.text2) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                dialog.dismiss()
                                // The crop screen reports back with
                                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. onActivityResult
                                // handles that code by reloading the avatar from the stored medium
                                // photo URL.
                                CropImage.activity()
                                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setMultiTouchEnabled(true)
                                        .setAspectRatio(1, 1)
                                        .start(this@ProfileFragmentNew.getContext()!!,  this@ProfileFragmentNew,true)
                            }

                        })

                (dialog.findViewById<View>(R.id.text3) as TextView)
                        .setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                dialog.dismiss()
                                CropImage.activity()
                                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setMultiTouchEnabled(true)
                                        .setAspectRatio(1, 1)
                                        .start(getContext()!!, this@ProfileFragmentNew,false)
                            }

                        })

                (dialog.findViewById<View>(R.id.cancel_action) as TextView)
                        .setOnClickListener(EditProfileCancelClickListener(dialog))

                // Display the dialog
                dialog.show()
            }
        }
    }

    /**
     * Routes by request type. The cast assumes a ProfileAPI value, which
     * profileFollowFavoriteDataObserver checks before calling here; ProfileAPI values other than
     * follow and favorite are ignored.
     */
    private fun handleAPICall(response: NetworkResponse<*>?){
        when (response!!.requestType as APICallType.ProfileAPI){
            APICallType.ProfileAPI.PROFILE_FOLLOW->{
                handleProfileFollowUnfollowAPIResult(response)
            }
            APICallType.ProfileAPI.PROFILE_FAVORITE->{
                handleProfileFavoriteAPIResult(response)
            }
            else ->{

            }
        }
    }

    /**
     * Called from async callbacks such as the AsyncTask and the LiveData observer, so isAdded
     * keeps it from touching a detached fragment.
     */
    private fun hideSkeletonLayout() {
        if (skeletonLayout != null&&isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.hideShimmer()
        }
    }

    /**
     * Runs once from onCreateView, after profileId and isSelfProfile are settled. It binds every
     * view field that the rest of the class reads with !!.
     */
    private fun init() {
        skeletonLayout = rootView!!.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout

        val toolbar = rootView!!.get()!!.findViewById<View>(R.id.toolbar) as Toolbar
        val textViewHeaderTitle = rootView!!.get()!!.findViewById<View>(R.id.textviewHeader) as TextView
        title = textViewHeaderTitle
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        val backbutton_action =
            rootView!!.get()!!.findViewById<View>(R.id.backbutton_action) as RelativeLayout
        profileCoverImageView =
            rootView!!.get()!!.findViewById<View>(R.id.profileCoverImage) as ImageView
        profileImageView = rootView!!.get()!!.findViewById<View>(R.id.peopleProfilePic) as ImageView
        favoriteImageView = rootView!!.get()!!.findViewById<View>(R.id.favoriteImageView) as ImageView
        profileMobileButton = rootView!!.get()!!.findViewById<View>(R.id.profileMobileButton) as ImageView
        profileLandlineButton = rootView!!.get()!!.findViewById<View>(R.id.profileLandlineButton) as ImageView
        profileEmailButton = rootView!!.get()!!.findViewById<View>(R.id.profileEmailButton) as ImageView
        profileVideoCallButtonSkype =
            rootView!!.get()!!.findViewById<View>(R.id.profileVideoCallButtonSkype) as ImageView
        profileVideoCallButtonZoom =
            rootView!!.get()!!.findViewById<View>(R.id.profileVideoCallButtonZoom) as ImageView
        managerProfilePic = rootView!!.get()!!.findViewById<View>(R.id.managerProfilePic) as ImageView
        imageViewDirectReporty = rootView!!.get()!!.findViewById<View>(R.id.imageViewDirectReporty) as ImageView
        profilePicAddButton = rootView!!.get()!!.findViewById<View>(R.id.profilePicAddButton) as ImageView
        profileCoverAddButtonView = rootView!!.get()!!.findViewById<View>(R.id.profileCoverAddButton) as ImageView

        textViewDesignation = rootView!!.get()!!.findViewById<View>(R.id.textViewDesignation) as TextView
        textViewTitle = rootView!!.get()!!.findViewById<View>(R.id.textViewTitle) as TextView
        textViewLocation = rootView!!.get()!!.findViewById<View>(R.id.textViewLocation) as TextView
        aboutTextView = rootView!!.get()!!.findViewById<View>(R.id.aboutTextView) as TextView

        editAboutTextView = rootView!!.get()!!.findViewById<View>(R.id.editAboutTextView) as TextView
        showAllContentTextView = rootView!!.get()!!.findViewById<View>(R.id.showAllContentTextView) as TextView
        viewInOrgChartTextView = rootView!!.get()!!.findViewById<View>(R.id.viewInOrgChartTextView) as TextView
        endorseTextView = rootView!!.get()!!.findViewById<View>(R.id.endorseTextView) as TextView
        publishedContentTitle = rootView!!.get()!!.findViewById<View>(R.id.publishedContentTitle) as TextView
        managerAndReportsTitle = rootView!!.get()!!.findViewById<View>(R.id.managerAndReportsTitle) as TextView
        directReportyTitle = rootView!!.get()!!.findViewById<View>(R.id.directReportyTitle) as TextView
        textViewManagerTitle = rootView!!.get()!!.findViewById<View>(R.id.textViewManagerTitle) as TextView
        textViewManagerDesignation = rootView!!.get()!!.findViewById<View>(R.id.textViewManagerDesignation) as TextView
        textViewManagerLocation = rootView!!.get()!!.findViewById<View>(R.id.textViewManagerLocation) as TextView
        directReportyCount = rootView!!.get()!!.findViewById<View>(R.id.directReportyCount) as TextView

        call_email_message_layout = rootView!!.get()!!.findViewById<View>(R.id.call_email_message_layout) as LinearLayout
        about_layout = rootView!!.get()!!.findViewById<View>(R.id.about_layout) as LinearLayout
        edit_about_layout = rootView!!.get()!!.findViewById<View>(R.id.edit_about_layout) as LinearLayout
        endorse_layout = rootView!!.get()!!.findViewById<View>(R.id.endorse_layout) as LinearLayout
        showAllContentLayout = rootView!!.get()!!.findViewById<View>(R.id.showAllContentLayout) as LinearLayout
        profileFields_layout = rootView!!.get()!!.findViewById<View>(R.id.profileFields_layout) as LinearLayout
        managerLayout = rootView!!.get()!!.findViewById<View>(R.id.managerLayout) as RelativeLayout
        reportyLayout = rootView!!.get()!!.findViewById<View>(R.id.reportyLayout) as RelativeLayout
        listofmembers = rootView!!.get()!!.findViewById<View>(R.id.listofmembers) as FrameLayout
        relativelayoutReportyCount = rootView!!.get()!!.findViewById<View>(R.id.relativelayoutReportyCount) as RelativeLayout
        viewOrgChart_layout = rootView!!.get()!!.findViewById<View>(R.id.viewOrgChart_layout) as LinearLayout
        profilePicImageLayout = rootView!!.get()!!.findViewById<View>(R.id.profilePicImageLayout) as RelativeLayout
        followLayout = rootView!!.get()!!.findViewById<View>(R.id.followLayout) as RelativeLayout
        coverLayout = rootView!!.get()!!.findViewById<View>(R.id.coverLayout) as ConstraintLayout
        lineBelowManagerView = rootView!!.get()!!.findViewById<View>(R.id.lineorgChart_reportyAbove) as View

        publishedContent_Layout = rootView!!.get()!!.findViewById<View>(R.id.publishedContent_Layout) as View
        managerAndReports_layout = rootView!!.get()!!.findViewById<View>(R.id.managerAndReports_layout) as View
        publishedContentRecyclerView =
            rootView!!.get()!!.findViewById<View>(R.id.publishedContentRecyclerView) as RecyclerView
        // With nested scrolling off, neither list scrolls by itself, so the outer ScrollView moves
        // the whole page.
        publishedContentRecyclerView?.isNestedScrollingEnabled = false
        publishedContentRecyclerView?.setHasFixedSize(true)
        publishedContentRecyclerView?.layoutManager = LinearLayoutManager(simpplr.getInstance())
        publishedContentRecyclerView?.isFocusable = false

        profileFieldsRecyclerView = rootView?.get()?.findViewById(R.id.profileFieldsRecyclerView)
        profileFieldsRecyclerView?.isNestedScrollingEnabled = false
        profileFieldsRecyclerView?.setHasFixedSize(true)
        profileFieldsRecyclerView?.layoutManager = LinearLayoutManager(simpplr.getInstance())
        profileFieldsRecyclerView?.isFocusable = false
        // The adapter receives the shared customFieldsList, which setCustomFields later fills in
        // place.
        customFieldsAdapter = ProfileCustomFieldsAdapter(context, customFieldsList)
        profileFieldsRecyclerView?.adapter = customFieldsAdapter

        editAboutTextView?.setTextColor(SharedPreferencesManager.getBrandColor())
        showAllContentTextView?.setTextColor(SharedPreferencesManager.getBrandColor())
        viewInOrgChartTextView?.setTextColor(SharedPreferencesManager.getBrandColor())

        // A self profile gets the stored user name as the header straight away, so the toolbar is
        // not blank while loading; setUserData later overwrites it with the loaded name.
        if (isSelfProfile) {
            title?.text = SharedPreferencesManager.getUserName()
        }

        backbutton_action.setOnClickListener {
            activity!!.onBackPressed()
        }

        rLayoutComplete = rootView!!.get()!!.findViewById<View>(R.id.rLayoutComplete) as ScrollView
        // The content stays hidden until data arrives. setUserData and profileDataObserver make it
        // visible again.
        rLayoutComplete?.visibility = View.GONE
        rLayoutComplete!!.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                MyUtility.print("y")
                // Any scroll position below the top hides the host's snack bar, and returning to
                // the top shows it. This assumes the host activity is a NavigationDrawerActivity.
                val y = scrollY
                if (y > 0) {
                    (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                } else {
                    (activity as NavigationDrawerActivity?)!!.showSnackBar()
                }
            }
        })

        btnFollow = rootView!!.get()!!.findViewById<View>(R.id.btnFollow) as TextView
        // The drawable must exist before buttonFollowingState mutates it. The following look is
        // only a default until setUserData applies the real state.
        d_btnFollow = GradientDrawable()

        buttonFollowingState()


        // The view models and observers created here must exist before the two observe calls
        // below, which cast the observer fields and dereference the view models.
        registerViewModel()
        registerFollowUnfollowBus()
        registerEndorseChangedEventBus()
        registerFavoriteUnfavoriteBus()
        registerUploadFileAttachmentViewModel()

        profileObserver()

        clickActions()

        profileViewModel!!.fetchValueFromRepository().observe(this, profileDataObserver as Observer<in NetworkResponse<*>>)

        profileFollowFavoriteViewModel!!.fetchValueFromRepository().observe(this, profileFollowFavoriteDataObserver as Observer<in NetworkResponse<*>>)

        // Online, the shimmer skeleton shows while the request runs. Offline, the profile comes
        // from the local database, and ProfileInOffline hides the skeleton itself.
        if (MyUtility.isConnected()) {
            showSkeletonLayout()
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.GONE

            if (isSelfProfile) {
                profileViewModel!!.getProfileData(SharedPreferencesManager.getPeopleId())
            }else{
                profileViewModel!!.getProfileData(profileId)
            }

        } else {
            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility =
                View.GONE
            ProfileInOffline().execute(profileId)
        }

        if(MyUtility.addTopPadding(context)) {
            addBorders()
        }
    }

    /**
     * An alert that was removed hides the snack bar, and an updated or newly shown alert shows it.
     * Stream errors go to RegisterAlertEventConsumer.
     */
    private fun registerAlertEvent() {
        compositeDisposable.add(
                AlertEventBus.getBusInstance().toObservable().subscribe({ alertEvent ->
                    if (isAdded) {
                        if (alertEvent.isAlertRemoved) {
                            (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                        } else if (alertEvent.isAlertUpdated) {
                            (activity as NavigationDrawerActivity?)!!.showSnackBar()
                        } else if (alertEvent.isShowAlert) {
                            (activity as NavigationDrawerActivity?)!!.showSnackBar()
                        }
                    }
                }, RegisterAlertEventConsumer)
        )
    }

    /**
     * Any endorsement change redraws the whole endorsement section from the list the event
     * carries.
     */
    private fun registerEndorseChangedEventBus() {
        compositeDisposable.add(
                EndorseEventBus.getBusInstance().toObservable().subscribe { singleEndorseObj ->
                    if (isAdded) {
                        setEndorseMentResult(singleEndorseObj!!.endorseList)
                    }
                }

        )
    }

    /**
     * Only events whose id equals profileId are applied. Because setUserData reassigns profileId,
     * the comparison always uses the latest loaded id.
     */
    private fun registerFavoriteUnfavoriteBus() {
        compositeDisposable.add(
                PeopleFavoriteEventBus.getBusInstance().toObservable().subscribe { favoriteEvent ->
                    if (isAdded) {
                        if (favoriteEvent!!.id == profileId) {
                            handlePeopleFavoriteUnfavorite(favoriteEvent.isMarkingFavorite)
                        }
                    }
                }
        )
    }

    /**
     * This is where both the optimistic post from the follow button and the undo post from the
     * error handlers land, switching the button between its two states.
     */
    private fun registerFollowUnfollowBus() {
        compositeDisposable.add(
                PeopleFollowUnfollowEventBus.getBusInstance().toObservable().subscribe { followUnfollowEvent ->
                    if (isAdded) {
                        if (followUnfollowEvent!!.id == profileId) {
                            if (followUnfollowEvent.isFollowed) {
                                buttonFollowingState()
                            } else {
                                buttonFollowState()
                            }
                        }
                    }
                }
        )
    }

    /**
     * A null path shows the not-supported toast. An existing file is uploaded without being
     * deleted, since it belongs to the user, and a path whose file does not exist does nothing.
     */
    private fun renderTheSelectedImage(picturePath: String?) {
        if (picturePath != null) {
            var selectedImageFile = File(picturePath)
            if (selectedImageFile.exists()) {
                uploadFileWithRequiredCompression(selectedImageFile, false)
            }
        } else {
            fileNotSupported()
        }

    }

    /**
     * getDrawingRect gives the visible area in content coordinates, so its bottom equals the
     * scroll offset plus the view height. For example, at 3x density the target is 2250 px; with a
     * bottom of 1800, the page scrolls by 450.
     */
    private fun scrollToView(view: View) {
        val scrollTo = MyUtility.convertDpToPixel(750f)
        // Scroll down until the visible area reaches at least 750dp into the content
        val mRect = Rect()
        rLayoutComplete?.getDrawingRect(mRect)
        val lineHeight = mRect.bottom
        if (lineHeight < scrollTo) {
            rLayoutComplete?.scrollBy(0, scrollTo - lineHeight)
        }
    }

    private fun showReporties(reporties_modelList: List<OrganizationChild>) {
        listofmembers?.removeAllViews()
        // At most 8 avatars are drawn, overlapping from right to left. With 3 reports, the loop
        // visits indices 2, 1 and 0 while the count goes 2, 1, 0, giving left margins of 2 steps,
        // 1 step and 0, where a step is dp - dp/5 (for example 150 px - 30 = 120 px). Views added
        // later draw on top, so the first report sits leftmost and uppermost.
        var imagcount = if (reporties_modelList.size <= 8) reporties_modelList.size else 8
        for (model in reporties_modelList.subList(0, imagcount).reversed()) {
            imagcount--
            val iv = CircleImageView(context)
            getPicasso().load(model.user.img).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(iv)
            val dp = MyUtility.convertDpToPixel(50f)
            val params = FrameLayout.LayoutParams(dp, dp)
            params.setMargins((dp - ((dp / 5))) * imagcount, 0, 0, 0)
            iv.layoutParams = params
            iv.borderColor = Color.WHITE
            iv.borderWidth = MyUtility.convertDpToPixel(4f)
            listofmembers?.addView(iv)
            if (imagcount == 0) {
                break
            }
            // With more than 8 reports, the first pass (index 7, count 7) also adds a circular
            // "more" badge at the same margin, drawn over the eighth avatar.
            if (imagcount == 7 && reporties_modelList.size > 8) {
                val relativeLayout = RelativeLayout(context)
                val imageview = ImageView(context)
                val moreParam = MyUtility.convertDpToPixel(50f)
                val moreParams = FrameLayout.LayoutParams(moreParam, moreParam)
                moreParams.setMargins((moreParam - ((moreParam / 5))) * imagcount, 0, 0, 0)
                imageview.setBackgroundResource(R.drawable.more_attendies)
                imageview.setScaleType(ImageView.ScaleType.CENTER)
                relativeLayout.gravity = Gravity.CENTER
                relativeLayout.layoutParams = moreParams
                relativeLayout.background = context!!.getDrawable(R.drawable.relativelayoutcircle)
                relativeLayout.addView(imageview)
                LinearLayout(context).layoutParams = moreParams
                listofmembers!!.addView(relativeLayout)
            }
        }
    }

    /**
     * Same isAdded guard as hideSkeletonLayout. showShimmer(true) starts the shimmer animation.
     */
    private fun showSkeletonLayout() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.showShimmer(true)
        }
    }

    /**
     * Results forwarded on ActivityResultEventBus are replayed through onActivityResult, so they
     * are handled exactly like direct results, except about-text changes, which go straight to
     * updateAboutText. The subscription is added in onStart and cleared in onStop.
     */
    private fun subscribeActivityResult() {
        activityResultDisposable.add(
                ActivityResultEventBus.getBusInstance().toObservable().subscribe {
                    if (isAdded) {
                        if (it!!.isAboutChanged) {
                            updateAboutText(it.aboutText)
                        } else {
                            val requestCode = it.requestCode
                            val resultCode = it.resultCode
                            val data = it.getData()
                            onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
        )
    }

    /**
     * Non-blank text is shown with the edit label. Blank text hides the view, empties it and
     * switches the label to the add wording.
     */
    private fun updateAboutText(aboutText: String) {
        if (MyUtility.isValidString(aboutText)) {
            aboutTextView!!.visibility = View.VISIBLE
            aboutTextView!!.setText(aboutText)
            editAboutTextView!!.setText(getString(R.string.profile_about_edit))
        } else {
            aboutTextView!!.text = ""
            aboutTextView!!.visibility = View.GONE
            editAboutTextView!!.text = getString(R.string.common_alert_add)
        }
    }

    /**
     * Loads the new avatar into this screen and also into the host activity's toolbar avatar. The
     * host is identified by whether its local class name contains one of four activity names;
     * other hosts are skipped. nameLetter is a lateinit that setUserData sets, and any exception
     * here is logged rather than thrown.
     */
    private fun updateUserProfilePic(profilePic: String) {
        try {
            picasso.load(profilePic).fit().centerCrop().placeholder(R.drawable.profile_redesign_placeholder).into(profileImageView, UpdateUserProfilePicCallback())
            if (activity!!.getLocalClassName().contains("Home_BaseActivity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as Home_BaseActivity?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("DetailActivity_All")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as DetailActivity_All?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("SearchDetailBase_Activity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as SearchDetailBase_Activity?)!!.imgprofile)
            } else if (activity!!.getLocalClassName().contains("SiteDetailBase_Activity")) {
                picasso.load(profilePic).fit().centerCrop().placeholder(nameLetter)
                        .into((activity as SiteDetailBase_Activity?)!!.imgprofile)
            }

        } catch (e: Exception) {
            BugFenderUtil.logErrorModule(e)
            e.printStackTrace()
        }
    }

    fun fileNotSupported() {
        Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
    }

    override fun clickedLink(link: String, position: Int) {
        var webpage = Uri.parse(link)
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            webpage = Uri.parse("http://$link")
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = webpage
        activity?.startActivity(intent) ?: throw NullPointerException()
    }

    init {
        // The app's one Picasso, so every image request here goes through
        // MyUtility.imageClient() rather than a default client.
        this.picasso = PicassoUtility.picasso()
    }

    /**
     * Formats the current UTC time as "HH:mm:ss" and parses it back, then formats it as "hh:mma".
     * Both steps use the device zone, so the clock reading is kept. For example, "14:05:00" with
     * an offset of 19800000 becomes 19:35 and is shown as "07:35pm", followed by " (name)" when
     * timezoneName is valid. A failed parse returns "".
     */
    fun getLocalTime(userResult: Result): String {
        val timeZoneOFfset = userResult.timezoneOffset
        val localTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        // The current time is formatted in UTC as 24-hour text, then reparsed
        // below to get a time-of-day value.
        localTimeFormat.timeZone = TimeZone.getTimeZone("utc")
        val localTimeString = localTimeFormat.format(Date())
        var timeOnly = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        var dfs = DateFormatSymbols(Locale.getDefault())
        // Replacing the am/pm symbols makes the output lower case, giving "07:35pm" rather than
        // "07:35PM".
        val amString = arrayOf("am", "pm")
        dfs.amPmStrings = amString
        try {
            if (localTimeString.contains(".")) {
                timeOnly = SimpleDateFormat("HH.mm.ss", Locale.ENGLISH)
            }
            val universalDate = timeOnly.parse(localTimeString)
            val localTimeFormat = SimpleDateFormat("hh:mma", Locale.ENGLISH)
            localTimeFormat.dateFormatSymbols = dfs
            if (universalDate != null) {

                // The offset is converted with toInt() and added as milliseconds; when it is null,
                // the UTC time is shown unchanged.
                var localTime = localTimeFormat.format(if (timeZoneOFfset != null) {
                    Date(universalDate.getTime() + timeZoneOFfset.toInt())
                } else {
                    Date(universalDate.getTime())
                }).toString()
                if (MyUtility.isValidString(userResult.timezoneName)) {
                    localTime = localTime.plus(" (")
                        .plus(userResult.timezoneName)
                        .plus(")")
                }
                return localTime
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            BugFenderUtil.logErrorModule(exception)
        }
        return ""
    }

     /**
      * Hides the profile content and shows the no-data placeholder. handleHTTPSuccess calls it
      * when the merged result has no user info.
      */
     fun noDataAvailable() {
        rLayoutComplete!!.visibility = View.GONE
        rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
    }

    /**
     * Observes the cover upload: its returned content version becomes the cover (see RegisterFileObserver).
     */
    fun registerFileObserver() {
        fileObserver = RegisterFileObserver(this)
    }

    /**
     * Receives results directly and also replayed from subscribeActivityResult. Codes handled: the
     * crop code, CAMERA_REQUEST with RESULT_OK, 223 for about text in the "MESSAGE" extra, and
     * 1234 for a gallery pick. Any exception hides the skeleton and is logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAdded) {
            try {
                this.imageResultData = data
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    // The crop request refreshes the profile picture from the stored medium photo URL.
                    updateUserProfilePic(SharedPreferencesManager.getMediumPhotoUrl())
                } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                    // delete=true removes the temporary capture file once compression succeeds;
                    // the compressed copy is what gets uploaded.
                    uploadFileWithRequiredCompression(fileCover, true)

                } else if (requestCode == 223) {
                    data?.let {
                        data.getStringExtra("MESSAGE")?.let {
                            updateAboutText(it)
                        }

                    }
                } else if (requestCode == 1234) {
                    // FileUtil.getPath turns the picked content URI into a file path. A null path
                    // ends in the not-supported toast inside renderTheSelectedImage.
                    if(data!!.data!=null)
renderTheSelectedImage(FileUtil.getPath(context, data.data))
                }
            } catch (e: Exception) {
                hideSkeletonLayout()
                e.printStackTrace()
                BugFenderUtil.logErrorModule(e)
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Settles whose profile this is before init runs: a valid id that differs from the viewer's
     * own id marks another user's profile. Otherwise profileId becomes the viewer's own id, and
     * the profile view is reported to analytics.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so the root's layout_* attributes from XML are
        // not applied at inflation.
        val view = inflater.inflate(R.layout.profile_redesign, null)
        rootView = WeakReference(view)
        profileId = arguments!!.getString("profileId")!!
        eventStandardViewModel = ViewModelProviders.of(this).get(EventStandardViewModel::class.java)
        if (MyUtility.isValidString(profileId) && profileId != SharedPreferencesManager.getPeopleId()) {
            isSelfProfile = false
        } else {
            profileId = SharedPreferencesManager.getPeopleId()
            FireBaseAnalytics.getInstance().profileViews()
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.UserProfileScreen.User_Profile.toString(), activity, null)
        }
        init()
        registerAlertEvent()
        return view
    }

    /**
     * Pausing hides the host's snack bar, and onResume shows it again. Both assume a
     * NavigationDrawerActivity host.
     */
    override fun onPause() {
        (activity as NavigationDrawerActivity?)!!.hideSnackBar()
        super.onPause()
    }

    /**
     * Only the first grant result is checked. For code 100 that is CAMERA, so the capture
     * relaunches even if storage was denied. 2011 opens CropImage's picker, 201 does nothing, and
     * 101 rebuilds the gallery chooser with request code 1234.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 2011)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, yay! Do the   task you need to do.
                CropImage.startPickImageActivity(activity!!)
            }
        } else if (requestCode == 201)
        {
            // Nothing to do for this request.
        } else if (requestCode == 100)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                this.fileCover = File(

                    activity!!.externalCacheDir,
                    System.currentTimeMillis().toString() + ".png")

                fileCoverUri =
                    FileProvider.getUriForFile(this.context!!, this.context!!.applicationContext.packageName + ".provider", this.fileCover)
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)

                startActivityForResult(cameraIntent, CAMERA_REQUEST)
            }
        } else if (requestCode == 101)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                val galleryIntent = Intent()
                galleryIntent.type = "image/*"
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                galleryIntent.action = Intent.ACTION_GET_CONTENT
                this.fileCover = File(

                   activity!!.externalCacheDir,
                    System.currentTimeMillis().toString() + ".png")
                fileCoverUri =
                    FileProvider.getUriForFile(this.context!!, this.context!!.applicationContext.packageName + ".provider", this.fileCover)

                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivityForResult(Intent.createChooser(galleryIntent, resources.getString(R.string.chooser_title_selectpicture)), 1234)

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        (activity as NavigationDrawerActivity?)!!.showSnackBar()
        super.onResume()
    }

    /**
     * The activity-result subscription is renewed on each start and cleared on each stop, so
     * forwarded results reach this fragment only while it is started.
     */
    override fun onStart() {
        this.subscribeActivityResult()
        super.onStart()
    }

    override fun onStop() {
        activityResultDisposable.clear()
        super.onStop()
    }

    /**
     * Builds the two observers that init attaches. The profile observer renders results and
     * handles the empty case; the follow/favorite observer passes errors on for undoing.
     */
    fun profileObserver() {
        profileDataObserver = object : Observer<MergedUserInfoResult> {
            override fun onChanged(response: MergedUserInfoResult?) {
                if (this@ProfileFragmentNew.isAdded) {
                    // The content is made visible before rendering. A null result falls back to
                    // the local database when offline, or shows the no-data view when online.
                    rLayoutComplete!!.visibility = View.VISIBLE
                    response?.let { handleHTTPSuccess(response) }
                    if (response == null) {
                        if (!MyUtility.isConnected()) {
                            ProfileInOffline().execute(profileId)
                        } else {
                            rLayoutComplete!!.visibility = View.GONE
                            rootView!!.get()!!.findViewById<View>(R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
                        }
                    }

                    hideSkeletonLayout()

                    // The skeleton and the refresh spinner are finished whether the result was
                    // rendered or not.
                    if (mRefreshLayout != null) {

                        mRefreshLayout!!.isEnabled = true
                        mRefreshLayout!!.completeRefresh()
                    }
                }

            }

        }

        profileFollowFavoriteDataObserver = object : Observer<NetworkResponse<*>> {
            override fun onChanged(response: NetworkResponse<*>?) {
                // Only responses whose request type is a ProfileAPI value go on to handleAPICall;
                // all others are ignored.
                if (response!!.requestType is APICallType.ProfileAPI && response.requestType != null || response.requestType === APICallType.ProfileAPI.PROFILE_FAVORITE) {
                    handleAPICall(response)
                }

            }

        }

    }

    /**
     * The string passed to BaseViewModelFactory selects the repository. The observer is built by
     * registerFileObserver and attached to the upload results with this fragment as lifecycle
     * owner.
     */
    fun registerUploadFileAttachmentViewModel() {
        uploadFileAttachmentViewModel = ViewModelProviders.of(this, BaseViewModelFactory("uploadFileAttachmentRepository")).get(UploadFileAttachmentViewModel::class.java)
        // the observer has to exist before it is attached to the upload results
        registerFileObserver()
        uploadFileAttachmentViewModel!!.fetchValueFromRepository().observe(this, fileObserver!!)
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProviders, each with its own
     * repository key. The later observe calls in init need them.
     */
    fun registerViewModel(){
        profileViewModel = ViewModelProviders.of(this, BaseViewModelFactory("profileRepository")).get(ProfileRedesignViewModel::class.java)
        profileFollowFavoriteViewModel = ViewModelProviders.of(this, BaseViewModelFactory("profileFollowFavoriteRepository"))[ProfileRedesignFollowFavoriteViewModel::class.java]
    }

    /**
     * A null or empty listing hides the section. For example, with 10 items, the adapter gets the
     * first 4, and "show all" opens ProfilePublishedContent with all 10 and the blog next-page
     * token.
     */
    fun setContentsData(contentResult: ContentListing) {

        if(contentResult.result?.listOfItem == null || contentResult.result!!.listOfItem.isEmpty()) {
            publishedContent_Layout!!.visibility = View.GONE
            return
        }
        publishedContent_Layout!!.visibility = View.VISIBLE
        val contentAdapter : ContentAdapter
        // only the first four items are shown here, the rest through "show all"
        if(contentResult.result!!.listOfItem.size > 4) {
            val latestItem : List<Latest> = contentResult.result!!.listOfItem.subList(0,4)
            // subList is only a view over the original list, so it is copied into a separate
            // ArrayList for the adapter.
            val contentListCopy = ArrayList<Latest>(latestItem)
            contentAdapter =  ContentAdapter(eventStandardViewModel, publishedContentRecyclerView, contentListCopy, activity, "", null, 0, isSelfProfile)
            showAllContentLayout!!.visibility = View.VISIBLE
            showAllContentLayout!!.setOnClickListener {
                val profilePublishedContent = ProfilePublishedContent.newInstance(profileId, contentResult.result!!.blogNextPageToken, contentResult.result!!.listOfItem as ArrayList<Latest?>, isSelfProfile)
                val fragmentManager = activity!!.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.container_layout, profilePublishedContent!!)
                fragmentTransaction.addToBackStack("profilepublishedContent")
                fragmentTransaction.commit()
            }
            // When addTopPadding is true, the divider that would sit next to the bordered section
            // is hidden; which divider depends on whether "show all" is shown.
            if (MyUtility.addTopPadding(context)) {
                rootView!!.get()!!.findViewById<View>(R.id.linemanagerAndReports).visibility = View.GONE
            }
        } else  {
            contentAdapter = ContentAdapter(eventStandardViewModel, publishedContentRecyclerView, contentResult.result!!.listOfItem, activity, "", null, 0, isSelfProfile)
            showAllContentLayout!!.visibility = View.GONE
            if (MyUtility.addTopPadding(context)) {
                rootView!!.get()!!.findViewById<View>(R.id.lineShowAll_publishecontentBelow).visibility = View.GONE
            }
        }

        // Earlier observers from this fragment are removed, then a new one is bound to this listing and adapter.
        eventStandardViewModel!!.dateListing.removeObservers(this)
        eventStandardViewModel!!.dateListing.observe(this, SetContentsData2Observer(this, contentResult, contentAdapter))

        // A non-zero total is appended to the title in a colored font, so 12 records render as the
        // title followed by " (12)". Zero leaves the plain title.
        if (contentResult.result!!.totalRecordsPublishedContent != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) publishedContentTitle!!.text = Html.fromHtml(getString(R.string.profile_published_content) + " <font color='" + context!!.getColor(R.color.email_verification_screen_text_color) + "'> (" + contentResult.result!!.totalRecordsPublishedContent + ")</font>", Html.FROM_HTML_MODE_LEGACY) else publishedContentTitle!!.text = Html.fromHtml(getString(R.string.profile_published_content) + " <font color='" + context!!.getColor(R.color.email_verification_screen_text_color) + "'> (" + contentResult.result!!.totalRecordsPublishedContent + ")</font>")
        }  else publishedContentTitle!!.text = getString(R.string.profile_published_content)
        publishedContentRecyclerView!!.adapter = contentAdapter
    }

    /**
     * The list is rebuilt on every call in this order: custom fields with non-blank values,
     * category, birthday, hire date, local time, location, division and company. Each row is added
     * only when its value is present.
     */
    fun setCustomFields(userResult: Result) {

        customFieldsList.clear()
        if (userResult.listOfCustomFields != null && userResult.listOfCustomFields.isNotEmpty()) {

            for (model in userResult.listOfCustomFields) {
                if (MyUtility.isValidString(model.value)) customFieldsList.add(model)
            }
        }

        if (userResult.userCategory != null && MyUtility.isValidString(userResult.userCategory.name)) { //for category
            customFieldsList.add(CustomFieldsModel(SharedPreferencesManager.getInstance().peopleCategorySingular, userResult.userCategory.name, false, ""))
        }


        if(MyUtility.isValidString(userResult.birthday))
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_birthday), MyUtility.birtdayFormat(userResult.birthday), false, ""))  //for birthday

        if(MyUtility.isValidString(userResult.hireDate)){
              customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_hire_date),  MyUtility.hireDateFormat(userResult.hireDate), false, ""))  //for hireDate
        }

        // The local time row is added whenever an offset exists, even when getLocalTime returns ""
        // after a parse failure.
        if (userResult.timezoneOffset != null) { //for local time
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_local_time), getLocalTime(userResult), false, ""))
        }

        if(MyUtility.isValidString(userResult.location)) //for location
            customFieldsList.add(CustomFieldsModel(getString(R.string.common_location), userResult.location, false, ""))

        if(MyUtility.isValidString(userResult.division)) //for division
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_division), userResult.division, false, ""))

        if(MyUtility.isValidString(userResult.company)) //for company
            customFieldsList.add(CustomFieldsModel(getString(R.string.profile_details_company), userResult.company, false, ""))

        // The fields section is shown only when at least one row was added. The adapter is then
        // notified because it shares this list.
        if (customFieldsList.isNotEmpty()) profileFields_layout!!.visibility = View.VISIBLE
        else profileFields_layout!!.visibility = View.GONE
        customFieldsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Sorts endorsement topics by count, highest first; for example, counts 2, 9 and 5 end up as
     * 9, 5, 2.
     */
    class CustomComparator : Comparator<com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result> {

        override fun compare(
            o1: com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result,
            o2: com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result
        ): Int {

            return o2.count - o1.count
        }
    }

    /**
     * Sorts the passed list in place by count, then writes a summary sentence whose form depends
     * on how many topics there are. The expertise screen opened on tap receives this sorted list.
     */
    @SuppressLint("NewApi")
    fun setEndorseMentResult(result: List<com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result>) {
        if (!result.isEmpty()) {
            Collections.sort(result, CustomComparator())
            endorse_layout!!.visibility = VISIBLE
            if(MyUtility.addTopPadding(context)){
                val aboutLineabove=rootView!!.get()!!.findViewById<View>(R.id.aboutLastline)
                aboutLineabove.visibility = VISIBLE
            }
            if (!isSelfProfile) {
                val parent_linesbelowAbout = view!!.findViewById<LinearLayout>(R.id.linesbelowAbout)
                parent_linesbelowAbout.visibility = GONE

                val v = view!!.findViewById<View>(R.id.lineEndorseAbove)
                v.visibility = VISIBLE
            }

            // Only the first topic is checked for a null topic or blank name; the names of later
            // topics are used as they are.
            if (result[0].topic != null) {
                if (MyUtility.isValidString(result[0].topic.name)) {
                    // With more than three topics, the first three names are shown in bold,
                    // followed by the number of remaining topics and the view-all text in the
                    // brand color. For example, 5 topics give three names and "2".
                    if (result.size > 3) {
                        val topic1 =
                            "<b>" + result[0].topic.name + ", " + result[1].topic.name + ", " + result[2].topic.name + "</b>"
                        val allExpertiseText = context!!.getString(R.string.profile_view_all_expertise)
                        val htmlOpenTag =
                            "<font color=" + SharedPreferencesManager.getBrandColor() + ">" + allExpertiseText
                        // The span draws without underline; the tap is handled by the text view's
                        // click listener set after the size branches.
                        val clickableSpan = SetEndorseMentResultClickableSpan()
                        val obj: SpannableString
                        obj = if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_self_endorse_for_and_more, topic1,
                                            "" + (result.size - 3), htmlOpenTag
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                                )
                            } else {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_self_endorse_for_and_more, topic1,
                                            "" + (result.size - 3), htmlOpenTag
                                        )
                                    )
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and_more,
                                            userName, topic1, "" + (result.size - 3), htmlOpenTag
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                                )
                            } else {
                                SpannableString(
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and_more,
                                            userName, topic1, "" + (result.size - 3), htmlOpenTag
                                        )
                                    )
                                )
                            }
                        }
                        // The clickable span covers the first occurrence of the view-all text in
                        // the rendered plain text.
                        obj.setSpan(
                            clickableSpan,
                            obj.toString().indexOf(allExpertiseText, 0, false),
                            obj.toString().indexOf(allExpertiseText, 0, false) + allExpertiseText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        endorseTextView!!.setText(obj, TextView.BufferType.SPANNABLE)
                        endorseTextView!!.movementMethod = LinkMovementMethod.getInstance()
                    } else if (result.size == 3) {
                        val topic1 = "<b>" + result[0].topic.name + ", " + result[1].topic.name + "</b>"
                        val topic2 = "<b>" + result[2].topic.name + "</b>"
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(R.string.profile_self_endorse_for_and, topic1, topic2),
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_self_endorse_for_and, topic1, topic2))
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and,
                                            userName,
                                            topic1, topic2
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, topic1, topic2))
                            }
                        }
                    } else if (result.size == 2) {
                        val topic1 = "<b>" + result[0].topic.name + "</b>"
                        val topic2 = "<b>" + result[1].topic.name + "</b>"
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(R.string.profile_self_endorse_for_and, topic1, topic2),
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_self_endorse_for_and, topic1, topic2))
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text =
                                    Html.fromHtml(
                                        getString(
                                            R.string.profile_user_endorse_for_and,
                                            userName,
                                            topic1, topic2
                                        ), Html.FROM_HTML_MODE_LEGACY
                                    )
                            } else {
                                endorseTextView!!.text =
                                    Html.fromHtml(getString(R.string.profile_user_endorse_for_and, userName, topic1, topic2))
                            }
                        }
                    } else if (result.size == 1 && result[0].topic != null) {
                        if (isSelfProfile) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_self_endorse_for, "<b>" + result[0].topic.name + "</b>"),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_self_endorse_for, "<b>" + result[0].topic.name + "</b>")
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_user_endorse_for, userName, "<b>" + result[0].topic.name + "</b>"),
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                endorseTextView!!.text = Html.fromHtml(
                                    getString(R.string.profile_user_endorse_for, userName, "<b>" + result[0].topic.name + "</b>")
                                )
                            }
                        }
                    } else {
                        endorse_layout!!.visibility = GONE
                    }
                } else {
                    endorse_layout!!.visibility = GONE
                }
            } else {
                endorse_layout!!.visibility = GONE
            }

            // Tapping the endorsement text opens ProfileExpertiseFragment with sfUserId and the
            // sorted list, added over this fragment with a back-stack entry.
            endorseTextView!!.setOnClickListener { view: View ->
                if (!result.isEmpty()) {
                    val profileExpertiseFragment = ProfileExpertiseFragment.newInstance(sfUserId,result)
                    val fagmentManager = activity!!.supportFragmentManager
                    val mFragmentTransaction = fagmentManager.beginTransaction()
                    mFragmentTransaction.add(R.id.container_layout, profileExpertiseFragment!!)
                    mFragmentTransaction.addToBackStack("profilepublishedContent")
                    mFragmentTransaction.commit()
                }
            }
        } else {
            endorse_layout!!.visibility = GONE
        }
    }

    /**
     * Each of these setters only replaces the stored reference; none rebinds listeners or changes
     * what is shown.
     */
    internal fun setEndorseTextView(endorseTextView: TextView?) {
        this.endorseTextView = endorseTextView
    }

    internal fun setEndorse_layout(endorse_layout: LinearLayout?) {
        this.endorse_layout = endorse_layout
    }
    /**
     * A null or empty endorsement result hides the section; otherwise the list is rendered by
     * setEndorseMentResult.
     */
    @SuppressLint("NewApi")

    fun setEndrosementData(userEndrosementResult: UserEndrosement) {
        if (userEndrosementResult.result != null && !userEndrosementResult.result.isEmpty()) {
            setEndorseMentResult(userEndrosementResult.result)
        } else {
            endorse_layout!!.visibility = GONE
        }
    }

    /**
     * setContentsData reads this instance with !! and observes its dateListing, so it must be set
     * before content arrives.
     */
    fun setEventStandardViewModel(eventStandardViewModel: EventStandardViewModel?) {
        this.eventStandardViewModel = eventStandardViewModel
    }

    internal fun setFavoriteImageView(favoriteImageView: ImageView?) {
        this.favoriteImageView = favoriteImageView
    }

    /**
     * Replacing the field after registerUploadFileAttachmentViewModel does not change the observer
     * already attached to the upload LiveData.
     */
    internal fun setFileObserver(fileObserver: Observer<NetworkResponse<*>>?) {
        this.fileObserver = fileObserver
    }

    internal fun setFollowLayout(followLayout: RelativeLayout?) {
        this.followLayout = followLayout
    }

    internal fun setImageResultData(imageResultData: Intent?) {
        this.imageResultData = imageResultData
    }

    internal fun setImageViewDirectReporty(imageViewDirectReporty: ImageView?) {
        this.imageViewDirectReporty = imageViewDirectReporty
    }

    internal fun setLineBelowManagerView(lineBelowManagerView: View?) {
        this.lineBelowManagerView = lineBelowManagerView
    }

    internal fun setListofmembers(listofmembers: FrameLayout?) {
        this.listofmembers = listofmembers
    }

    internal fun setMRefreshLayout(mRefreshLayout: PullRefreshLayout?) {
        this.mRefreshLayout = mRefreshLayout
    }

    internal fun setManagerAndReportsTitle(managerAndReportsTitle: TextView?) {
        this.managerAndReportsTitle = managerAndReportsTitle
    }

    internal fun setManagerAndReports_layout(managerAndReports_layout: View?) {
        this.managerAndReports_layout = managerAndReports_layout
    }

    internal fun setManagerLayout(managerLayout: RelativeLayout?) {
        this.managerLayout = managerLayout
    }

    internal fun setManagerProfilePic(managerProfilePic: ImageView?) {
        this.managerProfilePic = managerProfilePic
    }

    /**
     * A manager with one or more reports gets the combined title (plural when there are more than
     * one report). A manager alone gets the manager title. Reports alone get the direct report(s)
     * title.
     */
    fun setManagerTitle(orgChartResult: OrgChart) {
        if (orgChartResult.result.parent != null && orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty()) {
            if (orgChartResult.result.childrenList.size > 1) {
                managerAndReportsTitle?.text = getString(R.string.profile_manager_direct_reports)
            } else {
                managerAndReportsTitle?.text = getString(R.string.profile_manager_direct_report)
            }
        } else if (orgChartResult.result.parent != null) {
            managerAndReportsTitle!!.text = getString(R.string.profile_details_manager)
        } else if (orgChartResult.result.childrenList != null) {
            managerAndReportsTitle!!.text = getString(R.string.profile_manager_direct_report)
            if (orgChartResult.result.childrenList.size > 1) {
                managerAndReportsTitle!!.text = getString(R.string.profile_direct_reports)
            } else {
                managerAndReportsTitle!!.text = getString(R.string.profile_direct_report)
            }
        }
    }

    /**
     * The section is shown only when the org chart preference is on and there is a manager or at
     * least one report. "View org chart" opens OrgChartFragment with profileId and the whole
     * result.
     */
    fun setOrgChartData(orgChartResult: OrgChart) {
        if ((SharedPreferencesManager.getIsOrgChartEnabled() && (orgChartResult.result.parent != null || (orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty())))) {
            managerAndReports_layout!!.visibility = View.VISIBLE


            setManagerTitle(orgChartResult)
            setOrgChartDataManager(orgChartResult)
            setOrgChartDataMember(orgChartResult)


            viewOrgChart_layout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    val nextFrag = OrgChartFragment.newInstance(profileId, orgChartResult)
                    activity!!.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.container_layout, nextFrag!!)
                            .addToBackStack("orgChart")
                            .commit()
                }
            })


        } else {
            managerAndReports_layout!!.visibility = View.GONE
        }
    }

    /**
     * A manager row shows the name, location and title/department, and tapping it opens a new
     * ProfileFragmentNew for the manager, added on top with a back-stack entry. With no manager,
     * the row, its divider and the direct reports title are hidden.
     */
    fun setOrgChartDataManager(orgChartResult: OrgChart) {
        if (orgChartResult.result.parent != null) {
            managerLayout!!.visibility = View.VISIBLE
            lineBelowManagerView!!.visibility = View.VISIBLE
            val managerData = orgChartResult.result.parent.person.user
            textViewManagerTitle!!.text = managerData.name

            managerLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    val nextFrag = ProfileFragmentNew.newInstance(managerData.peopleId)
                    activity!!.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.container_layout, nextFrag!!)
                            .addToBackStack("managerProfile")
                            .commit()
                }
            })
            if (MyUtility.isValidString(managerData.location)) {
                textViewManagerLocation!!.text = managerData.location
                textViewManagerLocation!!.visibility = View.VISIBLE
            } else {
                textViewManagerLocation!!.visibility = View.GONE
            }


            // Title and department are combined through the "in department" string. A title alone
            // or a department alone is shown by itself, and with neither the line is hidden.
            if (MyUtility.isValidString(managerData.title)) {
                textViewManagerDesignation!!.text = managerData.title
                textViewManagerDesignation!!.visibility = View.VISIBLE
                if (MyUtility.isValidString(managerData.department)) {
                    textViewManagerDesignation!!.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, managerData.title, managerData.department)

                }
            } else if (MyUtility.isValidString(managerData.department)) {
                textViewManagerDesignation!!.visibility = View.VISIBLE
                textViewManagerDesignation!!.text = managerData.department
            } else {
                textViewManagerDesignation!!.visibility = View.GONE
            }


            picasso!!.load(managerData.img).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(managerProfilePic)
        } else {
            managerLayout!!.visibility = View.GONE
            lineBelowManagerView!!.visibility = View.GONE
            directReportyTitle!!.visibility = View.GONE
        }
    }

    /**
     * Shows the reports row and its singular or plural title when the list is non-empty. Tapping
     * the row opens ProfileDirectReportsFragment with the full list, and showReporties draws the
     * avatar stack.
     */
    fun setOrgChartDataMember(orgChartResult: OrgChart) {


        if (orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty()) {
            reportyLayout!!.visibility = View.VISIBLE

            if (orgChartResult.result.childrenList.size > 1) {
                directReportyTitle!!.text =getString(R.string.profile_direct_reports)
            } else {
                directReportyTitle!!.text = getString(R.string.profile_direct_report)
            }


            reportyLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val nextFrag = ProfileDirectReportsFragment.newInstance(profileId,orgChartResult.result.childrenList)
                    activity!!.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.container_layout, nextFrag!!)
                            .addToBackStack("profileReporty")
                            .commit()
                }
            })
            showReporties(orgChartResult.result.childrenList)
        } else {
            reportyLayout!!.visibility = View.GONE
        }
    }

    /** Binds the loaded user data to the profile views and wires their click listeners. */
    fun setUserData(userInfoResult: UserInfo) {
        // The content is revealed here as well, because the offline path reaches this method
        // without passing through profileDataObserver.
        rLayoutComplete!!.visibility = View.VISIBLE
        val userResult = userInfoResult.result

        if (MyUtility.isValidString(userResult.sfUserId)) {
            sfUserId = userResult.sfUserId
        }

        // profileId takes the server's peopleId. The follow and favorite bus filters and the
        // favorite request parameters use this value from now on.
        profileId = userResult.peopleId
        userName = userResult.name
        title!!.text = userResult.name

        setCustomFields(userResult)

        nameLetter = MyUtility.letterDP_Drawable(context, 120, 120, userResult.name, SharedPreferencesManager.getBrandColor(), R.color.white,60)

        var profileCoverUrl: String? = userResult.coverImageUrl
        run {
            // When a cover file id is present, the thumbnail URL built from it replaces
            // coverImageUrl, and the avatar is pulled up 30dp so that it overlaps the cover.
            if (userResult.coverImageFile != null && MyUtility.isValidString(userResult.coverImageFile.id)) {
                contentVersionID = userResult.coverImageFile.id
                profileCoverUrl = MyUtility.sitethumbnailImageUrl(contentVersionID)
                coverLayout!!.visibility = View.VISIBLE
                profileCoverImageView!!.visibility = View.VISIBLE

                val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, MyUtility.convertDpToPixel(-30f), 0, MyUtility.convertDpToPixel(12f))

                profilePicImageLayout!!.layoutParams = params

                profileCoverImageView!!.setOnClickListener {
                    if (MyUtility.isValidString(profileCoverUrl)) {
                        val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                        intent.putExtra("imageUrl", MyUtility.sitethumbnailImageUrl(contentVersionID))
                        intent.putExtra("type", "cover")
                        startActivity(intent)
                    }
                }
            } else {
                //if no cover default layout will be shown
                if (!isSelfProfile) {
                //user's profile,if no cover hide cover
                    coverLayout!!.visibility = View.GONE
                    // On another user's profile without a cover, the cover area is hidden and the
                    // avatar is pushed 20dp down instead.
                    val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, MyUtility.convertDpToPixel(20f), 0, MyUtility.convertDpToPixel(11f))
                    profilePicImageLayout!!.layoutParams = params
                }
                else {
                    //self profile show add layout for adding cover
                    coverLayout!!.visibility = View.VISIBLE
                    // On the viewer's own profile without a cover, the cover area stays visible so
                    // the add-cover button can be reached.
                    profileCoverImageView!!.visibility = View.VISIBLE
                    val params = profilePicImageLayout!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, MyUtility.convertDpToPixel(-30f), 0, MyUtility.convertDpToPixel(12f))
                    profilePicImageLayout!!.layoutParams = params
                }
            }
        }
        // Loads whichever cover URL was chosen above: the thumbnail URL when a cover file id is
        // present, otherwise the result's coverImageUrl.
        picasso!!.load(profileCoverUrl)
                .config(Bitmap.Config.RGB_565).fit().centerCrop()
                .into(profileCoverImageView)

        // The full-screen avatar viewer is wired only for a valid URL that differs from this
        // literal. The Picasso load below runs either way.
        if (MyUtility.isValidString(userResult.profileImageUrl) && userResult.profileImageUrl != "http://vendor.example") {
            profileImageView!!.setOnClickListener {
                if (MyUtility.isValidString(userResult.profileImageUrl)) {
                    val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                    intent.putExtra("imageUrl", userResult.profileImageUrl)
                    intent.putExtra("type", "profile")
                    startActivity(intent)
                }
            }

        }
        picasso!!.load(userResult.profileImageUrl)
                .placeholder(R.drawable.profile_redesign_placeholder)
                .config(Bitmap.Config.RGB_565)
                .fit().centerCrop()
                .into(profileImageView)

        // App managers get the role label in upper case; for everyone else the label is hidden.
        if (userResult.permissions.isAppManager) {
            textViewDesignation!!.visibility = View.VISIBLE
            textViewDesignation!!.text = getString(R.string.profile_role).toUpperCase()
        } else {
            textViewDesignation!!.visibility = View.GONE
        }

        textViewTitle!!.text = userResult.name

        // For example, title "Engineer", department "Platform" and location "Pune" produce the "in
        // department" string with "Engineer, Platform" and "Pune". When none of the three is
        // valid, the line's visibility is left as it was.
        if (MyUtility.isValidString(userResult.title)) {
            var mTitle = userResult.title
            if (MyUtility.isValidString(userResult.department))
                mTitle = userResult.title + ", " + userResult.department

            textViewLocation!!.visibility = View.VISIBLE
            textViewLocation!!.text = getString(R.string.peopleListing_profileTitle_in_department, mTitle, userResult.location)


        } else if (MyUtility.isValidString(userResult.department)) {
            textViewLocation!!.text = getString(R.string.peopleListing_profileTitle_in_department, userResult.department, userResult.location)
            textViewLocation!!.visibility = View.VISIBLE
        } else if (MyUtility.isValidString(userResult.location)) {
            textViewLocation!!.text = userResult.location
            textViewLocation!!.visibility = View.VISIBLE
        }

        // fav should be disabled for current user
        if (isSelfProfile) {
            // The viewer's own profile hides favorite and follow and shows both edit buttons. The
            // about edit link also needs the about-edit preference and a connection.
            favoriteImageView!!.visibility = View.GONE
            followLayout!!.visibility = View.GONE
            profilePicAddButton!!.visibility = View.VISIBLE
            profileCoverAddButtonView!!.visibility = View.VISIBLE
            if (SharedPreferencesManager.getisAboutEditible() && MyUtility.isConnected()) edit_about_layout!!.visibility = View.VISIBLE
            else {
                if (MyUtility.addTopPadding(context)) {
                    val view = rootView!!.get()!!.findViewById<View>(R.id.aboutLastline)
                    view.visibility = View.GONE
                }
                edit_about_layout!!.visibility = View.GONE
            }

        } else {
            favoriteImageView!!.visibility = View.VISIBLE
            followLayout!!.visibility = View.VISIBLE
            profilePicAddButton!!.visibility = View.GONE
            profileCoverAddButtonView!!.visibility = View.GONE
            edit_about_layout!!.visibility = View.GONE
        }

        // Sets the initial favorite icon and its tag; later changes come through
        // handlePeopleFavoriteUnfavorite.
        if (userResult.isFavorited) {
            favoriteImageView!!.tag = "enabled"
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_selected)
        } else {
            favoriteImageView!!.tag = "disabled"
            favoriteImageView!!.setBackgroundResource(R.drawable.favourites_profile_unselected)
        }
        // When canFollow is false, both the button and its surrounding layout are hidden.
        if (userResult.canFollow) {
            btnFollow!!.visibility = View.VISIBLE
            if (userResult.isFollowing)
                buttonFollowingState()
            else
                buttonFollowState()
        }
        else {
            btnFollow!!.visibility = View.GONE
            followLayout!!.visibility = View.GONE
        }

        // The state is applied optimistically: the new follow state is posted on the bus before
        // the request, and the tag picks "followUser" or "unFollowUser". A failed request is
        // undone by the follow error handlers.
        btnFollow!!.setOnClickListener {
            if (MyUtility.isConnected()) {
                val params = WeakHashMap<String, String>()
                params["sfUserId"] = userResult.sfUserId
                if (btnFollow!!.tag.toString() == "follow") {
                    params["action"] = "followUser"
                    MyUtility.postPeopleFolowUnFollowEvent(true, profileId)
                    profileFollowFavoriteViewModel!!.markFollowUnfollow(params)
                } else {
                    params["action"] = "unFollowUser"
                    MyUtility.postPeopleFolowUnFollowEvent(false, profileId)
                    profileFollowFavoriteViewModel!!.markFollowUnfollow(params)
                }
            } else
                dialogUtil.offlineProfileNoInternet(activity, false)
        }


        //)Call,email,landline..
        if (!MyUtility.isValidString(userResult.mobile) &&
                !MyUtility.isValidString(userResult.phone) &&
                !MyUtility.isValidString(userResult.email) && !MyUtility.isValidString(userResult.videoCallProvider)) {
            // The contact row is hidden only when mobile, phone, email and video provider are all
            // blank.
            call_email_message_layout!!.visibility = View.GONE
        } else {
            call_email_message_layout!!.visibility = View.VISIBLE
            if (MyUtility.isValidString(userResult.mobile))
                profileMobileButton!!.visibility = View.VISIBLE
            else
                profileMobileButton!!.visibility = View.GONE

            if (MyUtility.isValidString(userResult.phone))
                profileLandlineButton!!.visibility = View.VISIBLE
            else
                profileLandlineButton!!.visibility = View.GONE

            if (MyUtility.isValidString(userResult.email))
                profileEmailButton!!.visibility = View.VISIBLE
            else
                profileEmailButton!!.visibility = View.GONE

            // A video button needs both a provider and a username. The values "zoom" and "skype"
            // choose which button shows, and any other provider hides both.
            if (MyUtility.isValidString(userResult.videoCallProvider) && MyUtility.isValidString(userResult.videoCallUsername))
                when (userResult.videoCallProvider) {
                    "zoom" -> {
                        profileVideoCallButtonZoom!!.visibility = View.VISIBLE
                        profileVideoCallButtonSkype!!.visibility = View.GONE
                    }
                    "skype" -> {
                        profileVideoCallButtonZoom!!.visibility = View.GONE
                        profileVideoCallButtonSkype!!.visibility = View.VISIBLE
                    }
                    else -> {
                        profileVideoCallButtonZoom!!.visibility = View.GONE
                        profileVideoCallButtonSkype!!.visibility = View.GONE
                    }
                }
            else {
                profileVideoCallButtonZoom!!.visibility = View.GONE
                profileVideoCallButtonSkype!!.visibility = View.GONE
            }
        }

        //)About..
        if (SharedPreferencesManager.getisAboutMeDisplayOn() && (isSelfProfile || MyUtility.isValidString(userResult.about))) {
            // The about section shows when the about-me preference is on and either this is the
            // viewer's own profile, so text can be added, or about text exists.
            about_layout!!.visibility = View.VISIBLE
            if (MyUtility.isValidString(userResult.about)) {
                editAboutTextView!!.text = getString(R.string.profile_about_edit)
                aboutTextView!!.visibility = View.VISIBLE
                aboutTextView!!.text = userResult.about
            } else {
                editAboutTextView!!.text = getString(R.string.common_alert_add)
                aboutTextView!!.visibility = View.GONE
                aboutTextView!!.text = ""
            }
        } else {
            about_layout!!.visibility = View.GONE
        }


        // The tag decides the action: "enabled" sends "unFavoritePeople" and anything else sends
        // "favoritePeople". The new state is posted before the request, and the favorite error
        // handlers reverse it on failure.
        favoriteImageView!!.setOnClickListener {
            if (MyUtility.isConnected()) {
                val params = WeakHashMap<String, String>()
                params["peopleId"] = profileId
                if (favoriteImageView!!.tag == "enabled") {
                    params["action"] = "unFavoritePeople"
                    MyUtility.postPeopleFavoriteUnfavorite(false, profileId)
                    profileFollowFavoriteViewModel!!.markFavorite(params)
                } else {
                    params["action"] = "favoritePeople"
                    MyUtility.postPeopleFavoriteUnfavorite(true, profileId)
                    profileFollowFavoriteViewModel!!.markFavorite(params)
                }
            } else
                dialogUtil.offlineProfileNoInternet(activity, false)
        }

        // Saves the current about text to preferences and opens AboutDetail_Fragment over this
        // one. The edited text comes back through request code 223 or an about-changed
        // ActivityResultEventBus event. Taps while offline do nothing.
        edit_about_layout!!.setOnClickListener {
            if (MyUtility.isConnected()) {
                val newFragment = AboutDetail_Fragment.newInstance(aboutTextView!!.text.toString())
                val transaction = activity!!.supportFragmentManager
                        .beginTransaction()

                SharedPreferencesManager.getInstance().saveUserAboutText(aboutTextView!!.text.toString())
                transaction.add(R.id.container_layout, newFragment!!)
                transaction.addToBackStack("selfProfile")
                transaction.commit()
            }
        }

        //)Click listeners for call,email,landline..
        profileMobileButton!!.setOnClickListener {
            // On tablets the page is scrolled so the balloon has room, then the balloon opens
            // anchored at the tapped button over the transparent overlay. Phones show a dialog.
            // The label passed in ("Mobile", "Landline" and so on) tells either one which action
            // to offer.
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Mobile", userResult.mobile, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Mobile", userResult.mobile)
        }
        profileLandlineButton!!.setOnClickListener {
            // When an extension exists, the dialed text is the phone number, then the extension
            // label, then the extension, for example "555 0100" followed by the label and "12".
            val phoneExtension =
                    if (MyUtility.isValidString(userResult.phoneExtension)) {
                        userResult.phone + getString(R.string.profile_landline_extension) + userResult.phoneExtension
                    } else {
                        userResult.phone
                    }
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Landline", phoneExtension, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Landline", phoneExtension)
        }
        profileEmailButton?.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Email", userResult.email, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Email", userResult.email)
        }

        profileVideoCallButtonZoom!!.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Zoom", userResult.videoCallUsername, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Zoom", userResult.videoCallUsername)
        }
        profileVideoCallButtonSkype!!.setOnClickListener {
            if (MyUtility.isTablet()) {
                if (activity != null) {
                    val transparent_view = rootView?.get()?.findViewById<View>(R.id.transparent_view)
                    scrollToView(it)
                    balloonUtils.profileCallEmailPhoneSkypeActions(activity!!, "Skype", userResult.videoCallUsername, this, it, transparent_view)
                }
            } else
                dialogUtil.profileCallEmailPhoneSkypeActions(activity, "Skype", userResult.videoCallUsername)
        }

    }

    /**
     * Shows the picked file in the cover view at once, then compresses it to a new .png in the
     * external cache and uploads the compressed file. When delete is true, the source file is
     * removed first. The upload result is handled by the observer from registerFileObserver.
     */
    fun uploadFileWithRequiredCompression(uriTarget: File?, delete: Boolean) {
        picasso!!.load("file://" + uriTarget!!.absolutePath)
            .config(Bitmap.Config.RGB_565)
            .fit()
            .centerCrop()
            .into(profileCoverImageView)

        // The source file's extension is passed to the compressor, while the output always gets a
        // timestamped .png name.
        val extension: String = uriTarget.extension
        // Compression code
        destinationPath = File(activity!!.getExternalCacheDir(), System.currentTimeMillis().toString() + ".png").absolutePath
        val imageCompressor = ImageCompressor()
        // Compression runs on the io scheduler, and the callback runs on the main thread because
        // it calls the view model. Errors go to UploadFileWithRequiredCompressionConsumer.
        imageCompressor.compressToFileAsFlowable(uriTarget, extension, destinationPath).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ newFile: File ->
            if (uriTarget.exists() && delete) {
                uriTarget.delete()
            }
            uploadFileAttachmentViewModel!!.getUploadResponseCoverImage(newFile)


        }, UploadFileWithRequiredCompressionConsumer)
    }

}
