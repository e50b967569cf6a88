/*
 * Decides how a site's follow/membership button looks and what tapping it does, and draws the
 * overlapping member and follower avatar rows. Rendering starts at siteRequestMethod. It builds
 * the two shared button drawables and picks a label from the user's role, the site's access, the
 * member/follower/request flags and the member-followers setting. Later taps are routed by
 * comparing the button's current text with string resources. Server calls go through the
 * repository on the io scheduler, return on the ui scheduler and are tracked with addToDisposable.
 * Most flows change the UI and SiteResultData first and undo on error, so siteRequestMethod must
 * run before any styling helper.
 */
package com.oblalin.aurora.home.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.SiteDetailMemberEvent
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteDetailMemberEventBus
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.MyUtility.convertDpToPixel
import com.oblalin.aurora.utils.MyUtility.convertDpToPixelFloat
import com.oblalin.aurora.utils.MyUtility.isConnected
import com.oblalin.aurora.utils.MyUtility.isLandscapeMode
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModel
import com.oblalin.aurora.views.CircleImageView

import com.oblalin.aurora.utils.TypefaceCache
import com.squareup.picasso.Picasso

import java.util.WeakHashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the shared button drawables and the context flag that the UI helpers read, so several
 * methods depend on state left by an earlier siteRequestMethod call. The LiveData fields carry
 * values for the screen to observe: the brand color, and the member and follower counts and
 * headings.
 */
class SiteFollowMemberViewmodel(private val siteMembershipRepository: SiteFollowMemberRepository,
                                val scheduler: BaseSchedulerProvider) : BaseViewModel(siteMembershipRepository) {


    /**
     * Filled style drawable (brand fill and stroke) used by the follow, request and become-member
     * looks. It is null until the four-argument siteRequestMethod creates it, and every helper
     * dereferences it with !!, so calling a helper first throws.
     */
    private var gradientFollow : GradientDrawable ?= null
    /**
     * Outlined style drawable (brand stroke, no fill) behind the "member", "following", "follow"
     * and "unfollow" labels. Like gradientFollow, it gets a new instance on each siteRequestMethod
     * call and is null before the first one.
     */
    private var d_btnBollow      : GradientDrawable?=null
    /**
     * Set only by the nine-argument siteRequestMethod; reading it before that call throws.
     */
    lateinit var layoutManager : LinearLayoutManager
    /**
     * Replaced by the fragment passed to the nine-argument siteRequestMethod.
     */
    var parentFragment: SiteListingFragment = SiteListingFragment()
    var dialogUtil: DialogUtil = DialogUtil()
    /**
     * Receives the brand color each time siteRequestMethod runs.
     */
    var brandColorTextview: MutableLiveData<Int> = MutableLiveData()
    /**
     * Receives the member count from updateMembers, even when the member list is empty;
     * memberHeadingTextView is set only for a non-empty list.
     */
    var memberListObserver: MutableLiveData<Int> = MutableLiveData()
    var memberHeadingTextView: MutableLiveData<Spanned> = MutableLiveData()
    /**
     * Follower counterpart of memberListObserver and memberHeadingTextView, filled by
     * updateFollowers.
     */
    var followerListObserver: MutableLiveData<Int> = MutableLiveData()
    var followerHeadingTextView: MutableLiveData<Spanned> = MutableLiveData()
    /**
     * True for list rows. It is read when choosing labels, in the leave flows and when deciding
     * whether siteRequestMethod attaches a click listener; for example, an ordinary non-member of
     * a private site gets request UI in the list but a hidden button on a detail screen. Only the
     * nine-argument siteRequestMethod changes it, so it keeps the last caller's value.
     */
    var isComingFromSiteList: Boolean = false
    var position: Int = 0
    lateinit var view: View

    ///Become member
    fun becomeMember(btnFollow: TextView, membershipRequested: TextView, requestMembershipButton: TextView, resultData: SiteResultData, context: Context){

        // Sends a request only when the passed button reads "become member" (case-insensitive);
        // any other text just shows the member confirmation. Callers pass either the sheet's
        // request button, whose text was set to this string for admins, or btnFollow itself, whose
        // text becomeMemberUi set.
        if (requestMembershipButton.text.toString().equals(context.getString(R.string.site_user_role_become_member), true)) {
            // Two maps go to repository.becomeMember: request names the action and the target
            // site, and requestMemberShip carries the membership details.
            val request = WeakHashMap<String, Any>()
            val requestMemberShip = WeakHashMap<String, Any>()

            // A site follower gets a permission change to "member" for the current sfUserId with
            // an empty provider. A non-follower is added with addPeople, and the user is sent
            // inside userDetail.
            if (resultData.isFollower) {
                request["siteId"] = resultData.siteId
                request["sfUserId"] = SharedPreferencesManager.getsfUserId()
                request["action"] = "setPeoplePermission"
                requestMemberShip["siteId"] = resultData.siteId
                requestMemberShip["sfUserId"] = SharedPreferencesManager.getsfUserId()
                requestMemberShip["permission"] = "member"
                requestMemberShip["provider"] = ""
                // isMember is set before the request is sent, and reset if the call fails.
                resultData.isMember = true
            } else {
                request["siteId"] = resultData.siteId
                request["action"] = "addPeople"
                requestMemberShip["siteId"] = resultData.siteId
                val hashDetailMap = WeakHashMap<String, Any>()
                hashDetailMap["sfUserId"] = SharedPreferencesManager.getsfUserId()
                hashDetailMap["membershipType"] = "member"
                // For a user U this becomes an array holding one object with sfUserId U and
                // membershipType "member".
                val array = JSONArray()
                array.put(JSONObject(hashDetailMap))
                requestMemberShip["userDetail"] = array
                resultData.isMember = true
            }

            // On success the join is confirmed. On failure the flag is reset and the button is
            // drawn again from the site data.
            addToDisposable(siteMembershipRepository.becomeMember(request, requestMemberShip)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe({ response ->
                        DialogUtil().memberShipRequest(context, 0, R.string.site_user_role_member_alert_title)
                    }, { throwable ->
                        resultData.isMember = false
                        // Redraws through the four-argument siteRequestMethod, which recreates
                        // both drawables and, with isMember now false, picks the label from the
                        // remaining flags.
                        siteRequestMethod(membershipRequested, btnFollow, context, resultData)
                    }))

            // Sent right after subscribing, without waiting for the server, so listeners hear
            // about the join even if the call later fails.
            val siteListingEvent = SiteDetailMemberEvent()
            siteListingEvent.setId(resultData.siteId)
            siteListingEvent.setType("becomemember")
            SiteDetailMemberEventBus.getBusInstance().sendEvent(siteListingEvent)
        } else {
            // Confirms with the member alert title when no request is sent.
            DialogUtil().memberShipRequest(context, 0, R.string.site_user_role_member_alert_title)
        }

        // Runs on both branches without waiting for the response, so the button reads "member" in
        // the outlined style at once. A later failure redraws it through siteRequestMethod. Needs
        // d_btnBollow to exist.
        btnFollow.visibility = View.VISIBLE
        btnFollow.text = context.getString(R.string.site_user_role_member)
        btnFollow.background = d_btnBollow
        buttonDefaultUi(btnFollow, context)
        btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())

        membershipRequested.visibility = View.GONE
    }

    /**
     * Applies the outlined member look. It restyles d_btnBollow in place with a 1dp brand stroke
     * and 4dp corners, adds the brand arrow on the right with 5dp padding and sets brand-colored
     * text. The caller sets the text. d_btnBollow is one shared object, so every view using it as
     * background shows the change.
     */
    fun buttonDefaultUi(btnFollow: TextView, context: Context){
        d_btnBollow!!.setGradientType(GradientDrawable.RECTANGLE)
        d_btnBollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        d_btnBollow!!.cornerRadius = convertDpToPixelFloat(4f)
        d_btnBollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.visibility = View.VISIBLE
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null,null,MyUtility().getBrandArrow(context),null)
        btnFollow.compoundDrawablePadding = convertDpToPixel(5f)
        btnFollow.visibility = View.VISIBLE
        btnFollow.background = d_btnBollow
        btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
    }

    /**
     * Filled brand button with white "request membership" text and no arrow. Used for non-members
     * of private sites in the list and after leaving such a site.
     */
    internal fun requestMembershipUi(btnFollow: TextView, context: Context){
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        gradientFollow!!.cornerRadius = convertDpToPixelFloat(4f)
        gradientFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.background = gradientFollow
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        btnFollow.text = context.getString(R.string.site_user_role_request_membership)
        btnFollow.setTextColor(Color.WHITE)
        btnFollow.visibility = View.VISIBLE
    }

    /**
     * Same filled look as requestMembershipUi but with the private-access request text.
     * siteRequest uses it for a private site when the member-followers check there is false and no
     * request is pending.
     */
    private fun requestAccess(btnFollow: TextView, context: Context) {
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        gradientFollow!!.cornerRadius = convertDpToPixelFloat(4f)
        gradientFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.background = gradientFollow
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        btnFollow.text = context.getString(R.string.site_private_access_request)
        btnFollow.setTextColor(Color.WHITE)
        btnFollow.visibility = View.VISIBLE
    }


    /**
     * Pending-request look: white fill, separator-colored stroke, muted text and no arrow. It
     * writes into the same gradientFollow that the filled styles use.
     */
    private fun requestAccessed(btnFollow: TextView, context: Context){
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), context.resources.getColor(R.color.lineseperatorcolor))
        gradientFollow!!.setColor(Color.WHITE)
        gradientFollow!!.cornerRadius = convertDpToPixelFloat(4f)
        gradientFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.background = gradientFollow
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        btnFollow.text = context.getString(R.string.site_private_access_requested)
        btnFollow.setTextColor(context.resources.getColor(R.color.syncsubtextcolor))
        btnFollow.visibility = View.VISIBLE
    }


    ///Join Private site user request membership
    fun requestMembershipPrivateSiteApi(btnFollow: TextView, membershipRequested: TextView, btnFollow1: TextView, resultData: SiteResultData, context: Context){

        // The requested label shows and the button hides before the response. On failure the
        // label is hidden again and the button shown.
        membershipRequested.visibility = View.VISIBLE
        btnFollow.visibility = View.GONE

        val request = WeakHashMap<String, Any>()
        // The body is a single "data" entry holding the site id, the same shape
        // siteMembershipRequestApi and the sheet's request action send.
        request["data"] = resultData.siteId

        addToDisposable(siteMembershipRepository.requestSiteMembership(request)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ response ->
                    membershipRequested.visibility = View.VISIBLE
                }, { throwable ->
                    membershipRequested.visibility = View.GONE
                    btnFollow.visibility = View.VISIBLE
                }))

    }

    ///Leve site api
    fun leaveSiteApi(resultData: SiteResultData, hashMap: WeakHashMap<String, Any>, membershipRequested: TextView, btnFollow: TextView, context: Context){

        // The caller builds the leave request map, and nothing changes before the call. On success
        // the requested label hides. For users who are neither app manager nor sys admin, a
        // private site then turns the button into request membership in the list, or sends a
        // redirectToRequestPage event elsewhere. On error only the label is hidden.
        addToDisposable(siteMembershipRepository.leaveSite(hashMap)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ response ->

                    membershipRequested.visibility = View.GONE
                    if (!SharedPreferencesManager.getIsAppManager() && !SharedPreferencesManager.getisSysAdmin()) {
                        if (resultData.access.equals("private", true)){
                            if (isComingFromSiteList) {
                                requestMembershipUi(btnFollow, context)
                            } else {
                                val siteDetailMemberEvent = SiteDetailMemberEvent()
                                siteDetailMemberEvent.id = resultData.siteId
                                siteDetailMemberEvent.type = "redirectToRequestPage"
                                SiteDetailMemberEventBus.getBusInstance().sendEvent(siteDetailMemberEvent)
                            }
                        }
                    }
                }, { throwable ->
                    membershipRequested.visibility = View.GONE
                }))
    }

    /**
     * Sends a membership request for siteId and shows the requested label only once the server
     * confirms; on failure the label is hidden. Unlike requestMembershipPrivateSiteApi, nothing
     * changes before the response.
     */
    fun  siteMembershipRequestApi(siteId: String, membershipRequested: TextView){

        val request = WeakHashMap<String, Any>()
        request["data"] = siteId

        addToDisposable(siteMembershipRepository.requestSiteMembership(request)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ response ->
                    membershipRequested.visibility = View.VISIBLE
                }, { throwable ->
                    membershipRequested.visibility = View.GONE
                }))

    }

    ///Site Request Method
    fun siteRequestMethod(view: View, position: Int, layoutManager: LinearLayoutManager, fragment: SiteListingFragment, membershipRequested: TextView, btnFollow: TextView, context: Context, resultData: SiteResultData, isComingFromSiteList: Boolean) {

        // Stores list context that later calls read: isComingFromSiteList decides both the label
        // choice and whether a click listener is attached. Rendering then goes through the
        // four-argument overload.
        this.position = position
        this.view = view
        this.isComingFromSiteList = isComingFromSiteList
        parentFragment = fragment
        this.layoutManager = layoutManager
        siteRequestMethod(membershipRequested, btnFollow, context, resultData)

    }

    /**
     * Filled brand "follow" look with white text and a white arrow. Used for public sites the user
     * doesn't follow, after leaving a site, and after unfollowing when the member-followers
     * setting is on.
     */
    fun buttonFollowUi(btnFollow: TextView, context: Context){
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        gradientFollow!!.cornerRadius = convertDpToPixelFloat(4f)
        gradientFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.visibility = View.VISIBLE
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtility().getWhiteArrow(context), null)
        btnFollow.compoundDrawablePadding = convertDpToPixel(5f)
        btnFollow.visibility = View.VISIBLE
        btnFollow.text = context.getString(R.string.profile_follow)
        btnFollow.background = gradientFollow
        btnFollow.setTextColor(Color.WHITE)
    }

    /**
     * Opens a bottom sheet that offers a follow, unfollow or leave action plus a membership
     * request row for the site; a null context does nothing. Each choice is applied straight to
     * btnFollow and resultData.
     */
    fun siteMemberRequestAction(membershipRequested: TextView, btnFollow: TextView, context: Context?, resultData: SiteResultData) {
        if (context != null) {
            val bottomSheetDialog = BottomSheetDialog(context)
            val threeDot = LayoutInflater.from(context).inflate(R.layout.site_membership_layout, null)
            val siteName = threeDot.findViewById<TextView>(R.id.siteName)
            val cancelAction = threeDot.findViewById<TextView>(R.id.cancelAction)
            val followButton = threeDot.findViewById<TextView>(R.id.followButton)
            val requestMembershipButton = threeDot.findViewById<TextView>(R.id.requestMembershipButton)
            val requestMembershipButtonLayout = threeDot.findViewById<LinearLayout>(R.id.requestMembershipButtonLayout)
            cancelAction.setOnClickListener { bottomSheetDialog.dismiss() }
            siteName.text = resultData.title

            // The sheet's main action follows the button's current text: "follow" offers follow,
            // "following" offers unfollow, and "member" offers leave site and hides the request
            // row. Any other text leaves the action as inflated from the layout.
            if (btnFollow.text.toString().equals(context.getString(R.string.profile_follow), true)){
                followButton.text = context.getString(R.string.site_follow)
                followButton.setTextColor(context.getColor(R.color.profile_call_action))
            }else if (btnFollow.text.toString().equals(context.getString(R.string.sites_following), true)){
                followButton.text = context.getString(R.string.site_unfollow)
                followButton.setTextColor(context.getColor(R.color.sitemembershipunfollow))
            }else if (btnFollow.text.toString().equals(context.getString(R.string.site_user_role_member), true)){
                requestMembershipButtonLayout.visibility = View.GONE
                followButton.text = context.getString(R.string.site_user_role_leave_site)
                followButton.setTextColor(context.getColor(R.color.sitemembershipunfollow))
            }

            // For non-members, a pending request shows the requested label and hides the request
            // row; otherwise the row is shown. For members the row keeps its layout visibility
            // unless the "member" branch above hid it.
            if (!resultData.isMember) {

                if (resultData.isAccessRequested) {
                    membershipRequested.visibility = View.VISIBLE
                    requestMembershipButtonLayout.visibility = View.GONE
                } else if (!resultData.isMember) {
                    membershipRequested.visibility = View.GONE
                    requestMembershipButtonLayout.visibility = View.VISIBLE
                }

            }

            // Admins and app managers get "become member". becomeMember later checks for exactly
            // this text before sending its request.
            if (SharedPreferencesManager.getisSysAdmin() || SharedPreferencesManager.getIsAppManager()) {
                requestMembershipButton.text = context.getString(R.string.site_user_role_become_member)
            } else{
                requestMembershipButton.text = context.getString(R.string.site_user_role_request_membership)
            }
            // Does nothing while offline, and the sheet stays open. Otherwise the sheet closes and
            // the chosen action is applied.
            followButton.setOnClickListener {
                if (isConnected()) {
                    bottomSheetDialog.dismiss()
                    val request = WeakHashMap<String, Any>()
                    if (followButton.text.toString().equals(context.getString(R.string.site_user_role_leave_site), true)) {
                        val request = WeakHashMap<String, Any>()
                        request["siteId"] = resultData.siteId
                        request["sfUserId"] = SharedPreferencesManager.getsfUserId()
                        // Local state and the button are reset to "follow" before the call and
                        // restored if it fails, and
                        // the leavesite event is sent without waiting for the response. Only
                        // ordinary users are moved to the request step after success.
                        resultData.isMember = false
                        // Uses gradientFollow, so siteRequestMethod must have run on this view
                        // model.
                        buttonFollowUi(btnFollow, context)
                        addToDisposable(siteMembershipRepository.leaveSite(request)
                                .subscribeOn(scheduler.io())
                                .observeOn(scheduler.ui())
                                .subscribe({ response ->

                                    membershipRequested.visibility = View.GONE
                                    if (!SharedPreferencesManager.getIsAppManager() && !SharedPreferencesManager.getisSysAdmin()) {
                                        // After leaving, public sites need nothing more. Private
                                        // and unlisted sites move ordinary users to request
                                        // membership in the list, or send a redirectToRequestPage
                                        // event on other screens.
                                        if (resultData.access.equals("private", true) || resultData.access.equals("unlisted", true)) {
                                            if (isComingFromSiteList) {
                                                requestMembershipUi(btnFollow, context)
                                            } else {
                                                val siteDetailMemberEvent = SiteDetailMemberEvent()
                                                siteDetailMemberEvent.id = resultData.siteId
                                                siteDetailMemberEvent.type = "redirectToRequestPage"
                                                SiteDetailMemberEventBus.getBusInstance().sendEvent(siteDetailMemberEvent)
                                            }
                                        }
                                    }
                                }, { throwable ->
                                    membershipRequested.visibility = View.GONE
                                    // The rollback restores the member flag, the text and the
                                    // outlined look, so the button returns to its pre-tap state.
                                    // The leavesite event already sent is not withdrawn.
                                    resultData.isMember = true
                                    btnFollow.text = context.getString(R.string.site_user_role_member)
                                    buttonDefaultUi(btnFollow, context)
                                }))
                        // Sent straight after subscribing, before any response.
                        val siteListingEvent = SiteDetailMemberEvent()
                        siteListingEvent.id = resultData.siteId
                        siteListingEvent.type = "leavesite"
                        SiteDetailMemberEventBus.getBusInstance().sendEvent(siteListingEvent)

                    }else if (followButton.text.toString().equals(context.getString(R.string.site_follow), true)) {
                        // Follow and unfollow update the follower flag and the button text here,
                        // then pass the request to SyncServerOperations with true or false. No
                        // result comes back to this class. Following keeps the current background.
                        request["siteId"] = resultData.siteId
                        request["action"] = "followSite"
                        resultData.setFollower(true)
                        SyncServerOperations.getInstance().followUnFollow_Site(context, request, true, resultData)
                        btnFollow.text = context.getString(R.string.sites_following)
                    }

                    else if (followButton.text.toString().equals(context.getString(R.string.site_unfollow), true)) {
                        request["siteId"] = resultData.siteId
                        request["action"] = "unFollowSite"
                        resultData.setFollower(false)
                        btnFollow.text = context.getString(R.string.profile_follow)
                        // The restyle to the filled follow look happens only with the
                        // member-followers setting on. Otherwise the text changes and the old
                        // background stays.
                        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()){
                            buttonFollowUi(btnFollow, context)
                        }
                        SyncServerOperations.getInstance().followUnFollow_Site(context, request, false, resultData)

                    }
                }

            }

            // Ordinary users send a membership request and see the requested label and an alert at
            // once. Admins and app managers join directly through becomeMember instead. Either way
            // the sheet closes, and nothing happens while offline.
            requestMembershipButtonLayout.setOnClickListener {

                if (isConnected()) {
                    if (!SharedPreferencesManager.getIsAppManager() && !SharedPreferencesManager.getisSysAdmin()) {
                        membershipRequested.visibility = View.VISIBLE
                        DialogUtil().memberShipRequest(context, R.string.site_membership_request_alert_title, R.string.site_membership_request_alert_description)

                        val request = WeakHashMap<String, Any>()
                        request["data"] = resultData.siteId

                        addToDisposable(siteMembershipRepository.requestSiteMembership(request)
                                .subscribeOn(scheduler.io())
                                .observeOn(scheduler.ui())
                                .subscribe({ response ->
                                    membershipRequested.visibility = View.VISIBLE
                                    val siteListingEvent = SiteDetailMemberEvent()
                                    siteListingEvent.id = resultData.siteId
                                    siteListingEvent.type = "requestmember"
                                    SiteDetailMemberEventBus.getBusInstance().sendEvent(siteListingEvent)
                                }, { throwable ->
                                    membershipRequested.visibility = View.GONE
                                    resultData.isAccessRequested = false
                                }))
                        // The pending flag is set immediately and cleared if the request fails.
                        // The requestmember event is sent once the request succeeds.
                        resultData.isAccessRequested = true
                    } else {

                        requestMembershipButtonLayout.visibility = View.GONE
                        // For this group the sheet's request button was set to the become-member
                        // text above, so becomeMember's text check passes and the join request is
                        // sent.
                        becomeMember(btnFollow, membershipRequested, requestMembershipButton, resultData, context)
                    }

                    bottomSheetDialog.dismiss()

                }
            }

            bottomSheetDialog.setContentView(threeDot)
            // In landscape the peek height is set to the content's measured height when the sheet
            // shows, so the whole sheet is visible. The parent lookup needs setContentView to have
            // attached the view first.
            if (isLandscapeMode(context)) {
                val parent = threeDot.parent as View
                val behaviour = BottomSheetBehavior.from(parent)
                bottomSheetDialog.setOnShowListener { behaviour.setPeekHeight(threeDot.height) }
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Renders the member-followers mode and is reached from siteRequestMethod only when that
     * setting is on. It first shows the requested label for a pending request and preloads the
     * filled drawable and a brand arrow. It then picks by access (case-insensitive): member first,
     * then follower, then the non-member case. Later helpers may replace the arrow, text and
     * background.
     */
    private fun siteRequest(membershipRequested: TextView, btnFollow: TextView, context: Context, data: SiteResultData) {

        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled() && data.isAccessRequested) {
            membershipRequested.visibility = View.VISIBLE
        }
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setCornerRadius(convertDpToPixelFloat(4f))
        gradientFollow!!.setShape(GradientDrawable.RECTANGLE)
        btnFollow.visibility = View.VISIBLE
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtility().getBrandArrow(context), null)
        btnFollow.setCompoundDrawablePadding(convertDpToPixel(5f))
        // Public: members get outlined "member", followers outlined "following", and everyone else
        // the filled follow button.
        if (data.access.equals("Public", true)) {
            if (data.isMember) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.site_user_role_member)
                btnFollow.background = d_btnBollow
                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                membershipRequested.visibility = View.GONE
            } else if (data.isFollower) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.sites_following)
                btnFollow.background = d_btnBollow
                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
            } else {
                ///Follow
                buttonFollowUi(btnFollow, context)

            }
            ///Private user
        } else if (data.access != null && (data.access.equals("private", true) || data.access.equals("Unlisted", true))) {
            if (data.isMember) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.site_user_role_member)
                btnFollow.background = d_btnBollow
                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                membershipRequested.visibility = View.GONE
            } else if (data.isFollower) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.sites_following)
                btnFollow.background = d_btnBollow
                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
            } else {
                // Example: an ordinary user on a list row, private site, not a member or follower,
                // isAccessRequested true: the button hides and the requested label shows. With
                // isAccessRequested false the button reads request membership. On a detail screen
                // the button hides.
                if (SharedPreferencesManager.getisSysAdmin() || SharedPreferencesManager.getIsAppManager()) {
                    becomeMemberUi(btnFollow, context)
                } else {
                    // Ordinary users who aren't members of an unlisted site get neither button nor
                    // label.
                    if (!data.access.equals("Unlisted", true)) {
                        if (isComingFromSiteList) {
                            if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                                if (data.isAccessRequested) {
                                    btnFollow.visibility = View.GONE
                                    membershipRequested.visibility = View.VISIBLE
                                } else {
                                    requestMembershipUi(btnFollow, context)
                                }
                            } else {
                                membershipRequested.visibility = View.GONE
                                if (data.isAccessRequested) {
                                    requestAccessed(btnFollow, context)
                                } else {
                                    requestAccess(btnFollow, context)
                                }
                            }

                        } else {
                            btnFollow.visibility = View.GONE
                        }


                    } else {
                        btnFollow.visibility = View.GONE
                        membershipRequested.visibility = View.GONE
                    }
                }
            }
        } else {
            // Any other access value, null included, hides the button.
            btnFollow.visibility = View.GONE
        }

    }

    /**
     * Filled brand "become member" look with white text and no arrow. Its text is what the click
     * handler in siteRequestMethod matches to call becomeMember.
     */
    private fun becomeMemberUi(btnFollow: TextView, context: Context){
        gradientFollow!!.setGradientType(GradientDrawable.RECTANGLE)
        gradientFollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        gradientFollow!!.setColor(SharedPreferencesManager.getBrandColor())
        gradientFollow!!.cornerRadius = convertDpToPixelFloat(4f)
        gradientFollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.background = gradientFollow
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        btnFollow.text = context.getString(R.string.site_user_role_become_member)
        btnFollow.setTextColor(Color.WHITE)
        btnFollow.visibility = View.VISIBLE
    }

    /**
     * Fills the frame with up to eight overlapping member avatars, the first member on top, and
     * adds a "more" badge when there are eight or more members. Old views are removed first, so
     * repeated calls don't stack. A null data or member list leaves the frame and the LiveData
     * untouched.
     */
    fun updateMembers(context: Context, listAttendingFrameLayout: FrameLayout, data: SiteResultData?) {
        if (data != null && data.getMemberList() != null) {

            memberListObserver.setValue(data.getMembers())
            if (data.getMemberList().size > 0) {
                // The count is appended in parentheses inside a font tag with the text color
                // resource, and the string is parsed by Html.fromHtml.
                memberHeadingTextView.setValue(Html.fromHtml(context.getString(R.string.site_about_members) + "<font color=" + context.resources.getColor(R.color.email_verification_screen_text_color) + "> (" + data.getMembers() + ")</font>"))
            }
            listAttendingFrameLayout.removeAllViews()
            // Capped at eight. The counter then counts down as the loop walks the first eight
            // members in reverse.
            var dummyListingSize = data.getMemberList().size
            if (dummyListingSize > 8) {
                dummyListingSize = 8
            }
            // Avatars overlap; each one is shifted left by its remaining count
            for (resultData in data.getMemberList().subList(0, dummyListingSize).reversed()) {
                dummyListingSize--
                val imageview = CircleImageView(context)
                Picasso.get().load(resultData.getProfileImg()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(imageview)
                // Example, with 50dp at 150px: leftMargin is 150 - 30 = 120. For three members the
                // loop adds member 2 at 240, member 1 at 120 and member 0 at 0, each drawn over
                // the one before, so every avatar shows a 120px strip beyond the next.
                val size = convertDpToPixel(50f)
                val params = FrameLayout.LayoutParams(size, size)
                val leftMargin = size - size / 5
                params.setMargins(leftMargin * dummyListingSize, 0, 0, 0)
                imageview.layoutParams = params
                imageview.borderColor = Color.WHITE
                imageview.borderWidth = convertDpToPixel(4f)
                listAttendingFrameLayout.addView(imageview)
                // The counter reaches 0 at the first member, placed at margin 0, and the loop
                // ends.
                if (dummyListingSize == 0) {
                    break
                }
                // True only on the first pass with eight or more members. The counter is then 7,
                // so the badge sits at 7 × leftMargin over the eighth avatar, 840px in the 150px
                // example, and covers it.
                if (dummyListingSize == 7 && data.getMemberList().size >= 8) {
                    val imageLayout = RelativeLayout(context)
                    val imageNumber = ImageView(context)
                    val sizeNew = convertDpToPixel(50f)
                    val paramsNew = FrameLayout.LayoutParams(sizeNew, sizeNew)
                    val leftMarginNew = sizeNew - sizeNew / 5
                    paramsNew.setMargins(leftMarginNew * dummyListingSize, 0, 0, 0)
                    imageNumber.setBackgroundResource(R.drawable.more_attendies)
                    imageNumber.scaleType = ImageView.ScaleType.CENTER
                    imageLayout.gravity = Gravity.CENTER
                    imageLayout.layoutParams = paramsNew
                    imageLayout.background = context.getDrawable(R.drawable.relativelayoutcircle)
                    imageLayout.addView(imageNumber)
                    val relativeLayoutNumber = LinearLayout(context)
                    relativeLayoutNumber.layoutParams = paramsNew
                    listAttendingFrameLayout.addView(imageLayout)
                }
            }
        }
    }

    /**
     * Same layout as updateMembers, using the follower list and follower count; the badge covers
     * the eighth follower.
     */
    fun updateFollowers(context: Context, listFollowerFrameLayout: FrameLayout, data: SiteResultData?) {
        if (data != null && data.getFollowerList() != null) {

            followerListObserver.setValue(data.getFollowerCount())
            if (data.getFollowerList().size > 0) {
                followerHeadingTextView.setValue(Html.fromHtml(context.getString(R.string.site_about_followers) + "<font color=" + context.resources.getColor(R.color.email_verification_screen_text_color) + "> (" + data.getFollowerCount() + ")</font>"))
            }
            listFollowerFrameLayout.removeAllViews()
            var dummyListingSize = data.getFollowerList().size
            if (dummyListingSize > 8) {
                dummyListingSize = 8
            }
            // Avatars overlap; each one is shifted left by its remaining count
            for (resultData in data.getFollowerList().subList(0, dummyListingSize).reversed()) {
                dummyListingSize--
                val imageview = CircleImageView(context)
                Picasso.get().load(resultData.getProfileImg()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(imageview)
                val size = convertDpToPixel(50f)
                val params = FrameLayout.LayoutParams(size, size)
                val leftMargin = size - size / 5
                params.setMargins(leftMargin * dummyListingSize, 0, 0, 0)
                imageview.layoutParams = params
                imageview.borderColor = Color.WHITE
                imageview.borderWidth = convertDpToPixel(4f)
                listFollowerFrameLayout.addView(imageview)
                if (dummyListingSize == 0) {
                    break
                }
                if (dummyListingSize == 7 && data.getFollowerList().size >= 8) {
                    val imageLayout = RelativeLayout(context)
                    val imageNumber = ImageView(context)
                    val sizeNew = convertDpToPixel(50f)
                    val paramsNew = FrameLayout.LayoutParams(sizeNew, sizeNew)
                    val leftMarginNew = sizeNew - sizeNew / 5
                    paramsNew.setMargins(leftMarginNew * dummyListingSize, 0, 0, 0)
                    imageNumber.setBackgroundResource(R.drawable.more_attendies)
                    imageNumber.scaleType = ImageView.ScaleType.CENTER
                    imageLayout.gravity = Gravity.CENTER
                    imageLayout.layoutParams = paramsNew
                    imageLayout.background = context.getDrawable(R.drawable.relativelayoutcircle)
                    imageLayout.addView(imageNumber)
                    val relativeLayoutNumber = LinearLayout(context)
                    relativeLayoutNumber.layoutParams = paramsNew
                    listFollowerFrameLayout.addView(imageLayout)
                }
            }
        }
    }


    /**
     * Main renderer. It hides the requested label, posts the brand color and creates fresh
     * gradientFollow and d_btnBollow, styling d_btnBollow as the outlined look. Roles are checked
     * first: owner, then manager, then everyone else. Mandatory sites get a plain label instead of
     * an action.
     */
    fun siteRequestMethod(membershipRequested: TextView, btnFollow: TextView, context: Context, resultData: SiteResultData) {
        membershipRequested.visibility = View.GONE
        brandColorTextview.setValue(SharedPreferencesManager.getBrandColor())
        gradientFollow = GradientDrawable()
        d_btnBollow      = GradientDrawable()
        d_btnBollow!!.setGradientType(GradientDrawable.RECTANGLE)
        d_btnBollow!!.setStroke(convertDpToPixel(1f, context), SharedPreferencesManager.getBrandColor())
        d_btnBollow!!.cornerRadius = convertDpToPixelFloat(4f)
        d_btnBollow!!.shape = GradientDrawable.RECTANGLE
        btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
        // Owners and managers see a plain role label on detail screens. In the list they see
        // "mandatory" only for mandatory sites, and otherwise the button hides. Example: a
        // manager's list row for a non-mandatory site shows no button.
        if (resultData.isOwner) {
            if (!isComingFromSiteList) {
                btnFollow.typeface = TypefaceCache.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_owner)
                btnFollow.setTextColor(context.getColor(R.color.requestedbuttoncolor))
            } else if (isComingFromSiteList && resultData.isMandatory) {
                btnFollow.typeface = TypefaceCache.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.requestedbuttoncolor))
            } else {
                btnFollow.visibility = View.GONE
            }
        } else if (resultData.isManager) {
            if (!isComingFromSiteList) {
                btnFollow.typeface = TypefaceCache.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_manager)
                btnFollow.setTextColor(context.getColor(R.color.requestedbuttoncolor))
            } else if (isComingFromSiteList && resultData.isMandatory) {
                btnFollow.typeface = TypefaceCache.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.requestedbuttoncolor))
            } else {
                btnFollow.visibility = View.GONE
            }
        } else {
            // For other users a mandatory site shows a text-only label. On a detail screen a tap
            // on it still reaches the listener below: with the member-followers setting on it
            // opens the sheet, and with it off no branch matches.
            if (resultData.isMandatory) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.typeface = TypefaceCache.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.requestedbuttoncolor))
            } else {
                // In the setting-off mode, sys admins get follow or unfollow for any access,
                // chosen only by isMember.
                if (SharedPreferencesManager.getisSysAdmin()) {
                    if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                        siteRequest(membershipRequested, btnFollow, context, resultData)
                    } else {
                        if (resultData.isMember) {
                            btnFollow.visibility = View.VISIBLE
                            btnFollow.text = context.getString(R.string.site_unfollow)
                            btnFollow.background = d_btnBollow
                            btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                        } else {
                            btnFollow.visibility = View.VISIBLE
                            btnFollow.text = context.getString(R.string.site_follow)
                            btnFollow.background = d_btnBollow
                            btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                        }
                    }
                } else {
                    if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                        siteRequest(membershipRequested, btnFollow, context, resultData)
                    } else {
                        // With the feature off, "unfollow" stands for membership too. A non-member
                        // of a private site, or of an Unlisted site without the unlisted-manager
                        // flag, has the button hidden.
                        if (resultData.isMember) {
                            btnFollow.visibility = View.VISIBLE
                            btnFollow.text = context.getString(R.string.site_unfollow)
                            btnFollow.background = d_btnBollow
                            btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                        } else if (resultData.access.equals("Public", true)) {
                            btnFollow.visibility = View.VISIBLE
                            btnFollow.text = context.getString(R.string.site_follow)
                            btnFollow.background = d_btnBollow
                            btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                        } else if (resultData.access != null && resultData.access.equals("Unlisted", true) && SharedPreferencesManager.getIsUnlistedManager()) {
                            if (resultData.isMember) {
                                btnFollow.visibility = View.VISIBLE
                                btnFollow.text = context.getString(R.string.site_unfollow)
                                btnFollow.background = d_btnBollow
                                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                            } else {
                                btnFollow.visibility = View.VISIBLE
                                btnFollow.text = context.getString(R.string.site_follow)
                                btnFollow.background = d_btnBollow
                                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                            }
                        } else {
                            btnFollow.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Only detail screens get this listener; list rows aren't wired here. The listener reads
        // btnFollow's text at tap time, so the label set above, or by later optimistic updates,
        // picks the action.
        if (!isComingFromSiteList) {
            btnFollow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isConnected()) {
                        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                            // becomeMember gets btnFollow as its request button, so its text check
                            // sees the same "become member" label and sends the request.
                            if (btnFollow.getText().toString().equals(context.getString(R.string.site_user_role_become_member), true)) {
                                becomeMember(btnFollow, membershipRequested, btnFollow, resultData, context)
                            } else if (btnFollow.getText().toString().equals(context.getString(R.string.site_user_role_request_membership), true)) {
                                requestMembershipPrivateSiteApi(btnFollow, membershipRequested, btnFollow, resultData, context)
                            } else {
                                // Any other label, such as member or following, opens the action
                                // sheet.
                                siteMemberRequestAction(membershipRequested, btnFollow, context, resultData)
                            }
                        } else {
                            // With the setting off, follow and unfollow flip the text at once and
                            // pass the request to SyncServerOperations; unfollowing also clears
                            // isMember.
                            val request = WeakHashMap<String, Any>()
                            if (btnFollow.getText().toString().equals(context.getString(R.string.site_follow), true)) {
                                request["siteId"] = resultData.siteId
                                request["action"] = "followSite"
                                btnFollow.text = context.getString(R.string.site_unfollow)
                                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                                SyncServerOperations.getInstance().followUnFollow_Site(context, request, true, resultData)
                            } else if (btnFollow.getText().toString().equals(context.getString(R.string.site_unfollow), true)) {
                                request["siteId"] = resultData.siteId
                                request["action"] = "unFollowSite"
                                btnFollow.text = context.getString(R.string.site_follow)
                                btnFollow.setTextColor(SharedPreferencesManager.getBrandColor())
                                resultData.isMember = false
                                SyncServerOperations.getInstance().followUnFollow_Site(context, request, false, resultData)
                            }
                        }
                    }
                }
            })
        }
    }

}
