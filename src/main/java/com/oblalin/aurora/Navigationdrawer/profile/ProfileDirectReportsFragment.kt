/*
 * Shows a person's direct reports as a list screen hosted by the navigation drawer activity.
 * newInstance stores the children as JSON in the fragment arguments. onCreateView parses them back
 * into childsList before init() sets up the toolbar, the back button, the list adapter and
 * pull-to-refresh. The adapter reports row taps to peopleListItemSelected, which opens
 * DetailActivity_All either as the signed-in user's own profile or as another person's profile.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.R
import com.oblalin.aurora.Model.orgchart.OrganizationChild
import com.oblalin.aurora.Model.orgchart.OrganizationUser
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import java.lang.ref.WeakReference

class ProfileDirectReportsFragment : BaseFragment(){

    var mAdapter: ProfileDirectReportsAdapter? = null
    internal var title: TextView? = null
    var pb: ProgressBar? = null
    /**
     * Held weakly, so every use in init() dereferences it with !!. init() runs right after
     * onCreateView stores it, while the local there still holds the view strongly.
     */
    internal var rootView: WeakReference<View>? = null
    private var mRefreshLayout: PullRefreshLayout? = null
    internal var recyclerView: RecyclerView? = null
    companion object {
        /**
         * The list travels as a JSON string under the key orgChart; for example, two children
         * become a two-element JSON array that onCreateView rebuilds. The put comes after
         * setArguments, which works because getArguments returns that same bundle.
         */
        fun newInstance(profileId: String, childsList: List<OrganizationChild>): ProfileDirectReportsFragment {
            val profileDirectReportsFragment = ProfileDirectReportsFragment()
            val bundle = Bundle()
            profileDirectReportsFragment.setArguments(bundle)
            profileDirectReportsFragment.getArguments()?.putString("orgChart", Gson().toJson( childsList))
            return profileDirectReportsFragment
        }
    }

    /**
     * onCreateView sets this before init() passes it to the adapter; because it is lateinit,
     * reading it before then throws.
     */
    internal lateinit var childsList : MutableList<OrganizationChild>

    private fun init() {
        (rootView!!.get()!!.findViewById<View>(R.id.toolbar) as Toolbar).setBackgroundColor(
            SharedPreferencesManager.getBrandColor())
        title = rootView!!.get()!!.findViewById<View>(R.id.textviewHeader) as TextView
        title!!.text = getString(com.oblalin.aurora.R.string.profile_direct_reports)
        (rootView!!.get()!!.findViewById<View>(R.id.backbutton_action) as RelativeLayout).setOnClickListener {
            activity!!.onBackPressed()
        }
        recyclerView = rootView!!.get()!!.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView?.layoutManager  = LinearLayoutManager(context)
        mAdapter = ProfileDirectReportsAdapter(this, context, childsList)
        recyclerView?.adapter = mAdapter
        mRefreshLayout = rootView!!.get()!!.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        // Both branches only end the refresh animation and keep the layout enabled. Nothing is
        // reloaded, so the list stays as it was passed to newInstance.
        mRefreshLayout!!.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (MyUtility.isConnected()) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout?.isEnabled = true
                        mRefreshLayout?.completeRefresh()
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout?.isEnabled = true
                        mRefreshLayout?.completeRefresh()
                    }
                }
            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {

            }
        })

        (activity as NavigationDrawerActivity?)!!.showSnackBar()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.oblalin.aurora.R.layout.profile_publish_content, null)
        rootView = WeakReference(view)
        val gson = Gson()
        // The TypeToken supplies the element type that erasure would otherwise lose, so Gson
        // builds OrganizationChild objects rather than generic maps.
        childsList = gson.fromJson<Any>(arguments?.getString("orgChart"), object : TypeToken<ArrayList<OrganizationChild?>?>() {}.type) as ArrayList<OrganizationChild>
        init()
        return view
    }

    /**
     * The snackbar is shown on every resume as well as once from init(), so coming back to this
     * screen shows it again.
     */
    override fun onResume() {
        (activity as NavigationDrawerActivity?)!!.showSnackBar()
        super.onResume()
    }


    fun peopleListItemSelected(peopleTabModel: OrganizationUser){
        val peopleId = peopleTabModel.peopleId
        val sfUserId = peopleTabModel.sfUserId
        val userPeopleId: String? = SharedPreferencesManager.getPeopleId()

        // The tapped person's id is compared, ignoring case, with the stored id of the signed-in
        // user. A match opens the own-profile view without passing any id extras.
        if (peopleId.equals(userPeopleId, ignoreCase = true)) {
            activity!!.startActivity(
                Intent(activity, DetailActivity_All::class.java)
                    .putExtra("contentType", "SelfProfile")
            )
        } else {
            // Another person's profile opens only when that person has a non-empty peopleId, and
            // sfUserId is passed along unchanged; otherwise the tap does nothing.
            if (peopleId != null && peopleId.length > 0) {
                activity!!.startActivity(
                    Intent(activity, DetailActivity_All::class.java).putExtra(
                        "peopleId",
                        peopleId
                    ).putExtra(
                        "sfUserId",
                        sfUserId
                    )
                        .putExtra(
                            "contentType",
                            "OtherProfile"
                        )
                )
            }
        }

    }
}
