/*
 * Builds the cards of one grouped timeline strip, one card per posted item, for events, albums,
 * pages and blog posts. The adapter inflates a single layout for every item and binds it through
 * setRecentPublishedDataSingle, which sets margins, subtitle, date box and image by content type,
 * then attaches a tap handler. When an event's timezone-adjusted date is not yet in the item,
 * binding asks the shared EventStandardViewModel to compute it, passing both the card position and
 * the outer row position. Album, page and blog images load asynchronously, and their callbacks
 * change the views of the holder that started them.
 */
package com.oblalin.aurora.Navigationdrawer.Feed

import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Model.feed.ListOfItem
import com.oblalin.aurora.Model.feed.getFeedData.PostedOn
import com.oblalin.aurora.R
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.utils.FeedListingTypes
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel

/**
 * parentPositon is the index of the enclosing row, and listOfItem is read by position on every
 * bind. feedComingFrom selects the subtitle text and the analytics source label. context is used
 * for resources, formatting and starting the detail screen.
 */
class GroupedTimelineAdapter(val parentPositon: Int,
                             val eventStandardViewModel: EventStandardViewModel,
                             private val feedComingFrom: FeedListingTypes,
                             val listOfItem: List<ListOfItem>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var picasso: Picasso = PicassoUtility.picasso()

    override fun getItemCount(): Int {
        // An empty list shows no cards, and no bind method is called.
        return listOfItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is marked not recyclable, so RecyclerView will not reuse it for another
        // position while a card's image callbacks are still pending.
        holder.setIsRecyclable(false)
        // The cast holds because onCreateViewHolder only ever returns a SingleItemViewHolder,
        // whatever the viewType.
        setRecentPublishedDataSingle(position, holder as SingleItemViewHolder,
                listOfItem[position].postedOn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every item shares one layout. attachToRoot is false because RecyclerView attaches the
        // view itself.
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.feed_adapter_timeline_grouped_item, parent, false
        )
        return SingleItemViewHolder(view)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again. The fields are nullable, and most bind code dereferences them with !!, so
     * every id must exist in feed_adapter_timeline_grouped_item.
     */
    inner class SingleItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var contentDetailsLayout: LinearLayout? = null
        private var imageParentLayout: FrameLayout? = null
        var textViewTitle: TextView? = null
        var textViewTitleMain: TextView? = null
        var monthMonth: TextView? = null
        var monthDate: TextView? = null
        var imageTitleMain: ImageView? = null
        var imageviewPlaceHolder: ImageView? = null
        var frameimagePlaceHolder: FrameLayout? = null
        var buttonPageType: TextView? = null
        var textViewsubTitle: TextView? = null
        var dateLayout: LinearLayout? = null
        var lmainLayout: RelativeLayout? = null

        init {
            contentDetailsLayout = view.findViewById(R.id.contentDetailsLayout)
            imageParentLayout = view.findViewById(R.id.frameimageTitleMain)
            textViewTitle = view.findViewById(R.id.textViewTitle)
            textViewTitleMain = view.findViewById(R.id.textViewContentTitle)
            textViewTitleMain = view.findViewById(R.id.textViewContentTitle)
            monthMonth = view.findViewById(R.id.monthMonth)
            monthDate = view.findViewById(R.id.monthDate)
            imageTitleMain = view.findViewById(R.id.imageTitleMain)
            imageviewPlaceHolder = view.findViewById<ImageView>(R.id.imageviewPlaceHolder)
            frameimagePlaceHolder= view.findViewById<FrameLayout>(R.id.frameimagePlaceHolder)
            buttonPageType = view.findViewById(R.id.buttonContentType)
            textViewsubTitle = view.findViewById(R.id.textViewDate)
            dateLayout = view.findViewById(R.id.dateLayout)
            lmainLayout = view.findViewById(R.id.lmainLayout)


        }
    }

    /**
     * Binds one card in a fixed order: margins first, then type-specific subtitle, date and image,
     * then title, background and click listener. Content fields are only set when the item has a
     * title and a type. Each branch sets visibility explicitly.
     */
    private fun setRecentPublishedDataSingle(position: Int, holder: SingleItemViewHolder, data:
    PostedOn?) {
       // The as-cast expects lmainLayout to be present with RecyclerView.LayoutParams. If
       // lmainLayout is missing, the non-null cast throws.
       val params=holder.lmainLayout?.layoutParams as RecyclerView.LayoutParams
        // Every card gets 10dp on the left, and only the last card also gets 10dp on the right.
        // With 3 items, positions 0 and 1 get the left margin only and position 2 gets both.
        if (position == listOfItem.size - 1) {
            params.setMargins(MyUtility.convertDpToPixel(10.0f), 0, MyUtility.convertDpToPixel(10.0f), 0)
        } else {
            params.setMargins(MyUtility.convertDpToPixel(10.0f), 0, 0, 0)
        }
        // The params are assigned back so the view lays out again with the new margins.
        holder.lmainLayout?.layoutParams=params
        // If data, title or type is null, only the margins are applied. The card keeps its
        // inflated contents and gets no click listener from this bind.
        if (data != null && data.title != null && data.type != null)  {
            // Types match without regard to case. An unknown type skips every branch and gets only
            // the title, background and listener below.
            if (data.type.equals("Event", ignoreCase = true)) {
                holder.buttonPageType!!.text = context.resources.getString(R.string.content_list_type_event)
                holder.dateLayout!!.visibility = View.VISIBLE
                // The date box is first filled from the raw startsAt. An empty startsAt leaves the
                // two date fields unchanged here.
                if (data.startsAt != null && data.startsAt.isNotEmpty()) {
                    holder.monthDate!!.text = MyUtility.getEventCalendarDate(data.startsAt, true, context)
                    holder.monthMonth!!.text = MyUtility.getEventCalendarMonth(data.startsAt, true, context)
                }
                holder.imageTitleMain!!.visibility = View.GONE
                holder.textViewsubTitle!!.visibility = View.VISIBLE
                // With a timezone name, a resolved eventStandardDate overrides both the subtitle
                // and the date box set from startsAt above. Without it, the request below needs a
                // non-null timezoneOffset, or the !! throws.
                if (MyUtility.isValidString(data.timezoneName)) {
                    if (data.eventStandardDate != null && MyUtility.isValidString(data.eventStandardDate.startDate)) {
                        holder.textViewsubTitle!!.text = data.eventStandardDate.startDate
                        holder.monthDate!!.text = MyUtility.getEventCalendarDate(data.eventStandardDate.monthDate)
                        holder.monthMonth!!.text = MyUtility.getEventCalendarMonth(data.eventStandardDate.monthDate)
                    } else {
                        // Standard date not resolved yet; ask the view model to compute it for this item
                        eventStandardViewModel.getEventGroupTimeline(
                                data.timezoneIso, context, position, parentPositon, data.timezoneName,
                                data.timezoneOffset!!, data.startsAt, data.endsAt, data.isAllDay,
                                data.isMultiDay, LocaleManager().getLocale(simpplr.getInstance())!!, SharedPreferencesManager.getCurrentUserTimeZone()
                        )
                    }
                } else {
                    // The combined multi-day all-day case is checked first, so an event with both
                    // flags shows a start–end range rather than the all-day label.
                    if (data.isMultiDay && data.isAllDay) {
                        if (MyUtility.isValidString(data.startsAt) && MyUtility.isValidString(data.endsAt)) {
                            holder.textViewsubTitle!!.text = MyUtility
                                    .getMultiDayEvent_DateFromat_new_WithoutYear_Grouptimeline(data.startsAt) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2_Grouptimeline(data.endsAt)
                        }
                    } else if (data.isAllDay) {
                        // A single-day all-day event shows the localized all-day label instead of
                        // times, but only if startsAt is valid.
                        if (MyUtility.isValidString(data.startsAt)) {
                            holder.textViewsubTitle!!.text = context.resources.getString(R.string.event_all_day)
                        }
                    } else if (data.isMultiDay) {
                        // A timed multi-day event shows the same range format as the all-day
                        // multi-day case: the start without a year, then the end.
                        if (MyUtility.isValidString(data.startsAt) && MyUtility.isValidString(data.endsAt)) {
                            holder.textViewsubTitle!!.text = MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear_Grouptimeline(data.startsAt) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2_Grouptimeline(data.endsAt)
                        }
                    } else {
                        // A single-day timed event needs both startsAt and endsAt to be valid, yet
                        // only the start is formatted into the subtitle.
                        if (MyUtility.isValidString(data.startsAt) && MyUtility.isValidString(data.endsAt)) {
                            holder.textViewsubTitle!!.text = MyUtility.getMultiDayEvent_DateFromat_new_2(data.startsAt)
                        }
                    }
                }
            } else if (data.type.equals("Album", ignoreCase = true)) {
                // Albums hide the event date box and show a subtitle that depends on where the
                // feed is shown.
                holder.buttonPageType!!.text = context.resources.getString(R.string.content_list_type_album)
                holder.dateLayout!!.visibility = View.GONE
                // Inside a site feed the subtitle is the formatted creation time. In other feeds
                // it reads "in" plus the site name, which reads data.site.
                if (feedComingFrom === FeedListingTypes.SITE) {
                    holder.textViewsubTitle!!.text = MyUtility.formatToYesterdayOrToday_New_FullModel(data.createdAt,
                            "", context, true)
                } else {
                    holder.textViewsubTitle!!.text = context.getString(R.string.`in`, data.site.name)
                }
                holder.textViewsubTitle!!.visibility = View.VISIBLE
                // While the image loads, the album placeholder stays visible behind it. A null or
                // empty URL shows only the placeholder.
                if (data.imgUrl != null && data.imgUrl.isNotEmpty()) {
                    holder.imageTitleMain!!.visibility = View.VISIBLE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.album_placeholder_content)
                    // The load writes into holder.imageTitleMain, and its callbacks update this
                    // same holder later, after binding has returned.
                    PicassoUtility.PicassoUtilityBuilder(data.imgUrl,holder.imageTitleMain).setCallbacks(object :PicassoUtility.PicassoLoadingCallBacks{
                        // If loading fails, the image view is hidden and the album placeholder is
                        // shown again.
                        override fun error(error: Exception?) {
                            holder.imageTitleMain!!.visibility = View.GONE
                            holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                            holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.album_placeholder_content)
                        }

                        // On success nothing changes, so the placeholder frame stays visible under
                        // the loaded album image.
                        override fun success() {
                        }

                    }).build().loadImage()
                } else {
                    holder.imageTitleMain!!.visibility = View.GONE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.album_placeholder_content)
                }
            } else if (data.type.equals("Page", ignoreCase = true)) {
                // Pages follow the album layout, but use the page placeholder and the 720x480
                // thumbnail field.
                holder.buttonPageType!!.text = context.resources.getString(R.string.content_list_type_page)
                holder.dateLayout!!.visibility = View.GONE
                if (feedComingFrom === FeedListingTypes.SITE) {
                    holder.textViewsubTitle!!.text = MyUtility.formatToYesterdayOrToday_New_FullModel(data.createdAt,
                            "", context, true)
                } else {
                    holder.textViewsubTitle!!.text = context.getString(R.string.`in`, data.site.name)
                }
                holder.textViewsubTitle!!.visibility = View.VISIBLE
                // A null or empty thumbnail URL skips loading and shows only the page placeholder.
                if (data.imgTHUMB720BY480URL != null && data.imgTHUMB720BY480URL.isNotEmpty()) {
                    holder.imageTitleMain!!.visibility = View.VISIBLE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.page_placeholder_content)
                    PicassoUtility.PicassoUtilityBuilder(data.imgTHUMB720BY480URL,holder.imageTitleMain).setCallbacks(object :
                            PicassoUtility.PicassoLoadingCallBacks {
                        // If loading fails, the image view is hidden and the page placeholder is
                        // shown again.
                        override fun error(error: Exception?) {
                            holder.imageTitleMain!!.visibility = View.GONE
                            holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                            holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.page_placeholder_content)
                        }

                        override fun success() {
                            // Unlike the album and blog branches, a successful page load hides the
                            // placeholder frame.
                            holder.frameimagePlaceHolder!!.visibility = View.GONE
                        }

                    }).build().loadImage()

                } else {
                    holder.imageTitleMain!!.visibility = View.GONE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.page_placeholder_content)
                }
            } else if (data.type.equals("blog_post", ignoreCase = true) || data.type.equals("BlogPost", ignoreCase = true)) {
                holder.dateLayout!!.visibility = View.GONE
                holder.buttonPageType!!.text = context.resources.getString(R.string.content_list_type_blog)
                // Blog subtitles always show the author, through the share_blog_by format,
                // whatever feedComingFrom is. This reads data.authoredBy.
                holder.textViewsubTitle!!.text = context.getString(R.string.share_blog_by, data.authoredBy.name)
                holder.textViewsubTitle!!.visibility = View.VISIBLE
                // A blog thumbnail is loaded only when the 720x480 URL is non-empty. Otherwise
                // only the blog placeholder shows.
                if (data.imgTHUMB720BY480URL != null && data.imgTHUMB720BY480URL.isNotEmpty()) {
                    holder.imageTitleMain!!.visibility = View.VISIBLE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.blog_placeholder_content)

                    PicassoUtility.PicassoUtilityBuilder(data.imgTHUMB720BY480URL, holder.imageTitleMain).setCallbacks(object :PicassoUtility.PicassoLoadingCallBacks{
                        // If loading fails, the image view is hidden and the blog placeholder is
                        // shown again.
                        override fun error(exception: Exception?) {
                            holder.imageTitleMain!!.visibility = View.GONE
                            holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                            holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                        }

                        // On success the blog placeholder frame stays visible, as in the album
                        // branch.
                        override fun success() {
                        }

                    }).build().loadImage()
                } else {
                    holder.imageTitleMain!!.visibility = View.GONE
                    holder.frameimagePlaceHolder!!.visibility = View.VISIBLE
                    holder.imageviewPlaceHolder!!.setBackgroundResource(R.drawable.blog_placeholder_content)
                }
            }
            // The outer check only ensured the title is non-null, so an empty title hides the
            // title view instead of showing a blank line.
            if (data.title != null && data.title.isNotEmpty()) {
                holder.textViewTitleMain!!.visibility = View.VISIBLE
                holder.textViewTitleMain!!.text = data.title
            } else {
                holder.textViewTitleMain!!.visibility = View.GONE
            }
            // The white background is set on every bind, so the card color does not depend on the
            // inflated state.
            holder.lmainLayout!!.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
            )
            // The listener captures this bind's data, and each bind replaces it. Taps repeat the
            // type matching used for display.
            holder.lmainLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        // With no connectivity a tap does nothing and shows no message.
                        if (MyUtility.CheckInternetConnectivity(context)) {
                            if (data != null) {
                                // The referral source is "site_feed" for site feeds and
                                // "home_feed" otherwise, always with the
                                // "combined_timeline_content" placement.
                                FireBaseAnalytics.getInstance()
                                        .setEvent_content_referral(data.id, data.type, if (feedComingFrom === FeedListingTypes.SITE) "site_feed" else "home_feed", "combined_timeline_content")

                                // Every type opens the same detail activity, told apart by the
                                // contentType extra. The album intent adds an empty mediaId, and
                                // the blog intent leaves out showApprovreject. Unknown types
                                // record the analytics event but open nothing.
                                if (data.type.equals("Event", ignoreCase = true)) {
                                    context.startActivity(Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "EventDetail")
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", data.title)
                                            .putExtra("contentId", data.id))
                                } else if (data.type.equals("Album",
                                                ignoreCase = true)) {
                                    context.startActivity(Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "AlbumDetail")
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", data.title)
                                            .putExtra("mediaId", "")
                                            .putExtra("contentId", data.id))
                                } else if (data.type.equals("Page", ignoreCase = true)) {
                                    context.startActivity(Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "PageDetail")
                                            .putExtra("showApprovreject", false)
                                            .putExtra("title", data.title)
                                            .putExtra("contentId", data.id))
                                } else if (data.type.equals("blog_post", ignoreCase = true) ||
                                        data.type.equals("BlogPost", ignoreCase = true)) {
                                    context.startActivity(Intent(context, DetailActivity_All::class.java)
                                            .putExtra("contentType", "BlogDetail")
                                            .putExtra("title", data.title)
                                            .putExtra("contentId", data.id))
                                }
                            }
                        }
                    } catch (exception: ArrayIndexOutOfBoundsException) {
                        // Only ArrayIndexOutOfBoundsException is caught. It is printed and sent to
                        // the error-logging module, and any other exception from the tap
                        // propagates.
                        exception.printStackTrace()
                        BugFenderUtil.logErrorModule(exception)
                    }

                }
            })
        }
    }
}
