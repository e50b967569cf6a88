/*
 * Binds a list of Latest items into cards, one view type and one holder class, showing a type
 * label, a date or published date, an optional image with a type-specific placeholder, and a
 * title. onBindViewHolder marks each holder non-recyclable and hands the position, holder and item
 * to setRecentPublishedDataSingle, which chooses a branch by the item's type text (Event, Album,
 * Page, or blog_post/BlogPost, compared case-insensitively). The same method attaches a click
 * listener that checks connectivity when tapped and then starts DetailActivity_All with
 * type-specific extras. Image loading goes through PicassoUtility, whose callbacks write back into
 * the captured holder.
 */
package com.oblalin.aurora.contentdetail.relatedcontent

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
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.utils.EventStandardUtility
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility

/**
 * The adapter reads listOfItem directly by index and size, so the owner must call a notify method
 * after changing it. The context is used for strings, colors, date formatting, connectivity checks
 * and startActivity.
 */
class RelatedContentAdapter(
    val listOfItem: ArrayList<Latest>, val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all adapters, built on the application instance with the OkHttp client from MyUtility.imageClient(), so it
     * holds no reference to this adapter's context.
     */
    var picasso: Picasso = PicassoUtility.picasso()

    /**
     * Fills one card. Margins are always set. All other binding, including the click listener,
     * runs only when data, its title and its type are all non-null. A type that matches none of
     * the four branches still gets its title, white background and click listener, but no label,
     * date or image changes, and tapping it starts nothing.
     */
    private fun setRecentPublishedDataSingle(
        position: Int,
        holder: SingleItemViewHolder,
        data: Latest?
    ) {
        // The cast works only because onCreateViewHolder inflates with a parent and attachToRoot
        // false, so the item root carries RecyclerView.LayoutParams. This assumes lmainLayout is
        // that root view.
        val layoutParams = holder.lmainLayout.layoutParams as RecyclerView.LayoutParams
        // Every card gets a 10dp left margin, and only the last card also gets a 10dp right
        // margin. For example, with 3 items, positions 0 and 1 get (10dp, 0, 0, 0) and position 2
        // gets (10dp, 0, 10dp, 0), leaving 10dp between cards and 10dp at both ends.
        if (position == listOfItem.size - 1) {
            layoutParams.setMargins(
                MyUtility.convertDpToPixel(10f),
                0,
                MyUtility.convertDpToPixel(10f),
                0
            )
        } else {
            layoutParams.setMargins(MyUtility.convertDpToPixel(10f), 0, 0, 0)
        }
        // Assigning the params back is what makes the view pick up the changed margins on its next
        // layout.
        holder.lmainLayout.layoutParams = layoutParams

        if (data != null) {
            if (data.title != null && data.type != null) {
                // The comparison ignores case, so "event" and "EVENT" take this branch too.
                if (data.type.equals("Event", ignoreCase = true)) {

                    holder.buttonPageType
                        .setText(
                            context.resources.getString(R.string.content_list_type_event
                            )
                        )
                    // Only the Event branch shows the calendar box. The Album, Page and blog
                    // branches hide it.
                    holder.dateLayout.visibility = View.VISIBLE
                    if (data.startsAt != null && data.startsAt.length > 0) {
                        holder.monthDate.text = MyUtility
                            .getEventCalendarDate(
                                data.startsAt,
                                true,
                                context
                            )
                        holder.monthMonth.text = MyUtility.getEventCalendarMonth(
                            data.startsAt,
                            true,
                            context
                        )
                    }

                    // Event cards never show the main image, whatever URLs the item carries.
                    holder.imageTitleMain.visibility = View.GONE
                    holder.textViewsubTitle.visibility = View.VISIBLE

                    // There are two ways to build the event subtitle. With a valid timezoneName,
                    // the text and calendar come from standardizedEvent, already prepared.
                    // Otherwise they are composed from startsAt and endsAt according to the
                    // isMultiDay and isAllDay flags. If the timezone is valid but
                    // standardizedEvent or its startDate is missing, the subtitle keeps whatever
                    // text it already had.
                    if (MyUtility.isValidString(data.timezoneName)) {
                        if (data.standardizedEvent != null) {
                            if (MyUtility
                                    .isValidString(data.standardizedEvent.startDate)
                            ) {
                                holder.textViewsubTitle.text =
                                    data.standardizedEvent.startDate
                                holder.monthDate.text =
                                    MyUtility.getEventCalendarDate(data.standardizedEvent.monthDate
                                    )
                                holder.monthMonth.text = MyUtility.getEventCalendarMonth(
                                    data.standardizedEvent.monthDate
                                )
                            }
                        }
                    } else {
                        // The combined check must come before the single-flag checks. Otherwise a
                        // multi-day all-day event would fall into the isAllDay branch and show
                        // only the all-day label. With isMultiDay=true and isAllDay=true, the text
                        // is the formatted start, " - ", then the formatted end.
                        if (data.isMultiDay && data.isAllDay) {
                            if (MyUtility.isValidString(data.startsAt)
                                && MyUtility.isValidString(data.endsAt)
                            ) {
                                holder.textViewsubTitle.text = MyUtility
                                    .getMultiDayEvent_DateFromat_new_WithoutYear_Grouptimeline(
                                        data.startsAt,
                                    ) + " - " + MyUtility
                                    .getMultiDayEvent_DateFromat_new_2_Grouptimeline(
                                        data.endsAt,
                                    )
                            }
                        } else if (data.isAllDay) {
                            // A single-day all-day event shows the all-day string instead of a
                            // time, but only when startsAt is valid.
                            if (MyUtility.isValidString(data.startsAt)) {
                                holder.textViewsubTitle
                                    .setText(
                                        context.resources.getString(R.string.event_all_day)
                                    )
                            }
                        } else if (data.isMultiDay) {
                            // This produces the same start–end range text as the multi-day all-day
                            // case. Both dates must be valid, or the subtitle is left unchanged.
                            if (MyUtility.isValidString(data.startsAt)
                                && MyUtility.isValidString(data.endsAt)
                            ) {
                                holder.textViewsubTitle.text = MyUtility
                                    .getMultiDayEvent_DateFromat_new_WithoutYear_Grouptimeline(
                                        data.startsAt,
                                    ) + " - " + MyUtility
                                    .getMultiDayEvent_DateFromat_new_2_Grouptimeline(
                                        data.endsAt,
                                    )
                            }
                        } else {
                            // For an event that is neither all-day nor multi-day, both dates must
                            // be valid, but only startsAt is formatted into the subtitle.
                            if (MyUtility.isValidString(data.startsAt)
                                && MyUtility.isValidString(data.endsAt)
                            ) {
                                holder.textViewsubTitle.text = MyUtility
                                    .getMultiDayEvent_DateFromat_new_2(
                                        data.startsAt,
                                    )
                            }
                        }
                    }
                } else if (data.type.equals("Album", ignoreCase = true)) {

                    holder.buttonPageType.text = context.resources.getString(
                        R.string.content_list_type_album
                    )
                    holder.dateLayout.visibility = View.GONE

                    // A new EventStandardUtility is created on every bind. The published date is
                    // derived from publishAt using the context.
                    val eventStandardUtility = EventStandardUtility()
                    val publishedDate =

                        eventStandardUtility.getRelatedContentPublisedDate(
                            data.publishAt,
                            context
                        )

                    holder.textViewsubTitle.text = publishedDate
                    holder.textViewsubTitle.visibility = View.VISIBLE

                    // Albums take their image from imgUrl, while Page and blog cards use the
                    // 720x480 thumbnail of imgLandscapeFile.
                    if (data.imgUrl != null && data.imgUrl.length > 0) {
                        holder.imageTitleMain.visibility = View.VISIBLE
                        // The placeholder frame is shown before loading starts. For albums, the
                        // empty success callback leaves it visible behind the loaded image.
                        holder.frameimagePlaceHolder.visibility = View.VISIBLE
                        holder.imageviewPlaceHolder.setBackgroundResource(
                            R.drawable.album_placeholder_content
                        )
                        // The builder is given the URL and target view. Loading starts only after
                        // build() and loadImage(), and the callbacks report the result.
                        PicassoUtility.PicassoUtilityBuilder(
                            data.imgUrl,
                            holder.imageTitleMain
                        )
                            .setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                                // On a failed load, the image view is hidden and only the album
                                // placeholder drawable remains.
                                override fun error(exception: Exception) {
                                    holder.imageTitleMain.visibility = View.GONE
                                    holder.frameimagePlaceHolder.visibility = View.VISIBLE
                                    holder.imageviewPlaceHolder.setBackgroundResource(
                                        R.drawable.album_placeholder_content
                                    )
                                }

                                override fun success() {
                                }
                            })
                            .build()
                            .loadImage()

                    } else {
                        // With no album URL, no load is attempted and only the placeholder shows.
                        holder.imageTitleMain.visibility  = View.GONE
                        holder.frameimagePlaceHolder.visibility   = View.VISIBLE
                        holder.imageviewPlaceHolder
                            .setBackgroundResource(R.drawable.album_placeholder_content)
                    }
                } else if (data.type.equals("Page", ignoreCase = true)) {

                    // Page cards use the same published-date subtitle as albums, and also hide the
                    // calendar box.
                    holder.buttonPageType.text = context.resources.getString(R.string.content_list_type_page
                    )
                    holder.dateLayout.visibility = View.GONE
                    val eventStandardUtility = EventStandardUtility()
                    val publishedDate =

                        eventStandardUtility.getRelatedContentPublisedDate(
                            data.publishAt,
                            context
                        )

                    holder.textViewsubTitle.text = publishedDate
                    holder.textViewsubTitle.visibility = View.VISIBLE

                    // The chained null checks send a missing file, a null URL or an empty URL to
                    // the placeholder-only branch below.
                    if (data.imgLandscapeFile != null && data.imgLandscapeFile.imgTHUMB720BY480URL != null && data.imgLandscapeFile.imgTHUMB720BY480URL.length > 0) {
                        holder.imageTitleMain.visibility = View.VISIBLE
                        holder.frameimagePlaceHolder.visibility = View.VISIBLE
                        holder.imageviewPlaceHolder
                            .setBackgroundResource(R.drawable.page_placeholder_content
                            )
                        PicassoUtility.PicassoUtilityBuilder(
                            data.imgLandscapeFile.imgTHUMB720BY480URL,
                            holder.imageTitleMain
                        ).setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                            // On failure, the page placeholder drawable stays and the image view
                            // is hidden.
                            override fun error(exception: Exception) {
                                holder.imageTitleMain.visibility = View.GONE
                                holder.frameimagePlaceHolder.visibility = View.VISIBLE
                                holder.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content
                                )
                            }

                            override fun success() {
                                // Page cards are the only ones whose success callback hides the
                                // placeholder frame once the image has loaded.
                                holder.frameimagePlaceHolder.visibility = View.GONE
                            }
                        }).build().loadImage()
                    } else {
                        // With no page thumbnail, the card shows only the page placeholder.
                        holder.imageTitleMain.visibility  = View.GONE
                        holder.frameimagePlaceHolder.visibility = View.VISIBLE
                        holder.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content
                        )
                    }
                } else if (data.type
                        .equals("blog_post", ignoreCase = true) || data.type
                        .equals("BlogPost", ignoreCase = true)
                ) {

                    // Both spellings of the blog type land here, and the ignoreCase comparison
                    // also covers "BLOG_POST" and similar.
                    holder.dateLayout.visibility = View.GONE
                    holder.buttonPageType.text = context.resources.getString(
                        R.string.content_list_type_blog)

                    val eventStandardUtility = EventStandardUtility()
                    val publishedDate =

                        eventStandardUtility.getRelatedContentPublisedDate(
                            data.publishAt,
                            context
                        )

                    holder.textViewsubTitle.text = publishedDate
                    holder.textViewsubTitle.visibility = View.VISIBLE


                    // This uses the same thumbnail rule as Page cards, with the blog placeholder
                    // drawable.
                    if (data.imgLandscapeFile != null && data.imgLandscapeFile.imgTHUMB720BY480URL != null && data.imgLandscapeFile.imgTHUMB720BY480URL.length     > 0) {

                        holder.imageTitleMain.visibility = View.VISIBLE
                        holder.frameimagePlaceHolder.visibility = View.VISIBLE
                        holder.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content
                        )
                        PicassoUtility.PicassoUtilityBuilder(
                            data.imgLandscapeFile.imgTHUMB720BY480URL,
                            holder.imageTitleMain
                        ).setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                            // On failure, the image view is hidden and the blog placeholder
                            // remains.
                            override fun error(exception: Exception) {
                                holder.imageTitleMain.visibility = View.GONE
                                holder.frameimagePlaceHolder.visibility = View.VISIBLE
                                holder.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content)
                            }

                            override fun success() {
                            }
                        }).build().loadImage()
                    } else {
                        // With no thumbnail, the card shows only the blog placeholder.
                        holder.imageTitleMain.visibility   = View.GONE // hide
                        holder.frameimagePlaceHolder.visibility = View.VISIBLE
                        holder.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content)
                    }
                }

                // Title is already known to be non-null here, so this check only decides on
                // emptiness: an empty title hides the title view.
                if (data.title != null && data.title.isNotEmpty()) {

                         holder.textViewTitleMain.visibility = View.VISIBLE
                        holder.textViewTitleMain.text = data.title

                } else {
                    holder.textViewTitleMain.visibility = View.GONE
                }

                // The white background is set on every bind, for every type.
                holder.lmainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white)
                )
                // The listener captures this item's data. Connectivity is checked at tap time, and
                // when offline the tap silently does nothing.
                holder.lmainLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Only ArrayIndexOutOfBoundsException is caught here. Any other exception
                        // thrown while building or starting the intent propagates.
                        try {
                            if (MyUtility
                                    .CheckInternetConnectivity(context)
                            ) {
                                if (data != null) {
                                    if (data.type.equals(
                                            "Event",
                                            ignoreCase = true
                                        )
                                    ) {

                                        // Event cards open DetailActivity_All with contentType
                                        // "EventDetail", showApprovreject false, the title and the
                                        // contentId.
                                        context.startActivity(
                                            Intent(context, DetailActivity_All::class.java)
                                                .putExtra(
                                                    "contentType",
                                                    "EventDetail"
                                                )
                                                .putExtra("showApprovreject", false)
                                                .putExtra("title", data.title)
                                                .putExtra("contentId", data.contentId)
                                        )
                                    } else if (data.type
                                            .equals(
                                                "Album",
                                                ignoreCase = true
                                            )
                                    ) {

                                        // Album cards add a mediaId extra set to an empty string,
                                        // next to the same contentType, title and contentId keys
                                        // used by the other types.
                                        context.startActivity(
                                            Intent(context, DetailActivity_All::class.java)
                                                .putExtra(
                                                    "contentType",
                                                    "AlbumDetail"
                                                )
                                                .putExtra("showApprovreject", false)
                                                .putExtra("title", data.title)
                                                .putExtra("mediaId", "")
                                                .putExtra("contentId", data.contentId)
                                        )
                                    } else if (data.type.equals(
                                            "Page",
                                            ignoreCase = true
                                        )
                                    ) {

                                        // Page cards send the same extra keys as events, with
                                        // contentType "PageDetail".
                                        context.startActivity(
                                            Intent(context, DetailActivity_All::class.java)
                                                .putExtra(
                                                    "contentType",
                                                    "PageDetail"
                                                )
                                                .putExtra("showApprovreject", false)
                                                .putExtra("title", data.title)
                                                .putExtra("contentId", data.contentId)
                                        )
                                    } else if (data.type
                                            .equals(
                                                "blog_post",
                                                ignoreCase = true
                                            ) || data.type
                                            .equals(
                                                "BlogPost",
                                                ignoreCase = true
                                            )
                                    ) {

                                        // Blog cards send contentType "BlogDetail", the title and
                                        // the contentId, but no showApprovreject extra, unlike the
                                        // other three types.
                                        context.startActivity(
                                            Intent(context, DetailActivity_All::class.java)
                                                .putExtra(
                                                    "contentType",
                                                    "BlogDetail"
                                                )
                                                .putExtra("title", data.title)
                                                .putExtra("contentId", data.contentId)
                                        )
                                    }
                                }
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            // The caught exception is printed and also passed to
                            // BugFenderUtil.logErrorModule.
                            e.printStackTrace()
                            BugFenderUtil.logErrorModule(e)
                        }
                    }
                })
            }
        }
    }

    /**
     * The count is read live from the shared list, so it reflects any change the owner has made to
     * listOfItem.
     */
    override fun getItemCount(): Int {
        return listOfItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-recyclable holder is not returned to the pool for reuse by another position. As a
        // result, an image callback that captured this holder cannot change a card that now shows
        // a different item.
        holder.setIsRecyclable(false)
        // The cast cannot fail, because onCreateViewHolder only ever returns SingleItemViewHolder.
        // The item is read by position from listOfItem.
        setRecentPublishedDataSingle(position, holder as SingleItemViewHolder, listOfItem[position])
    }

    /**
     * viewType is ignored because every card uses the same layout. Inflating with the parent and
     * attachToRoot false gives the root the RecyclerView.LayoutParams that the margin code casts
     * to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SingleItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.feed_adapter_timeline_grouped_item, parent, false)
        )
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter. All views are looked up once
     * here and then only read or changed by setRecentPublishedDataSingle.
     */
    inner class SingleItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var textViewTitle: TextView
        lateinit var textViewTitleMain: TextView
        lateinit var monthMonth: TextView
        lateinit var monthDate: TextView
        lateinit var imageTitleMain: ImageView
        lateinit var imageviewPlaceHolder: ImageView
        lateinit var frameimagePlaceHolder: FrameLayout
        /**
         * This is the content-type label, set to the event, album, page or blog string by the
         * binder.
         */
        lateinit var buttonPageType: TextView
        /**
         * This is the view the binder fills with event dates, the all-day label or the published
         * date.
         */
        lateinit var textViewsubTitle: TextView
        /**
         * This is the calendar box holding monthDate and monthMonth, visible only for events.
         */
        lateinit var dateLayout: LinearLayout
        lateinit var lmainLayout: RelativeLayout
        private lateinit var contentDetailsLayout: LinearLayout
        private lateinit var imageParentLayout: FrameLayout

        /**
         * Each lookup assumes the id exists in feed_adapter_timeline_grouped_item. A missing id
         * leaves the lateinit field holding a null view from findViewById.
         */
        init {
            contentDetailsLayout = view.findViewById(R.id.contentDetailsLayout)
            imageParentLayout = view.findViewById(R.id.frameimageTitleMain)
            textViewTitle = view.findViewById(R.id.textViewTitle)
            textViewTitleMain = view.findViewById(R.id.textViewContentTitle)
            textViewTitleMain = view.findViewById(R.id.textViewContentTitle)
            monthMonth = view.findViewById(R.id.monthMonth)
            monthDate = view.findViewById(R.id.monthDate)
            imageTitleMain = view.findViewById(R.id.imageTitleMain)
            imageviewPlaceHolder = view.findViewById(R.id
                .imageviewPlaceHolder)
            frameimagePlaceHolder = view.findViewById(R.id.frameimagePlaceHolder)
            buttonPageType = view.findViewById(R.id.buttonContentType)
            // Although it is named as a subtitle, this field is bound to the textViewDate view.
            textViewsubTitle = view.findViewById(R.id.textViewDate)
            dateLayout = view.findViewById(R.id.dateLayout)
            lmainLayout = view.findViewById(R.id.lmainLayout)
        }
    }


}
