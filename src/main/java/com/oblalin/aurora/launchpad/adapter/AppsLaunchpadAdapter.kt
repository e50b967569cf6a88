/*
 * Shows launchpad apps as grid cells sized by the view model's column width and height. setData
 * copies a list into items and redraws every row. onCreateViewHolder inflates a data-bound cell,
 * and onBindViewHolder fills it, loading the icon through the shared Picasso when the image string
 * is a valid URL. A loaded icon grows to fill the cell and hides the label; otherwise the label
 * stays beside a smaller or empty image. A tap on an icon reaches the given listener with id 1.
 */
package com.oblalin.aurora.launchpad.adapter

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AdapterView
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.databinding.FragmentAppsAdapterBinding
import com.oblalin.aurora.launchpad.model.ListOfApp
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel
import com.oblalin.aurora.utils.MyUtility

import java.util.ArrayList

class AppsLaunchpadAdapter(val context: Context, private val viewModel: LaunchpadViewModel, private val itemClickListener: AdapterView.OnItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<ArrayList<ListOfApp>> {

    /**
     * All adapters share one Picasso, built once using the application instance and the image HTTP
     * client from MyUtility.
     */
    internal var picasso: Picasso? = PicassoUtility.picasso()
    val items = ArrayList<ListOfApp>()

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinksViewHolder) {
            holder.binding.activityMainInference.layoutParams.width = viewModel.coulmwidth
            holder.binding.activityMainInference.layoutParams.height =viewModel.coulmHeight
            // The bound item comes from appsLiveData at the same position, while the label and
            // icon below are taken from items.
            holder.binding.listOfApps = viewModel.appsLiveData.value?.get(position)
            // Before any icon loads, the image is 30 dp shorter than the cell, with no margins, to
            // leave room for the label. For example, a 300 px column height and a 90 px conversion
            // give a 210 px image. These values are reset on every bind because a recycled holder
            // may still carry the enlarged layout set in onSuccess.
            holder.binding.imageViewApps.layoutParams.height = viewModel.coulmHeight- MyUtility.convertDpToPixel(30f)
            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).topMargin =
                 MyUtility.convertDpToPixel(0f)
            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).bottomMargin = MyUtility.convertDpToPixel(0f)

            holder.binding.textApp.text = items.get(position).name
            // The label is made visible on every bind because onSuccess may have hidden it for an
            // earlier item shown in this holder.
            holder.binding.textApp.visibility = View.VISIBLE
            if (URLUtil.isValidUrl(items.get(position).img)) {
                picasso?.load(items.get(position).img)
                    ?.placeholder(R.drawable.app_placeholder_icon)?.noFade()?.centerInside()?.fit()?.into(holder.binding.imageViewApps,object : Callback {


                        override fun onSuccess() {
                            // Once the icon is loaded it fills the cell with a margin and the label is hidden
                            holder.binding.imageViewApps.layoutParams.height=viewModel.coulmHeight
                            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).topMargin =
                                MyUtility.convertDpToPixel(15f)
                            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).bottomMargin = MyUtility.convertDpToPixel(15f)
                            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).setMarginStart(
                                MyUtility.convertDpToPixel(15f))
                            (holder.binding.imageViewApps.layoutParams as RelativeLayout.LayoutParams).setMarginEnd(
                                MyUtility.convertDpToPixel(15f))

                            holder.binding.textApp.visibility = View.GONE
                        }
                        override fun onError(e: Exception) {
                        }})
                // Only cells with a valid icon URL get a click handler. The id 1 lets the shared
                // listener tell app taps from link taps, which LinksLaunchpadAdapter sends with id
                // 2.
                holder.binding.imageViewApps.setOnClickListener { view ->
                    itemClickListener.onItemClick(null, view, position, 1)
                }
            } else {
                // Cancelling stops a pending load for an earlier item from finishing into this
                // recycled view; the image and click handler are then cleared.
                picasso?.cancelRequest(holder.binding.imageViewApps)
                holder.binding.imageViewApps.setImageDrawable(null)
                holder.binding.imageViewApps.setOnClickListener(null)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: FragmentAppsAdapterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.fragment_apps_adapter, parent, false)
        return LinksViewHolder(binding)
    }

    class LinksViewHolder(val binding: FragmentAppsAdapterBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The data is copied into items rather than keeping the caller's list, and every row is
     * refreshed because no diff is computed.
     */
    override fun setData(data: ArrayList<ListOfApp>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
