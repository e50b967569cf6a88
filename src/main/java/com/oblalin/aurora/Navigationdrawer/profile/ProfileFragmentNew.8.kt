package com.oblalin.aurora.Navigationdrawer.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.v
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.Model.orgchart.OrgChart
import com.oblalin.aurora.Navigationdrawer.orgchart.OrgChartFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.ExpandCollapseTextView
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignFollowFavoriteViewModel
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfileRedesignViewModel

import d.e.a.f_2
import java.lang.ref.WeakReference

class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    companion object {
        /**
         * The id is always stored under "profileId", even when invalid, so the arguments never
         * lack that key.
         */
        fun newInstance(profileId: String): ProfileFragmentNew? {
            val profileFragment = ProfileFragmentNew()
            profileFragment.arguments = Bundle()
            // An invalid id is stored as an empty string
            if (MyUtility.isValidString(profileId)) {
                profileFragment.arguments!!.putString("profileId", profileId)
            } else {
                profileFragment.arguments!!.putString("profileId", "")
            }
            return profileFragment
        }
    }

    /**
     * Held weakly, so this field alone does not keep the view hierarchy alive once nothing else
     * references it.
     */
    internal var rootView: WeakReference<View>? = null

    internal var profileCoverAddButtonView: ImageView? = null
    internal var profileEmailButton: ImageView? = null
    internal var profileImageView: ImageView? = null
    internal var profileLandlineButton: ImageView? = null
    internal var profileMobileButton: ImageView? = null
    internal var profilePicAddButton: ImageView? = null
    internal var profileVideoCallButtonSkype: ImageView? = null
    internal var profileVideoCallButtonZoom: ImageView? = null
    internal var profilePicImageLayout: RelativeLayout? = null

    internal var profileFieldsRecyclerView: RecyclerView? = null
    internal var publishedContentRecyclerView: RecyclerView? = null

    internal var profileViewModel: ProfileRedesignViewModel? = null
    internal var profileFollowFavoriteViewModel: ProfileRedesignFollowFavoriteViewModel? = null

    /**
     * Read by the click listeners below, so it must be assigned before any of them can fire, or
     * access throws.
     */
    lateinit var profileId: String
    internal var isSelfProfile = true

    internal var rLayoutComplete: ScrollView? = null

    internal var skeletonLayout: f_2? = null
    internal var profileFields_layout: View? = null
    internal var publishedContent_Layout: View? = null
    internal var profileDataObserver: v<*>? = null
    internal var profileFollowFavoriteDataObserver: v<*>? = null
    internal var picasso: com.squareup.picasso.Picasso? = null


    internal var textViewTitle: TextView? = null
    internal var textViewLocation: TextView? = null
    internal var title: TextView? = null
    internal var profileCoverImageView: ImageView? = null
    internal var showAllContentTextView: TextView? = null
    internal var showAllContentLayout: LinearLayout? = null
    internal var textViewDesignation: TextView? = null
    internal var publishedContentTitle: TextView? = null
    internal var relativelayoutReportyCount: RelativeLayout? = null
    private var viewOrgChart_layout: LinearLayout? = null
    var managerAndReports_layout: View? = null
    private var managerLayout: RelativeLayout? = null
    internal var reportyLayout: RelativeLayout? = null
    private var lineBelowManagerView: View? = null
    var directReportyTitle: TextView? = null
    internal var textViewManagerTitle: TextView? = null
    internal var textViewManagerLocation: TextView? = null
    internal var textViewManagerDesignation: TextView? = null
    private var managerProfilePic: ImageView? = null


    var sfUserId : String = ""

    init {
        // Built once per fragment instance so every image request here goes through
        // MyUtility.imageClient() rather than a default client.
        this.picasso = com.squareup.picasso.Picasso.Builder(simpplr.getInstance()).downloader(OkHttp3Downloader(MyUtility.imageClient())).build()
    }



    /**
     * Requires the view fields used below to be bound first; each is dereferenced with !! and
     * throws if still null.
     */
    fun setOrgChartData(orgChartResult: OrgChart) {
        // The section shows only when org chart is enabled and there is a manager or at least one
        // direct report; a null list counts the same as an empty one.
        if ((SharedPreferencesManager.getIsOrgChartEnabled() && (orgChartResult.result.parent != null || (orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty())))) {
            managerAndReports_layout!!.visibility = View.VISIBLE


            setManagerTitle(orgChartResult)
            setOrgChartDataManager(orgChartResult)
            setOrgChartDataMember(orgChartResult)


            viewOrgChart_layout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Captures this orgChartResult, so the chart opened is the data from the last
                    // bind, not a refetch.
                    val nextFrag = OrgChartFragment.newInstance(profileId, orgChartResult)
                    activity!!.supportFragmentManager
                            .n()
                            .b(R.id.container_layout, nextFrag!!)
                            .g("orgChart")
                            .i()
                }
            })


        } else {
            managerAndReports_layout!!.visibility = View.GONE
        }
    }


    /**
     * A missing parent hides the manager row, its divider and the direct-report title together.
     */
    fun setOrgChartDataManager(orgChartResult: OrgChart) {
        if (orgChartResult.result.parent != null) {
            managerLayout!!.visibility = View.VISIBLE
            lineBelowManagerView!!.visibility = View.VISIBLE
            val managerData = orgChartResult.result.parent.person.user
            textViewManagerTitle!!.text = managerData.name

            managerLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    val nextFrag = ProfileFragmentNew.newInstance(managerData.peopleId)
                    activity!!.supportFragmentManager
                            .n()
                            .b(R.id.container_layout, nextFrag!!)
                            .g("managerProfile")
                            .i()
                }
            })
            if (MyUtility.isValidString(managerData.getLocation())) {
                textViewManagerLocation!!.text = managerData.getLocation()
                textViewManagerLocation!!.visibility = View.VISIBLE
            } else {
                textViewManagerLocation!!.visibility = View.GONE
            }


            // Title and department give the combined string, title alone gives the title,
            // department alone gives the department, neither hides the view.
            if (MyUtility.isValidString(managerData.getTitle())) {
                textViewManagerDesignation!!.text = managerData.getTitle()
                textViewManagerDesignation!!.visibility = View.VISIBLE
                if (MyUtility.isValidString(managerData.getDepartment())) {
                    textViewManagerDesignation!!.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, managerData.getTitle(), managerData.getDepartment())

                }
            } else if (MyUtility.isValidString(managerData.getDepartment())) {
                textViewManagerDesignation!!.visibility = View.VISIBLE
                textViewManagerDesignation!!.text = managerData.getDepartment()
            } else {
                textViewManagerDesignation!!.visibility = View.GONE
            }


            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; fit() waits until the
            // ImageView has been measured before loading.
            picasso!!.load(managerData.getImg()).placeholder(R.drawable.profile_redesign_placeholder).config(Bitmap.Config.RGB_565).fit().centerCrop().into(managerProfilePic)
        } else {
            managerLayout!!.visibility = View.GONE
            lineBelowManagerView!!.visibility = View.GONE
            directReportyTitle!!.visibility = View.GONE
        }
    }

    fun setOrgChartDataMember(orgChartResult: OrgChart) {


        // Null and empty lists are both treated as having no direct reports.
        if (orgChartResult.result.childrenList != null && !orgChartResult.result.childrenList.isEmpty()) {
            reportyLayout!!.visibility = View.VISIBLE

            // Only a count above one takes the plural label, so 1 gives "report" and 2 gives
            // "reports".
            if (orgChartResult.result.childrenList.size > 1) {
                directReportyTitle!!.text =getString(R.string.profile_direct_reports)
            } else {
                directReportyTitle!!.text = getString(R.string.profile_direct_report)
            }


            reportyLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The same children list shown here is handed on, so both screens list the
                    // same reports.
                    val nextFrag = ProfileDirectReportsFragment.newInstance(profileId,orgChartResult.result.childrenList)
                    activity!!.supportFragmentManager
                            .n()
                            .b(R.id.container_layout, nextFrag!!)
                            .g("profileReporty")
                            .i()
                }
            })
            showReporties(orgChartResult.result.childrenList)
        } else {
            reportyLayout!!.visibility = View.GONE
        }
    }
}
