/*
 * Shows a user's expertise endorsements in a pull-to-refresh list and sends add or remove
 * endorsement requests for a topic. The fragment gets the user id and endorsement results through
 * its constructor and hands the results, together with itself, to ProfileExpertiseAdapter.
 * onCreateView stores the inflated view and then calls init, which sets up the toolbar, the list,
 * the refresh layout and the view model. The view model's LiveData is observed for the view's
 * lifetime, and its responses go to ProfileExpertiseFragmentObserver.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.R
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.Result
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.ProfileRedesign.EndorsementlikeUnlikeViewModel
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import java.lang.ref.WeakReference
import java.util.ArrayList

class ProfileExpertiseFragment(internal var sfUserId: String, internal val userEndorsementData: List<Result>) : BaseFragment() {

    // Used by Android when it recreates the fragment; the restored screen shows an empty list.
    constructor() : this("", ArrayList<Result>())

    private var mRefreshLayout: PullRefreshLayout? = null
    internal var rootView: WeakReference<View>? = null

    companion object {
        /**
         * The arguments are kept only in constructor fields, not in a Bundle, so a fragment
         * recreated by the system loses them.
         */
        fun newInstance(sfUserId: String, userEndorsementData: List<Result>): ProfileExpertiseFragment {
            return ProfileExpertiseFragment(sfUserId, userEndorsementData)
        }
    }

    internal var recyclerView: RecyclerView? = null
    internal var isLoading = false
    internal var fromStart = true
    internal var title: TextView? = null
    var pb: ProgressBar? = null
    var mAdapter: ProfileExpertiseAdapter? = null
    internal var likeUnlikeEndorsementViewModel: EndorsementlikeUnlikeViewModel? = null
    internal var likeUnlikeEndorsementDataObserver: Observer<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.oblalin.aurora.R.layout.profile_publish_content, null)
        // init reaches every view through this reference with !!, so it must be set before init
        // runs.
        rootView = WeakReference(view)
        init()
        return view
    }




    private fun init() {
        (rootView!!.get()!!.findViewById<View>(R.id.toolbar) as Toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor())
        title = rootView!!.get()!!.findViewById<View>(R.id.textviewHeader) as TextView
        title!!.text = getString(com.oblalin.aurora.R.string.profile_expertise)
        (rootView!!.get()!!.findViewById<View>(R.id.backbutton_action) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity!!.onBackPressed()
            }
        })

        recyclerView = rootView!!.get()!!.findViewById<View>(R.id.recycler_view) as RecyclerView
        val manager = LinearLayoutManager(context)
        recyclerView?.layoutManager = manager
        // The cast only works if the list passed in is an ArrayList; any other List type throws
        // ClassCastException here.
        mAdapter = ProfileExpertiseAdapter(this, context, userEndorsementData as ArrayList<Result>)
        recyclerView?.adapter = mAdapter

        mRefreshLayout = rootView?.get()?.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        mRefreshLayout?.let {
            it.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                // Both branches only end the refresh animation and reload nothing, so the list
                // keeps showing the constructor data.
                override fun onRefresh() {
                    // start refresh
                    if (MyUtility.isConnected()) {
                        mRefreshLayout?.let {
                            it.isEnabled = true
                            it.completeRefresh()
                        }
                    } else {
                        mRefreshLayout?.let {
                            it.isEnabled = true
                            it.completeRefresh()
                        }
                        /**
                         * when network is not connected
                         * */
                    }
                }

                override fun onRefreshDistance(index: Int, offset: Float) {
                }
            })
        }


        // The view model is scoped to this fragment, and the factory is given its key string.
        likeUnlikeEndorsementViewModel = ViewModelProviders.of(this, BaseViewModelFactory("endorsementlikeUnlikeViewModel")).get(EndorsementlikeUnlikeViewModel::class.java)
        // One shared singleton is used as the observer; observing with viewLifecycleOwner removes
        // it when the fragment's view is destroyed.
        likeUnlikeEndorsementDataObserver = ProfileExpertiseFragmentObserver
        /**
         * Added observer to Api provider
         */
        likeUnlikeEndorsementViewModel!!.fetchValueFromRepository().observe(viewLifecycleOwner, likeUnlikeEndorsementDataObserver as Observer<in NetworkResponse<*>>)




    }
    /**
     * True sends "addEndorsement" and false sends "removeEndorsement" for sfUserId and the given
     * topic; init must have run first, because the view model is dereferenced with !!.
     */
    fun likeUnlikeEndrosement(LikeUnlike:Boolean,topicID:String) {
        val action = if(LikeUnlike) {
            "addEndorsement"
        }else{
            "removeEndorsement"
        }


            likeUnlikeEndorsementViewModel!!.markLikeUnlike(action,sfUserId,topicID)



    }



    /**
     * The cast and !! require the host to be a NavigationDrawerActivity; any other host makes this
     * throw.
     */
    override fun onResume() {
        (activity as NavigationDrawerActivity?)!!.showSnackBar()
        super.onResume()
    }
}
