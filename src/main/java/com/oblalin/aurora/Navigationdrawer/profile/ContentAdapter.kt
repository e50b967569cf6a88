/*
 * A list adapter that uses view type 0 for a content card and view type 1 for a null entry, which
 * is shown as a progress row. Binding fills the card; for an event that has no standardizedEvent
 * but has a time zone name, it asks eventStandardViewModel for the dates and passes the row
 * position with the request. Once the item carries a standardizedEvent and is bound again, its
 * startDate is shown. The static openDetail maps a content type to a detail screen and can be
 * called without an adapter.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.ContentAdapterLayoutNewdesignBinding
import com.oblalin.aurora.databinding.ItemProgressBarBinding
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel

/**
 * A person's published content (profile and its full list): a card per item, a null item as the
 * loading row. A tap opens the item's detail screen. An event's dates in the user's time zone come
 * back through eventStandardViewModel's date listing, which the screen writes into the item.
 */
class ContentAdapter(
    private val eventStandardViewModel: EventStandardViewModel?,
    recyclerView: RecyclerView?,
    private val listOfItem: List<Latest?>?,
    private val activity: Activity?,
    siteId: String?,
    listener: Any?,
    from: Int,
    isSelfProfile: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount() = listOfItem?.size ?: 0

    /**
     * Null entries are the loading row. The !! only runs for positions that exist, which requires
     * a non-null list.
     */
    override fun getItemViewType(position: Int) = if (listOfItem!![position] != null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ContentViewHolder(DataBindingUtil.inflate(inflater, R.layout.content_adapter_layout_newdesign, parent, false))
        } else {
            ProgressViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_progress_bar, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows have nothing to bind.
        if (holder !is ContentViewHolder) return
        // View type 0 guarantees that the entry here is not null.
        val latest = listOfItem!![position]!!
        val binding = holder.binding
        binding.textViewContentTitle.text = latest.title
        binding.buttonContentType.text = latest.type
        // The binding field is nullable, so the excerpt is set only when the inflated layout has
        // that view.
        binding.textViewDescription?.text = latest.excerpt
        // The favourite area is hidden on every card.
        binding.rLayoutFavorite.visibility = View.GONE
        if (latest.type.equals("Event", ignoreCase = true)) {
            binding.dateLayout.visibility = View.VISIBLE
            // The date is cleared first so that a reused holder does not show the previous item's
            // date while the new one is pending.
            binding.textViewDate.text = ""
            val event = latest.standardizedEvent
            if (event != null) {
                binding.textViewDate.text = event.startDate
            } else if (MyUtility.isValidString(latest.timezoneName)) {
                eventStandardViewModel?.getEventListingDate(latest.timezoneIso, activity, position, latest.timezoneName,
                        (latest.timezoneOffset ?: 0).toLong(), latest.startsAt, latest.endsAt, latest.isAllDay, latest.isMultiDay,
                        LocaleManager().getLocale(activity), SharedPreferencesManager.getCurrentUserTimeZone())
            }
        } else {
            // Non-event items hide the date block and put publishAt into textViewDate.
            binding.dateLayout.visibility = View.GONE
            binding.textViewDate.text = latest.publishAt
        }
        // If activity is null, taps are ignored.
        binding.lmainLayout.setOnClickListener { activity?.let { openDetail(it, latest) } }
    }

    companion object {
        /** Opens a listed content's detail screen, by its type. */
        @JvmStatic
        fun openDetail(context: Context, latest: Latest) {
            // Matching is case-insensitive. Any other type, including a null one, opens as
            // "BlogDetail".
            val contentType = when {
                latest.type.equals("Event", ignoreCase = true) -> "EventDetail"
                latest.type.equals("Album", ignoreCase = true) -> "AlbumDetail"
                latest.type.equals("Page", ignoreCase = true) -> "PageDetail"
                else -> "BlogDetail"
            }
            // showApprovreject is always false from this path; the title and contentId come from
            // the item.
            context.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("contentType", contentType)
                    .putExtra("showApprovreject", false).putExtra("title", latest.title).putExtra("contentId", latest.contentId))
        }
    }

    class ContentViewHolder(val binding: ContentAdapterLayoutNewdesignBinding) : RecyclerView.ViewHolder(binding.root)
    class ProgressViewHolder(binding: ItemProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
}
