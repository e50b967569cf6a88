/*
 * Shows a sites dashboard with four horizontal site rows (recently visited, featured, my sites,
 * popular) and a vertical category list, all backed by lists held in SiteListViewModel.
 * onCreateView creates the binding and view model, and onViewCreated then builds the adapters over
 * the view model's lists. It also wires layout managers, spacing and LiveData observers, and
 * starts the first load. Observers only call notifyDataSetChanged, so each adapter must hold the
 * same list object the view model fills. Category and "show all" taps open SiteListingFragment on
 * the back stack, and pull-to-refresh reloads with the refresh flag set.
 */
package com.oblalin.aurora.site.sitelisting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.FragmentSiteGridListBinding
import com.oblalin.aurora.site.sitelisting.adapter.RecyclerViewMargin
import com.oblalin.aurora.site.sitelisting.adapter.SiteCategoryAdapter
import com.oblalin.aurora.site.sitelisting.adapter.SiteGridAdapter
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.views.shimmerlayout.CustomShimmerFrameLayout

/**
 * Acts as its own click handler: the adapters and the layout's clickmodel both call back into the
 * OnClickListenerSite methods below.
 */
class SiteGridFragment : BaseFragment(), OnClickListenerSite {

    private lateinit var binding: FragmentSiteGridListBinding
    private lateinit var siteListViewModel: SiteListViewModel
    private lateinit var siteRecentlyVisitedAdapter: SiteGridAdapter
    private lateinit var siteFeaturedAdapter: SiteGridAdapter
    private lateinit var popularSitesAdapter: SiteGridAdapter
    private lateinit var mySitesAdapter: SiteGridAdapter
    private lateinit var categoriesAdapter: SiteCategoryAdapter
    /**
     * Set to true once the category list has been delivered; until then onResume skips its
     * getSiteListingData call, so the first resume before any data arrives adds no second request.
     */
    private var initializeApi: Boolean = false

    companion object {
        fun newInstance(): BaseFragment {
            return SiteGridFragment()
        }
    }


    /**
     * The bundle built by the category adapter is passed on unchanged as arguments. Using add
     * rather than replace keeps this fragment underneath, and the back stack entry lets Back
     * return here.
     */
    override fun cateogryClick(dataBundle: Bundle) {
        val nextFrag = SiteListingFragment()
        nextFrag.arguments = dataBundle
        parentFragmentManager.beginTransaction()
            .add(R.id.container_layout, nextFrag)
            .addToBackStack(nextFrag::class.java.name)
            .commit()
    }

    /**
     * Needs onViewCreated to have already assigned all five lateinit adapters, or the first access
     * throws.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        siteRecentlyVisitedAdapter.notifyDataSetChanged()
        siteFeaturedAdapter.notifyDataSetChanged()
        mySitesAdapter.notifyDataSetChanged()
        popularSitesAdapter.notifyDataSetChanged()
        categoriesAdapter.notifyDataSetChanged()
    }

    /**
     * Does nothing while the fragment has no context. The brand colour is read fresh from
     * preferences on every call.
     */
    private fun fetchData(isSwipeToRefresh: Boolean) {
        context?.let {
            val brandColour = SharedPreferencesManager.getBrandColor()
            siteListViewModel.getSiteData(brandColour, it, isSwipeToRefresh)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_site_grid_list, container, false)
        // Lets the layout observe LiveData exposed through the siteList variable.
        binding.lifecycleOwner = this
        // Scoped to this fragment, so the same view model and its lists outlive view recreation,
        // and the adapters built again in onViewCreated wrap the already filled lists.
        siteListViewModel = ViewModelProvider(this,
            BaseViewModelFactory("siteListRepository")
        )[SiteListViewModel::class.java]
        binding.siteList = siteListViewModel
        // Routes click bindings in the layout to this fragment's OnClickListenerSite methods.
        binding.clickmodel = this
        return binding.root
    }

    override fun onResume() {
        // Runs on every return to this screen, so the shared toolbar is reset after other screens
        // change it. Each cast requires the host activity to be a Home_BaseActivity.
        super.onResume()
        (activity as Home_BaseActivity?)!!.setNotificationBadge(SharedPreferencesManager.getNotificationCount())
        (activity as Home_BaseActivity?)!!.setCustomTitle(getString(R.string.screen_title_sites))
        (activity as Home_BaseActivity?)!!.frmbadgeClick.visibility = View.VISIBLE
        (activity as Home_BaseActivity?)!!.imageAppSearch.visibility = View.VISIBLE
        (activity as Home_BaseActivity?)!!.peopleSearchIcon.visibility = View.GONE
        (activity as Home_BaseActivity?)!!.mDrawerToggle.isDrawerIndicatorEnabled = true
        (activity as Home_BaseActivity?)!!.setUpToolBarBranding()
        (activity as Home_BaseActivity?)!!.ChangeStatusBarColor()
        // Once categories have loaded, each later resume requests the list with LISTTYPE 0 through
        // getSiteListingData.
        if (initializeApi){
            context?.let {
                val bundle = Bundle()
                bundle.putInt(siteListViewModel.LISTTYPE, 0)
                siteListViewModel.getSiteListingData(SharedPreferencesManager.getBrandColor(), bundle, it, false, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the host snack bar as soon as the content scrolls below the top and shows it again
        // only at scrollY 0. The cast requires a NavigationDrawerActivity host.
        view.findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0) {
                    (activity as NavigationDrawerActivity?)!!.hideSnackBar()
                } else {
                    (activity as NavigationDrawerActivity?)!!.showSnackBar()
                }
            })

        view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
            .setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // When offline, no fetch runs that could end the refresh, so the spinner is
                    // cleared here at once.
                    if (MyUtility.isConnected()) {
                        fetchData(true)
                    } else {
                        view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).isRefreshing =
                            false
                    }
                }

                override fun onRefreshDistance(drag_distance: Int, drag_distance_percentage: Float) {
                }
            })

        // The shimmer shows only when the value is exactly 0. Null or any other number hides it.
        siteListViewModel.hideSkeletonLayout.observe(viewLifecycleOwner, {
            if (it != null && it == 0){
                view.findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout).showShimmer( true);
            } else {
                view.findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout).hideShimmer()
            }
        })
        // Each block needs an attached context: without one, let yields null and the trailing !!
        // throws, so every adapter is assigned before the bindings below.
        context?.let {
            siteRecentlyVisitedAdapter =
                SiteGridAdapter(siteListViewModel.RECENTLY_VISITED_TYPE, siteListViewModel.recentlyVisitedSites, it,this)
        }!!
        context?.let { siteFeaturedAdapter =
            SiteGridAdapter(siteListViewModel.FEATURED_SITE_TYPE,
                siteListViewModel.featuredSites,
                it,this).apply {
                setTag("featured")
            } }!!

        context?.let {
            mySitesAdapter =
                SiteGridAdapter(siteListViewModel.MY_SITE_TYPE, siteListViewModel.mySites, it,this)
        }!!
        context?.let {
            popularSitesAdapter =
                SiteGridAdapter(siteListViewModel.POPULAR_SITE_TYPE, siteListViewModel.popularSites, it,this)
        }!!
        context?.let {
            categoriesAdapter =
                SiteCategoryAdapter(siteListViewModel.categoryList, it,this)
        }!!

        // Hands the adapters to the layout, which attaches them to their RecyclerViews.
        binding.recentadapter = siteRecentlyVisitedAdapter
        binding.featuredAdapter = siteFeaturedAdapter
        binding.mySitesAdapter = mySitesAdapter
        binding.popularSitesAdapter = popularSitesAdapter
        binding.categoriesAdapter = categoriesAdapter

        // Each RecyclerView needs its own LayoutManager instance. The four site rows scroll
        // horizontally and the categories vertically.
        val recentLayoutManager = context?.let {
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }

        val featuredLayoutManager = context?.let {
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }

        val mySitesLayoutManager = context?.let {
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }

        val popularSitesLayoutManager = context?.let {
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }

        val categoriesLayoutManager = context?.let {
            LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        view.findViewById<RecyclerView>(R.id.recentlyVisitedRecyclerView).layoutManager = recentLayoutManager
        view.findViewById<RecyclerView>(R.id.featuredRecyclerView).layoutManager = featuredLayoutManager
        view.findViewById<RecyclerView>(R.id.mySitesRecyclerView).layoutManager = mySitesLayoutManager
        view.findViewById<RecyclerView>(R.id.popularSitesRecyclerView).layoutManager = popularSitesLayoutManager
        view.findViewById<RecyclerView>(R.id.categoriesRecyclerView).layoutManager = categoriesLayoutManager

        // The dimension is in pixels and rounded to an int, for example 7.5 becomes 8. One
        // decoration object is shared by the four site rows, and the category list gets none.
        val spaceDimension = Math.round(requireContext().resources.getDimension(R.dimen.margin_site_cell))
        val margin = RecyclerViewMargin(spaceDimension)

        // The emitted value is ignored: the adapter re-reads the shared list and the row jumps
        // back to its first item, so a reload always shows the start of each row.
        siteListViewModel.recentlyVisitedSiteLiveData.observe(viewLifecycleOwner, {
            siteRecentlyVisitedAdapter.notifyDataSetChanged()
            view.findViewById<RecyclerView>(R.id.recentlyVisitedRecyclerView).scrollToPosition(0)
        })
        siteListViewModel.featuredSiteLiveData.observe(viewLifecycleOwner, {
            siteFeaturedAdapter.notifyDataSetChanged()
            view.findViewById<RecyclerView>(R.id.featuredRecyclerView).scrollToPosition(0)
        })
        siteListViewModel.mySitesLiveData.observe(viewLifecycleOwner, {
            mySitesAdapter.notifyDataSetChanged()
            view.findViewById<RecyclerView>(R.id.mySitesRecyclerView).scrollToPosition(0)
        })
        siteListViewModel.popularSitesLiveData.observe(viewLifecycleOwner, {
            popularSitesAdapter.notifyDataSetChanged()
            view.findViewById<RecyclerView>(R.id.popularSitesRecyclerView).scrollToPosition(0)
        })
        // The category list is not scrolled. Its first delivery is what enables the reload in
        // onResume.
        siteListViewModel.categoryListLiveData.observe(viewLifecycleOwner, {
            categoriesAdapter.notifyDataSetChanged()
            initializeApi = true
        })

        view.findViewById<RecyclerView>(R.id.recentlyVisitedRecyclerView).addItemDecoration(margin)
        view.findViewById<RecyclerView>(R.id.popularSitesRecyclerView).addItemDecoration(margin)
        view.findViewById<RecyclerView>(R.id.mySitesRecyclerView).addItemDecoration(margin)
        view.findViewById<RecyclerView>(R.id.featuredRecyclerView).addItemDecoration(margin)

        // The first load runs without the refresh flag. When offline, the view model shows the
        // no-items message, with an empty string as the second argument.
        if (MyUtility.isConnected()){
            fetchData(false)
        } else {
            context?.let {
                val errorString = it.getString(R.string.common_no_list_item)
                siteListViewModel.setErrorUI(errorString,"")
            }
        }
    }

    /**
     * The tapped section's list type is stored under LISTTYPE so SiteListingFragment opens that
     * list. As with category taps, the new fragment is added over this one and can be popped back.
     */
    override fun showAllClick(listType: Int) {
        val nextFrag = SiteListingFragment()
        val bundle = Bundle()
        bundle.putInt(siteListViewModel.LISTTYPE,listType)
        nextFrag.arguments = bundle
        parentFragmentManager.beginTransaction()
            .add(R.id.container_layout, nextFrag)
            .addToBackStack(nextFrag::class.java.name)
            .commit()
    }

    /**
     * Site taps in the rows are not acted on here.
     */
    override fun siteClick(siteId: String) {
    }
}
