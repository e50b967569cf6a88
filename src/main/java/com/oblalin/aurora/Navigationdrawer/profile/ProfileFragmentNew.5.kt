package com.oblalin.aurora.Navigationdrawer.profile

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.j0
import androidx.lifecycle.m0
import androidx.lifecycle.v
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.MergedUserInfoResult
import com.oblalin.aurora.modelnew.home.profileRedesign.Result
import com.oblalin.aurora.network.APICallType
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.FileUtil
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.cropper.CropImage
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import d.e.a.f_2

import g.a.t.a

import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    internal var picasso: Picasso

    internal var isSelfProfile: Boolean = false
    lateinit var nameLetter: Drawable

    var sfUserId: String = ""

    lateinit var fileCoverUri: Uri

    var userName: String = ""
    lateinit var fileCover: File

    private var CAMERA_REQUEST: Int = 2230

    private var imageResultData: Intent? = null
    private var eventStandardViewModel: EventStandardViewModel? = null


    init {
        picasso = Picasso.Builder(simpplr.getInstance()).downloader(OkHttp3Downloader(MyUtility.imageClient())).build()
        isSelfProfile = true
    }

    /**
     * Returns the current time at the user's zone as lower-case 12-hour text with the zone name
     * appended, e.g. "03:30pm (India)"; returns "" if parsing fails.
     */
    fun getLocalTime(userResult: Result): String {
        val timeZoneOFfset = userResult.timezoneOffset
        val localTimeFormat = DateFormat.getTimeInstance()
        // The current time is formatted in UTC with the default locale's time style, then reparsed
        // below to get a time-of-day value.
        localTimeFormat.timeZone = TimeZone.getTimeZone("utc")
        val localTimeString = localTimeFormat.format(Date())
        // parse(String) reads only the leading hour, minute and second fields and ignores any
        // trailing text in the formatted string.
        var timeOnly = SimpleDateFormat("hh:mm:ss", Locale.ENGLISH)
        var dfs = DateFormatSymbols(Locale.getDefault())
        val amString = arrayOf("am", "pm")
        // Lower-case markers make "hh:mma" print "pm" rather than "PM".
        dfs.amPmStrings = amString
        try {
            // Some locales separate time fields with dots, so the pattern must match or the parse
            // throws.
            if (localTimeString.contains(".")) {
                timeOnly = SimpleDateFormat("hh.mm.ss", Locale.ENGLISH)
            }
            val universalDate = timeOnly.parse(localTimeString)
            val localTimeFormat = SimpleDateFormat("hh:mma", Locale.ENGLISH)
            localTimeFormat.dateFormatSymbols = dfs
            if (universalDate != null) {

                // timezoneOffset is added as milliseconds. For example, 10:00:00 UTC plus 19800000
                // gives 03:30pm. A null offset leaves the time in UTC.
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

    internal var relativelayoutReportyCount: RelativeLayout? = null

    internal var title: TextView? = null

    internal var reportyLayout: RelativeLayout? = null
    internal var rLayoutComplete: ScrollView? = null
    internal var managerLayout: RelativeLayout? = null

    internal var skeletonLayout: f_2? = null

    internal var managerProfilePic: ImageView? = null
    internal var profileImageView: ImageView? = null
    internal var textViewTitle: TextView? = null
    internal var textViewDesignation: TextView? = null
    internal var textViewLocation: TextView? = null
    internal var profileMobileButton: ImageView? = null
    internal var profileLandlineButton: ImageView? = null
    internal var profileEmailButton: ImageView? = null
    internal var profileVideoCallButtonSkype: ImageView? = null
    internal var profileVideoCallButtonZoom: ImageView? = null

    internal var textViewManagerDesignation: TextView? = null
    internal var textViewManagerLocation: TextView? = null
    internal var textViewManagerTitle: TextView? = null

    internal var managerAndReportsTitle: TextView? = null
    internal var profileFieldsRecyclerView: RecyclerView? = null
    internal var publishedContentRecyclerView: RecyclerView? = null
    internal var profilePicAddButton: ImageView? = null
    internal var profilePicImageLayout: RelativeLayout? = null
    internal var profileCoverAddButtonView: ImageView? = null

    internal var profileCoverImageView: ImageView? = null
    internal var showAllContentLayout: LinearLayout? = null
    internal var showAllContentTextView: TextView? = null
    internal var mRefreshLayout: PullRefreshLayout? = null

    internal var viewOrgChart_layout: LinearLayout? = null
    internal var viewInOrgChartTextView: TextView? = null
    internal var managerAndReports_layout: View? = null
    internal var profileFields_layout: View? = null
    internal var publishedContent_Layout: View? = null
    internal var publishedContentTitle: TextView? = null

    private var compositeDisposable = a()
    private var fileObserver: v<NetworkResponse<*>>? = null
    lateinit var profileId: String
    internal var profileViewModel: ProfileRedesignViewModel? = null
    internal var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null
    internal var profileDataObserver: v<*>? = null
    internal var profileFollowFavoriteDataObserver: v<*>? = null
    internal var rootView: WeakReference<View>? = null
     /**
      * Replaces the profile body with the no-data view. The root view must still be alive, or the
      * forced unwraps throw.
      */
     fun noDataAvailable() {
        rLayoutComplete!!.visibility = View.GONE
        rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
    }

    /**
     * One observer dispatches by request type: picture upload, picture update, profile load and
     * post creation.
     */
    fun registerFileObserver() {
        fileObserver = object : v<NetworkResponse<*>> {
            override fun onChanged(observableData: NetworkResponse<*>?) {

                if (observableData!!.requestType === APICallType.ProfileUploadAPI.PROFILE_UPLOAD) {
                    if (observableData.status === NetworkResponse.Status.LOADING) {

                        showSkeletonLayout()

                    } else if (observableData.status === NetworkResponse.Status.ERROR) {

                        hideSkeletonLayout()


                    } else if (observableData.status === NetworkResponse.Status.SUCCESS && observableData.data != null) {
                        val fileUploadResponse = observableData.data as FileUploadResponse

                        // IMAGE_TYPE comes from the intent saved in onActivityResult. An upload
                        // success with no saved result throws here.
                        updateUpdatedPic(imageResultData!!.getStringExtra("IMAGE_TYPE"), fileUploadResponse.file!!.dkey!!)
                    }
                } else if (observableData.requestType === APICallType.ProfileUploadAPI.PROFILE_UPDATE) {
                    if (observableData.status === NetworkResponse.Status.LOADING) {
                    } else if (observableData.status === NetworkResponse.Status.ERROR) {

                        hideSkeletonLayout()

                        Toast.makeText(context, Messages.failureLabel, Toast.LENGTH_SHORT).show()


                    } else if (observableData.status === NetworkResponse.Status.SUCCESS) {
                        val profileUploadPicResponse = observableData.data as ProfileUploadPicResponse
                        // A changed photo id containing "xlarge" is treated as the profile
                        // picture. Any other id is treated as the cover image.
                        if (profileUploadPicResponse!!.changedPhotoId!!.contains("xlarge")) {
                            updateUserProfilePic(profileUploadPicResponse.changedPhotoId)
                        } else {
                            updateCoverPic(profileUploadPicResponse.changedPhotoId)
                        }

                        Toast.makeText(context, Messages.success_label, Toast.LENGTH_SHORT).show()

                    }

                } else if (observableData.requestType === APICallType.ProfileUserData.PROFILE) {

                    if (observableData.status === NetworkResponse.Status.LOADING) {
                    } else if (observableData.status === NetworkResponse.Status.ERROR) {
                        hideSkeletonLayout()
                        // With no connection, the profile is loaded offline instead. With a
                        // connection, the no-data view is shown.
                        if (!MyUtility.isConnected()) {
                            ProfileInOffline().execute(profileId)
                        } else {
                            rLayoutComplete!!.visibility = View.GONE
                            noDataAvailable()
                        }


                    } else if (observableData.status === NetworkResponse.Status.SUCCESS) {
                        if (observableData.data != null) {
                            rLayoutComplete!!.visibility = View.VISIBLE
                            handleHTTPSuccess((observableData.data as ProfileRedesignResponse).result!!)
                        } else {
                            hideSkeletonLayout()
                            rLayoutComplete!!.visibility = View.GONE
                            noDataAvailable()
                        }
                    }
                } else if (observableData.requestType === APICallType.ProfileUserData.CREATE_POST_FROM_PROFILE) {
                    // The loading view is hidden for every status other than LOADING, so it clears
                    // on both success and error.
                    if (observableData.status === NetworkResponse.Status.LOADING) {
                        showLoadingView()
                    } else {
                        hideLoadingView()
                    }
                    if (observableData.status === NetworkResponse.Status.SUCCESS) {
                        try {
                            // The response is captured now, because the dialog's OK handler runs
                            // later.
                            val response = observableData.data?.let { observableData.data }

                            val simpleAlertBox = SimpleAlertBox(activity)
                            simpleAlertBox.baseActivity = activity
                            simpleAlertBox.openAlertBox(Messages.Post_Created, getString(R.string.dismiss), Messages.See_post, object : SimpleAlertBox.SimpleAlertInterface
                            {
                                override fun onCanceledClick() {
                                    simpleAlertBox.closeBox()
                                }

                                override fun onOkClick() {
                                    simpleAlertBox.closeBox()
                                    try {
                                        (response as CreatePostBaseResponse?)?.let {
                                            // The empty back-stack listener means returning from
                                            // the post triggers nothing here.
                                            MyUtility.openViewPostFragment(activity, it.result?.postData?.postId,
                                                j0.OnBackStackChangedListener { })
                                        }
                                    } catch (exception: Exception) {
                                        BugFenderUtil.logErrorModule(exception)
                                    }

                                }
                            })

                        } catch (exception: Exception) {
                            BugFenderUtil.logErrorModule(exception)
                            showAlertDialog("", Messages.fail_alert_message)
                        }

                    } else if (observableData.status === NetworkResponse.Status.ERROR) {
                        showAlertDialog("", Messages.event_post_err_message)
                    }
                }
            }
        }
    }


    /**
     * Results are ignored once the fragment is detached. Any failure hides the skeleton so the
     * screen does not stay in a loading state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAdded) {
            try {
                // Stored before branching because the PROFILE_UPLOAD success handler reads
                // IMAGE_TYPE from it later.
                this.imageResultData = data
                if (requestCode == 203) {
                    // Request 203 refreshes the profile picture from the stored medium photo URL.
                    updateUserProfilePic(SharedPreferencesManager.getMediumPhotoUrl())
                } else if (requestCode == CAMERA_REQUEST) {
                    // The camera wrote into fileCover through EXTRA_OUTPUT, so the file set in
                    // onRequestPermissionsResult must still be present.
                    uploadFileWithRequiredCompression(fileCover, true)

                } else if (requestCode == 223) {
                    // Request 223 returns edited about text under the "MESSAGE" extra. Nothing
                    // changes when the extra is absent.
                    data?.let {
                        data.getStringExtra("MESSAGE")?.let {
                            updateAboutText(it)
                        }

                    }
                } else if (requestCode == 1234) {
                    // Request 1234 is the gallery chooser started for permission request 101.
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
     * An empty profileId, or one equal to the signed-in person's id, means the user is viewing
     * their own profile.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the layout's root layout params are not applied.
        rootView = WeakReference(inflater.inflate(R.layout.profile_redesign, null))
        profileId = arguments!!.getString("profileId")!!
        eventStandardViewModel = m0.a(this).a(EventStandardViewModel::class.java)
        if (MyUtility.isValidString(profileId) && profileId != SharedPreferencesManager.getPeopleId()) {
            isSelfProfile = false
        } else {
            // Normalizes an empty id to the signed-in person's id. Only self views are reported to
            // analytics.
            profileId = SharedPreferencesManager.getPeopleId()
            FireBaseAnalytics.getInstance().profileViews()
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.UserProfileScreen.User_Profile.toString(), activity, null)
        }
        init()
        registerAlertEvent()
        return rootView!!.get()
    }

    override fun onDestroy() {
        // Disposing here stops pending subscriptions from calling back into a destroyed fragment.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        (activity as NavigationDrawerActivity?)!!.hideSnackBar()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request 2011 opens the image picker only when the first permission is granted.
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
                // The file gets a timestamp name in the external cache, so captures do not
                // overwrite each other.
                this.fileCover = File(

                    activity!!.externalCacheDir,
                    System.currentTimeMillis().toString() + ".png")

                // The authority packageName + ".provider" must match a FileProvider declared in
                // the manifest, or this throws.
                fileCoverUri =
                    FileProvider.e(this.context!!, this.context!!.applicationContext.packageName + ".provider", this.fileCover)
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)

                // The result returns under CAMERA_REQUEST, which uploads fileCover with
                // compression.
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
                    FileProvider.e(this.context!!, this.context!!.applicationContext.packageName + ".provider", this.fileCover)

                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileCoverUri)
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The result returns under request 1234, which renders the picked image's resolved
                // path.
                startActivityForResult(Intent.createChooser(galleryIntent, resources.getString(R.string.chooser_title_selectpicture)), 1234)

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        (activity as NavigationDrawerActivity?)!!.showSnackBar()
        super.onResume()
    }

    override fun onStart() {
        // Subscribes before super.onStart, so activity results are observed as soon as the
        // fragment starts.
        this.subscribeActivityResult()
        super.onStart()
    }







    /**
     * Sets up the profile-data observer and the follow/favorite observer.
     */
    fun profileObserver() {
        profileDataObserver = object : v<MergedUserInfoResult> {
            override fun onChanged(response: MergedUserInfoResult?) {
                // Skips updates after detach, since views and the root reference may be gone.
                if (this@ProfileFragmentNew.isAdded) {
                    rLayoutComplete!!.visibility = View.VISIBLE
                    response?.let { handleHTTPSuccess(response) }
                    // A null result falls back to the offline profile when disconnected. Otherwise
                    // it shows the no-data view.
                    if (response == null) {
                        if (!MyUtility.isConnected()) {
                            ProfileInOffline().execute(profileId)
                        } else {
                            rLayoutComplete!!.visibility = View.GONE
                            rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable)!!.visibility = View.VISIBLE
                        }
                    }

                    // Runs for both null and non-null results, so the skeleton and pull-to-refresh
                    // never stay stuck.
                    hideSkeletonLayout()

                    if (mRefreshLayout != null) {

                        mRefreshLayout!!.isEnabled = true
                        mRefreshLayout!!.completeRefresh()
                    }
                }

            }

        }

        profileFollowFavoriteDataObserver = object : v<NetworkResponse<*>> {
            override fun onChanged(response: NetworkResponse<*>?) {
                // Because && binds before ||, this accepts any non-null ProfileAPI request type,
                // or PROFILE_FAVORITE.
                if (response!!.requestType is APICallType.ProfileAPI && response.requestType != null || response.requestType === APICallType.ProfileAPI.PROFILE_FAVORITE) {
                    handleAPICall(response)
                }

            }

        }

    }
}
