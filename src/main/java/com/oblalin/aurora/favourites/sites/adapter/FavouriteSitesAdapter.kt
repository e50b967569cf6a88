/*
 * Shows favourite sites in a RecyclerView, where a non-null list entry is drawn as a site row and
 * a null entry as a progress row. setData replaces the whole list and redraws it.
 * handleSiteFollowUnfollow changes the member count of a listed site in place and then redraws the
 * list. In each site row, tapping the body opens the site detail screen, and tapping the favourite
 * control flips a tag on the view and passes the site id, action and follow flag to the
 * FavouriteListener. getItemViewType decides the row type from whether the entry is null, and
 * onCreateViewHolder and onBindViewHolder both act on that type.
 */
package com.oblalin.aurora.favourites.sites.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.databinding.FavouriteSitesRowBinding
import com.oblalin.aurora.databinding.ItemProgressBarBinding
import com.oblalin.aurora.favourites.FavouriteListener
import com.oblalin.aurora.favourites.content.adapter.FavouriteContentAdapter
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.network.PicassoUtility
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.utils.MyUtility

/**
 * View type constants. onCreateViewHolder treats any type other than SITE as a progress row.
 */
private const val SITE = 0
private const val PROGRESS = 1

class FavouriteSitesAdapter(private val favouriteListener: FavouriteListener, val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),BindableAdapter<java.util.ArrayList<Latest>> {
    /**
     * Entries may be null, and getItemViewType turns each null entry into a progress row.
     */
    private val listSites: MutableList<Latest?> = mutableListOf()
    var isLoading : Boolean = false
    /**
     * One Picasso instance, built on the application instance with the image OkHttp client, serves
     * every row of every adapter of this kind.
     */
    var picasso : Picasso = PicassoUtility.picasso()

    /**
     * Returns true at the first entry whose siteId matches, after changing that entry's
     * memberCount through getCount. It returns false when the list is empty or no entry matches.
     * It only changes the shared object, so the caller must redraw the list afterwards.
     */
    private fun isSiteDisplayedDisplayed(siteId: String, follow: Boolean): Boolean {
        if (this.listSites.size > 0) {
            for (latest in this.listSites) {
                if (latest != null && siteId == latest.siteId) {
                    latest.memberCount = getCount(latest.memberCount, follow)
                    return true
                }
            }
            return false
        }
        return false
    }

    class FavouriteSiteViewHolder(val binding: FavouriteSitesRowBinding) : RecyclerView.ViewHolder(binding.root)

    class ProgressViewHolder(val binding: ItemProgressBarBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null entry leaves the recycled row as it was. Click listeners are set again on every bind,
     * so each one captures the entry now bound to the row.
     */
    fun configureViewHolder(vh: FavouriteSiteViewHolder, position: Int) {
        val latest = listSites[position]
        if (latest != null) {
            if (latest.getIsFavorited()) {
                // The "enabled" and "disabled" tag strings record the favourite state on the view,
                // and the favourite click handler below compares against the same strings.
                vh.binding.imageViewFavourite.tag = "enabled"
                vh.binding.imageViewFavourite.setBackgroundResource(R.drawable.favourite_colour_28)
            } else  {
                vh.binding.imageViewFavourite.tag = "disabled"
                vh.binding.imageViewFavourite.setBackgroundResource(R.drawable.favourites_28)
            }
            val access = latest.getAccess()

            // A private or unlisted site (case-insensitive) shows the lock icon. That check comes
            // first, so a site that is both private and mandatory shows the lock and not the
            // mandatory icon.
            if (access.equals("Private", true) || latest.getAccess().equals("unlisted", true)) {
                vh.binding.imageViewSiteAccess.setImageResource(R.drawable.lockgrey)
                vh.binding.imageViewSiteAccess.visibility = View.VISIBLE
            } else {
                if (latest.getIsMandatory()) {
                    vh.binding.imageViewSiteAccess.setImageResource(R.drawable.mandatorygrey)
                    vh.binding.imageViewSiteAccess.visibility = View.VISIBLE
                } else
                    vh.binding.imageViewSiteAccess.visibility = View.GONE
            }

            vh.binding.rLayoutOthers.setOnClickListener {
                // Does nothing when offline or when the site id is null.
                if (MyUtility.isConnected()) {
                    if (latest.getSiteId() != null) {
                        val mIntent_fd = Intent(context, SiteDetailBase_Activity::class.java)
                        mIntent_fd.putExtra("contentType", "SiteRequest")
                        mIntent_fd.putExtra("categoryId", latest.getCategoryId())
                        mIntent_fd.putExtra("categoryName", latest.getCategoryName())
                        mIntent_fd.putExtra("siteId", latest.getSiteId())
                        mIntent_fd.putExtra("isAccessRequested", latest.getIsAccessRequested())
                        mIntent_fd.putExtra("isFeatured", latest.getIsFeatured())
                        mIntent_fd.putExtra("title", latest.getName())
                        mIntent_fd.putExtra("landTo", "0")
                        context.startActivity(mIntent_fd)
                    }
                }
            }

            // For example, a tag of "enabled" becomes "disabled" and sends "removefavorite" with
            // follow false. Only the tag changes here, and the background drawable is set from
            // getIsFavorited the next time the row is bound.
            vh.binding.rLayoutFavorite.setOnClickListener {
                if (MyUtility.isConnected()) {
                    var action = ""
                    var follow = false
                    if (vh.binding.imageViewFavourite.tag == "enabled") {
                        vh.binding.imageViewFavourite.tag = "disabled"
                        action = "removefavorite"
                    } else {
                        vh.binding.imageViewFavourite.tag = "enabled"
                        follow = true
                        action = "addfavorite"
                    }
                    favouriteListener.handleFavouriteClick(latest.getSiteId(),action,follow)
                }
            }
            // A non-empty image URL shows the image view and hides both placeholders.
            // MyUtility.initiateSiteOperation_FromSites_FullModel decides between loading the URL
            // through the PicassoUtility builder and giving Picasso a null path.
            if(!latest.getImgUrl().isNullOrEmpty()) {
                vh.binding.imageTitleMain.visibility = View.VISIBLE
                vh.binding.frameimagePlaceHolder.visibility = View.GONE
                vh.binding.imageviewPlaceHolder.visibility = View.GONE

                if (MyUtility.initiateSiteOperation_FromSites_FullModel(context, latest)) {
                    PicassoUtility.PicassoUtilityBuilder(latest.getImgUrl(), vh.binding.imageTitleMain)
                            .setPlaceholderResId(R.drawable.site_65)
                            .setTransformation(com.oblalin.aurora.utils.MyUtility.getTransformation())
                            .build().loadImage()
                } else {
                    picasso.load(null as String?).fit()
                            .centerCrop().transform(com.oblalin.aurora.utils.MyUtility.getTransformation())
                            .placeholder(R.drawable.site_65)
                            .config(Bitmap.Config.RGB_565)
                            .into(vh.binding.imageTitleMain)
                }
            }else{
                vh.binding.imageTitleMain.visibility = View.GONE
                vh.binding.frameimagePlaceHolder.visibility = View.VISIBLE
                vh.binding.imageviewPlaceHolder.visibility = View.VISIBLE
            }

           // A null or empty name hides the title view instead of leaving it blank.
           if(!latest.getName().isNullOrEmpty()) {
               vh.binding.textViewTitlText . visibility = View . VISIBLE
               vh.binding.textViewTitlText . setText (latest.getName())
           } else {
               vh.binding.textViewTitlText . visibility = View . GONE
           }
            // toString is needed because setText with an Int would look the number up as a string
            // resource id.
            vh.binding.textViewNoOfPeople.setText(latest.getMemberCount().toString())

            if(latest.getIsFeatured())
                vh.binding.buttonOwner.visibility = View.VISIBLE
            else
                vh.binding.buttonOwner.visibility = View.GONE
        }
    }

    /**
     * Replaces every entry and redraws the whole list, with no item-level change notifications.
     */
    override fun setData(data: java.util.ArrayList<Latest>) {
        listSites.clear()
        listSites.addAll(data)
        notifyDataSetChanged()
    }

    // New member count after a follow/unfollow; never drops below zero.
    private fun getCount(count: Int, increment: Boolean): Int {
        // For example, a count of 5 becomes 6 on follow and 4 on unfollow, and a count of 0 stays
        // 0 on unfollow.
        return if (increment) count + 1 else if (count > 0) -1 + count else 0
    }

    override fun getItemCount(): Int {
        return listSites.size
    }

    /**
     * A null entry at the position gives PROGRESS, and anything else gives SITE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listSites[position] != null) {
            SITE
        } else {
            PROGRESS
        }
    }
    /**
     * Redraws only when the site is in the list. Otherwise nothing changes, because the count
     * update happens inside isSiteDisplayedDisplayed.
     */
    fun handleSiteFollowUnfollow(follow: Boolean, siteId: String) {
        if (isSiteDisplayedDisplayed(siteId, follow)) {
            notifyDataSetChanged()
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, and the is-checks below smart-cast the holder
        // before it is used.
        when (holder.itemViewType) {
            SITE -> {
                if (holder is FavouriteSiteViewHolder) {
                    this.configureViewHolder(holder, position)
                }
            }
            PROGRESS -> {
                if (holder is FavouriteContentAdapter.ProgressViewHolder) {
                    holder.binding.progressBar.visibility = View.VISIBLE
                    holder.binding.progressBar.isIndeterminate = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the row layout without attaching it to the parent, because RecyclerView
        // attaches the view itself.
        return when (viewType) {
            SITE -> {
                val binding: FavouriteSitesRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.favourite_sites_row, parent, false)
                FavouriteSiteViewHolder(binding)
            }
            else -> {
                val binding: ItemProgressBarBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_progress_bar, parent, false)
                ProgressViewHolder(binding)
            }
        }
    }
}
