/*
 * Shows the About tab of a site dashboard. It loads the site's details through the host activity's
 * REST interface, then fills the header, description, owner and managers list, and hands the
 * member and follower panels to SiteFollowMemberViewmodel. onViewCreated looks up the views,
 * starts the request and calls InitializeUi. The Retrofit callback either passes the result to
 * initializeUiComponentsWithData or shows the no-data panel with a 404, 403 or generic message.
 * Three RxJava event buses, subscribed in onViewCreated and cleared in onDestroyView, keep the
 * favourite icon, follow button and people lists in step with events whose id equals siteId.
 */
package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAbout

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.oblalin.aurora.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteAbout
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SiteDashboardBaseFragment
import com.oblalin.aurora.bus.event.FavoriteEvent
import com.oblalin.aurora.bus.event.FollowUnfollowEvent
import com.oblalin.aurora.bus.event.SiteDetailMemberEvent
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.SiteFavoriteUnfavoriteEventBus
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteDetailMemberEventBus
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteFollowUnfollowEventBus
import com.oblalin.aurora.databinding.FragmentSitesDashboardAboutSitesBinding
import com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.WeakHashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements AppBarLayout.OnOffsetChangedListener so pull-to-refresh can follow the app bar's
 * offset. Most view references are nullable, are set in onViewCreated or InitializeUi, and are
 * reset to null in onDestroyView, so they are usable only between those two callbacks.
 */
class SitesDashBoardAboutFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * The host activity, captured in onCreate and again in onViewCreated, because onDestroyView
     * nulls it. It is used to build the adapter, convert dp, read strings and start activities.
     */
    private var activityContext: Context? = null
    private var recycler_view: RecyclerView? = null
    private var textViewSlackChannel: TextView? = null
    /**
     * The application instance from simpplr.getInstance(); only the LinearLayoutManager uses it.
     * It is nulled in onDestroyView and restored in onViewCreated.
     */
    private var mContext: Context? = null
    private var imageViewFeatured: ImageView? = null
    private var textViewAboutdetail: TextView? = null
    private var frameAboutTextSite: LinearLayout? = null
    private var rlayoutimagefavouriteIcon: RelativeLayout? = null
    private var relativelayoutMembers: RelativeLayout? = null
    private var managersList_linear: LinearLayout? = null
    private var gradeint_managerslist: LinearLayout? = null
    private var buttonSeeMore_summery_linear_members: LinearLayout? = null
    private var buttonSeeMore_summery_linear: LinearLayout? = null
    private var gradeint_textsummery: LinearLayout? = null
    private var nestedScrollView: NestedScrollView? = null
    var rLayoutfollow_site: RelativeLayout? = null
    private var mRefreshLayout: PullRefreshLayout? = null
    private var textViewInDepartment: TextView? = null
    private var buttonMoreAbout: TextView? = null
    private var buttonMoreManagers: TextView? = null
    var pb: ProgressBar? = null
    private var imageViewRefresh: ImageView? = null
    private var noresultstextview: TextView? = null
    private var noresultstextviewText: TextView? = null
    private var imageViewFavourite: ImageView? = null
    private var rLayoutNodataAvailable: RelativeLayout? = null
    /**
     * Set true when getSiteAbout_Site_SiteDashboard starts a request and false again in both
     * onResponse and onFailure.
     */
    var isLoading: Boolean = false
    private var myImageView_member_circle: ImageView? = null
    private var membersLayoust_Count_Textview: TextView? = null
    /**
     * Rectangle with a 1dp brand-colour stroke, built in InitializeUi; onDestroyView clears its
     * colour filter and drops it.
     */
    private var d_btnBollow: GradientDrawable? = null
    private var imageViewUserSiteAbtImage: ImageView? = null
    private var seemore_img_about: ImageView? = null
    /**
     * Request parameters for the site-about call. It is replaced with a fresh map on every
     * getSiteAbout_Site_SiteDashboard call, so it must not be read before the first call.
     */
    lateinit var hashMap: WeakHashMap<String, String>
    /**
     * Empty until onViewCreated copies SiteDashboardBaseFragment.siteid_atDashboard. It is sent as
     * the request's siteId, and each bus subscriber ignores events whose id differs from it.
     */
    private var siteId: String = ""
    private var textViewSiteName: TextView? = null
    var rootView: View? = null
    /**
     * Rounded-corner transformation built in the init block and applied when the site thumbnail is
     * loaded.
     */
    private var transformation: Transformation? = null
    private var picasso: Picasso? = null
    private lateinit var binding: FragmentSitesDashboardAboutSitesBinding
    /**
     * Fragment-scoped view model, created in onCreateView and bound into the layout. It renders
     * the follow and membership button and the member and follower panels.
     */
    private var siteFollowMemberViewmodel: SiteFollowMemberViewmodel? = null
    /**
     * The SiteResultData last passed to updateMembers. updateMemberUser and updateFollowerUser
     * edit this same object in place, so it stays null until a successful load has reached the end
     * of initializeUiComponentsWithData.
     */
    var resultMembers: SiteResultData? = null
    /**
     * First argument of SiteAboutMemberFragment.newInstance: the member panels pass typeMember,
     * the follower panels pass typeFollowers.
     */
    var typeMember = "members"
    var typeFollowers = "followers"
    /**
     * Set only when a successful response carries a result with a non-null name. Click handlers
     * and the leavesite and becomemember events read or write it, so they require that load to
     * have happened.
     */
    lateinit var resultData: SiteResultData
    var startTime: Long = 0
    /**
     * Holds the three bus subscriptions. onDestroyView calls clear(), not dispose(), so the same
     * container can take new subscriptions when onViewCreated runs again.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var followUnFollowDisposable: Disposable? = null

    /**
     * Owner first (if any), then the managers that are not the owner. The adapter holds this same
     * list, so changing it and calling notifyDataSetChanged is how the managers section is
     * refreshed.
     */
    private val mangersList = ArrayList<ListOfItem>()
    private val membersList = mutableListOf<ListOfItem>()

    private var lmainlayout: LinearLayout? = null
    private var mAdapter: SiteAboutPeopleAdapter? = null

    /**
     * Becomes true when updateMemberUser or updateFollowerUser removes the current user from a
     * list, and false whenever they run in add mode.
     */
    var itemremoved: Boolean = false

    /**
     * Requires rootView and recycler_view to be assigned already, which onViewCreated does before
     * calling this. It creates the adapter, wires pull-to-refresh, configures the RecyclerView and
     * looks up the remaining views used by the data and response code.
     */
    private fun InitializeUi() {
        mRefreshLayout = rootView!!.findViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout

        // Gives the adapter the list object itself rather than a copy, so later edits to
        // mangersList show up after a notifyDataSetChanged.
        mAdapter = SiteAboutPeopleAdapter(activityContext, mangersList)

        d_btnBollow = GradientDrawable()
        d_btnBollow!!.gradientType = GradientDrawable.RECTANGLE
        d_btnBollow!!.setStroke(MyUtility.convertDpToPixel(1f, activityContext), SharedPreferencesManager.getBrandColor())
        // GradientDrawable reads these as x/y radius pairs for top-left, top-right, bottom-right
        // and bottom-left. That makes the right-hand corners 2px round and the left-hand corners
        // square.
        d_btnBollow!!.cornerRadii = floatArrayOf(0f, 0f, 2f, 2f, 2f, 2f, 0f, 0f)
        d_btnBollow!!.shape = GradientDrawable.RECTANGLE

        recycler_view!!.adapter = mAdapter
        // A pull reloads only when a connection exists. Offline, the gesture is ended at once and
        // the layout re-enabled, so the spinner never stays stuck.
        mRefreshLayout!!.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (MyUtility.isConnected()) {
                    // Passing false keeps the top ProgressBar hidden; the pull layout's own
                    // indicator shows progress until the callback calls completeRefresh.
                    getSiteAbout_Site_SiteDashboard(false)
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.isEnabled = true
                        mRefreshLayout!!.completeRefresh()
                    }
                }

            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {
            }
        })

        mRefreshLayout!!.visibility = View.VISIBLE
        recycler_view!!.setHasFixedSize(true)
        // Nested scrolling is turned off so the surrounding NestedScrollView alone scrolls the
        // page; the list simply grows to its full height inside it.
        recycler_view!!.isNestedScrollingEnabled = false
        val linearLayoutManager = LinearLayoutManager(mContext)
        recycler_view!!.layoutManager = linearLayoutManager
        recycler_view!!.itemAnimator = DefaultItemAnimator()
        frameAboutTextSite = rootView!!.findViewById(R.id.frameAboutTextSite) as LinearLayout
        gradeint_textsummery = rootView!!.findViewById(R.id.gradeint_textsummery) as LinearLayout
        managersList_linear = rootView!!.findViewById(R.id.managersList_linear) as LinearLayout
        buttonSeeMore_summery_linear = rootView!!.findViewById(R.id.buttonSeeMore_summery_linear) as LinearLayout
        lmainlayout = rootView!!.findViewById(R.id.lmainlayout) as LinearLayout
        // The main content stays hidden until a successful response makes it visible. If the
        // request fails or is never made, the user does not see an empty skeleton.
        lmainlayout!!.visibility = View.GONE

        buttonSeeMore_summery_linear_members = rootView!!.findViewById(R.id.buttonSeeMore_summery_linear_members) as LinearLayout
        gradeint_managerslist = rootView!!.findViewById(R.id.gradeint_managerslist) as LinearLayout
        textViewSiteName = rootView!!.findViewById(R.id.textViewSiteName) as TextView
        imageViewUserSiteAbtImage = rootView!!.findViewById(R.id.imageViewUserSiteAbtImage) as ImageView
        imageViewFavourite = rootView!!.findViewById(R.id.imagefavouriteIcon) as ImageView
        rlayoutimagefavouriteIcon = rootView!!.findViewById(R.id.rlayoutimagefavouriteIcon) as RelativeLayout
        rLayoutfollow_site = rootView!!.findViewById(R.id.follow_site) as RelativeLayout
        val seemoreImg = rootView!!.findViewById(R.id.seemoreabout_img) as ImageView
        val mImgMore = rootView!!.findViewById(R.id.img_more_manager) as ImageView

        // Tints the existing background drawables of the two see-more arrows with the brand
        // colour. The null checks skip views that have no background.
        if (seemoreImg.background != null) {
            seemoreImg.background.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
        }
        if (mImgMore.background != null) {
            mImgMore.background.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
        }
        imageViewFeatured = rootView!!.findViewById(R.id.imageViewFeatured) as ImageView
        textViewInDepartment = rootView!!.findViewById(R.id.textViewInDepartment) as TextView
        textViewAboutdetail = rootView!!.findViewById(R.id.textViewAboutdetail) as TextView
        buttonMoreAbout = rootView!!.findViewById(R.id.buttonMoreAbout) as TextView
        buttonMoreAbout!!.setTextColor(SharedPreferencesManager.getBrandColor())
        buttonMoreAbout!!.setTextColor(SharedPreferencesManager.getBrandColor())
        buttonMoreManagers = rootView!!.findViewById(R.id.buttonMoreManagers) as TextView
        buttonMoreManagers!!.setTextColor(SharedPreferencesManager.getBrandColor())
        buttonMoreManagers!!.setTextColor(SharedPreferencesManager.getBrandColor())
    }

    /**
     * This runs at construction, before the fragment is attached. The app's Picasso is built on the
     * application instance, so it does not need the activity.
     */
    init {
        // Builds a 2dp corner radius once per fragment instance; onDestroyView sets transformation
        // and picasso to null, and this block does not run again for the same instance.
        val builder = RoundedTransformationBuilder()
        builder.cornerRadiusDp(2.0f)
        transformation = builder.build()
        picasso = PicassoUtility.picasso()
    }

    /*Checks whether the current user is in the list */
    private fun checkifItemExist(response: List<ListOfItem>?): Boolean {
        // Returns false for null or empty input. Entries whose peopleId is null are skipped, and
        // the match against the stored user id ignores case, so "AB12" and "ab12" count as the
        // same person.
        if (response != null && response.isNotEmpty()) {
            for (item in response) {
                if (item.getPeopleId() != null) {
                    if (item.getPeopleId()
                            .equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)
                    ) {
                        return true
                    }
                }

            }
        }
        return false
    }

    /**
     * Called only from onResponse after resultData has been set and the fragment is added. It
     * fills every section from resultData and installs all click listeners, and running it again
     * on refresh replaces those listeners and rebuilds the managers list from scratch.
     */
    private fun initializeUiComponentsWithData() {
        // titleTextView is a static field on SiteDashboardBaseFragment; it is null-checked because
        // this fragment does not create it.
        if (SiteDashboardBaseFragment.titleTextView != null) {
            SiteDashboardBaseFragment.titleTextView!!.text = resultData.getTitle()
        }

        FireBaseAnalytics.getInstance().siteDetailEvent(siteId, resultData.getAccess())

        rLayoutfollow_site!!.visibility = View.VISIBLE

        // Passes the membership-requested label, the follow button, the activity and the loaded
        // data to the view model, which sets the membership and follow button from them.
        siteFollowMemberViewmodel!!.siteRequestMethod(
            (view!!.findViewById(R.id.membershipRequested) as CustomTextView_Regular),
            (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold),
            activityContext!!,
            resultData
        )

        // The tag "enabled" or "disabled" records the favourite state. The click handler reads
        // this tag, not the drawable, to decide which action to send.
        if (resultData.getIsFavorited()) {
            imageViewFavourite!!.tag = "enabled"
            imageViewFavourite!!.setBackgroundResource(R.drawable.favourite_colour_28)
        } else {
            imageViewFavourite!!.tag = "disabled"
            imageViewFavourite!!.setBackgroundResource(R.drawable.favourites_28)
        }

        // Loads the thumbnail with a site_175 placeholder and the rounded transformation. A null
        // or empty URL shows the placeholder directly instead.
        if (resultData.getImgTHUMB240BY180URL() != null && resultData.getImgTHUMB240BY180URL().isNotEmpty()) {
            imageViewUserSiteAbtImage!!.visibility = View.VISIBLE
            PicassoUtility.PicassoUtilityBuilder(
                resultData.getImgTHUMB240BY180URL(),
                imageViewUserSiteAbtImage
            )
                .setPlaceholderResId(R.drawable.site_175)
                .setTransformation(transformation)
                .build()
                .loadImage()
        } else {
            imageViewUserSiteAbtImage!!.setImageResource(R.drawable.site_175)
        }

        if (resultData.getIsFeatured()) {
            imageViewFeatured!!.visibility = View.VISIBLE
        } else {
            imageViewFeatured!!.visibility = View.GONE
        }
        // Offline taps do nothing. Online, the tag is flipped right away and the opposite action
        // is sent with the site id, but the icon image is not changed here.
        // handleSiteFavoriteUnfavorite redraws it when a FavoriteEvent for this site arrives.
        rlayoutimagefavouriteIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (MyUtility.isConnected()) {
                    val hashMap = WeakHashMap<String, String>()
                    hashMap["siteId"] = resultData.getSiteId()
                    // The comparison ignores case, so a tag of "Enabled" also counts as favourited
                    // and leads to "removefavorite".
                    if (imageViewFavourite!!.tag.toString().equals("enabled", ignoreCase = true)) {
                        imageViewFavourite!!.tag = "disabled"
                        hashMap["action"] = "removefavorite"
                        SyncServerOperations.getInstance().updateFavrioute_sites(hashMap, false, resultData.getSiteId())
                    } else {
                        imageViewFavourite!!.tag = "enabled"
                        hashMap["action"] = "addfavorite"
                        SyncServerOperations.getInstance().updateFavrioute_sites(hashMap, true, resultData.getSiteId())
                    }
                }
            }
        })

        if (resultData.getTitle() != null && resultData.getTitle().isNotEmpty()) {
            textViewSiteName!!.text = resultData.getTitle()
        }

        // With no description, the whole about-text block is hidden. The post below still runs,
        // but its line count then has no visible effect.
        if (resultData.getDescription() != null && resultData.getDescription().isNotEmpty()) {
            textViewAboutdetail!!.text = resultData.getDescription()
            frameAboutTextSite!!.visibility = View.VISIBLE
        } else {
            frameAboutTextSite!!.visibility = View.GONE
        }
        // Runs after the TextView has been laid out, so lineCount reflects the text. For example,
        // a description that wraps to 14 lines is capped at 10 and shows the fade and see-more
        // row, while one of 8 lines hides both. The isAdded check skips the work if the fragment
        // was detached before the post ran.
        textViewAboutdetail!!.post {
            if (isAdded) {
                textViewAboutdetail!!.maxLines = 10

                if (textViewAboutdetail!!.lineCount > 10) {
                    gradeint_textsummery!!.visibility = View.VISIBLE
                    buttonSeeMore_summery_linear!!.visibility = View.VISIBLE
                } else {
                    buttonSeeMore_summery_linear!!.visibility = View.GONE
                    gradeint_textsummery!!.visibility = View.GONE
                }
            }
        }

        // Expanding sets maxLines to 500, which in practice shows the full text, and hides both
        // the fade and the button; there is no way to collapse it again.
        buttonSeeMore_summery_linear!!.setOnClickListener {
            textViewAboutdetail!!.maxLines = 500
            gradeint_textsummery!!.visibility = View.GONE
            buttonSeeMore_summery_linear!!.visibility = View.GONE
        }

        // Clearing first keeps a refresh from appending a second owner and a second copy of every
        // manager.
        mangersList.clear()
        if (resultData.getOwner() != null && resultData.getOwner().getName() != null && resultData.getOwner().getName().isNotEmpty()
        ) {
            // The owner entry is marked "owner" before being added at index 0, and the adapter
            // count is set to 1. If there are no managers, that count stays in place.
            resultData.getOwner().setOwner_member("owner")
            mangersList.add(resultData.getOwner())
            mAdapter!!.itemCount = mangersList.size
            mAdapter!!.notifyDataSetChanged()
        }
        // Managers whose peopleId equals the owner's are skipped. For example, owner P1 with
        // managers P1, P2, P3, P4 gives the list P1 (owner), P2, P3, P4, which is 4 rows. The
        // equals call is made on a nullable value, so with no owner only managers with a null
        // peopleId are left out.
        if (resultData.getManagerList() != null && resultData.getManagerList().size > 0) {
            for (i in resultData.getManagerList().indices) {
                val OWNER_idads = resultData.getOwner()?.getPeopleId()
                if (!OWNER_idads.equals(resultData.getManagerList()[i].getPeopleId())) {
                    mangersList.add(resultData.getManagerList()[i])
                }
            }
            // At most 3 rows are shown at first. In the 4-row example above, itemCount becomes 3
            // and the see-more controls below become visible.
            if (mangersList.size > 3) {
                mAdapter!!.itemCount = 3
            } else {
                mAdapter!!.itemCount = mangersList.size
            }
            mAdapter!!.notifyDataSetChanged()
        }

        if (mangersList.size > 0) {
            managersList_linear!!.visibility = View.VISIBLE
        } else {
            managersList_linear!!.visibility = View.GONE
        }

        // The fade and the show-more row appear only when more rows exist than the 3 shown;
        // buttonMoreManagers then lifts the cap to the full list size.
        if (mangersList.size <= 3) {
            gradeint_managerslist!!.visibility = View.GONE
            buttonSeeMore_summery_linear_members!!.visibility = View.GONE
        } else {
            gradeint_managerslist!!.visibility = View.VISIBLE
            buttonSeeMore_summery_linear_members!!.visibility = View.VISIBLE
        }

        buttonMoreManagers!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mAdapter!!.itemCount = mangersList.size
                mAdapter!!.notifyDataSetChanged()
                buttonSeeMore_summery_linear_members!!.visibility = View.GONE
                gradeint_managerslist!!.visibility = View.GONE
            }
        })

        // Without a category name, the department label is hidden, but its click listener is still
        // installed below.
        if (resultData.getCategory() != null && resultData.getCategory().getName() != null && resultData.getCategory().getName().isNotEmpty()
        ) {
            textViewInDepartment!!.text = resultData.getCategory().getName()
        } else {
            textViewInDepartment!!.visibility = View.GONE
        }
        // The tap opens a site listing filtered to this category. It replaces container_layout and
        // is added to the back stack under the class name, so Back returns here. Without
        // connectivity nothing happens.
        textViewInDepartment!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (MyUtility.CheckInternetConnectivity(activityContext)) {
                    val SiteListingFragment: androidx.fragment.app.Fragment = SiteListingFragment()

                    val bundle = Bundle()
                    bundle.putString("categoryName",resultData.getCategory().getName())
                    bundle.putString("categoryId",resultData.getCategory().getId())
                    bundle.putInt("listType",5)
                    SiteListingFragment.arguments = bundle

                    val ft = activity!!.supportFragmentManager.beginTransaction()
                    ft.replace(R.id.container_layout, SiteListingFragment)
                    ft.addToBackStack(SiteListingFragment.javaClass.name)
                    ft.commit()
                }
            }
        })

        // The member frame and the member show-all label open the same member listing. Each passes
        // the owner's peopleId ("" when there is no owner), the manager list and the site id.
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved.
        view!!.findViewById<FrameLayout>(R.id.listMemberFrameLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (MyUtility.isConnected()) {
                        val siteAboutMemberDemoFragment: androidx.fragment.app.Fragment =
                            SiteAboutMemberFragment.newInstance(
                                typeMember,
                                resultData.getOwner()?.getPeopleId() ?: "",
                                resultData.getManagerList(),
                                resultData.getSiteId()
                            )
                        val ft = activity!!.supportFragmentManager.beginTransaction()
                        ft.replace(R.id.container_layout, siteAboutMemberDemoFragment)
                        ft.addToBackStack("sitememeber")
                        ft.commitAllowingStateLoss()
                    }
                }
            })

        view!!.findViewById<CustomTextView_Semibold>(R.id.showallTextViewMember)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (MyUtility.isConnected()) {
                        val siteAboutMemberDemoFragment: androidx.fragment.app.Fragment =
                            SiteAboutMemberFragment.newInstance(
                                typeMember,
                                resultData.getOwner()?.getPeopleId() ?: "",
                                resultData.getManagerList(),
                                resultData.getSiteId()
                            )
                        val ft = activity!!.supportFragmentManager.beginTransaction()
                        ft.replace(R.id.container_layout, siteAboutMemberDemoFragment)
                        ft.addToBackStack("sitememeber")
                        ft.commitAllowingStateLoss()
                    }

                }
            })

        // The follower frame and the follower show-all label do the same with typeFollowers as the
        // listing type.
        view!!.findViewById<FrameLayout>(R.id.listFollowerFrameLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (MyUtility.isConnected()) {
                        val siteAboutMemberDemoFragment: androidx.fragment.app.Fragment =
                            SiteAboutMemberFragment.newInstance(
                                typeFollowers,
                                resultData.getOwner()?.getPeopleId() ?: "",
                                resultData.getManagerList(),
                                resultData.getSiteId()
                            )
                        val ft = activity!!.supportFragmentManager.beginTransaction()
                        ft.replace(R.id.container_layout, siteAboutMemberDemoFragment)
                        ft.addToBackStack("sitememeber")
                        ft.commitAllowingStateLoss()
                    }
                }
            })

        (view!!.findViewById(R.id.showallTextViewFollower) as CustomTextView_Semibold).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (MyUtility.isConnected()) {
                    val siteAboutMemberDemoFragment: androidx.fragment.app.Fragment =
                        SiteAboutMemberFragment.newInstance(
                            typeFollowers,
                            resultData.getOwner()?.getPeopleId() ?: "",
                            resultData.getManagerList(),
                            resultData.getSiteId()
                        )
                    val ft = activity!!.supportFragmentManager.beginTransaction()
                    ft.replace(R.id.container_layout, siteAboutMemberDemoFragment)
                    ft.addToBackStack("sitememeber")
                    ft.commitAllowingStateLoss()
                }
            }
        })

        // These run last, so resultMembers is set to this load's data before any bus event can
        // edit it.
        updateMembers(resultData)
        updateFollowers(resultData)
    }

    companion object {
        /**
         * Takes no arguments: the site id is read from
         * SiteDashboardBaseFragment.siteid_atDashboard when the view is created.
         */
        fun newInstance(): SitesDashBoardAboutFragment {
            return SitesDashBoardAboutFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both contexts are set here and again in onViewCreated, because onDestroyView nulls them
        // while the fragment itself may live on.
        activityContext = activity
        mContext = simpplr.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through data binding without attaching to the container; the fragment manager
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sites_dashboard_about_sites, container, false
        )
        // Makes the binding observe LiveData with this fragment's lifecycle, so bound values stop
        // updating once the fragment is stopped.
        binding.lifecycleOwner = this

        // Scoped to this fragment. The factory is given the "siteMembershipRepository" key, and
        // the result is bound to the layout's siteFollowMembers variable so XML expressions can
        // reach it.
        siteFollowMemberViewmodel =
            ViewModelProviders.of(
                this,
                BaseViewModelFactory(
                    "siteMembershipRepository"
                )
            )
                .get(SiteFollowMemberViewmodel::class.java)


        binding.siteFollowMembers = siteFollowMemberViewmodel
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Drops listeners and view references, clears both people lists and cancels the bus
     * subscriptions. A new onViewCreated must rebuild all of them, which it does.
     */
    override fun onDestroyView() {
        activityContext = null
        // The adapter is detached and the pool cleared before the RecyclerView reference is
        // dropped.
        if (recycler_view != null) {
            recycler_view!!.recycledViewPool.clear()
            recycler_view!!.removeAllViews()
            recycler_view!!.adapter = null
            recycler_view = null
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            mAdapter = null
        }

        if (mRefreshLayout != null) {
            mRefreshLayout!!.setOnRefreshListener(null)
            mRefreshLayout!!.removeAllViews()
            mRefreshLayout = null
        }

        if (rlayoutimagefavouriteIcon != null) {
            rlayoutimagefavouriteIcon!!.removeAllViews()
            rlayoutimagefavouriteIcon = null
        }
        if (rLayoutfollow_site != null) {
            rLayoutfollow_site!!.removeAllViews()
            rLayoutfollow_site = null
        }
        if (relativelayoutMembers != null) {
            relativelayoutMembers!!.removeAllViews()
            relativelayoutMembers = null
        }
        if (frameAboutTextSite != null) {
            frameAboutTextSite!!.removeAllViews()
            frameAboutTextSite = null
        }
        if (d_btnBollow != null) {
            d_btnBollow!!.colorFilter = null
            d_btnBollow = null
        }
        if (gradeint_managerslist != null) {
            gradeint_managerslist!!.removeAllViews()
            gradeint_managerslist = null
        }
        if (managersList_linear != null) {
            managersList_linear!!.removeAllViews()
            managersList_linear = null
        }
        if (buttonSeeMore_summery_linear_members != null) {
            buttonSeeMore_summery_linear_members!!.removeAllViews()
            buttonSeeMore_summery_linear_members = null
        }
        if (buttonSeeMore_summery_linear != null) {
            buttonSeeMore_summery_linear!!.removeAllViews()
            buttonSeeMore_summery_linear = null
        }
        if (gradeint_textsummery != null) {
            gradeint_textsummery!!.removeAllViews()
            gradeint_textsummery = null
        }

        if (myImageView_member_circle != null) {
            myImageView_member_circle!!.setImageDrawable(null)
            myImageView_member_circle = null
        }
        if (imageViewUserSiteAbtImage != null) {
            imageViewUserSiteAbtImage!!.setImageDrawable(null)
            imageViewUserSiteAbtImage = null
        }
        if (imageViewFavourite != null) {
            imageViewFavourite!!.setImageDrawable(null)
            imageViewFavourite = null
        }
        if (imageViewFeatured != null) {
            imageViewFeatured!!.setImageDrawable(null)
            imageViewFeatured = null
        }
        if (seemore_img_about != null) {
            seemore_img_about!!.setImageDrawable(null)
            seemore_img_about = null
        }
        if (imageViewRefresh != null) {
            imageViewRefresh!!.setOnClickListener(null)
            imageViewRefresh!!.setImageDrawable(null)
            imageViewRefresh = null
        }

        membersLayoust_Count_Textview = null

        if (textViewSiteName != null) {
            textViewSiteName!!.setOnClickListener(null)
            textViewSiteName = null
        }
        if (textViewInDepartment != null) {
            textViewInDepartment!!.setOnClickListener(null)
            textViewInDepartment = null
        }

        textViewAboutdetail = null

        if (buttonMoreAbout != null) {
            buttonMoreAbout!!.setOnClickListener(null)
            buttonMoreAbout = null
        }

        if (buttonMoreManagers != null) {
            buttonMoreManagers!!.setOnClickListener(null)
            buttonMoreManagers = null
        }

        noresultstextviewText = null
        noresultstextview = null

        // The lists are emptied here rather than replaced, because both are vals shared with the
        // adapter.
        mangersList.clear()
        membersList.clear()

        if (rLayoutNodataAvailable != null) {
            rLayoutNodataAvailable!!.removeAllViews()
            rLayoutNodataAvailable = null
        }
        mContext = null
        transformation = null
        if (picasso != null) {
            picasso = null
        }

        if (rootView != null) {
            rootView!!.removeCallbacks(null)
            rootView = null
        }
        // Subscriptions are cleared before super.onDestroyView, so no bus event can reach handlers
        // that use the nulled views.
        compositeDisposable.clear()
        super.onDestroyView()
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded, that is at offset
        // 0. Any collapse, such as offset -40, disables it so the gesture scrolls instead.
        mRefreshLayout!!.isEnabled = verticalOffset == 0
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The host must be a NavigationDrawerActivity; the cast is forced, so any other host fails
     * here. The snackbar is shown on every resume and hidden again by the scroll listener.
     */
    override fun onResume() {
        (activity as NavigationDrawerActivity?)!!.showSnackBar()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The order matters: views and the progress bar come first, then the request, then
     * InitializeUi. The Retrofit callback is delivered later on the main thread, after this method
     * returns, so the adapter and views created by InitializeUi exist by the time it runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is the binding root, which is the same view passed in, and all later lookups go
        // through it.
        rootView = binding.root
        activityContext = activity
        mContext = simpplr.getInstance()
        // Taken once per view creation, so the request and every bus filter use the site that was
        // current at that moment.
        siteId = SiteDashboardBaseFragment.siteid_atDashboard
        noresultstextviewText = rootView!!.findViewById(R.id.noresultstextviewText) as TextView
        noresultstextview = rootView!!.findViewById(R.id.noresultstextview) as TextView
        rLayoutNodataAvailable = rootView!!.findViewById(R.id.rLayoutNodataAvailable) as RelativeLayout
        imageViewRefresh = rootView!!.findViewById(R.id.imageViewRefresh) as ImageView
        rLayoutNodataAvailable!!.visibility = View.GONE
        nestedScrollView = rootView!!.findViewById(R.id.nestedscroll) as NestedScrollView
        // Any scroll ends a pull gesture that is in progress and re-enables the refresh layout.
        // Moving away from the top hides the host's snackbar, and returning to scrollY 0 shows it
        // again.
        nestedScrollView!!.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.isEnabled = true
                    mRefreshLayout!!.completeRefresh()
                }

                if (scrollY > 0) {
                    (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                } else {
                    (activity as NavigationDrawerActivity?)!!.showSnackBar()
                }
            }
        })

        // Must run before the request, because a forced request sets the progress bar visible
        // right away.
        initProgress()
        recycler_view = rootView!!.findViewById(R.id.recycler_view) as RecyclerView
        // When offline, no request is made and the content layout stays hidden until the user
        // pulls to refresh.
        if (MyUtility.isConnected()) {
            getSiteAbout_Site_SiteDashboard(true)
        }

        InitializeUi()
        // Both registrations add to compositeDisposable, which onDestroyView clears, so each view
        // lifetime has exactly one set of subscriptions.
        registerFollowUnfollowBus()
        registerFavoriteUnfavoriteBus()
    }

    private fun registerFavoriteUnfavoriteBus() {
        compositeDisposable.add(SiteFavoriteUnfavoriteEventBus.getBusInstance().toObservable().subscribe(object :
            Consumer<FavoriteEvent> {
            override fun accept(favoriteEvent: FavoriteEvent?) {

                // Only events for this fragment's siteId are handled; events for other sites are
                // dropped silently.
                if (favoriteEvent!!.id == siteId) {
                    handleSiteFavoriteUnfavorite(favoriteEvent.isMarkingFavorite)
                }
            }
        }))
    }

    /**
     * The isAdded guard skips updates while the fragment is detached. Clearing the background
     * first and then setting the new drawable also sets the tag, keeping it in step with the click
     * handler's toggle.
     */
    private fun handleSiteFavoriteUnfavorite(isFavorite: Boolean) {
        if (isAdded) {
            imageViewFavourite!!.setBackgroundResource(0)
            if (isFavorite) {
                imageViewFavourite!!.tag = "enabled"
                imageViewFavourite!!.setBackgroundResource(R.drawable.favourite_colour_28)
            } else {
                imageViewFavourite!!.tag = "disabled"
                imageViewFavourite!!.setBackgroundResource(R.drawable.favourites_28)
            }
        }
    }

    /**
     * Follow events flip the follow button and update either the follower list or the member list,
     * depending on whether the member-followers setting is on. Member events handle leaving,
     * request redirect, membership request and becoming a member.
     */
    private fun registerFollowUnfollowBus() {
        compositeDisposable.add(SiteFollowUnfollowEventBus.getBusInstance().toObservable().subscribe(object :
            Consumer<FollowUnfollowEvent> {
            override fun accept(followUnfollowEvent: FollowUnfollowEvent?) {
                if (followUnfollowEvent!!.id == siteId) {
                    // The event's isFollowed value is inverted before being passed on as the
                    // follow state and as the add/remove flag below.
                    handleFollowUnFollowEvent(!followUnfollowEvent.isFollowed)
                    if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                        updateFollowerUser(!followUnfollowEvent.isFollowed)
                    } else {
                        updateMemberUser(!followUnfollowEvent.isFollowed)
                    }
                }

            }
        }))

        compositeDisposable.add(SiteDetailMemberEventBus.getBusInstance().toObservable().subscribe(object :
            Consumer<SiteDetailMemberEvent> {
            override fun accept(siteDetailMemberEvent: SiteDetailMemberEvent?) {
                // Member events are handled only while the fragment is added and only for this
                // site.
                if (siteDetailMemberEvent!!.id == siteId && isAdded) {
                    // The four type strings are matched exactly, with case counting. An unknown
                    // type is ignored.
                    if (siteDetailMemberEvent.type.equals("leavesite", ignoreCase = false)) {
                        // Resets both flags on the shared resultData before asking the view model
                        // to redraw, so the button reflects a non-member with no request in
                        // progress.
                        resultData.setIsMember(false)
                        resultData.setIsAccessRequested(false)
                        (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                            activityContext!!.getString(R.string.profile_follow)
                        siteFollowMemberViewmodel!!.siteRequestMethod(
                            (view!!.findViewById(R.id.membershipRequested) as CustomTextView_Regular),
                            (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold),
                            activityContext!!,
                            resultData
                        )
                        // Removes the current user from the member list and decrements the member
                        // count, if resultMembers is loaded.
                        updateMemberUser(false)
                    } else if (siteDetailMemberEvent.type.equals(
                            "redirectToRequestPage", ignoreCase = false
                        )
                    ) {
                        // Opens the request screen for this site and then finishes the current
                        // activity, so Back does not return to this dashboard.
                        activityContext!!.startActivity(
                            Intent(
                                activityContext,
                                SiteDetailBase_Activity::class.java
                            )
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", siteDetailMemberEvent.id).putExtra("title", "")
                                .putExtra("landTo", "0")
                        )
                        activity!!.finish()
                    } else if (siteDetailMemberEvent.type.equals("requestmember", ignoreCase = false)) {
                        // Shows the "membership requested" label and returns from accept; the
                        // return has no effect on later events.
                        if (view!!.findViewById<CustomTextView_Regular>(R.id.membershipRequested) != null) {
                            (view!!.findViewById(R.id.membershipRequested) as CustomTextView_Regular).visibility =
                                View.VISIBLE
                            return
                        }

                    } else if (siteDetailMemberEvent.type.equals("becomemember", ignoreCase = false)) {

                        if (view!!.findViewById<CustomTextView_Regular>(R.id.membershipRequested) != null) {
                            // Marks the user as a member and relabels the button with the member
                            // role. The requested label is hidden, and the same null check on
                            // membershipRequested guards this branch.
                            resultData.setIsMember(true)
                            (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).visibility = View.VISIBLE
                            (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).text = context!!.getString(R.string.site_user_role_member)
                            siteFollowMemberViewmodel?.buttonDefaultUi((view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold), context!!)
                            (view!!.findViewById(R.id.membershipRequested) as CustomTextView_Regular).visibility = View.GONE
                        }

                    }
                }

            }

        }))
    }

    /*function for getting site About*/
    fun getSiteAbout_Site_SiteDashboard(isForcefullyRefresh: Boolean) {
        // isForcefullyRefresh is true only for the first load from onViewCreated, which shows the
        // top ProgressBar; pull-to-refresh passes false. The host activity must be a BaseActivity,
        // since its restInterface makes the call.
        isLoading = true
        startTime = System.currentTimeMillis()
        if (isForcefullyRefresh) {
            pb!!.visibility = View.VISIBLE
        }
        hashMap = WeakHashMap()
        hashMap["siteId"] = siteId

        (activity as BaseActivity?)!!.restInterface.getSiteAbout_Site_SiteDashboard(hashMap, "{}").enqueue(object :
            Callback<SiteAbout> {
            // Runs on the main thread. It first resets the loading flag, the spinner and the pull
            // state, then chooses between the error panel and the data.
            override fun onResponse(call: Call<SiteAbout>, response: Response<SiteAbout>) {
                isLoading = false
                // A response that arrives after the fragment was detached only clears isLoading
                // and touches no views.
                if (activity != null && isAdded) {
                    pb!!.visibility = View.GONE

                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.isEnabled = true
                        mRefreshLayout!!.completeRefresh()
                    }
                    // The body is processed only when response.isSuccessful is true, errorBody() is null
                    // and body() is non-null. Otherwise only the spinner and the refresh
                    // state are reset.
                    if (response.isSuccessful && response.errorBody() == null && response.body() != null) {
                        // A successful HTTP response can still carry status "error"; in that case
                        // the message text decides which panel is shown.
                        if (response.body()!!.getStatus().equals("error", ignoreCase = true)) {

                            // The status is 404 if the message contains the error_404 string,
                            // otherwise 403 if it contains error_403, otherwise 0. A message
                            // containing both gives 404, and a message that is not a valid string
                            // gives 0.
                            val status = if (MyUtility.isValidString(response.body()!!.getMessage())
                                && (response.body()!!.getMessage()
                                    .contains(resources.getString(R.string.error_404))
                                        || response.body()!!.getMessage()
                                    .contains(resources.getString(R.string.error_403)))
                            ) {
                                if (response.body()!!.getMessage().contains(resources.getString(R.string.error_404))) 404 else 403

                            } else {
                                0
                            }

                            // 404 shows the not-found panel with its explanatory text and no
                            // refresh icon, and hides the main content.
                            if (status == 404) {
                                rLayoutNodataAvailable!!.visibility = View.VISIBLE
                                noresultstextview!!.text =
                                    resources.getString(R.string.error_404)
                                noresultstextviewText!!.visibility = View.VISIBLE
                                noresultstextviewText!!.text =
                                    resources.getString(R.string.error_content_detail_not_found)
                                imageViewRefresh!!.visibility = View.GONE
                                lmainlayout!!.visibility = View.GONE
                            } else if (status == 403) {

                                (activityContext as SiteDetailBase_Activity?)!!.finish()
                                // For 403, the current activity must be a SiteDetailBase_Activity;
                                // it is finished and a new one opens the site request screen for
                                // this siteId with empty category and title. The no-data panel is
                                // still filled below, even though the activity is closing.
                                activityContext!!.startActivity(
                                    Intent(
                                        activityContext,
                                        SiteDetailBase_Activity::class.java
                                    )
                                        .putExtra("contentType", "SiteRequest")
                                        .putExtra("siteId", siteId)
                                        .putExtra("categoryId", "").putExtra("categoryName", "")
                                        .putExtra("isAccessRequested", false)
                                        .putExtra("isFeatured", false).putExtra("title", "")
                                )

                                rLayoutNodataAvailable!!.visibility = View.VISIBLE
                                noresultstextview!!.text =
                                    resources.getString(R.string.error_403)
                                imageViewRefresh!!.visibility = View.GONE
                                noresultstextviewText!!.visibility = View.VISIBLE
                                noresultstextviewText!!.text =
                                    resources.getString(R.string.error_content_detail_not_found)
                                lmainlayout!!.visibility = View.GONE

                            } else {
                                // Any other error status shows the generic empty-list message
                                // without detail text.
                                noresultstextview!!.text = getString(R.string.common_no_list_item)
                                imageViewRefresh!!.visibility = View.GONE
                                noresultstextviewText!!.visibility = View.GONE
                                rLayoutNodataAvailable!!.visibility = View.VISIBLE
                                lmainlayout!!.visibility = View.GONE

                            }
                        } else {
                            // Data is shown only when a result exists and its name is non-null;
                            // otherwise the generic empty panel appears, as for an error.
                            if (response.body()!!.getResult() != null && response.body()!!.getResult()
                                    .getName() != null
                            ) {
                                rLayoutNodataAvailable!!.visibility = View.GONE
                                lmainlayout!!.visibility = View.VISIBLE
                                // Stores the result before initializeUiComponentsWithData runs,
                                // since that method and every later handler read resultData.
                                resultData = response.body()!!.getResult()
                                initializeUiComponentsWithData()
                            } else {
                                noresultstextview!!.text = getString(R.string.common_no_list_item)
                                imageViewRefresh!!.visibility = View.GONE
                                noresultstextviewText!!.visibility = View.GONE
                                rLayoutNodataAvailable!!.visibility = View.VISIBLE
                                lmainlayout!!.visibility = View.GONE
                            }
                        }
                        // Runs for every successful HTTP response, error status included, after
                        // the managers list may have been rebuilt.
                        mAdapter!!.notifyDataSetChanged()
                    }
                }

            }

            // Network or parsing failures show the generic empty panel and stop both loading
            // indicators; the stack trace is only printed.
            override fun onFailure(call: Call<SiteAbout>, t: Throwable) {
                t.printStackTrace()
                isLoading = false
                if (activity != null && isAdded) {
                    pb!!.visibility = View.GONE
                    noresultstextview!!.text = getString(R.string.common_no_list_item)
                    imageViewRefresh!!.visibility = View.GONE
                    noresultstextviewText!!.visibility = View.GONE
                    rLayoutNodataAvailable!!.visibility = View.VISIBLE
                    lmainlayout!!.visibility = View.GONE

                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.isEnabled = true
                        mRefreshLayout!!.completeRefresh()
                    }
                }

            }
        })
    }

    /**
     * Takes the follow state to display and does nothing if the host activity is gone. It requires
     * a view, because view!! throws when called after onDestroyView.
     */
    fun handleFollowUnFollowEvent(isFollowing: Boolean) {
        if (view!!.findViewById<CustomTextView_Semibold>(R.id.btnFollow) != null && activity != null) {
            // With the member-followers setting on, following shows "sites_following" with the
            // view model's default style, and not following shows "profile_follow" with its follow
            // style. With the setting off, only the text switches between site_follow and
            // site_unfollow. All four cases use the brand colour for the text.
            if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                if (isFollowing) {
                    (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                        getString(R.string.sites_following)
                    (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).setTextColor(
                        SharedPreferencesManager.getBrandColor()
                    )
                    if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                        context?.let {
                            siteFollowMemberViewmodel?.buttonDefaultUi(
                                (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold),
                                it
                            )
                        }
                    }
                } else {
                    (view!!.findViewById<CustomTextView_Semibold>(R.id.btnFollow)).text =
                        getString(R.string.profile_follow)
                    (view!!.findViewById<CustomTextView_Semibold>(R.id.btnFollow)).setTextColor(
                        SharedPreferencesManager.getBrandColor()
                    )
                    if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                        context?.let {
                            siteFollowMemberViewmodel?.buttonFollowUi(
                                view!!.findViewById(R.id.btnFollow),
                                it
                            )
                        }
                    }
                }
            } else {
                if (!isFollowing) {
                    (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                        getString(R.string.site_follow)
                    (view!!.findViewById<CustomTextView_Semibold>(R.id.btnFollow)).setTextColor(
                        SharedPreferencesManager.getBrandColor()
                    )
                } else {
                    (view!!.findViewById(R.id.btnFollow) as CustomTextView_Semibold).text =
                        getString(R.string.site_unfollow)
                    (view!!.findViewById<CustomTextView_Semibold>(R.id.btnFollow)).setTextColor(
                        SharedPreferencesManager.getBrandColor()
                    )
                }
            }
        }
    }

    /*Initializes progress*/
    fun initProgress() {
        // Tints the progress, background and indeterminate parts of the top bar in the brand
        // colour and makes it indeterminate. It is shown only for forced loads.
        pb = rootView!!.findViewById(R.id.progress_bar_top_detail) as ProgressBar
        val mColorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        pb!!.progressTintList = mColorStateList
        pb!!.backgroundTintList = mColorStateList
        pb!!.indeterminateTintList = mColorStateList
        pb!!.isIndeterminate = true
    }

    /**
     * Also records the data in resultMembers, so later member and follower edits work on the same
     * object. Rendering is skipped if the fragment has no context.
     */
    private fun updateMembers(resultMembers: SiteResultData?) {
        this.resultMembers = resultMembers
        val context = context
        context?.let {
            siteFollowMemberViewmodel!!.updateMembers(
                it,
                view!!.findViewById<FrameLayout>(R.id.listMemberFrameLayout),
                resultMembers
            )
        }
    }

    /**
     * Followers are drawn only when the member-followers setting is on and the site's access is
     * "public", ignoring case. A null argument fails the access check and draws nothing.
     */
    private fun updateFollowers(resultFollowers: SiteResultData?) {
        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()
            && resultFollowers?.getAccess().equals("public", ignoreCase = true)
        ) {
            val context = context
            context?.let {
                siteFollowMemberViewmodel!!.updateFollowers(
                    it,
                    view!!.findViewById<FrameLayout>(R.id.listFollowerFrameLayout),
                    resultFollowers
                )
            }
        }
    }

    /**
     * The parameter isAdded means "add the current user" and hides the Fragment property of the
     * same name inside this method. All changes go to resultMembers in place, and the follower
     * panel is redrawn at the end.
     */
    fun updateFollowerUser(isAdded: Boolean) {
        // The new SiteResultData is replaced at once: this local then refers to resultMembers
        // itself, not to a copy.
        var resultData: SiteResultData? = SiteResultData()
        resultData = resultMembers

        if (isAdded) {
            if (resultData != null && resultData.getFollowerList() != null) {
                // The user is added only when absent, so a repeated follow event does not add a
                // second copy or raise the count twice.
                if (resultData.getFollowerList().size == 0
                    || !checkifItemExist(resultData.getFollowerList())
                ) {

                    val item = ListOfItem()
                    item.setProfileImg(SharedPreferencesManager.getMediumPhotoUrl())
                    item.setPeopleId(SharedPreferencesManager.getPeopleId())
                    item.setName(SharedPreferencesManager.getUserName())
                    // The count and the list change together. For example, 5 followers without the
                    // user become 6, with the user inserted at index 0 so they appear first.
                    resultData.setFollowerCount(resultData.getFollowerCount() + 1)
                    resultData.getFollowerList().add(0, item)
                }
            }
            itemremoved = false
        } else {
            // Nothing changes when there is no data or the follower list is empty.
            if (resultData != null && resultData.getFollowerList() != null && resultData.getFollowerList().size > 0) {
                if (checkifItemExist(resultData.getFollowerList())) {
                    // Only the first entry matching the user's id, ignoring case, is removed, and
                    // the count drops by one. For example, 6 becomes 5 and itemremoved becomes
                    // true.
                    for (i in resultData.getFollowerList().indices) {
                        if (resultData.getFollowerList()
                                .get(i).getPeopleId()
                                .equals(SharedPreferencesManager.getPeopleId(), true)
                        ) {
                            resultData.getFollowerList().removeAt(i)
                            itemremoved = true
                            resultData.setFollowerCount(resultData.getFollowerCount() - 1)
                            break
                        }
                    }
                } else {
                    // When the list is non-empty but does not contain the user, the count is still
                    // lowered by one while the list stays as it is.
                    resultData.setFollowerCount(resultData.getFollowerCount() - 1)
                }
            }
        }

        // Redraws with the edited object; if resultMembers was null, updateFollowers receives null
        // and draws nothing.
        updateFollowers(resultData)
    }

    /**
     * Same add and remove rules as updateFollowerUser, applied to the member list and the members
     * count, with the member panel redrawn through updateMembers at the end.
     */
    fun updateMemberUser(isAdded: Boolean) {
        var resultData: SiteResultData? = SiteResultData()
        resultData = resultMembers

        if (isAdded) {
            if (resultData != null && resultData.getMemberList() != null) {
                if (resultData.getMemberList().size == 0
                    || !checkifItemExist(resultData.getMemberList())
                ) {
                    val item = ListOfItem()
                    item.setProfileImg(SharedPreferencesManager.getMediumPhotoUrl())
                    item.setPeopleId(SharedPreferencesManager.getPeopleId())
                    item.setName(SharedPreferencesManager.getUserName())
                    // For example, 12 members without the user become 13, with the user placed at
                    // index 0.
                    resultData.setMembers(resultData.getMembers() + 1)
                    resultData.getMemberList().add(0, item)
                }
            }

            itemremoved = false
        } else {
            if (resultData != null && resultData.getMemberList() != null && resultData.getMemberList().size > 0) {
                if (checkifItemExist(resultData.getMemberList())) {
                    for (i in resultData.getMemberList().indices) {
                        if (resultData.getMemberList()
                                .get(i).getPeopleId()
                                .equals(SharedPreferencesManager.getPeopleId(), true)
                        ) {
                            resultData.getMemberList().removeAt(i)
                            itemremoved = true
                            resultData.setMembers(resultData.getMembers() - 1)
                            break
                        }
                    }
                } else {
                    // As with followers, a non-empty list that does not contain the user still has
                    // its members count lowered by one.
                    resultData.setMembers(resultData.getMembers() - 1)
                }
            }
        }
        // Passing the edited object back through updateMembers also re-stores it in resultMembers.
        // If resultMembers was null, resultMembers stays null and the view model is given null.
        updateMembers(resultData)
    }
}
