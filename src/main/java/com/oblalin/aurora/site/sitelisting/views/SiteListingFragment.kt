/*
 * Shows a paged list of sites, or a list of site categories, chosen by the list-type value in the
 * fragment's arguments. onCreateView creates both view models and the binding, so it must run
 * before onViewCreated, which builds the adapters from them. The adapters are given the view
 * model's collections, and the LiveData observers only refresh them after each load. Loads start
 * on first display, on pull-to-refresh and on scrolling to the end. Tapping a category stacks a
 * new instance of this fragment, and a bus subscription removes sites from the recent-sites store.
 */
package com.oblalin.aurora.site.sitelisting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.SiteDetailMemberEvent
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteDetailMemberEventBus
import com.oblalin.aurora.databinding.FragmentSiteListingBinding
import com.oblalin.aurora.home.viewmodel.SiteFollowMemberViewmodel
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult
import com.oblalin.aurora.site.sitelisting.adapter.SiteCategoryAdapter
import com.oblalin.aurora.site.sitelisting.adapter.SiteListingAdapter
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_site_listing.*

class SiteListingFragment : BaseFragment(), OnClickListenerSite {


    // Inflated in onCreateView; its siteList variable is bound to siteListViewModel.
    private lateinit var binding: FragmentSiteListingBinding
    // Holds the listing and category collections, the loading flag and the next-page token that
    // the paging and refresh logic read.
    private lateinit var siteListViewModel: SiteListViewModel
    private lateinit var siteListingAdapter: SiteListingAdapter
    private lateinit var categoriesAdapter: SiteCategoryAdapter
    // Passed to the listing adapter and also handed out through getSiteFollowViewModel.
    private lateinit var siteFollowMemberViewModel: SiteFollowMemberViewmodel
    // Holds the bus subscription made in onViewCreated; cleared in onDestroyView, so each new view
    // adds exactly one subscription.
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Sets no arguments, so the list type read in onViewCreated must be put into this
        // instance's arguments by the caller.
        fun newInstance(): BaseFragment = SiteListingFragment()
    }

    // The isAdded check ignores events that arrive while the fragment is detached. contains is a
    // substring match, so any event type that includes the text also deletes the recent-site entry
    // with that id.
    private fun disposibleEvent() {
        compositeDisposable.add(
            SiteDetailMemberEventBus.getBusInstance()
                .toObservable()
                .subscribe(Consumer<SiteDetailMemberEvent> { baseEvent ->
                    // Drop sites that became unlisted from the recently visited list
                    if (this.isAdded && baseEvent.type.contains("unlistedSite"))
                        DatabaseManager_room.getInstance().deleteFromRecentSites(baseEvent.id)
                })
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The same layout manager instance is given to the adapter and is the one the scroll
        // listener casts and queries.
        val llm = LinearLayoutManager(context)

        llm.orientation = LinearLayoutManager.VERTICAL
        siteListingRecyclerView.layoutManager = llm

        // The adapter gets the view model's siteListing collection itself. The observers below
        // only call notifyDataSetChanged, so the rows show whatever that collection holds at that
        // moment.
        siteListingAdapter = SiteListingAdapter(
            llm,
            this,
            siteFollowMemberViewModel,
            siteListViewModel.siteListing,
            context!!,
            this
        )
        categoriesAdapter =
            SiteCategoryAdapter(siteListViewModel.categoryList, context!!, this)

        // Set as the default so a list type that matches no branch below still shows the site
        // adapter, but with an empty title.
        siteListingRecyclerView.adapter = siteListingAdapter

        // Each branch picks the header text and the adapter. For example, CATEGORY_TYPE shows
        // site_categories over the categories adapter, and every other matched type uses the site
        // adapter.
        var title = ""

        if (arguments?.get(siteListViewModel.LISTTYPE) ==
            siteListViewModel.RECENTLY_VISITED_TYPE
        ) {
            title = getString(R.string.recently_visited_sites)
            siteListingRecyclerView.adapter = siteListingAdapter
        } else if (arguments?.get(siteListViewModel.LISTTYPE) ==
            siteListViewModel.FEATURED_SITE_TYPE
        ) {
            title = getString(R.string.featured_sites)

            siteListingRecyclerView.adapter = siteListingAdapter

        } else if (arguments?.get(siteListViewModel.LISTTYPE) ==
            siteListViewModel.MY_SITE_TYPE
        ) {
            title = getString(R.string.my_sites)
            siteListingRecyclerView.adapter = siteListingAdapter
        } else if (arguments?.get(siteListViewModel.LISTTYPE) == siteListViewModel.POPULAR_SITE_TYPE
        ) {
            title = getString(R.string.popular_sites)
            siteListingRecyclerView.adapter = siteListingAdapter
        } else if (arguments?.get(siteListViewModel.LISTTYPE) == siteListViewModel.CATEGORY_TYPE
        ) {
            title = getString(R.string.site_categories)
            siteListingRecyclerView.adapter = categoriesAdapter
        } else if (arguments?.get(siteListViewModel.LISTTYPE) == siteListViewModel.CATEGORY_SITES
        ) {
            // The title comes from the bundle at first. The listing observer may replace it with
            // the first result's categoryName.
            title = arguments?.getString("categoryName").toString()
            siteListingRecyclerView.adapter = siteListingAdapter
        }

        textviewHeader.text = title

        toolbar.visibility = View.VISIBLE

        // The toolbar is tinted with the stored brand color, and that same color is also passed
        // with each data request.
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        backbutton_action.setOnClickListener(View.OnClickListener {
            requireActivity().onBackPressed()
        })

        activity_main_swipe_refresh_layout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh is started only when no load is running and the device is online.
                // Otherwise the spinner is stopped right away so it does not keep spinning.
                if (!siteListViewModel.isLoading && MyUtility.isConnected()) {
                    fetchData(false, true)
                } else {
                    activity_main_swipe_refresh_layout.setRefreshing(false)
                }
            }

            override fun onRefreshDistance(distance: Int, ratio: Float) {
            }
        })


        siteListViewModel.hideSkeletonLayout.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(state: Int?) {
                // A state of 0 shows the shimmer skeleton. Any other value, null included, hides
                // it.
                if (state != null && state == 0) {
                    skeletonLayout.showShimmer(true)
                } else {
                    skeletonLayout.hideShimmer()
                }
            }
        })

        siteListViewModel.siteListingLiveData.observe(viewLifecycleOwner, object : Observer<SiteSearch> {
            override fun onChanged(siteSearchResponse: SiteSearch?) {
                // A load has finished, so the view model's pull-to-refresh flag is reset before
                // the rows are redrawn.
                siteListViewModel.isPullToRefresh.value = false
                siteListingAdapter.notifyDataSetChanged()
                // For a category's sites, the header is updated only when every link down to the
                // first item's categoryName is non-null. An empty result keeps the title taken
                // from the arguments.
                if (arguments?.get(siteListViewModel.LISTTYPE)!!.equals(siteListViewModel.CATEGORY_SITES)
                ) {
                    if (siteSearchResponse != null &&
                        siteSearchResponse.result != null && siteSearchResponse.result!!.listOfItems != null
                        && siteSearchResponse.result!!.listOfItems!!.isNotEmpty()
                        && siteSearchResponse.result!!.listOfItems!![0] != null
                        && siteSearchResponse.result!!.listOfItems!![0]!!.categoryName != null) {
                        textviewHeader.text =
                            siteSearchResponse.result!!.listOfItems!![0]!!.categoryName
                    }
                }
            }
        })

        siteListViewModel.categoryListLiveData.observe(viewLifecycleOwner, object : Observer<SiteResult?> {
            override fun onChanged(siteSearchResponse: SiteResult?) {
                // Resets the pull-to-refresh flag and redraws the categories in the same way the
                // site listing observer does.
                siteListViewModel.isPullToRefresh.value = false
                categoriesAdapter.notifyDataSetChanged()
            }
        })

        // The first page is loaded only when online. Offline, the view model is given the no-items
        // message and an empty second string.
        if (MyUtility.isConnected()) {
            fetchData(false, false)
        } else {
            context?.let {
                siteListViewModel.setErrorUI(
                    it.getString(R.string.common_no_list_item),
                    ""
                )
            }

        }


        initScrollListener()
        // The host activity's toolbar is hidden because this fragment shows its own toolbar.
        if (context is Home_BaseActivity) (activity as Home_BaseActivity?)!!.hideToolBar()
        disposibleEvent()

    }

    override fun showAllClick(index: Int) {

    }

    override fun siteClick(siteId: String) {

    }

    override fun cateogryClick(dataBundle: Bundle) {
        // The bundle from the adapter becomes the new instance's arguments, so it decides the
        // child's list type and title.
        val nextFrag: Fragment = SiteListingFragment()
        nextFrag.arguments = (dataBundle)
        val transaction = parentFragmentManager.beginTransaction()
        // Uses add, not replace, so this fragment stays under the new one. The back-stack entry
        // lets Back pop the child and show this list again.
        transaction.add(R.id.container_layout, nextFrag)
        transaction.addToBackStack(nextFrag.javaClass.name)
        transaction.commit()

    }

    // Does nothing without a context. When segment mode is on with a valid segment id, the id is
    // written into this fragment's arguments bundle, so it also goes with every later request.
    private fun fetchData(isLoadMore: Boolean, isPullToReferesh: Boolean) {
        context?.let {
            if (SharedPreferencesManager.getInstance().getisSegmentModeEnabled()
                && MyUtility.isValidString(SharedPreferencesManager.getInstance().segmentId)
            ) {
                arguments?.putString(
                    "segmentId",
                    SharedPreferencesManager.getInstance().segmentId
                )
            }
            siteListViewModel.getSiteListingData(
                SharedPreferencesManager.getBrandColor(), arguments, it, isLoadMore, isPullToReferesh)
        }
    }

    private fun initScrollListener() {
        siteListingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // An empty next-page token means there are no more pages. The listener removes
                // itself, and since it is only added in onViewCreated, paging stays off for this
                // view.
                if (siteListViewModel.siteListNextPageToken.isEmpty()) {
                    recyclerView.removeOnScrollListener(this)
                    return
                }
                val linearLayoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager
                // Load the next page once the last item is fully visible
                if (!siteListViewModel.isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == siteListViewModel.siteListing.size - 1) {
                    fetchData(true, false)
                }
            }
        })
    }

    override fun onDestroyView() {
        // clear drops the bus subscription but keeps the container usable, so the next
        // onViewCreated can add to it again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    fun getSiteFollowViewModel(): SiteFollowMemberViewmodel {
        return siteFollowMemberViewModel;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_listing, container, false)
        // Lets data-binding expressions observe LiveData with this fragment as the lifecycle
        // owner.
        binding.setLifecycleOwner(this)

        // Both view models are scoped to this fragment, so the same instances are returned after
        // the view is recreated while the fragment lives.
        siteListViewModel = ViewModelProvider(this, BaseViewModelFactory("siteListRepository")).get(
            SiteListViewModel::class.java
        )
        siteFollowMemberViewModel = ViewModelProvider(this, BaseViewModelFactory("siteMembershipRepository")).get(
                SiteFollowMemberViewmodel::class.java
        )
        binding.siteList = (siteListViewModel)

        return binding.root
    }
}
