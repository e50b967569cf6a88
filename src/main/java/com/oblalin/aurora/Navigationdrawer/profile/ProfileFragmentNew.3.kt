package com.oblalin.aurora.Navigationdrawer.profile

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.modelnew.home.profileRedesign.CustomFieldsModel
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * This fragment shows a person's profile and handles link clicks from expandable text. It loads
 * data from the network when connected and from `ProfileInOffline` otherwise.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * This must be set before the fragment's view is initialised whenever the view is not the self
     * profile, and in every case when offline.
     */
    lateinit var profileId: String

    /**
     * This defaults to `true`, which selects the stored people id for loading and the stored user
     * name for the header.
     */
    private var isSelfProfile = true

    // Profile
    private var profileImageView: ImageView? = null
    private var favoriteImageView: ImageView? = null
    private var textViewTitle: TextView? = null
    private var textViewDesignation: TextView? = null
    private var textViewLocation: TextView? = null

    // Profile Cover Image
    private var profileCoverImageView: ImageView? = null

    private var aboutTextView: TextView? = null
    private var editAboutTextView: TextView? = null
    private var showAllContentTextView: TextView? = null
    private var viewInOrgChartTextView: TextView? = null
    private var endorseTextView: TextView? = null
    private var publishedContentTitle: TextView? = null
    private var managerAndReportsTitle: TextView? = null
    private var directReportyTitle: TextView? = null
    private var textViewManagerTitle: TextView? = null
    private var textViewManagerDesignation: TextView? = null
    private var textViewManagerLocation: TextView? = null
    private var directReportyCount: TextView? = null

    private var coverLayout: ConstraintLayout? = null
    private var imageViewDirectReporty: ImageView? = null
    private var profileMobileButton: ImageView? = null
    private var profileLandlineButton: ImageView? = null
    private var profileEmailButton: ImageView? = null
    private var profileVideoCallButtonSkype: ImageView? = null
    private var profileVideoCallButtonZoom: ImageView? = null
    private var managerProfilePic: ImageView? = null
    private var lineBelowManagerView: View? = null

    private var call_email_message_layout: LinearLayout? = null
    private var about_layout: LinearLayout? = null
    private var edit_about_layout: LinearLayout? = null
    private var endorse_layout: LinearLayout? = null
    private var profileFields_layout: View? = null
    private var publishedContent_Layout: View? = null
    private var managerAndReports_layout: View? = null
    private var viewOrgChart_layout: LinearLayout? = null
    private var showAllContentLayout: LinearLayout? = null
    private var managerLayout: RelativeLayout? = null
    private var reportyLayout: RelativeLayout? = null
    private var relativelayoutReportyCount: RelativeLayout? = null
    private var profilePicImageLayout: RelativeLayout? = null
    private var followLayout: RelativeLayout? = null
    private var publishedContentRecyclerView: RecyclerView? = null
    private var listofmembers: FrameLayout? = null

    private var profilePicAddButton: ImageView? = null
    private var profileCoverAddButtonView: ImageView? = null


    /**
     * Every read in `init()` uses `rootView!!.get()!!`, so `init()` must run while this reference
     * is set and the view is still reachable. Otherwise it throws a `NullPointerException`.
     */
    private var rootView: WeakReference<View>? = null
    private var rLayoutComplete: ScrollView? = null

    private var skeletonLayout: ShimmerFrameLayout? = null

    private var profileViewModel: ProfileRedesignViewModel? = null
    /**
     * This is held as `Observer<*>`, but `init()` casts it to `Observer<in NetworkResponse<*>>`.
     * Whatever is stored here must accept `NetworkResponse` values, since a mismatch only surfaces
     * when data is delivered.
     */
    private var profileDataObserver: Observer<*>? = null

    private var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null
    /**
     * The same cast rule as `profileDataObserver` applies to this observer.
     */
    private var profileFollowFavoriteDataObserver: Observer<*>? = null

    private var d_btnFollow: GradientDrawable? = null
    private var btnFollow: TextView? = null

    private val customFieldsList = ArrayList<CustomFieldsModel>()
    private var customFieldsAdapter: ProfileCustomFieldsAdapter? = null
    private var profileFieldsRecyclerView: RecyclerView? = null

    private var title: TextView? = null

    /**
     * This binds every view, applies brand colours, wires listeners and observers, then starts
     * loading. The observers are registered before loading begins so that no result arrives
     * unobserved.
     */
    private fun init() {
        skeletonLayout = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.skeletonLayout) as ShimmerFrameLayout

        val toolbar = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.toolbar) as Toolbar
        val textViewHeaderTitle = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.textviewHeader) as TextView
        title = textViewHeaderTitle
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        val backbutton_action =
            rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.backbutton_action) as RelativeLayout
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
        // Scrolling is left to the enclosing `ScrollView`, so this list does not consume nested
        // scroll gestures of its own.
        publishedContentRecyclerView?.isNestedScrollingEnabled = false
        publishedContentRecyclerView?.setHasFixedSize(true)
        publishedContentRecyclerView?.layoutManager = LinearLayoutManager(simpplr.getInstance())
        // With focus disabled, the list cannot take focus and make the outer `ScrollView` jump to
        // it.
        publishedContentRecyclerView?.isFocusable = false

        profileFieldsRecyclerView = rootView?.get()?.findViewById(R.id.profileFieldsRecyclerView)
        profileFieldsRecyclerView?.isNestedScrollingEnabled = false
        profileFieldsRecyclerView?.setHasFixedSize(true)
        profileFieldsRecyclerView?.layoutManager = LinearLayoutManager(simpplr.getInstance())
        profileFieldsRecyclerView?.isFocusable = false
        // The adapter keeps `customFieldsList`, which is a `val`. New fields must be written into
        // this same list, followed by an adapter notify, rather than by building a new list.
        customFieldsAdapter = ProfileCustomFieldsAdapter(context, customFieldsList)
        profileFieldsRecyclerView?.adapter = customFieldsAdapter

        editAboutTextView?.setTextColor(SharedPreferencesManager.getBrandColor())
        showAllContentTextView?.setTextColor(SharedPreferencesManager.getBrandColor())
        viewInOrgChartTextView?.setTextColor(SharedPreferencesManager.getBrandColor())

        // Only for the self profile does the header get the stored user name up front.
        if (isSelfProfile) {
            title?.text = SharedPreferencesManager.getUserName()
        }

        backbutton_action.setOnClickListener {
            // This requires the fragment to still be attached, since `activity!!` throws once it
            // has been detached.
            activity!!.onBackPressed()
        }

        rLayoutComplete = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutComplete) as ScrollView
        // The full content starts hidden while the skeleton or offline data stands in for it.
        rLayoutComplete?.visibility = View.GONE
        // When scrolled below the top (`scrollY > 0`) the snack bar is hidden, and at the top it
        // is shown again. The host activity must be a `NavigationDrawerActivity`, or the `!!` cast
        // fails on the first scroll.
        rLayoutComplete!!.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                MyUtility.print("y")
                val y = scrollY
                if (y > 0) {
                    (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                } else {
                    (activity as NavigationDrawerActivity?)!!.showSnackBar()
                }
            }
        })

        btnFollow = rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.btnFollow) as TextView
        // A new drawable is created on each `init()` before `buttonFollowingState()` runs.
        d_btnFollow = GradientDrawable()

        buttonFollowingState()


        registerViewModel()
        registerFollowUnfollowBus()
        registerEndorseChangedEventBus()
        registerFavoriteUnfavoriteBus()
        registerUploadFileAttachmentViewModel()

        profileObserver()

        clickActions()

        // Both observers are attached before any fetch starts, so the first response is not
        // missed. The `!!` here means `profileViewModel` and `profileDataObserver` must already be
        // set by the calls above. Observing with the fragment as lifecycle owner delivers only
        // while it is started.
        profileViewModel!!.fetchValueFromRepository().observe(this, profileDataObserver as Observer<in NetworkResponse<*>>)

        profileFollowFavoriteViewModel!!.fetchValueFromRepository().observe(this, profileFollowFavoriteDataObserver as Observer<in NetworkResponse<*>>)

        // When connected, the skeleton is shown before the request starts.
        if (MyUtility.isConnected()) {
            showSkeletonLayout()
            rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable)!!.visibility = View.GONE

            // The self profile is loaded by the stored people id, and any other profile by
            // `profileId`.
            if (isSelfProfile) {
                profileViewModel!!.getProfileData(SharedPreferencesManager.getPeopleId())
            }else{
                profileViewModel!!.getProfileData(profileId)
            }

        } else {
            rootView!!.get()!!.findViewById<View>(com.simpplr.cb.worldeconomics.R.id.rLayoutNodataAvailable)!!.visibility =
                View.GONE
            // The offline path always reads `profileId`, even for the self profile. Because it is
            // `lateinit`, it must be assigned before `init()` runs or this throws
            // `UninitializedPropertyAccessException`.
            ProfileInOffline().execute(profileId)
        }

        // Borders are added only when `addTopPadding` returns `true` for this context.
        if(MyUtility.addTopPadding(context)) {
            addBorders()
        }
    }

}
