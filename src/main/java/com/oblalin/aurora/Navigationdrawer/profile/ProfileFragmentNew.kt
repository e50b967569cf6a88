package com.oblalin.aurora.Navigationdrawer.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.profileRedesign.CustomFieldsModel
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import d.e.a.SkeletonLayout

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Profile screen fragment. Views are looked up through rootView and dereferenced with !!, so view
 * work must happen only while that view is still attached.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * Held weakly, but every use below calls get()!!, so a collected view throws instead of being
     * skipped.
     */
    internal var rootView: WeakReference<View>? = null

    internal var mRefreshLayout: PullRefreshLayout? = null
    private var rLayoutComplete: ScrollView? = null
    private var coverLayout: ConstraintLayout? = null
    private var profileImageView: ImageView? = null
    private var profilePicImageLayout: RelativeLayout? = null
    private var profileCoverImageView: ImageView? = null
    private var profileCoverAddButtonView: ImageView? = null
    private var profilePicAddButton: ImageView? = null
    private var textViewTitle: TextView? = null
    private var textViewDesignation: TextView? = null
    private var textViewLocation: TextView? = null
    private var reportyLayout: RelativeLayout? = null
    private var listofmembers: FrameLayout? = null
    private var relativelayoutReportyCount: RelativeLayout? = null
    private var textViewManagerTitle: TextView? = null
    private var textViewManagerDesignation: TextView? = null
    private var textViewManagerLocation: TextView? = null
    private var directReportyCount: TextView? = null
    private var directReportyTitle: TextView? = null
    private var profileDataObserver: Observer<*>? = null
    private var profileFollowFavoriteDataObserver: Observer<*>? = null
    internal var profileViewModel: ProfileRedesignViewModel? = null
    private var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null
    private var imageViewDirectReporty: ImageView? = null
    private var skeletonLayout: SkeletonLayout? = null
    private var followLayout: RelativeLayout? = null
    private var managerLayout: RelativeLayout? = null
    private var imageResultData: Intent? = null

    private var btnFollow: TextView? = null
    private var favoriteImageView: ImageView? = null
    private var d_btnFollow: GradientDrawable? = null

    private var title: TextView? = null
    private var endorseTextView: TextView? = null
    private var aboutTextView: TextView? = null
    private var edit_about_layout : LinearLayout? = null
    private var editAboutTextView : TextView? = null
    private var viewInOrgChartTextView: TextView? = null
    private var profileEmailButton: ImageView? = null
    lateinit var destinationPath: String
    lateinit var profileId: String
    lateinit var fileCover: File
    private var lineBelowManagerView: View? = null
    private var publishedContent_Layout: View? = null
    private var publishedContentRecyclerView: RecyclerView? = null
    private var managerAndReports_layout: View? = null
    private var managerAndReportsTitle: TextView? = null
    private var call_email_message_layout: LinearLayout? = null
    private var profileLandlineButton: ImageView? = null
    private var profileMobileButton: ImageView? = null
    private var managerProfilePic: ImageView? = null
    lateinit var nameLetter: Drawable
    lateinit var fileCoverUri: Uri
    private var publishedContentTitle: TextView? = null
    private var fileObserver: Observer<NetworkResponse<*>>? = null
    private var uploadFileAttachmentViewModel: UploadFileAttachmentViewModel? = null
    private var endorse_layout: LinearLayout? = null
    private var about_layout: LinearLayout? = null
    private var showAllContentLayout: LinearLayout? = null
    private var showAllContentTextView: TextView? = null
    private var profileFields_layout: View? = null
    private var profileFieldsRecyclerView: RecyclerView? = null
    private var viewOrgChart_layout: LinearLayout? = null
    private var profileVideoCallButtonZoom: ImageView? = null
    private var profileVideoCallButtonSkype: ImageView? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.javaClass.name
    }

    /**
     * Needs the view bound and a context attached. Each bordered section gets its own drawable
     * from getDrawable, and the divider above published content is hidden because the border
     * replaces it.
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
        d_btnFollow!!.gradientType = GradientDrawable.RECTANGLE
        d_btnFollow!!.setStroke(MyUtility.convertDpToPixel(1.0f), SharedPreferencesManager.getBrandColor())
        d_btnFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        val r = MyUtility.convertDpToPixelFloat(2.0f)
        d_btnFollow!!.cornerRadius = r
        d_btnFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow!!.background = d_btnFollow
        btnFollow!!.text = resources.getString(R.string.profile_follow)
        // The tag records the state on display: "follow" here, "following" in the outlined style.
        btnFollow!!.tag = "follow"
        btnFollow!!.setTextColor(Color.WHITE)
    }

    /**
     * Outlined style: white fill with brand-colour text. Both styles use a 1 dp brand stroke and a
     * 2 dp corner radius.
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

    override fun onDestroy() {
        // Dismissing the balloon and disposing subscriptions comes before super, so no callback
        // outlives the fragment. A disposed CompositeDisposable also disposes anything added to it
        // later.
        balloonUtils.dismiss()
        compositeDisposable.dispose()
        super.onDestroy()
        this.javaClass.name
    }

    /**
     * Must run after rootView is set, because the refresh layout is looked up from it. Both image
     * edits need a connection; offline they show the no-internet dialog instead.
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
        mRefreshLayout = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        mRefreshLayout!!.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (MyUtility.isConnected()) {
                    // The user's own profile is fetched by the stored people id, not profileId.
                    if (isSelfProfile) {
                        profileViewModel!!.getProfileData(SharedPreferencesManager.getPeopleId())
                    } else {
                        profileViewModel!!.getProfileData(profileId)
                    }
                } else {
                    // The offline branch hides the no-data view first, so a stale one is not left
                    // showing while the cached profile loads.
                    rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable)!!.setVisibility(View.GONE)
                    ProfileInOffline().execute(profileId)
                    // There is no network call to wait for offline, so the spinner is stopped at
                    // once rather than on a response.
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

    private var compositeDisposable = CompositeDisposable()

    private var eventStandardViewModel: EventStandardViewModel? = null

    /**
     * Each fragment builds its own Picasso instance, which fetches images through
     * MyUtility.imageClient().
     */
    private var picasso: Picasso = Picasso.Builder(simpplr.getInstance()).downloader(OkHttp3Downloader(MyUtility.imageClient())).build()
    internal var isSelfProfile = true
    internal var dialogUtil = DialogUtil()
    private var sfUserId = ""
    private var userName = ""
    private var CAMERA_REQUEST = 2230
    private var contentVersionID = ""

    private val balloonUtils = BalloonUtils()

    private var customFieldsAdapter: ProfileCustomFieldsAdapter? = null
    /**
     * Kept as a fixed list, so the custom fields adapter can share one instance.
     */
    private val customFieldsList: ArrayList<CustomFieldsModel> = ArrayList()

    companion object {
        // An invalid id is stored as an empty string, so the "profileId" argument is always
        // present.
        fun newInstance(profileId: String): ProfileFragmentNew {
            val newProfileFragmentNew =  ProfileFragmentNew()
            newProfileFragmentNew.arguments = Bundle()
            if(MyUtility.isValidString(profileId)){
                newProfileFragmentNew.arguments!!.putString("profileId", profileId)
            } else {
                newProfileFragmentNew.arguments!!.putString("profileId", "")
            }
            return newProfileFragmentNew
        }
    }

    // Async Task to load Profile in offline mode
    inner class ProfileInOffline : AsyncTask<String, Void, People>(){

        override fun onPreExecute() {
            super.onPreExecute()
            skeletonLayout!!.setVisibility(View.VISIBLE)
        }

        override fun onPostExecute(result: People?) {
            super.onPostExecute(result)
            // A null result means nothing is cached for this id, so the no-data view replaces the
            // skeleton instead of the profile.
            if (result != null){
                displayProfileOfflineData(result)
                skeletonLayout!!.setVisibility(View.GONE)
                rLayoutComplete!!.setVisibility(View.VISIBLE)
            } else {
                rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable).setVisibility(View.VISIBLE)
                skeletonLayout!!.setVisibility(View.GONE)
            }
            // In offline mode the profile picture no longer responds to taps.
            if (profileImageView != null)
                profileImageView!!.isClickable = false
            dialogUtil.updateOfflineViewState()
        }

        override fun doInBackground(vararg string: String?): People? {
            // Expects exactly one non-null id; the only caller passes profileId. A cleared id
            // throws here.
            var peopleData =  profileViewModel!!.getUserDetailFromDb(string[0]!!)
            return peopleData
        }
    }
}
