/*
 * Shows a list of site entries as RecyclerView rows and lets the user follow, unfollow, join,
 * leave or request membership of a site from its row. getItemViewType turns entries whose itemType
 * is "progress" into a progress footer row and all other entries into site cards, and
 * onCreateViewHolder and onBindViewHolder follow that choice. On tablets each card copies its
 * entry into a SiteResultData, hands it to the view model along with the row's views, and routes
 * taps on btnFollow by the button's current label, either straight to the view model and
 * SyncServerOperations or through siteMemberRequestActionForList. That method opens a balloon of
 * actions beside the button. Its actions change both siteList and the copy, and then write the
 * entry to the Room table of recently visited sites.
 */
package com.oblalin.aurora.site.sitelisting.adapter

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.ArrowOrientation
import com.squareup.picasso.Picasso
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.SiteDetailMemberEvent
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteDetailMemberEventBus
import com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.utils.BalloonUtils
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.ProgressViewHolder
import java.util.WeakHashMap

/**
 * siteList is changed in place by the balloon actions: flags, counts, and the removal of a left
 * unlisted site. Its indexes must therefore match adapter positions. layoutManager is used to find
 * rows and to scroll the list before a balloon is shown.
 */
class SiteListingAdapter(
    var layoutManager: LinearLayoutManager, var fragment: SiteListingFragment, var siteFollowMemberViewModel: SiteFollowMemberViewmodel,
    private var siteList: ArrayList<Latest>, val context: Context, private val navigationOnClick: OnClickListenerSite
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view types are only compared with each other here and in onCreateViewHolder and
     * onBindViewHolder, so any two distinct values give the same behaviour.
     */
    private var ITEM_VIEW_TYPE_BASIC = 0
    private val ITEM_VIEW_TYPE_FOOTER = 5
    private val picasso: Picasso
     /**
      * A trailing "progress" entry is counted too, so while a footer is present the last-row
      * checks in siteMemberRequestActionForList treat the footer, not the last site, as the final
      * row.
      */
     override fun getItemCount(): Int {
        return siteList.size
    }
    /**
     * An entry becomes a footer only when itemType is a valid string equal to "progress". A null
     * or any other value gives a site card.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((MyUtility.isValidString(siteList[position].itemType)
                    && siteList[position].itemType == "progress")
        ) {
            ITEM_VIEW_TYPE_FOOTER
        } else {
            ITEM_VIEW_TYPE_BASIC
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type is used rather than a value recomputed from siteList, so the
        // branch always matches the holder class that onCreateViewHolder built.
        val viewType = holder.itemViewType
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            val item = siteList[position]
            if (holder is SiteCellHolder && item != null) {
                val viewHolder = holder
                // Starts from the plain img URL. When the entry has an imgFile with an id, a
                // thumbnail URL built from that id and the version id taken from thumbnailImg
                // replaces it.
                var img: String? = item.img
                if (item.imgFile != null && item.imgFile.id != null) {
                    img = MyUtility.thumbnailImageUrl(
                        item.imgFile.id,
                        MyUtility.extractImageVersionId(item.imgFile.thumbnailImg)
                    )
                }
                // fit() sizes the image to the ImageView's measured size and centerCrop() fills it
                // without distortion. site_175 shows while the image loads.
                val requestCreator =
                    picasso.load(img).fit().centerCrop().placeholder(R.drawable.site_175)
                requestCreator.into(viewHolder.imageTitleMain)
                // Both branches set visibility because a recycled holder keeps the value from the
                // entry it showed before. The title and designation below are always set for the
                // same reason.
                if (item.isFeatured) {
                    viewHolder.featuredTag.visibility = View.VISIBLE
                } else {
                    viewHolder.featuredTag.visibility = View.GONE
                }
                if (MyUtility.isValidString(item.name)) {
                    viewHolder.textViewTitle.text = item.name
                } else {
                    viewHolder.textViewTitle.text = ""
                }
                // Private and unlisted sites get a lock icon before the title. Only if neither
                // applies does a mandatory site get the mandatory icon, so at most one icon is
                // shown.
                if (item.access
                        .equals("private", ignoreCase = true)
                    || item.access
                        .equals("unlisted", ignoreCase = true)
                ) {
                    // Trace for the title "Sales": it becomes " Sales", then "* Sales". The span
                    // over index 0 to 1 draws the drawable in place of the "*", which leaves a
                    // space between the icon and the name. The third ImageSpan argument is the
                    // drawable's vertical alignment in the line.
                    viewHolder.textViewTitle.text = " " + viewHolder.textViewTitle.text
                    val mandatory = ImageSpan(context, R.drawable.lock_new_grey, 2)
                    val str1 = "*" + viewHolder.textViewTitle.text
                    val text = SpannableString(str1)
                    text.setSpan(mandatory, 0, 1, 0)
                    viewHolder.textViewTitle.text = text
                } else  if (item.isInMandatorySubscription || item.isMandatory) {
                    viewHolder.textViewTitle.text = " " + viewHolder.textViewTitle.text
                    val mandatory = ImageSpan(context, R.drawable.mandatory, 2)
                    val str1 = "*" + viewHolder.textViewTitle.text
                    val text = SpannableString(str1)
                    text.setSpan(mandatory, 0, 1, 0)
                    viewHolder.textViewTitle.text = text
                }
                // Members and followers are summed. For example, 12 members and 30 followers show
                // "42".
                viewHolder.textViewNoOfPeople.text =
                    (item.getMemberCount() + item.getFollowerCount()).toString()
                // A name on the category object replaces the entry's categoryName. If both are
                // null, the string template prints "null" after the bullet.
                var category_name = item.getCategoryName()
                val category = item.getCategory()
                if (category != null && category.name != null) {
                    category_name = category.name
                }
                viewHolder.textViewCategoryName.setText("\u2022 $category_name")
                // Owner outranks manager, which outranks content manager. A user with none of
                // these roles gets no designation line at all.
                viewHolder.textViewDesignation.visibility = View.VISIBLE
                if (item.getIsOwner()) {
                    viewHolder.textViewDesignation.text =
                        context.getString(R.string.site_owner)
                } else if (item.isManager) {
                    viewHolder.textViewDesignation.text =
                        context.getString(R.string.site_manager)
                } else if (item.isContentManager) {
                    viewHolder.textViewDesignation.text =
                        context.getString(R.string.site_content_manager)
                } else {
                    viewHolder.textViewDesignation.visibility = View.GONE
                }
                // Taps open the site detail screen only when connected, and offline taps do
                // nothing. siteId and title come from the entry, and the other extras are fixed
                // values.
                viewHolder.parentLayout.setOnClickListener {
                    if (com.oblalin.aurora.utils.MyUtility.CheckInternetConnectivity(context)) {
                        context.startActivity(
                            Intent(
                                context,
                                com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity::class.java
                            )
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", item.getSiteId())
                                .putExtra("title", item.getName())
                                .putExtra("landTo", "0")
                        )
                    }
                }

                // Only tablets get the follow and membership controls. On other devices this whole
                // block is skipped, including the click handler.
                if (MyUtility.isTablet()) {
                    viewHolder.followSiteLayout.visibility = View.VISIBLE
                    // The entry is copied into the SiteResultData shape that the view model and
                    // server calls take. The handlers below change this copy and, where they touch
                    // follower or member flags, set the same flag on the entry as well.
                    val data: com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData = SiteResultData()
                    data.isMember = item.isMember
                    data.setFollower(item.isFollower)
                    data.isAccessRequested = item.isAccessRequested
                    data.isOwner = item.isOwner
                    data.isManager = item.isManager
                    data.isMandatory = false
                    // Either mandatory flag on the entry sets both mandatory flags on the copy.
                    // Otherwise isMandatory is set to false explicitly.
                    if (item.isInMandatorySubscription || item.isMandatory) {
                        data.isMandatory = true
                        data.setInMandatorySubscription(true)
                    }
                    data.isFeatured = item.isFeatured
                    data.name = item.name
                    data.members = item.memberCount
                    data.followerCount =
                        item.followerCount
                    data.title = item.name
                    data.access = item.access
                    data.siteId = item.siteId
                    // Only the category's id and name are copied. With no category, both are null.
                    val siteCategory = com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.Category()
                    siteCategory.id = category?.categoryId
                    siteCategory.name = category?.name
                    data.category = siteCategory
                    siteFollowMemberViewModel.siteRequestMethod(
                        viewHolder.containerView,
                        position,
                        layoutManager,
                        fragment,
                        viewHolder.membershipRequested,
                        viewHolder.btnFollow,
                        context,
                        data,
                        true
                    )

                    // btnFollow's label acts as its state: each branch compares the label with a
                    // string resource. In follow-only mode, a label that matches neither "follow"
                    // nor "unfollow" leads to no action.
                    viewHolder.btnFollow.setOnClickListener {
                        if (MyUtility.isConnected()) {
                            // With member and follower mode on, the "become member" and "request
                            // membership" labels call the view model directly. Any other label
                            // opens the balloon of actions for this row.
                            if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                                if (viewHolder.btnFollow.getText().toString().equals(
                                        context.getString(R.string.site_user_role_become_member),
                                        ignoreCase = true
                                    )
                                ) {
                                    siteFollowMemberViewModel
                                        .becomeMember(
                                            viewHolder.btnFollow,
                                            viewHolder.membershipRequested,
                                            viewHolder.btnFollow,
                                            data,
                                            context
                                        )
                                } else if (viewHolder.btnFollow.getText().toString().equals(
                                        context.getString(R.string.site_user_role_request_membership),
                                        ignoreCase = true
                                    )
                                ) {
                                    siteFollowMemberViewModel
                                        .requestMembershipPrivateSiteApi(
                                            viewHolder.btnFollow,
                                            viewHolder.membershipRequested,
                                            viewHolder.btnFollow,
                                            data,
                                            context
                                        )
                                } else {
                                    siteMemberRequestActionForList(
                                        position,
                                        fragment,
                                        viewHolder.membershipRequested,
                                        viewHolder.btnFollow,
                                        context,
                                        data
                                    )
                                }
                            } else {
                                // Follow-only mode: the label and the entry's flags change at once
                                // and the server call follows, so the row shows the new state
                                // before the server answers. The map carries the siteId and an
                                // action name.
                                val data_sent = WeakHashMap<String, Any?>()
                                if (viewHolder.btnFollow.getText().toString()
                                        .equals(context.getString(R.string.site_follow), ignoreCase = true)
                                ) {
                                    data_sent["siteId"] = data.siteId
                                    data_sent["action"] = "followSite"
                                    item.setFollower(true)
                                    viewHolder.btnFollow.setText(
                                        context.getString(R.string.site_unfollow)
                                    )
                                    viewHolder.btnFollow.setTextColor(
                                        SharedPreferencesManager
                                            .getBrandColor()
                                    )
                                    // The boolean passed to followUnFollow_Site is true for a
                                    // follow and false for an unfollow, matching the action
                                    // string.
                                    SyncServerOperations.getInstance().followUnFollow_Site(
                                        context, data_sent, true, data
                                    )
                                } else if (viewHolder.btnFollow.getText().toString().equals(
                                        context.getString(R.string.site_unfollow),
                                        ignoreCase = true
                                    )
                                ) {
                                    data_sent["siteId"] = data.siteId
                                    data_sent["action"] = "unFollowSite"
                                    viewHolder.btnFollow.setText(
                                        context.getString(R.string.site_follow)
                                    )
                                    viewHolder.btnFollow.setTextColor(
                                        SharedPreferencesManager
                                            .getBrandColor()
                                    )
                                    // Unfollowing in this mode also clears membership, on both the
                                    // copy and the entry.
                                    data.isMember = false
                                    item.setFollower(false)
                                    item.setIsMember(false)
                                    SyncServerOperations.getInstance().followUnFollow_Site(
                                        context, data_sent, false, data
                                    )
                                }
                            }
                        }
                    }
                }


            }
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            // The spinner is switched on only when connected. When offline, the footer keeps the
            // visibility it got from its layout or from an earlier bind.
            if (MyUtility.isConnected()) {
                (holder as ProgressViewHolder).progressBar.setVisibility(View.VISIBLE)
                holder.progressBar.isIndeterminate = true
            }
        } else {
            (holder as ProgressViewHolder).progressBar.setVisibility(View.GONE)
        }
    }

    init {
        // One Picasso instance, shared by all adapters, is built on the application instance, so
        // it does not hold this adapter's Context. It downloads through the OkHttp client from
        // MyUtility.imageClient().
        picasso = PicassoUtility.picasso()
    }


    /**
     * Every type other than the site card gets the progress layout, so the ProgressViewHolder
     * casts in onBindViewHolder hold for every non-card type. attachToRoot is false because
     * RecyclerView adds the row itself and only needs the parent for layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.site_listing_item, parent, false)
            return SiteCellHolder(itemView)
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
            return ProgressViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
            return ProgressViewHolder(itemView)
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so binds reuse them. Each cast
     * throws if site_listing_item lacks the id or the view there has another type.
     */
    inner class SiteCellHolder(var containerView: View) : RecyclerView.ViewHolder(
        containerView
    ) {
        var imageTitleMain = containerView.findViewById(R.id.imageTitleMain) as ImageView
        var featuredTag = containerView.findViewById(R.id.featuredTag) as TextView
        var textViewTitle = containerView.findViewById(R.id.textViewTitle) as TextView
        var textViewNoOfPeople = containerView.findViewById(R.id.textViewNoOfPeople) as TextView
        var textViewCategoryName = containerView.findViewById(R.id.textViewCategoryName) as TextView
        var parentLayout = containerView.findViewById(R.id.parentLayout) as RelativeLayout
        var textViewDesignation = containerView.findViewById(R.id.textViewDesignation) as TextView
        var followSiteLayout =
            containerView.findViewById(R.id.follow_site) as RelativeLayout
        var btnFollow = containerView.findViewById(R.id.btnFollow) as TextView
        var membershipRequested = containerView.findViewById(R.id.membershipRequested) as TextView
    }

    /**
     * Builds and shows the balloon of site actions beside btnFollow for the row at position,
     * scrolling the list by one row first in some cases. With a null context it does nothing. The
     * balloon's actions update siteList, the given resultData and btnFollow together.
     */
    fun siteMemberRequestActionForList(
        position: Int,
        fragment: SiteListingFragment,
        membershipRequested: TextView,
        btnFollow: TextView,
        context: Context?,
        resultData: SiteResultData
    ) {
        if (context != null) {
            // The default balloon has a right-pointing arrow and is shown to the left of the
            // button. The last row replaces it with one built with 0.85f and a bottom arrow.
            var balloon = BalloonUtils().getSiteMembership(0.5f, context, fragment, ArrowOrientation.RIGHT);
            // The list scrolls to position + 1 in two cases: when the next row is on screen but
            // only partly visible, or when this row is the last fully visible one and is not the
            // last row. For example, a tap on row 7 while row 8 is cut off at the bottom scrolls
            // row 8 into view.
            if (layoutManager
                    .findViewByPosition(position + 1) != null && layoutManager
                    .isViewPartiallyVisible(
                        layoutManager.findViewByPosition(position + 1)!!,
                        false,
                        true
                    )
            ) {
                layoutManager.scrollToPosition(position + 1)
            } else if (position != itemCount - 1
                && layoutManager.findLastCompletelyVisibleItemPosition() == position
            ) {
                layoutManager.scrollToPosition(position + 1)
            } else if (position == itemCount -1){
                balloon = BalloonUtils().getSiteMembership(0.85f, context,fragment,ArrowOrientation.BOTTOM);
            }

            // Restyles the balloon's content: tooltip background, elevation, site name colour, and
            // a hidden bottom line and cancel action.
            var requestMemberShipTextView = balloon.getContentView()
            val siteName =
                requestMemberShipTextView.findViewById<View>(R.id.siteName) as TextView
            val parentLayout = requestMemberShipTextView.findViewById<View>(R.id.parentLayout) as LinearLayout
            parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tooltip) )
            parentLayout.setElevation(10f)
            siteName.setTextColor(context.getColor(R.color.profile_call_text))

            val bottom_line = requestMemberShipTextView.findViewById<View>(R.id.bottom_line) as View
            bottom_line.visibility = View.GONE
            val cancelAction =
                requestMemberShipTextView.findViewById<View>(R.id.cancelAction) as TextView
            val followButton =
                requestMemberShipTextView.findViewById<View>(R.id.followButton) as TextView
            val requestMembershipButton = requestMemberShipTextView
                .findViewById<View>(R.id.requestMembershipButton) as TextView
            val requestMembershipButtonLayout = requestMemberShipTextView
                .findViewById<View>(R.id.requestMembershipButtonLayout) as LinearLayout
            cancelAction.setOnClickListener { v: View? -> balloon!!.dismiss() }
            cancelAction.visibility = View.GONE
            siteName.text = resultData.title
            // followButton's label is derived from btnFollow's label. "Follow" offers follow,
            // "following" offers unfollow, and "member" offers leave site with the membership
            // button hidden. Any other label leaves followButton's text as it already is.
            if (btnFollow.getText().toString()
                    .equals(context.getString(R.string.profile_follow), ignoreCase = true)
            ) {
                followButton.setText(context.getString(R.string.site_follow))
                followButton.setTextColor(context.getColor(R.color.profile_call_action))
            } else if (btnFollow.getText().toString()
                    .equals(context.getString(R.string.sites_following), ignoreCase = true)
            ) {
                followButton.setText(context.getString(R.string.site_unfollow))
                followButton.setTextColor(context.getColor(R.color.sitemembershipunfollow))
            } else if (btnFollow.getText().toString()
                    .equals(context.getString(R.string.site_user_role_member), ignoreCase = true)
            ) {
                requestMembershipButtonLayout.visibility = View.GONE
                followButton.setText(context.getString(R.string.site_user_role_leave_site))
                followButton.setTextColor(context.getColor(R.color.sitemembershipunfollow))
            }
            // For non-members, a pending request shows the requested label on the row and hides
            // the membership button; otherwise the button is shown. For members this block is
            // skipped.
            if (!resultData.isMember) {
                if (resultData.isAccessRequested) {
                    membershipRequested.visibility = View.VISIBLE
                    requestMembershipButtonLayout.visibility = View.GONE
                } else if (!resultData.isMember) {
                    membershipRequested.visibility = View.GONE
                    requestMembershipButtonLayout.visibility = View.VISIBLE
                }
            }
            // System admins and app managers join directly, so they see "become member". Everyone
            // else sees "request membership".
            if (!SharedPreferencesManager.getisSysAdmin() && !SharedPreferencesManager.getIsAppManager()) {
                requestMembershipButton.setText(context.getString(R.string.site_user_role_request_membership))
            } else {
                requestMembershipButton.setText(context.getString(R.string.site_user_role_become_member))
            }
            // The actions run only when connected, and which branch runs depends on followButton's
            // label as set above.
            followButton.setOnClickListener {
                if (MyUtility.isConnected()) {
                    balloon.dismiss()
                    val data_sent = WeakHashMap<String, Any?>()
                    if (followButton.getText().toString().equals(context.getString(R.string.site_follow), ignoreCase = true)) {
                        data_sent["siteId"] = resultData.siteId
                        data_sent["action"] = "followSite"
                        // siteList is updated before notifyItemChanged so that the rebind reads
                        // the new state. The count goes from the copy into the entry, so 30
                        // followers become 31 on both.
                        siteList[position].setFollower(true)
                        resultData.setFollower(true)
                        SyncServerOperations.getInstance().followUnFollow_Site(context, data_sent, true, resultData)
                        btnFollow.setText(context.getString(R.string.sites_following))
                        siteList[position].setFollowerCount(resultData.followerCount+1)
                        resultData.followerCount = resultData.followerCount+1
                        notifyItemChanged(position);
                        // Writing the changed entry to Room keeps the recently visited sites in
                        // step with the list.
                        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(siteList[position])

                    } else if (followButton.getText().toString().equals(context.getString(R.string.site_unfollow), ignoreCase = true)) {
                        data_sent["siteId"] = resultData.siteId
                        data_sent["action"] = "unFollowSite"
                        siteList[position].setFollower(false)
                        resultData.setFollower(false)
                        // The row's button goes back to "follow", and in member and follower mode
                        // the view model restyles it. The follower count drops by one on both the
                        // copy and the entry, so 31 becomes 30.
                        btnFollow.setText(context.getString(R.string.profile_follow))
                        if (SharedPreferencesManager.getIsSiteMemberFollowersEnabled()) {
                            siteFollowMemberViewModel.buttonFollowUi(
                                btnFollow,
                                context
                            )
                        }
                        siteList[position].setFollowerCount(resultData.followerCount -1)
                        resultData.followerCount = resultData.followerCount-1
                        SyncServerOperations.getInstance().followUnFollow_Site(context, data_sent, false, resultData)
                        notifyItemChanged(position);
                        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(siteList[position])
                    } else if (followButton.getText().toString().equals(context.getString(R.string.site_user_role_leave_site), ignoreCase = true)) {
                        // The leave request carries the site id and the current user's sfUserId
                        // from shared preferences.
                        val leave_params = WeakHashMap<String, Any>()
                        leave_params["siteId"] = resultData.siteId
                        leave_params["sfUserId"] = SharedPreferencesManager
                            .getsfUserId()
                        siteList[position].setIsMember(false)
                        resultData.isMember = false
                        // The member count drops by one on both the entry and the copy. For
                        // example, 12 members become 11 before the row is rebound.
                        siteList[position].setMemberCount(resultData.members - 1)
                        resultData.members = resultData.members -1
                       DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(siteList[position])
                        siteFollowMemberViewModel.buttonFollowUi(
                            btnFollow,
                            context
                        )
                        notifyItemChanged(position);
                        // Leaving an unlisted site also sends an "unlistedSite" event and removes
                        // its row from siteList. After removeAt, the rest of this branch uses only
                        // resultData and leave_params, not siteList[position].
                        if (resultData.access.equals("unlisted", ignoreCase = true)) {
                            val event = SiteDetailMemberEvent()
                            event.id = resultData.siteId
                            event.type = "unlistedSite"
                            SiteDetailMemberEventBus.getBusInstance().sendEvent(event)
                            siteList.removeAt(position)
                            notifyDataSetChanged()
                        }
                        siteFollowMemberViewModel.leaveSiteApi(
                            resultData,
                            leave_params,
                            membershipRequested,
                            btnFollow,
                            context
                        )
                        // A "leavesite" event is sent for every leave, unlisted or not, after
                        // leaveSiteApi has been called.
                        val event = SiteDetailMemberEvent()
                        event.id = resultData.siteId
                        event.type = "leavesite"
                        SiteDetailMemberEventBus.getBusInstance().sendEvent(event)
                    }
                }
            }
            // Acts only when connected. The balloon is closed after either path has run.
            requestMembershipButtonLayout.setOnClickListener {
                if (MyUtility.isConnected()) {
                    if (SharedPreferencesManager.getIsAppManager() || SharedPreferencesManager
                            .getisSysAdmin()
                    ) {
                        // Admins and app managers become members at once. The request button is
                        // hidden, the member flag is set, and the member count rises by one on
                        // both the entry and the copy.
                        requestMembershipButtonLayout.visibility = View.GONE
                        siteFollowMemberViewModel
                            .becomeMember(
                                btnFollow,
                                membershipRequested,
                                requestMembershipButton,
                                resultData,
                                context
                            )
                        siteList[position].setIsMember(true)
                        resultData.isMember = true
                        siteList[position].setMemberCount(resultData.members + 1)
                        resultData.members = resultData.members + 1
                        notifyItemChanged(position);
                        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(siteList[position])
                    } else {
                        // Other users send a request instead: the row's requested label is shown
                        // at once, a confirmation dialog opens, and the request API is called.
                        // isAccessRequested is set on both the entry and the copy. The row is not
                        // rebound here, and a "requestmember" event is sent before the entry is
                        // stored.
                        membershipRequested.visibility = View.VISIBLE
                        DialogUtil().memberShipRequest(
                            context,
                            R.string.site_membership_request_alert_title,
                            R.string.site_membership_request_alert_description
                        )
                        val siteId = resultData.siteId
                        siteFollowMemberViewModel
                            .siteMembershipRequestApi(siteId, membershipRequested)
                        siteList[position].isAccessRequested =
                            true
                        resultData.isAccessRequested = true
                        val event = SiteDetailMemberEvent()
                        event.id = resultData.siteId
                        event.type = "requestmember"
                        SiteDetailMemberEventBus.getBusInstance().sendEvent(event)
                        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(siteList[position])
                    }
                    balloon.dismiss()
                }
            }
            // The last row shows the balloon in a different placement than the others
            if(position == itemCount -1){
                // The bottom-arrow balloon built for the last row is shown above btnFollow, and
                // the right-arrow one is shown to its left.
                balloon.showAlignTop(btnFollow)
            }else{
                balloon.showAlignLeft(btnFollow)
            }
        }
    }
}
