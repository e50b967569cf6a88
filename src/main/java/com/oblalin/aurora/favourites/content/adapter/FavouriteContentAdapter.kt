/*
 * Shows favourited content (events, albums, pages and blog posts) as RecyclerView rows and turns
 * taps on them into favourite toggles or detail screens. setData replaces the whole backing list
 * and redraws it. getItemViewType then sends null entries to a progress-bar row and the rest to
 * content rows, and onBindViewHolder passes content rows to configureViewHolder. That method reads
 * one Latest item, sets the icon, dates, type label, image and background, and wires two
 * listeners: favourite clicks go to the FavouriteListener, and card taps open DetailActivity_All.
 * Events whose date must be worked out are handed to the EventStandardViewModel with their row
 * position, while containsReadContent edits read state in the same list without redrawing
 * anything.
 */
package com.oblalin.aurora.favourites.content.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.databinding.ContentAdapterLayoutNewdesignBinding
import com.oblalin.aurora.databinding.ItemProgressBarBinding
import com.oblalin.aurora.favourites.FavouriteListener
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel

import java.util.ArrayList
import java.util.Locale

/**
 * Takes the view model used for event dates, the listener that receives favourite clicks, and the
 * context used for strings, colours and starting detail screens.
 */
class FavouriteContentAdapter(
    var eventStandardViewModel: EventStandardViewModel,
    private val favouriteListener: FavouriteListener,
    val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<ArrayList<Latest>> {
    /**
     * Backing list read by every adapter callback, where a null entry stands for the progress row.
     * Positions match adapter positions one for one, and only setData replaces the contents.
     */
    private val listContent: MutableList<Latest?> = ArrayList()

    /**
     * View type codes returned by getItemViewType and read again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val VIEW_ITEM = 0
    private val VIEW_PROG = 1
    /**
     * Only stored and returned by setLoading and isLoading. Nothing else in this adapter reads it.
     */
    private var isLoading = false

    /**
     * Binds one content row from listContent[position] and ignores progress holders and null
     * items. Holders are reused, so where a branch fills or shows a view it also has to hide or
     * reset it in the other case. A view that a branch skips keeps the state of the last item
     * bound to that holder.
     */
    private fun configureViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is FavouriteContentViewHolder) {
            val latest = listContent[position]
            if (latest != null) {
                // The tag mirrors the favourite state so that the click listener can read the
                // current state off the view. The listener never updates latest itself.
                if (latest.isFavorited) {
                    vh.binding.imageViewFavourite.tag = "enabled"
                    vh.binding.imageViewFavourite.setBackgroundResource(R.drawable.favourite_colour_28)
                } else {
                    vh.binding.imageViewFavourite.tag = "disabled"
                    vh.binding.imageViewFavourite.setBackgroundResource(R.drawable.favourites_28)
                }

                vh.binding.rLayoutFavorite.visibility = View.VISIBLE
                // Example: tag "enabled" gives action "unbookmark" with isBookmarked false, and
                // tag "disabled" gives "bookmark" with true. Only the tag flips here, and the icon
                // keeps its old background until the row is bound again. When
                // MyUtility.isConnected() returns false, the tap does nothing and the tag stays as
                // it was.
                vh.binding.rLayoutFavorite.setOnClickListener {
                    if (MyUtility.isConnected()) {
                        var action = ""
                        var isBookmarked = false

                        if (vh.binding.imageViewFavourite.tag == "enabled") {
                            vh.binding.imageViewFavourite.tag = "disabled"
                            action = "unbookmark"
                        } else {

                            vh.binding.imageViewFavourite.tag = "enabled"
                            action = "bookmark"
                            isBookmarked = true
                        }
                        favouriteListener.handleFavouriteClick(
                            latest.contentId,
                            action,
                            isBookmarked,
                            latest.type
                        )
                    }
                }

                // Rows with no title or no type stop here. Only the favourite icon and its
                // listener are bound for them, the card tap is cleared, and the other views keep
                // what an earlier bind left.
                if ((latest.title == null || latest.type == null)) {
                    // Clearing the card listener stops a recycled holder from opening the detail
                    // screen of the item it showed before.
                    vh.binding.lmainLayout.setOnClickListener(null)
                    return
                }


                // The phone layout shows only the formatted publish date. The tablet block and the
                // Event branch below may overwrite or hide this view again.
                if (latest.publishAt != null && latest.publishAt!!.isNotEmpty()) {
                    vh.binding.textViewDate.visibility = View.VISIBLE
                    vh.binding.textViewDate.text = MyUtility.formatToYesterdayOrToday_New_FullModel(
                        latest.publishAt,
                        latest.modifiedAt,
                        context, true
                    )
                } else {
                    vh.binding.textViewDate.visibility = View.GONE
                }
                /* Tablet view */
                if (MyUtility.isTablet()) {
                    // These binding fields are nullable because the views exist only in some
                    // layout variants, so each one is checked before use.
                    if (vh.binding.eventTimeDateUI != null) {
                        vh.binding.eventTimeDateUI!!.visibility = View.GONE
                    }
                    // The excerpt shows only when isValidString accepts it. Otherwise it is
                    // hidden, so a recycled row does not show an old excerpt.
                    if (MyUtility.isValidString(latest.excerpt)) {
                        if (vh.binding.textViewDescription != null) {
                            vh.binding.textViewDescription!!.visibility = View.VISIBLE
                        }
                        if (vh.binding.textViewDescription != null) {
                            vh.binding.textViewDescription!!.text = latest.excerpt

                        }
                    } else {
                        if (vh.binding.textViewDescription != null) {
                            vh.binding.textViewDescription!!.visibility = View.GONE
                        }
                    }

                    // With a valid author name, the date line becomes the
                    // feed_grouped_content_by_on string filled with the author and the formatted
                    // date, replacing the plain date set above. Without an author, the plain date
                    // stays.
                    if (MyUtility.isValidString(latest.authorName)) {
                        if (latest.publishAt != null && latest.publishAt!!.isNotEmpty()) {
                            vh.binding.textViewDate.visibility = View.VISIBLE
                            val info = context.getString(
                                R.string.feed_grouped_content_by_on,
                                latest.authorName,
                                MyUtility.formatToYesterdayOrToday_New_FullModel(
                                    latest.publishAt,
                                    latest.modifiedAt,
                                    context, true
                                )
                            )
                            vh.binding.textViewDate.text = info
                        } else {
                            vh.binding.textViewDate.visibility = View.GONE
                        }
                    }
                }

                // Type matching ignores case, so "event" and "EVENT" both take this branch. A type
                // that matches none of the four branches keeps the label, date block and images of
                // the holder's previous item, and its card tap opens nothing.
                if (latest.type.equals("Event", ignoreCase = true)) {
                    vh.binding.buttonContentType.text =
                        context.resources.getString(R.string.content_list_type_event)
                            .uppercase(Locale.getDefault())
                    // Events show the calendar block instead of the title image and hide the date
                    // line. The standardized path below can show the date line again.
                    vh.binding.dateLayout.visibility = View.VISIBLE
                    vh.binding.imageTitleMain.visibility = View.GONE
                    vh.binding.textViewDate.visibility = View.GONE
                    // If startsAt is null or empty, monthDate and monthMonth are not set and keep
                    // their earlier text.
                    if (latest.startsAt != null && latest.startsAt!!.isNotEmpty()) {
                        vh.binding.monthDate.text =
                            MyUtility.getEventCalendarDate(latest.startsAt, true, context)
                        vh.binding.monthMonth.text =
                            MyUtility.getEventCalendarMonth(latest.startsAt, true, context)
                    }

                    // A valid timezone name selects the standardized path. Without one, the times
                    // come straight from startsAt and endsAt in the tablet block below, and phones
                    // show only the calendar block.
                    if (MyUtility.isValidString(latest.timezoneName)) { // standardized event logic
                        //below condition handle if standardized event string not come from server then it handle from here.
                        if (latest.standardizedEvent == null || !MyUtility.isValidString(latest.standardizedEvent!!.startDate)) {
                            // No date text is set here. The view model gets the row position along
                            // with the raw times, the all-day and multi-day flags, the app locale
                            // and the user's stored time zone.
                            eventStandardViewModel.getEventListingDate(
                                latest.timezoneIso,
                                context,
                                position,
                                latest.timezoneName,
                                latest.timezoneOffset.toLong(),
                                latest.startsAt,
                                latest.endsAt,
                                latest.isAllDay,
                                latest.isMultiDay,
                                LocaleManager().getLocale(context),
                                SharedPreferencesManager.getCurrentUserTimeZone()
                            )

                        } else {
                            //below condition handle if standardized event string come from server then it handle from here.
                            vh.binding.textViewDate.visibility = View.VISIBLE
                            // Text supplied by the server is used as it is, and the month block is
                            // rebuilt from standardizedEvent.monthDate instead of startsAt.
                            vh.binding.textViewDate.text = latest.standardizedEvent!!.startDate
                            vh.binding.textViewDate.tag = context.getString(R.string.accessibility)
                            vh.binding.monthDate.text =
                                MyUtility.getEventCalendarDate(latest.standardizedEvent!!.monthDate)
                            vh.binding.monthMonth.text =
                                MyUtility.getEventCalendarMonth(latest.standardizedEvent!!.monthDate)

                        }
                    } else {
                        /* Tablet view */

                        if (MyUtility.isTablet()) {
                            // On this path tablets hide the excerpt and show the from-to rows.
                            // Four cases follow, checked in order: multi-day all-day, single
                            // all-day, multi-day timed, single timed.
                            if (vh.binding.textViewDescription != null) {
                                vh.binding.textViewDescription!!.visibility = View.GONE
                            }
                            if (vh.binding.eventTimeDateUI != null) {
                                vh.binding.eventTimeDateUI!!.visibility = View.VISIBLE
                            }
                            // Example for multi-day all-day: the date row is the start formatted
                            // without year, then " - ", then the end formatted by
                            // getMultiDayEvent_DateFromat_new_2, and the time row is the
                            // event_all_day string. Both ends must pass isValidString, or both
                            // rows keep their earlier text.
                            if (latest.isMultiDay && latest.isAllDay) {
                                if (MyUtility.isValidString(latest.startsAt) && MyUtility.isValidString(
                                        latest.endsAt
                                    )
                                ) {
                                    if (vh.binding.eventFromToDate != null) {
                                        vh.binding.eventFromToDate!!.text =
                                            MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(
                                                latest.startsAt
                                            ) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(
                                                latest.endsAt
                                            )
                                    }
                                    if (vh.binding.eventFromToTime != null) {
                                        vh.binding.eventFromToTime!!.text =
                                            context.resources.getString(R.string.event_all_day)
                                    }
                                }
                            } else if (latest.isAllDay) {
                                // A single all-day event needs only the start date, and endsAt is
                                // not read.
                                if (MyUtility.isValidString(latest.startsAt)) {
                                    if (vh.binding.eventFromToDate != null) {
                                        vh.binding.eventFromToDate!!.text =
                                            MyUtility.getMultiDayEvent_DateFromat_new_2(
                                                latest.startsAt
                                            )
                                    }
                                    if (vh.binding.eventFromToTime != null) {
                                        vh.binding.eventFromToTime!!.text =
                                            context.resources.getString(R.string.event_all_day)
                                    }
                                }
                            } else if (latest.isMultiDay) {
                                // Multi-day timed events show the same date range as above plus a
                                // time range built from each end with getTime_new_withoutOffset.
                                if (MyUtility.isValidString(latest.startsAt) && MyUtility.isValidString(
                                        latest.endsAt
                                    )
                                ) {
                                    if (vh.binding.eventFromToDate != null) {
                                        vh.binding.eventFromToDate!!.text =
                                            MyUtility.getMultiDayEvent_DateFromat_new_WithoutYear(
                                                latest.startsAt
                                            ) + " - " + MyUtility.getMultiDayEvent_DateFromat_new_2(
                                                latest.endsAt
                                            )
                                    }
                                    if (vh.binding.eventFromToTime != null) {
                                        vh.binding.eventFromToTime!!.text =
                                            MyUtility.getTime_new_withoutOffset(latest.startsAt) + " - " + MyUtility.getTime_new_withoutOffset(
                                                latest.endsAt
                                            )
                                    }
                                }
                            } else {

                                // Single-day timed events show only the start date, but both ends
                                // are still needed for the time range.
                                if (MyUtility.isValidString(latest.startsAt) && MyUtility.isValidString(
                                        latest.endsAt
                                    )
                                ) {
                                    if (vh.binding.eventFromToDate != null) {
                                        vh.binding.eventFromToDate!!.text =
                                            MyUtility.getMultiDayEvent_DateFromat_new_2(
                                                latest.startsAt
                                            )
                                    }
                                    if (vh.binding.eventFromToTime != null) {
                                        vh.binding.eventFromToTime!!.text =
                                            MyUtility.getTime_new_withoutOffset(latest.startsAt) + " - " + MyUtility.getTime_new_withoutOffset(
                                                latest.endsAt
                                            )
                                    }
                                }
                            }

                            if (vh.binding.eventFromToTime != null) {
                                vh.binding.eventFromToTime!!.tag =
                                    context.getString(R.string.accessibility)
                            }
                        }
                        // Set for every event that takes the non-standardized path, on phones and
                        // tablets alike.
                        vh.binding.textViewContentTitle.tag = context.getString(R.string.accessibility)
                    }
                } else if (latest.type.equals("Album", ignoreCase = true)) {
                    // Albums load imgUrl, while pages and blog posts load imgLandscapeUrl.
                    vh.binding.buttonContentType.text =
                        context.resources.getString(R.string.content_list_type_album)
                            .uppercase(Locale.getDefault())
                    vh.binding.dateLayout.visibility = View.GONE
                    // The placeholder frame is made visible before loading starts and stays
                    // visible afterwards. On error the image view is hidden and the same
                    // placeholder is set again, and success changes nothing.
                    if (latest.imgUrl != null && latest.imgUrl!!.isNotEmpty()) {
                        vh.binding.imageTitleMain.visibility = View.VISIBLE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content)
                        PicassoUtility.PicassoUtilityBuilder(
                            latest.imgUrl,
                            vh.binding.imageTitleMain
                        ).setTransformation(MyUtility.getTransformation())
                            .setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                                override fun success() {}
                                override fun error(exception: Exception) {

                                    vh.binding.imageTitleMain.visibility = View.GONE
                                    vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content)
                                }
                            }).build().loadImage()
                    } else {
                        // Without a URL no load is started, and only the placeholder shows.
                        vh.binding.imageTitleMain.visibility = View.GONE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.album_placeholder_content)
                    }
                } else if (latest.type.equals("Page", ignoreCase = true)) {
                    vh.binding.buttonContentType.text =
                        context.resources.getString(R.string.content_list_type_page)
                            .uppercase(Locale.getDefault())
                    // Pages follow the same image and placeholder steps as albums, with the page
                    // placeholder.
                    vh.binding.dateLayout.visibility = View.GONE
                    if (latest.imgLandscapeUrl != null && latest.imgLandscapeUrl!!.isNotEmpty()) {
                        vh.binding.imageTitleMain.visibility = View.VISIBLE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content)
                        PicassoUtility.PicassoUtilityBuilder(
                            latest.imgLandscapeUrl,
                            vh.binding.imageTitleMain
                        ).setTransformation(MyUtility.getTransformation())
                            .setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                                override fun success() {}
                                override fun error(exception: Exception) {

                                    vh.binding.imageTitleMain.visibility = View.GONE
                                    vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content)
                                }
                            }).build().loadImage()
                    } else {
                        vh.binding.imageTitleMain.visibility = View.GONE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.page_placeholder_content)
                    }
                } else if (latest.type.equals("blog_post", ignoreCase = true) || latest.type.equals("BlogPost", ignoreCase = true)) {
                    // Both the blog_post and BlogPost spellings reach this branch, with case
                    // ignored.
                    vh.binding.dateLayout.visibility = View.GONE
                    vh.binding.buttonContentType.text =
                        context.resources.getString(R.string.content_list_type_blog)
                            .uppercase(Locale.getDefault())

                    if (latest.imgLandscapeUrl != null && latest.imgLandscapeUrl!!.isNotEmpty()) {
                        vh.binding.imageTitleMain.visibility = View.VISIBLE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content)
                        PicassoUtility.PicassoUtilityBuilder(
                            latest.imgLandscapeUrl,
                            vh.binding.imageTitleMain
                        ).setTransformation(MyUtility.getTransformation())
                            .setCallbacks(object : PicassoUtility.PicassoLoadingCallBacks {
                                override fun success() {}
                                override fun error(exception: Exception) {
                                    vh.binding.imageTitleMain.visibility = View.GONE
                                    vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                                    vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content)
                                }
                            }).build().loadImage()
                    } else {
                        vh.binding.imageTitleMain.visibility = View.GONE
                        vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
                        vh.binding.imageviewPlaceHolder.setBackgroundResource(R.drawable.blog_placeholder_content)
                    }
                }

                // Re-enabled here because a tap on this holder's previous item may have left it
                // disabled within the one-second window below.
                vh.binding.lmainLayout.isClickable = true
                vh.binding.lmainLayout.isEnabled = true

                // An empty title hides the view. A null title cannot get here because of the early
                // return.
                if (latest.title != null && latest.title!!.isNotEmpty()) {
                    vh.binding.textViewContentTitle.visibility = View.VISIBLE
                    vh.binding.textViewContentTitle.text = latest.title
                } else {
                    vh.binding.textViewContentTitle.visibility = View.GONE
                }
                // The listener captures latest as it was at bind time.
                vh.binding.lmainLayout.setOnClickListener {
                    try {
                        if (MyUtility.CheckInternetConnectivity(context)) {

                            // Disabling the card for 1000 ms drops repeat taps. A tap at time t
                            // blocks further taps until t + 1000 ms, so one tap opens one detail
                            // screen.
                            vh.binding.lmainLayout.isClickable = false
                            vh.binding.lmainLayout.isEnabled = false
                            vh.binding.lmainLayout.postDelayed(
                                {
                                    vh.binding.lmainLayout.isClickable = true
                                    vh.binding.lmainLayout.isEnabled = true
                                }, 1000
                            )
                            // The referral event is logged with source "favorites" before any
                            // activity starts, including for types that match no branch below.
                            FireBaseAnalytics.getInstance().setEvent_content_referral(
                                latest.contentId, latest.type, "favorites", ""
                            )
                            // Each type opens DetailActivity_All with its own contentType value
                            // plus title and contentId. Albums also pass an empty mediaId.
                            if (latest.type.equals("Event", ignoreCase = true)) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        DetailActivity_All::class.java
                                    ).putExtra("contentType", "EventDetail")
                                        .putExtra(
                                            "showApprovreject", false
                                        ).putExtra("title", latest.title).putExtra(
                                            "contentId", latest.contentId
                                        )
                                )
                            } else if (latest.type.equals("Album", ignoreCase = true)) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        DetailActivity_All::class.java
                                    ).putExtra("contentType", "AlbumDetail")
                                        .putExtra("showApprovreject", false).putExtra(
                                            "title",
                                            latest.title
                                        ).putExtra("mediaId", "").putExtra(
                                            "contentId",
                                            latest.contentId
                                        )
                                )
                            } else if (latest.type.equals("Page", ignoreCase = true)) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        DetailActivity_All::class.java
                                    ).putExtra("contentType", "PageDetail").putExtra(
                                        "showApprovreject", false
                                    ).putExtra("title", latest.title).putExtra(
                                        "contentId", latest.contentId
                                    )
                                )
                            } else if (latest.type.equals("blog_post", ignoreCase = true) || latest.type.equals("BlogPost", ignoreCase = true)) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        DetailActivity_All::class.java
                                    ).putExtra("contentType", "BlogDetail").putExtra(
                                        "title", latest.title
                                    ).putExtra("contentId", latest.contentId)
                                )
                            }
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // Only ArrayIndexOutOfBoundsException is caught here. It is printed and
                        // sent to BugFenderUtil, and any other exception leaves the listener.
                        e.printStackTrace()
                        BugFenderUtil.logErrorModule(e)
                    }
                }

                // Only must-read rows get a background colour: white while unread and
                // must_read_read_new once read. Other rows get the layout's own background back.
                if (latest.isMustRead && !latest.hasRead) {
                    vh.binding.lmainLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else if (latest.isMustRead && latest.hasRead) {
                    vh.binding.lmainLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.must_read_read_new
                        )
                    )
                } else {
                    // newDrawable builds a fresh drawable from the state saved when the holder was
                    // created. This is needed because setBackgroundColor above replaced the
                    // original background. If the layout had no background, defaultBackground is
                    // null and the background is cleared.
                    vh.binding.lmainLayout.background = vh.defaultBackground?.newDrawable()
                }

                // The must-read button is always hidden and disabled in this list, and must-read
                // state is shown only through the background.
                vh.binding.buttonMustread.visibility = View.GONE
                vh.binding.buttonMustread.isEnabled = false
            }
        }
    }

    /* For displaying Must Read Background */
    fun containsReadContent(contentID: String, hasRead: Boolean): Boolean {
        // Sets hasRead on the first item whose contentId equals contentID and returns true. It
        // returns false on an empty list or when nothing matches, and items after the first match
        // are not changed. A null entry met before a match throws NullPointerException. Nothing is
        // redrawn, so the new background appears only when the row is next bound.
        if (listContent.size > 0) {
            for (content in listContent) {
                if (content != null) {
                    if (content.contentId == contentID) {
                        content.hasRead = hasRead
                        return true
                    }
                } else {
                    throw NullPointerException()
                }
            }
        }
        return false
    }

    override fun getItemCount() = listContent.size

    override fun getItemViewType(i: Int): Int {
        // Null entries become progress rows. For example, [a, b, null] gives types 0, 0, 1 and
        // getItemCount 3.
        return if (listContent[i] != null) VIEW_ITEM else VIEW_PROG
    }

    //THIS METHOD HANDLE METHOD FOR CHECKING PROGRESS BAR IS VISIBLE OR NOT
    //--------------------------------------------------------------------------------------------------
    fun isLoading(): Boolean {
        return isLoading
    }
    //--------------------------------------------------------------------------------------------------

    fun setLoading(isLoading: Boolean) {
        // Only stores the flag. It adds or removes no progress row, since that row comes only from
        // a null entry in the list given to setData.
        this.isLoading = isLoading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on holder.itemViewType rather than rereading the list, so a holder is always
        // bound as the type it was created for.
        when (holder.itemViewType) {
            VIEW_ITEM -> configureViewHolder(holder, position)
            VIEW_PROG -> if (holder is ProgressViewHolder) {
                // The bar is set indeterminate on every bind, so it spins without a progress
                // value.
                holder.binding.progressBar.visibility = View.VISIBLE
                holder.binding.progressBar.isIndeterminate = true
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than VIEW_ITEM inflates the progress row.
        if (viewType != VIEW_ITEM) {
            val progressItemBinding = DataBindingUtil.inflate<ItemProgressBarBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.item_progress_bar, viewGroup, false
            )
            viewHolder = ProgressViewHolder(progressItemBinding)
        } else {
            val binding = DataBindingUtil.inflate<ContentAdapterLayoutNewdesignBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.content_adapter_layout_newdesign, viewGroup, false
            )
            viewHolder = FavouriteContentViewHolder(binding)
        }
        return viewHolder
    }

    override fun setData(data: ArrayList<Latest>) {
        // Copies the caller's items instead of keeping the caller's list, so later changes to data
        // show only after setData runs again. notifyDataSetChanged then redraws every row.
        listContent.clear()
        listContent.addAll(data)
        notifyDataSetChanged()
    }

    class FavouriteContentViewHolder (val binding: ContentAdapterLayoutNewdesignBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout, before any bind can set a colour, so it
         * keeps the layout's own background for rows that are not must-read.
         */
        val defaultBackground = binding.lmainLayout.background?.constantState
    }
    /**
     * Holds the inflated progress-bar layout used for null entries.
     */
    class ProgressViewHolder(val binding: ItemProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
}
