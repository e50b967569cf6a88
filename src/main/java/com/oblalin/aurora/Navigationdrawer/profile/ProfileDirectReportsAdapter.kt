/*
 * Shows a list of organization children as RecyclerView rows, each with a photo, a name, an
 * optional location and a designation line. onCreateViewHolder inflates one row layout and the
 * view holder caches its views. onBindViewHolder hands each holder to peopleListDataBinding, which
 * fills it from that child's user. A tap on a row goes back to the owning fragment's
 * peopleListItemSelected with that row's user.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import com.oblalin.aurora.network.PicassoUtility
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.MyUtility

class ProfileDirectReportsAdapter(val parentFragment: ProfileDirectReportsFragment, private val mCtx: Context?, val peopleTabListing: MutableList<OrganizationChild>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    internal var picasso: Picasso? = null

    init {
        // All adapters share one Picasso instance so that profile images are fetched through
        // MyUtility.imageClient().
        picasso = PicassoUtility.picasso()
    }


    /**
     * Visibility is set on every branch because holders are recycled: a row that hid the location
     * for one person must show it again when it is rebound to the next.
     */
    private fun peopleListDataBinding(holder: PeopleListViewHolder, position: Int){
        var data = peopleTabListing.get(position).user

        // RGB_565 uses half the memory per pixel of ARGB_8888 and has no alpha; fit() with
        // centerCrop() scales the photo to the ImageView's measured size and crops whatever
        // overflows.
        picasso!!.load(data.img)
            .placeholder(R.drawable.profile_redesign_placeholder)
            .config(Bitmap.Config.RGB_565)
            .fit().centerCrop()
            .into(holder.profilePic)

        holder.textViewPeopleTitle.setText(data.name)

        if (MyUtility.isValidString(data.location)) {
            holder.peopleLocation.setText(data.location)
            holder.peopleLocation.setVisibility(View.VISIBLE)
        } else {
            holder.peopleLocation.setVisibility(View.GONE)
        }

        // With both title and department, the text is the resource string formatted from both, and
        // mCtx must be non-null. Title alone shows just the title, department alone shows just the
        // department, and with neither the view is hidden.
        if (MyUtility.isValidString(data.title)) {
            holder.peopleDesignation.setText(data.title)
            holder.peopleDesignation.setVisibility(View.VISIBLE)
            if (MyUtility.isValidString(data.department)) {
                holder.peopleDesignation.setText(
                    mCtx!!.getString(
                        R.string.peopleListing_profileTitle_in_department,
                        data.title,
                        data.department
                    )
                )
            }
        } else {
            if (MyUtility.isValidString(data.department)) {
                holder.peopleDesignation.setVisibility(View.VISIBLE)
                holder.peopleDesignation.setText(data.department)
            } else {
                holder.peopleDesignation.setVisibility(View.GONE)
            }
        }

    }

    override fun getItemCount(): Int {
        return peopleTabListing.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        peopleListDataBinding(holder as PeopleListViewHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.people_tab_people_adapter, parent, false)
        return PeopleListViewHolder(view)
    }

    inner class PeopleListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var profilePic: ImageView = itemView.findViewById(R.id.peopleProfilePic)
        var textViewPeopleTitle: TextView = itemView.findViewById(R.id.textViewPeopleTitle)
        var peopleDesignation: TextView = itemView.findViewById(R.id.peopleDesignation)
        var peopleLocation: TextView = itemView.findViewById(R.id.peopleLocation)
        var peopleLayout: LinearLayout = itemView.findViewById(R.id.peopleLayout)
        init {
            // adapterPosition is read when the click happens rather than captured at bind time, so
            // the user passed on matches the row's current position after recycling.
            peopleLayout.setOnClickListener {
                parentFragment.peopleListItemSelected(peopleTabListing.get(adapterPosition).user)
            }
        }
    }

}
