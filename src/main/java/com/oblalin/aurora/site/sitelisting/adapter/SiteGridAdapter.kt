/*
 * Feeds a RecyclerView with site tiles built from a list of Latest models, where each tile shows a
 * thumbnail, a name and a people count, and opens SiteDetailBase_Activity when tapped. In featured
 * mode, shouldDistributeDataInMultiline can make each cell carry two consecutive models:
 * fillSiteData fills the top panel and fillSiteDataBottom fills the bottom one, so getItemCount
 * roughly halves. An item whose itemType is "showMore" turns its cell into a show-more panel
 * through showMoreLayout, and tapping that panel calls navigationOnClick.showAllClick with
 * listType. Every tile size comes from calculateCellSize, which is recomputed on each use from the
 * screen width, and images load through the Picasso instance from PicassoUtility.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager

import java.util.ArrayList

/**
 * listType is not used for layout; it is only passed back to navigationOnClick.showAllClick so the
 * listener knows which list asked to show everything.
 */
class SiteGridAdapter(var listType: Int, private var siteList: ArrayList<Latest>, val context: Context, private val navigationOnClick: OnClickListenerSite) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts false and is only set to true by setTag. getItemCount reads it through
     * shouldDistributeDataInMultiline and this adapter never calls notify after it changes, so set
     * it before the list is laid out.
     */
    var isFeatured: Boolean = false
    private val ITEM_VIEW_TYPE_BASIC = 0
    private val ITEM_VIEW_TYPE_SHOWMORE = 1
    /**
     * Only used as the upper bound in Math.min inside shouldDistributeDataInMultiline; at 8 it
     * never lowers the thresholds of 4 and 6.
     */
    private val maxTilesAllowedInRow : Int = 8
    private val picasso: Picasso

    /**
     * Returns a tile width in dp sized so that the count from MyUtility.siteItemToShow fits across
     * the screen, plus a quarter of one more tile, after subtracting the gaps.
     */
    private fun calculateCellSize(context: Context): Int {
        val number = 1
        val res = context.resources
        //Get the screen's width in dp units
        val widthInDp = res.configuration.screenWidthDp
        //Get the thumbnail's width in dp units
        var thumbnailWidth: Int
        // More than two tiles per row use 20 dp per gap, otherwise 10 dp, and there is one more
        // gap than tiles.
        var no_of_banners : Int = MyUtility.siteItemToShow(context)
        if (no_of_banners > 2)
            // Example: with 360 dp and 3 tiles, (360 - 4*20) / 3.25 = 86.15, truncated to 86 dp.
            // With 2 tiles, (360 - 3*10) / 2.25 = 146.67, truncated to 146 dp.
            thumbnailWidth = (((widthInDp - (number + no_of_banners) * 20) / (no_of_banners + 0.25f)).toInt())
        else
            thumbnailWidth = (((widthInDp - (number + no_of_banners) * 10) / (no_of_banners + 0.25f)).toInt())

        return (thumbnailWidth)
    }

    /**
     * In multiline mode each row holds two items, and (size + 1) / 2 rounds up so an odd last item
     * still gets its own row, e.g. 7 items give 4 rows (0,1), (2,3), (4,5), (6).
     */
    override fun getItemCount(): Int {
        return if (shouldDistributeDataInMultiline()) (siteList.size + 1) / 2 else siteList.size
    }

    /**
     * Every position reports the basic type, so each cell is inflated from site_grid_item as a
     * SiteCellHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return ITEM_VIEW_TYPE_BASIC
    }

    /**
     * Binds one cell. In multiline mode the position maps to the item pair at position*2 and
     * position*2+1; otherwise it maps straight to one item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            // Holders are kept out of the recycle pool because binding flips panel visibility and
            // prefixes the name text, and not every path resets those, so a reused holder could
            // show another site's leftovers.
            holder.setIsRecyclable(false)
            // The index is in range because getItemCount never exceeds siteList.size. In multiline
            // mode this value is replaced by the pair's first item.
            var model: Latest = siteList[position]
            if (holder is SiteCellHolder) {

                if (shouldDistributeDataInMultiline()) { // Condition for multiline layout
                    var model2: Latest = Latest()
                    // Example: row 3 reads items 6 and 7. If the list has 7 items, item 7 does not
                    // exist and only the top panel is filled.
                    var pairIndex: Int = position * 2; // *2 to get index of the DATA we need to get
                    if (pairIndex < siteList.size) {
                        model = siteList[pairIndex]
                        var siteCellHolder: SiteCellHolder = holder

                        // A show-more item in the first slot turns the whole cell into show-more,
                        // and the second item of the pair is not shown.
                        if (model.itemType != null && model.itemType.equals("showMore")) {
                            showMoreLayout(siteCellHolder)
                            return
                        }
                        fillSiteData(siteCellHolder, model)
                        // Moves the index to the pair's second item, which goes into the bottom
                        // panel.
                        pairIndex++

                        if (pairIndex < siteList.size){// Checking if it's last image or not
                            model2 = siteList[pairIndex]

                            //Site for the second Show More
                            if (model2 != null && model2.itemType != null && model2.itemType.equals("showMore")) { // Then the second model is ShowAll
                                // A show-more item in the second slot still leaves the first site
                                // visible: showMoreLayout hides main_layout, so the next line
                                // makes it visible again, while the bottom panel stays hidden.
                                showMoreLayout(siteCellHolder)
                                siteCellHolder.main_layout!!.visibility = View.VISIBLE

                            } else {
                                // Hides the show-more panel before the second site fills the
                                // bottom panel.
                                siteCellHolder.main_layoutShowMore!!.visibility = View.GONE
                                fillSiteDataBottom(siteCellHolder, model2)
                            }
                        }

                    }
                } else {
                    if (holder is SiteCellHolder) {
                        // In single-item mode a show-more item replaces the site tile entirely.
                        if (model != null && model.itemType != null && model.itemType.equals("showMore")) { // Then the model is ShowAll
                            showMoreLayout(holder)
                            return
                        }
                    }
                    var siteCellHolder: SiteCellHolder = holder
                    fillSiteData(siteCellHolder, model)
                    // Only the show-more panel is hidden here; the bottom panel's visibility is
                    // not changed in single-item mode.
                    siteCellHolder.main_layoutShowMore!!.visibility = View.GONE


                }
            }
        } else if (viewType == ITEM_VIEW_TYPE_SHOWMORE) {

            holder.setIsRecyclable(false)
            if (holder is SiteShowMoreHolder) {
                var siteShowMoreHolder: SiteShowMoreHolder = holder
                siteShowMoreHolder.textViewName!!.setTextColor(SharedPreferencesManager.getBrandColor()) // Set the color

                //SHOW MORE
                val imageViewShowMore = siteShowMoreHolder.imageTitleMain!!.layoutParams
                // Show-more tiles are square at the cell size, unlike site tiles, which are 75 dp
                // taller.
                imageViewShowMore.width = MyUtility.dpToPx(calculateCellSize(context))
                imageViewShowMore.height = MyUtility.dpToPx(calculateCellSize(context))
                siteShowMoreHolder.imageTitleMain!!.layoutParams = imageViewShowMore
                siteShowMoreHolder.main_layout!!.setOnClickListener {
                    navigationOnClick.showAllClick(listType)
                }
            }
        }

    }

    /**
     * Fills the top panel: sizes it to the cell width and cell height + 75 dp, sets the name and
     * count, loads the thumbnail, wires the tap and adds a lock or mandatory icon before the name.
     */
    private fun fillSiteData(siteCellHolder: SiteCellHolder, model: Latest) {
        run {

            //BG IMG PARAMS
            val textViewLayoutParams1 = siteCellHolder.main_layout!!.layoutParams
            textViewLayoutParams1.width = MyUtility.dpToPx(calculateCellSize(context))
            textViewLayoutParams1.height = MyUtility.dpToPx(calculateCellSize(context) + 75)
            siteCellHolder.main_layout!!.visibility = View.VISIBLE
            siteCellHolder.textViewName!!.text = model.name
            // The top panel shows members plus followers as one decimal number, e.g. 12 + 30 shows
            // "42".
            siteCellHolder.textViewNoOfPeople!!.text = (Integer.toString((model.memberCount + model.followerCount)))

            //BG IMG PARAMS
            val imageViewLayoutParams1 = siteCellHolder.imageTitleMain!!.layoutParams
            imageViewLayoutParams1.width = MyUtility.dpToPx(calculateCellSize(context))
            imageViewLayoutParams1.height = MyUtility.dpToPx(calculateCellSize(context) + 75)

            //BG TEXT PARAMS
            val textViewLayoutParams2 = siteCellHolder.textViewName_featured!!.layoutParams
            textViewLayoutParams2.width = MyUtility.dpToPx(calculateCellSize(context))
            // The name view is given the params object read from textViewName_featured, with its
            // width set to the cell width.
            siteCellHolder.textViewName!!.layoutParams = textViewLayoutParams2
            siteCellHolder.main_layout!!.layoutParams = textViewLayoutParams1

        }

        var img = model.img
        val imgFile = model.imgFile
        // A non-null imgFile with an id takes priority over model.img, and the thumbnail URL is
        // built from that id and the version extracted from thumbnailImg.
        if (imgFile != null && imgFile.id != null) {
            img = MyUtility.thumbnailImageUrl(imgFile.id, MyUtility.extractImageVersionId((imgFile.thumbnailImg)))
        }
        // fit() waits until the ImageView is measured and scales to its bounds, and centerCrop()
        // fills those bounds by cropping. The placeholder shows while loading.
        picasso!!.load(img).fit().centerCrop().placeholder(R.drawable.site_icon_without_border).into(siteCellHolder.imageTitleMain)
        siteCellHolder.main_layout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // Opens the site detail screen only when the connectivity check passes;
                    // otherwise the tap does nothing. The extras carry the site id and name, with
                    // contentType "SiteRequest" and landTo "0".
                    if (MyUtility.CheckInternetConnectivity(context)) {
                        context.startActivity(Intent(context, SiteDetailBase_Activity::class.java)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", model.siteId)
                                .putExtra("title", model.name)
                                .putExtra("landTo", "0"))

                    }
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    exception.printStackTrace()
                }
            }
        })
        // Private or unlisted access is checked first, so a site that is both private and
        // mandatory shows only the lock icon.
        if ((model.access.equals("private", ignoreCase = true) || model.access.equals("unlisted", ignoreCase = true))) {
            // Example: "Docs" becomes " Docs" and then "* Docs", and the span below draws the icon
            // over the "*", leaving a space between the icon and the name.
            siteCellHolder.textViewName!!.setText(" " + siteCellHolder.textViewName!!.getText())
            // Replace the leading placeholder character with the lock icon
            val span = ImageSpan(context, R.drawable.lock, ImageSpan.ALIGN_CENTER)
            val spannableString = SpannableString("*" + siteCellHolder.textViewName!!.text)
            // Spanning index 0 to 1 covers exactly the "*" character; a flag of 0 gives the span
            // default behaviour.
            spannableString.setSpan(span, 0, 1, 0)
            siteCellHolder.textViewName!!.setText(spannableString)
        } else if (model.isInMandatorySubscription || model.isMandatory) {
            siteCellHolder.textViewName!!.setText(" " + siteCellHolder.textViewName!!.getText())
            // Replace the leading placeholder character with the mandatory icon
            val span = ImageSpan(context, R.drawable.mandatory, ImageSpan.ALIGN_CENTER)
            val spannableString = SpannableString("*" + siteCellHolder.textViewName!!.text)
            spannableString.setSpan(span, 0, 1, 0)
            siteCellHolder.textViewName!!.setText(spannableString)
        }
    }

    /**
     * Does the same work as fillSiteData for the bottom panel and its _featured views, with a
     * different placeholder image. The tap listener is attached to the image rather than the whole
     * panel.
     */
    private fun fillSiteDataBottom(siteCellHolder: SiteCellHolder, model: Latest) {
        run {


            //BG IMG PARAMS
            val textViewLayoutParams1 = siteCellHolder.main_layout_featured!!.layoutParams
            textViewLayoutParams1.width = MyUtility.dpToPx(calculateCellSize(context))
            textViewLayoutParams1.height = MyUtility.dpToPx(calculateCellSize(context) + 75)
            siteCellHolder.main_layout_featured!!.visibility = View.VISIBLE
            siteCellHolder.textViewName_featured!!.text = model.name
            // The bottom panel shows memberCount alone, unlike the top panel, which adds
            // followerCount.
            siteCellHolder.textViewNoOfPeople_featured!!.text = (Integer.toString(model.memberCount))

            //BG TEXT PARAMS
            val textViewLayoutParams3 = siteCellHolder.textViewName_featured!!.layoutParams

            //BG IMG PARAMS
            val imageViewLayoutParams2 = siteCellHolder.imageTitleMain_featured!!.layoutParams
            imageViewLayoutParams2.width = MyUtility.dpToPx(calculateCellSize(context))
            imageViewLayoutParams2.height = MyUtility.dpToPx(calculateCellSize(context) + 75)

            //BG TEXT PARAMS
            textViewLayoutParams3.width = MyUtility.dpToPx(calculateCellSize(context))
            siteCellHolder.imageTitleMain_featured!!.layoutParams = imageViewLayoutParams2
            siteCellHolder.textViewName_featured!!.layoutParams = textViewLayoutParams3
            siteCellHolder.main_layout_featured!!.layoutParams = textViewLayoutParams1

            var img = model.img
            val imgFile = model.imgFile
            if (imgFile != null && imgFile.id != null) {
                img = MyUtility.thumbnailImageUrl(imgFile.id,
                        MyUtility.extractImageVersionId(imgFile.thumbnailImg))
            }
            picasso!!.load(img).fit().centerCrop().placeholder(R.drawable.site_175).into(siteCellHolder.imageTitleMain_featured)
            siteCellHolder.imageTitleMain_featured!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        if (MyUtility.CheckInternetConnectivity(context)) {
                            context.startActivity(Intent(context, SiteDetailBase_Activity::class.java)
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("siteId", model.siteId)
                                    .putExtra("title", model.name)
                                    .putExtra("landTo", "0"))

                        }
                    } catch (exception: ArrayIndexOutOfBoundsException) {
                        exception.printStackTrace()
                    }
                }
            })
            if ((model.access.equals("private", ignoreCase = true) || model.access.equals("unlisted", ignoreCase = true))) {
                siteCellHolder.textViewName_featured!!.setText(" " + siteCellHolder.textViewName_featured!!.getText())
                // Replace the leading placeholder character with the lock icon
                val span = ImageSpan(context, R.drawable.lock, ImageSpan.ALIGN_CENTER)
                val spannableString = SpannableString("*" + siteCellHolder.textViewName_featured!!.text)
                spannableString.setSpan(span, 0, 1, 0)
                siteCellHolder.textViewName_featured!!.setText(spannableString)
            } else if (model.isInMandatorySubscription || model.isMandatory) {
                siteCellHolder.textViewName_featured!!.setText(" " + siteCellHolder.textViewName_featured!!.getText())
                // Replace the leading placeholder character with the mandatory icon
                val span = ImageSpan(context, R.drawable.mandatory, ImageSpan.ALIGN_CENTER)
                val spannableString = SpannableString("*" + siteCellHolder.textViewName_featured!!.text)
                spannableString.setSpan(span, 0, 1, 0)
                siteCellHolder.textViewName_featured!!.setText(spannableString)
            }
        }

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself. Any type
     * other than basic gets the show-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.site_grid_item, parent, false)
            return SiteCellHolder(itemView)
        } else if (viewType == ITEM_VIEW_TYPE_SHOWMORE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.site_grid_item_showmore, parent, false)
            return SiteShowMoreHolder(itemView)
        }

        // Unrecognized view type falls back to the show-more view

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.site_grid_item_showmore, parent, false)
        return SiteShowMoreHolder(itemView)

    }


    /**
     * True only in featured mode when the list has more than 4 items on a phone or more than 6 on
     * a tablet. Example: a featured phone list of 5 items gives 3 two-item rows, while 4 items
     * stay as 4 single rows.
     */
    private fun shouldDistributeDataInMultiline(): Boolean {

        if (isFeatured) {
            if (MyUtility.isTablet()) {
                if (siteList.size > Math.min(6, maxTilesAllowedInRow)) {
                    return true
                }
            } else {
                if (siteList.size > Math.min(4, maxTilesAllowedInRow)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows only the show-more panel of a SiteCellHolder, sizes its image to a square of the cell
     * size, tints its label with the brand color and routes its tap to showAllClick.
     */
    private fun showMoreLayout(siteCellHolder: SiteCellHolder) {
        siteCellHolder.textViewNameShowMore!!.setTextColor(SharedPreferencesManager.getBrandColor()) // Set the color
        // The cell layout is shared, so hide the site panels and show the show-more panel
        val frameLayoutParams = siteCellHolder.imageTitleMainShowMore!!.layoutParams
        siteCellHolder.main_layoutShowMore!!.visibility = View.VISIBLE
        siteCellHolder.main_layout_featured!!.visibility = View.GONE
        siteCellHolder.main_layout!!.visibility = View.GONE
        //BG IMG PARAMS
        frameLayoutParams.width = MyUtility.dpToPx(calculateCellSize(context))
        frameLayoutParams.height = MyUtility.dpToPx(calculateCellSize(context))
        siteCellHolder.imageTitleMainShowMore!!.layoutParams = frameLayoutParams
        //ATTACH THE CLICK LISTENER ON IT
        siteCellHolder.main_layoutShowMore!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigationOnClick.showAllClick(listType)
            }
        })
    }

    /**
     * Any call turns on featured mode, which lets shouldDistributeDataInMultiline pair items into
     * two-site cells.
     */
    fun setTag(tag: String) {
        isFeatured = true
    }


    /**
     * One item view holds three panels: the top site (main_layout), the bottom site (the _featured
     * views) and the show-more panel. Binding chooses which of them are visible.
     */
    inner class SiteCellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var main_layout: LinearLayout
        var imageTitleMain: ImageView
        var textViewName: TextView
        var textViewNoOfPeople: TextView
        var main_layout_featured: LinearLayout
        var imageTitleMain_featured: ImageView
        var textViewName_featured: TextView
        var textViewNoOfPeople_featured: TextView
        var imageTitleMainShowMore: ImageView
        var textViewNameShowMore: TextView
        var main_layoutShowMore: FrameLayout

        init {
            // Each cast to a non-null type throws if its id is missing from the inflated layout,
            // so site_grid_item must contain all of these ids.
            main_layout = itemView.findViewById<LinearLayout>(R.id.main_layout) as LinearLayout
            imageTitleMain = itemView.findViewById<ImageView>(R.id.imageTitleMain) as ImageView
            textViewName = itemView.findViewById<TextView>(R.id.textViewName) as TextView
            textViewNoOfPeople = itemView.findViewById<TextView>(R.id.textViewNoOfPeople) as TextView
            main_layout_featured = itemView.findViewById<LinearLayout>(R.id.main_layout_featured) as LinearLayout
            imageTitleMain_featured = itemView.findViewById<ImageView>(R.id.imageTitleMain_featured) as ImageView
            textViewName_featured = itemView.findViewById<TextView>(R.id.textViewName_featured) as TextView
            textViewNoOfPeople_featured = itemView.findViewById<TextView>(R.id.textViewNoOfPeople_featured) as TextView
            imageTitleMainShowMore = itemView.findViewById<ImageView>(R.id.imageTitleMainShowMore) as ImageView
            textViewNameShowMore = itemView.findViewById<TextView>(R.id.textViewNameShowMore) as TextView
            // The show-more panel lives under the id showMoreLayout, not one matching this
            // property's name.
            main_layoutShowMore = itemView.findViewById<FrameLayout>(R.id.showMoreLayout) as FrameLayout
        }
    }

    /**
     * Holds the views of site_grid_item_showmore, where main_layout is the clickable frame and
     * imageTitleMain is sized square.
     */
    inner class SiteShowMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var main_layout: FrameLayout
        var imageTitleMain: ImageView
        var textViewName: TextView

        init {
            imageTitleMain = itemView.findViewById<ImageView>(R.id.imageTitleMain) as ImageView
            textViewName = itemView.findViewById<TextView>(R.id.textViewName) as TextView
            main_layout = itemView.findViewById<FrameLayout>(R.id.main_layout) as FrameLayout
        }
    }

    /**
     * One Picasso instance shared by all adapters, built on the application instance so it does
     * not hold the adapter's context. Its downloader uses MyUtility.imageClient() for image requests.
     */
    init {
        // Runs after the property declarations above, so picasso is set before any binding uses
        // it.
        picasso = PicassoUtility.picasso()
    }
}
