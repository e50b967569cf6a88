/*
 * Shows a pull-to-refresh, paged list of Attending people for one content item and site, loaded
 * through OrganizersViewModel. newInstance stores the arguments, and onCreateView inflates the
 * binding and gets the view model. onViewCreated then reads isAttending and calls init, which
 * wires the toolbar, list, observer, adapter, first fetch, scroll paging and refresh. The adapter
 * is built on the list from getChildsList and is only notified when the LiveData fires, never
 * handed new data. Tapping a person opens DetailActivity_All as either the user's own profile or
 * another person's profile.
 */
package com.oblalin.aurora.contentdetail.event

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.contentdetail.models.Attending
import com.oblalin.aurora.contentdetail.page.viewmodel.OrganizersViewModel
import com.oblalin.aurora.databinding.OrganizersListFragmentBinding
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.CustomRecyclerView
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

class AttendingOrganizerFragment : BaseFragment() {
    private lateinit var viewModel: OrganizersViewModel
    private lateinit var binding: OrganizersListFragmentBinding
    /**
     * Read from arguments in onViewCreated and passed unchanged to every fetchOrganizersList call.
     */
    var isAttending = false

    var mAdapter: AttendingOrgainzerAdapter? = null
    var pb: ProgressBar? = null
    /**
     * Needs viewModel from onCreateView and an existing view, because requireView throws before
     * the view is created.
     */
    private fun init() {
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setBackgroundColor(SharedPreferencesManager.getBrandColor())
        (requireView().findViewById<View>(R.id.textviewHeader) as TextView).setText(
            arguments?.getString(
                "title"
            )
        )
        requireView().findViewById<View>(R.id.backbutton_action)
            .setOnClickListener { activity!!.onBackPressed() }
        val manager = LinearLayoutManager(context)
        val mRecyclerView = requireView().findViewById<View>(R.id.recycler_view) as RecyclerView
        mRecyclerView.setLayoutManager(manager)
        // The emitted list is ignored; each emission refreshes the adapter, re-enables the pull
        // layout and ends its refresh animation.
        viewModel.getOrganizerListObserver()
            .observe(viewLifecycleOwner, Observer<List<Attending>> {
                mAdapter?.notifyDataSetChanged()
                // The layout is looked up three times; the null check skips refresh handling when
                // this layout lacks the view.
                if (requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout_organizers) != null) {
                    (requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout_organizers) as PullRefreshLayout).setEnabled(
                        true
                    )
                    (requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout_organizers) as PullRefreshLayout).completeRefresh()
                }

            })
        // The adapter receives this fragment and the view model's list, so later changes to that
        // list show up after notifyDataSetChanged.
        mAdapter = AttendingOrgainzerAdapter(this, context, viewModel.getChildsList())
        (requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).setAdapter(mAdapter)
        // The first load shows progress and is not a refresh; scroll paging is attached only after
        // this request starts.
        fetchData(true, false)
        initScrollListener()

        (requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout_organizers) as PullRefreshLayout).setOnRefreshListener(object :
            PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // When offline, the spinner is stopped and no request is made.
                if (MyUtility.isConnected()) {
                    fetchData(false, true)
                } else
                    requireView().findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout_organizers)
                        .setRefreshing(false)
            }

            override fun onRefreshDistance(offset: Int, distance: Float) {}
        })
        (activity as NavigationDrawerActivity).showSnackBar()
    }

    private fun initScrollListener() {
        (requireView().findViewById<View>(R.id.recycler_view) as CustomRecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A next-page token of -1 means no pages remain, so the listener removes
                    // itself and paging stays off for this view.
                    if (viewModel.getNextPageToken() == -1) {
                        recyclerView.removeOnScrollListener(this)
                        return
                    }
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Loads the next page only when nothing is loading and the last item is
                        // fully visible; with 20 items, position 19 triggers it.
                        if (!viewModel.isLoading() && layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.getChildsList()
                                .size - 1) {
                            fetchData(false, false)
                        }
                    }
                }
            })
    }

    /**
     * Does nothing while the fragment has no context; a missing contentId or siteid argument
     * throws from the !! operators.
     */
    fun fetchData(showProgress: Boolean, isRefresh: Boolean) {
        context?.let { context ->
            viewModel.fetchOrganizersList(
                isAttending,
                isRefresh,
                showProgress,
                context,
                arguments?.getString("contentId")!!,
                arguments!!.getString("siteid")!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.organizers_list_fragment, container, false
        )
        // Lets bound LiveData expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        // The factory is keyed by a string that selects the repository; ViewModelProviders reuses
        // one instance per fragment.
        viewModel = ViewModelProviders.of(
            this,
            BaseViewModelFactory("organizesrRepository")
        ).get(OrganizersViewModel::class.java)
        binding.organziersViewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        (activity as NavigationDrawerActivity).showSnackBar()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before init, because init's first fetch passes this flag.
        isAttending = arguments!!.getBoolean("isAttending")
        init()
    }

    fun peopleListItemSelected(peopleTabModel: Attending) {
        val peopleId = peopleTabModel.peopleId
        val sfUserId = peopleTabModel.getSfUserId()
        // A case-insensitive match with the stored people id opens the user's own profile with no
        // id extras.
        if (peopleId.equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)) {
            activity!!.startActivity(
                Intent(activity, DetailActivity_All::class.java).putExtra(
                    "contentType",
                    "SelfProfile"
                )
            )
        } else {
            // Other people need a non-empty id, and a null or empty id does nothing; sfUserId is
            // passed even when null.
            if (peopleId != null && peopleId.length > 0) {

                activity!!.startActivity(
                    Intent(activity, DetailActivity_All::class.java)
                        .putExtra("peopleId", peopleId)
                        .putExtra("sfUserId", sfUserId)
                        .putExtra("contentType", "OtherProfile")
                )
            }

        }
    }


    companion object {
        /**
         * The argument keys must match those read in fetchData ("contentId", "siteid"), init
         * ("title") and onViewCreated ("isAttending").
         */
        fun newInstance(
            isAttending: Boolean,
            contentId: String,
            siteId: String,
            title: String
        ): AttendingOrganizerFragment {
            val fragment = AttendingOrganizerFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString("contentId", contentId)
            fragment.arguments?.putBoolean("isAttending", isAttending)
            fragment.arguments?.putString("siteid", siteId)
            fragment.arguments?.putString("title", title)
            return fragment
        }
    }


}
