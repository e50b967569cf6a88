/*
 * Binds a mixed list of notification rows, section headers and a trailing progress row into a
 * RecyclerView, and turns a tap on a row into navigation. getItemViewType picks a view type from
 * the runtime class of each list entry, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder from its model. For a notification row, isImageTitleVisible
 * builds the styled sentence and decides whether the avatar shows. A tap then runs
 * applyActionOnNotification, which routes by notification type to an activity, a fragment, the
 * browser or a callback on navigationOnClick, and unread rows are reported back through
 * navigationOnClick as read.
 */
package com.oblalin.aurora.notification.adapter

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.Model.Notifications.User
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.R
import com.oblalin.aurora.album.view.AlbumViewerActivity
import com.oblalin.aurora.mustread.view.MustReadFragment
import com.oblalin.aurora.notification.handlers.NavigationOnClick
import com.oblalin.aurora.notification.model.NotificationBaseModel
import com.oblalin.aurora.notification.model.NotificationHeaderModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.CustomTypefaceSpan
import com.oblalin.aurora.views.ProgressViewHolder

import com.oblalin.aurora.utils.TypefaceCache

/**
 * The list may mix NotificationBaseModel, NotificationHeaderModel and any other object; an entry
 * of any other class is shown as a progress row, so adding some other object at the end shows a
 * loading footer.
 */
class NotificationAdapter(private var notificationList: ArrayList<Any>, val context: Context, private val navigationOnClick: NavigationOnClick) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; both
     * methods must agree on these values.
     */
    private var ITEM_VIEW_TYPE_BASIC = 0
    private val ITEM_VIEW_TYPE_HEADER = 1
    private val ITEM_VIEW_TYPE_FOOTER = 2

    /**
     * Shared by every adapter instance so every row loads images through the same downloader and client.
     */
    private val picasso: Picasso = PicassoUtility.picasso()

    override fun getItemCount(): Int {
        return notificationList.size
    }

    /**
     * NotificationBaseModel is checked first, then NotificationHeaderModel; every other entry
     * becomes the footer type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (notificationList[position]) {
            is NotificationBaseModel ->
                ITEM_VIEW_TYPE_BASIC
            is NotificationHeaderModel ->
                ITEM_VIEW_TYPE_HEADER
            else ->
                ITEM_VIEW_TYPE_FOOTER
        }
    }

    /**
     * Most view properties are set on both branches of their condition because holders are
     * recycled; leaving a branch untouched would let a previous row's visibility, text or colour
     * show through.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemAtPos = notificationList[position]
        if (holder is NotificationCellHolder) {

            val model: NotificationBaseModel? = itemAtPos as? NotificationBaseModel
            model?.let {

                // The returned NameProfile carries the styled sentence, the avatar visibility, an
                // image URL and whether a name placeholder was filled in.
                val isTitleVisible = isImageTitleVisible(it.user?.img, it.text, it.user?.name, it.listOfUser)
                holder.imageTitleMain.visibility = isTitleVisible.isImageTitleVisible
                // When a name placeholder was substituted, the user image loads if profileImg is
                // set or if isImageTitleVisible returned an image URL; otherwise the placeholder
                // drawable is set directly, so a recycled holder never keeps another user's
                // picture.
                if (isTitleVisible.isNameVisible) {
                    if (!it.user?.profileImg.isNullOrEmpty()) {
                        picasso.load(it.user?.img).fit().centerCrop().placeholder(R.drawable.profile_redesign_placeholder).into(holder.imageTitleMain)
                    } else if (!isTitleVisible.imageTitleMain.isNullOrEmpty()) {
                        picasso.load(it.user?.img).fit().centerCrop().placeholder(R.drawable.profile_redesign_placeholder).into(holder.imageTitleMain)
                    } else {
                        holder.imageTitleMain.setImageDrawable(context.getDrawable(R.drawable.profile_redesign_placeholder))
                    }
                } else {
                    // Without a substituted name, only profileImg decides whether the user image
                    // is loaded.
                    if (!it.user?.profileImg.isNullOrEmpty()) {
                        picasso.load(it.user?.img).fit().centerCrop().placeholder(R.drawable.profile_redesign_placeholder).into(holder.imageTitleMain)
                    } else {
                        holder.imageTitleMain.setImageDrawable(context.getDrawable(R.drawable.profile_redesign_placeholder))
                    }
                }

                // textViewName holds the whole notification sentence, not just the name; a null or
                // empty Spanned hides the view.
                if (isTitleVisible.textViewName.isNullOrEmpty()) {
                    holder.textViewName.visibility = View.GONE
                } else {
                    holder.textViewName.visibility = View.VISIBLE
                    holder.textViewName.text = isTitleVisible.textViewName
                }

                // Read rows get a transparent card and an indicator whose background is removed,
                // so the view stays visible but draws no dot background.
                if (model.isRead) {
                    holder.card_view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    holder.imageViewUnreadIndicator.visibility = View.VISIBLE
                    holder.imageViewUnreadIndicator.setBackgroundResource(0);
                } else {
                    // A recycled holder that last showed a read row has its background cleared with
                    // resource 0, so the one inflated with the row is put back; the brand tint is
                    // only applied when a background exists.
                    if (holder.imageViewUnreadIndicator.background == null) {
                        holder.imageViewUnreadIndicator.background = holder.unreadIndicatorBackground
                    }
                    // SRC_IN keeps the indicator shape's alpha but paints it in the brand colour.
                    if (holder.imageViewUnreadIndicator.background != null) {
                        holder.imageViewUnreadIndicator.background.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_IN);
                    }
                    holder.card_view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    holder.imageViewUnreadIndicator.visibility = View.VISIBLE
                    holder.imageViewUnreadIndicator.contentDescription = context.getString(R.string.accessibility_notification_unread)
                }

                // The !! below is covered by this null-or-empty check; formatTime receives the raw
                // createdAt string.
                if (model.createdAt.isNullOrEmpty())
                    holder.textViewDateTime.visibility = View.GONE
                else {
                    holder.textViewDateTime.visibility = View.VISIBLE
                    holder.textViewDateTime.text = context.getString(R.string.notification_time_ago, MyUtility.formatTime(model.createdAt!!))
                }

                // The stamp shows only for actionable notifications with a non-empty stamp:
                // isActionable true with stamp "Approved" shows it, while an empty stamp or
                // isActionable false hides it.
                if (model.isActionable) {
                    if (model.stamp.isNullOrEmpty()) {
                        holder.buttonApprovalStatus.visibility = View.GONE
                    } else {
                        holder.buttonApprovalStatus.visibility = View.VISIBLE
                        holder.buttonApprovalStatus.text = model.stamp
                    }
                } else {
                    holder.buttonApprovalStatus.visibility = View.GONE
                }
                // A tap does nothing while offline. Online, the row is restyled as read at once,
                // the action runs, and only rows that were unread report model.id and the position
                // captured when this row was bound.
                holder.card_view.setOnClickListener {
                    if (MyUtility.CheckInternetConnectivity(context)) {
                        holder.card_view.setBackgroundColor(context.resources.getColor(R.color.uncheckednotification_color, null))
                        holder.imageViewUnreadIndicator.visibility = View.GONE
                        applyActionOnNotification(model)
                        if (!model.isRead) {
                            navigationOnClick.makeActivityNotificatiosAsRead(model.id!!, position)
                        }
                    }
                }
            }
        } else if (holder is NotificationHeaderHolder) {

            val modelHeader: NotificationHeaderModel? = itemAtPos as? NotificationHeaderModel
            modelHeader?.let { model ->
                holder.txtHeader.text = model.title
                // Only the header at position 0 drops its top margin and may show the badge; later
                // headers restore the margin read at inflation and always hide the badge, so a
                // recycled header never keeps stale margin or badge state. A badgeNumber of 0 or
                // less hides the badge, while 3 shows "3" with an accessibility text built from
                // it.
                if (position == 0) {
                    val layoutParams: ViewGroup.MarginLayoutParams? = holder.card_view.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin = 0
                    if (model.badgeNumber > 0) {
                        holder.imgBadge.visibility = View.VISIBLE
                        holder.imgBadge.text = model.badgeNumber.toString()
                        holder.imgBadge.contentDescription = context.getString(R.string.accessibility_unread_count, model.badgeNumber.toString())
                    } else {
                        holder.imgBadge.visibility = View.GONE
                    }
                } else {
                    val layoutParams: ViewGroup.MarginLayoutParams? = holder.card_view.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin = holder.defaultTopMargin
                    holder.imgBadge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the row sentence from the raw template text in three cases. With a non-empty user
     * list, placeholders {{fullName1}}, {{fullName2}} and so on are replaced in list order by bold
     * names and the result is parsed as HTML. Otherwise, with a non-empty fullName, a single
     * {{fullName}} is replaced and parsed, or the text stays plain if the placeholder is absent.
     * With neither, the whole text is set in Roboto-Medium. For users X and Y and text
     * "{{fullName1}} and {{fullName2}} liked", the result is "<b>X</b> and <b>Y</b> liked" with
     * isNameVisible true.
     */
    private fun isImageTitleVisible(img: String?, titleInit: String?, fullName: String?, listPeopleBean: List<User>?): NameProfile {
        var isImageTitleVisible = View.GONE
        var nameLetter: Drawable? = null
        var imageTitleMain: String? = null
        var titleSpannable: Spanned?
        var isNameVisible: Boolean

        var title = titleInit
        if (listPeopleBean != null && !listPeopleBean.isEmpty()) {

            // i counts from 1 to match the placeholder numbering, and isNameVisible turns true if
            // at least one placeholder matched. A user without a matching placeholder is skipped,
            // and a placeholder with no user stays in the text literally.
            var i: Int = 0
            isNameVisible = false
            listPeopleBean.forEach { user ->
                i++
                if (title?.contains("{{fullName" + i + "}}") == true) {
                    // replace substitutes every occurrence of that exact placeholder and matches
                    // case-sensitively.
                    title = title?.replace("{{fullName" + i + "}}", "<b>" + user.name + "</b>", false)
                    isNameVisible = true
                }
            }
            // A null title becomes an empty string, so this branch yields an empty Spanned rather
            // than null.
            titleSpannable = Html.fromHtml(title ?: "")
        } else if (fullName != null && fullName.isNotEmpty()) {
            if (titleInit != null && titleInit.contains("{{fullName}}")) {
                titleSpannable = Html.fromHtml(titleInit.replace("{{fullName}}", "<b>" + fullName + "</b>", false))
                isNameVisible = true
            } else {
                // titleInit may be null here; it becomes an empty SpannableString.
                titleSpannable = SpannableString(titleInit ?: "")
                isNameVisible = false
            }
        } else {
            // Bold text here comes from a typeface span over the full length instead of HTML; null
            // or empty text yields null, which hides textViewName in onBindViewHolder.
            if (!titleInit.isNullOrEmpty()) {
                val face: Typeface = TypefaceCache.getInstance(context).getTypeface("Roboto-Medium.ttf")
                val spannable: SpannableString = SpannableString("" + titleInit)
                spannable.setSpan(CustomTypefaceSpan("", face), 0, titleInit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleSpannable = spannable
            } else
                titleSpannable = null
            isNameVisible = false
        }
        // Avatar visibility does not depend on the text branch. An image URL wins when
        // MyUtility.isConnected() is true, then a letter drawable from fullName in the brand
        // colour, then a non-empty user list alone makes it visible with no image chosen. Only the
        // first case sets imageTitleMain, which onBindViewHolder uses as a loading fallback.
        if (MyUtility.isConnected() && !img.isNullOrEmpty()) {
            isImageTitleVisible = View.VISIBLE
            imageTitleMain = img
        } else if (!fullName.isNullOrEmpty()) {
            isImageTitleVisible = View.VISIBLE
            nameLetter = MyUtility.letterDP_Drawable(context, 35, 35,
                    fullName, SharedPreferencesManager.getBrandColor(), R.color.white, 16)
        } else if (!listPeopleBean.isNullOrEmpty()) {
            isImageTitleVisible = View.VISIBLE
        }
        // without image, name or users the image stays hidden
        return NameProfile(isImageTitleVisible, nameLetter, titleSpannable, imageTitleMain, isNameVisible)
    }


    /**
     * isImageTitleVisible holds a View visibility constant, textViewName the styled sentence,
     * imageTitleMain the URL to load, and isNameVisible whether any name placeholder was replaced;
     * isNameVisible has no default, so every construction must pass it.
     */
    data class NameProfile(val isImageTitleVisible: Int = View.GONE, val nameLetter: Drawable? = null,
                           val textViewName: Spanned? = null, val imageTitleMain: String? = null, val isNameVisible: Boolean)

    /**
     * Repeats the connectivity check and does nothing when offline. Actionable notifications first
     * ask navigationOnClick to enable pull-to-refresh, before any navigation. Types are compared
     * case-insensitively, only the first matching branch runs, and an unknown type does nothing
     * further. A null type instead opens notification.url in the browser, but only for category
     * External with a valid URL.
     */
    fun applyActionOnNotification(notification: NotificationBaseModel) {
        if (MyUtility.CheckInternetConnectivity(context)) {
            if (notification.isActionable) {
                navigationOnClick.setPullToRefresh(true)
            }
            if (notification.type != null) {
                if (notification.type != null && notification.type.equals("social_campaign", true)) {
                    notification.campaignId?.let {
                        navigationOnClick.navigateToShareSocialCamapaign(it)
                    }
                } else if (notification.type.equals("site", true)) {
                    // Actionable site notifications open the approve/reject screen with the
                    // request and user ids; others open the site request view, passing siteId also
                    // as the title.
                    if (notification.isActionable) {
                        context.startActivity(Intent(context, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteApprovReject").putExtra("id", notification.id).putExtra("siteId", notification.siteId).putExtra("privatesiterequestid", notification.privateSiteRequestId).putExtra("userid", notification.user?.id))
                    } else {
                        context.startActivity(Intent(context, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest").putExtra("categoryId", "").putExtra("categoryName", "").putExtra("siteId", notification.siteId).putExtra("title", notification.siteId).putExtra("isAccessRequested", "").putExtra("isFeatured", ""))
                    }
                } else if (notification.type.equals("content_feed", true) || notification.type.equals("home_feed", true)) {
                    // content_feed and home_feed open the same feed screen, and feedId is sent
                    // under both feedId and commingFrom.
                    context.startActivity(Intent(context, FeedBaseActivity::class.java).putExtra("contentType", notification.contentType).putExtra("feedId", notification.feedId).putExtra("siteId", notification.siteId).putExtra("commingFrom", notification.feedId).putExtra("feedCommentId", notification.feedCommentId).putExtra("comingFromNotification", true).putExtra("id", notification.id))
                } else if (notification.type.equals("album_media", true)) {
                    // The album viewer opens on the single file named by the notification, at
                    // position 0, with approve/reject turned off.
                    val intent: Intent = Intent(context, AlbumViewerActivity::class.java)
                    intent.putExtra("contentId", notification.contentId)
                    intent.putExtra("mediaid", notification.fileId)
                    intent.putExtra("myjsons", "")
                    intent.putExtra("comingFrom", "notification")
                    intent.putExtra("toShowApproveReject", false)
                    intent.putExtra("positions", 0)
                    context.startActivity(intent)
                } else if (notification.type.equals("follow", true)) {
                    context.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("peopleId", notification.user?.id).putExtra("contentType", "OtherProfile"))
                } else if (notification.type.equals("endorse", true)) {
                    context.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("contentType", "SelfProfile"))
                } else if (notification.type.equals("mustRead", true)) {
                    val mustReadFragment: BaseFragment = MustReadFragment.newInstance(0)
                    MyUtility.startFragment(context, false, mustReadFragment, "", "")
                } else if (notification.type.equals("content", true)) {
                    // isAction is true only for actionable notifications that are not must-read;
                    // isActionable true with isMustRead true gives false, so approve/reject is not
                    // offered.
                    val contentType = notification.contentType
                    var isAction = notification.isActionable && !notification.isMustRead
                    // With a missing or INVALID content type, contentId, text and the approve flag
                    // as the string "true" or "false" go to getContentTypeApi, and the method
                    // returns before any analytics event is logged.
                    if (contentType == null || contentType.equals("INVALID", true)) {
                        val itemValue: MutableMap<String, String?> = HashMap()
                        itemValue["contentId"] = notification.contentId
                        itemValue["ItemText"] = notification.text
                        itemValue["showApprovreject"] = isAction.toString()
                        navigationOnClick.getContentTypeApi(itemValue)
                        return
                    }
                    // The referral event is logged for any other contentType, even one the when
                    // below does not match, in which case nothing opens.
                    FireBaseAnalytics.getInstance().setEvent_content_referral(notification.contentId, contentType, "in_app_notification", "")
                    // Matching here is case-sensitive, unlike the type checks above. Both
                    // blog_post and BlogPost open the blog view, which is sent without the approve
                    // flag.
                    when (contentType) {
                        "Page" -> context.startActivity(Intent(context, DetailActivity_All::class.java)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("fromInApp", true).putExtra("showApprovreject", isAction)
                                .putExtra("title", notification.text).putExtra("contentId", notification.contentId))
                        "blog_post", "BlogPost" -> context.startActivity(Intent(context, DetailActivity_All::class.java)
                                .putExtra("contentType", "BlogDetail").putExtra("title", notification.text)
                                .putExtra("fromInApp", true).putExtra("contentId", notification.contentId))
                        "Event" -> context.startActivity(Intent(context, DetailActivity_All::class.java)
                                .putExtra("contentType", "EventDetail").putExtra("showApprovreject", isAction)
                                .putExtra("title", notification.text).putExtra("fromInApp", true).putExtra("contentId", notification.contentId))
                        "Album" -> context.startActivity(Intent(context, DetailActivity_All::class.java)
                                .putExtra("contentType", "AlbumDetail").putExtra("showApprovreject", isAction)
                                .putExtra("fromInApp", true).putExtra("title", notification.text)
                                .putExtra("mediaId", "").putExtra("contentId", notification.contentId))
                    }
                }
            } else {
                if ((notification.category.equals("External", true) && MyUtility.isValidString(notification.url))) {
                    MyUtility.sendToBroswer(notification.url, context)
                }
            }
        }
    }

    /**
     * Any view type other than basic or header falls through to the progress layout, matching the
     * fallback in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            return NotificationCellHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false));
        } else if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return NotificationHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_header, parent, false));
        } else {
            return ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false))
        }
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    class NotificationCellHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewName: TextView = view.findViewById(R.id.textViewName)
        var textViewDateTime: TextView = view.findViewById(R.id.textViewDateTime)
        var buttonApprovalStatus: TextView = view.findViewById(R.id.buttonApprovalStatus)
        var imageTitleMain: ImageView = view.findViewById(R.id.imageTitleMain)
        var imageViewUnreadIndicator: ImageView = view.findViewById(R.id.imageViewUnreadIndicator)
        /**
         * Read once at inflation, while the layout's own background is still attached; it is the
         * only reference kept to that drawable.
         */
        val unreadIndicatorBackground: Drawable? = imageViewUnreadIndicator.background
        var card_view: RelativeLayout = view.findViewById(R.id.card_view)
    }

    class NotificationHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtHeader: TextView = view.findViewById(R.id.txtHeader)
        var imgBadge: TextView = view.findViewById(R.id.imgBadge)
        var card_view: RelativeLayout = view.findViewById(R.id.card_view)
        /**
         * Top margin from the inflated layout, kept so headers after position 0 can restore it
         * once a bind at position 0 has set it to zero; it is 0 when the params carry no margins.
         */
        val defaultTopMargin: Int = (card_view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    }
}
