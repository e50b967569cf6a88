/*
 * Shows a paged, pull-to-refresh list of favourite sites, with FavouriteSitesViewModel holding the
 * results and FavouriteSitesAdapter bound through data binding. onCreateView builds the view model
 * and binding, and onViewCreated then starts the first load, wires the refresh and scroll
 * listeners and subscribes to the site favourite and follow event buses. Every load goes through
 * loadData, which does nothing when offline or already loading. Sites unfavourited on the content
 * detail page are queued and removed in onResume, unless the view model is marked stale, in which
 * case the whole list reloads instead.
 */
package com.oblalin.aurora.favourites.sites.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.material.appbar.AppBarLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.eventbus.favorite_unfavorite.SiteFavoriteUnfavoriteEventBus
import com.oblalin.aurora.bus.eventbus.follow_unfollow.SiteFollowUnfollowEventBus
import com.oblalin.aurora.databinding.FragmentFavouriteSitesBinding
import com.oblalin.aurora.favourites.FavouriteListener
import com.oblalin.aurora.favourites.sites.adapter.FavouriteSitesAdapter
import com.oblalin.aurora.favourites.sites.viewmodel.FavouriteSitesViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Acts as the FavouriteListener for the adapter, which is built with this fragment, so favourite
 * taps in a row come back to handleFavouriteClick.
 */
class FavouriteSitesFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, FavouriteListener {

    /**
     * Holds both event bus subscriptions, which live until onDestroy disposes them.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var viewModel: FavouriteSitesViewModel
    private lateinit var binding: FragmentFavouriteSitesBinding
    /**
     * Ids of sites unfavourited from content detail, queued until onResume removes them from the
     * list and clears the queue.
     */
    private var removedItemsFromDetail: MutableList<String> = ArrayList()
    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.activityMainSwipeRefreshLayout.setEnabled(verticalOffset == 0)
    }

    /**
     * Kept so initScrollListener can remove the previous paging listener before adding a new one;
     * without this, each emission of the list would stack another listener and fire duplicate page
     * loads.
     */
    private var pagingScrollListener: RecyclerView.OnScrollListener? = null

    private fun initScrollListener() {
        pagingScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A token of 0 or below means there are no more pages, so the listener detaches
                // itself.
                if (viewModel.nextPageToken <= 0) {
                    recyclerView.removeOnScrollListener(this)
                    return
                }
                val layoutManager = recyclerView.layoutManager

                if (layoutManager is LinearLayoutManager) {
                    // With 20 results loaded, the next page is requested once position 19 is
                    // completely visible and no load is in progress.
                    if (!viewModel.isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.allSitesResults.size - 1) {
                        if (viewModel.nextPageToken > -1) {
                            loadData()
                        }
                    }
                }
            }
        }.also { pagingScrollListener = it })
    }



    override fun onResume() {
        // A stale list is reloaded in full; otherwise each queued removal is applied with
        // showNoContent false, so emptying the list shows the no-data message.
        if (viewModel.isDataStale) {
            refresh()
        } else if (removedItemsFromDetail.size > 0) {
            var i = 0
            val size = removedItemsFromDetail.size
            while (i < size) {
                (removeItem(removedItemsFromDetail[i], false))
                i++
            }
            removedItemsFromDetail.clear()
        }
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment, and its factory is keyed by the repository
        // name string; binding is assigned inside also, so it is set before binding.root is
        // returned.
        viewModel = ViewModelProvider(this, BaseViewModelFactory("favouriteSitesRepository")).get(FavouriteSitesViewModel::class.java).also {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_sites, container, false)
            binding.lifecycleOwner = this
            binding.favouriteSitesViewModel = it
            // The adapter is created only when a context is available.
            context?.let { binding.favouriteSitesAdapter = FavouriteSitesAdapter(this, it)}
        }
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the page becomes visible while attached, the list reloads only if it was marked
        // stale.
        if (isAdded && isVisibleToUser) {
            if (viewModel.isDataStale) {
                refresh()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun loadData(swipeRefresh: Boolean = false, searchQuery: Boolean = false) {

        // A detached fragment has no context, so nothing loads.
        val ctx = context ?: return

        // Even when skipping, a swipe-triggered call ends the refresh animation and re-enables the
        // layout, so the spinner does not stay open.
        if (!MyUtility.isConnected() || viewModel.isLoading) {
            if (swipeRefresh) {
                binding.activityMainSwipeRefreshLayout.setEnabled(true)
                binding.activityMainSwipeRefreshLayout.completeRefresh()
            }
            return
        }

        // requireView means this runs only after the view exists; the no-data views are hidden
        // before each request.
        val noResultsTextv = (requireView().findViewById<View>(R.id.noresultstextviewText) as CustomTextView_Regular)
        noResultsTextv.visibility = View.GONE
        val layout = (requireView().findViewById<View>(R.id.rLayoutNodataAvailable) as RelativeLayout)
        layout.visibility = View.GONE
        viewModel.getFavrioutData(searchQuery, swipeRefresh, ctx)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Sets the pool size for view type 0 to zero, so holders of that type are not pooled for
        // reuse.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        // The initial load passes searchQuery true, while swipe refreshes pass false.
        loadData(false, true)

        // Reinstalls the paging listener each time a non-empty list is published, since that
        // listener removes itself when paging ends.
        viewModel.allSitesResultsMutableLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (!it.isEmpty()) {
                initScrollListener()
            }
        })

        binding.activityMainSwipeRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(true, false)
            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {}
        })
        //Stop the refresh loader after scroll
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                binding.activityMainSwipeRefreshLayout.setEnabled(true)
                binding.activityMainSwipeRefreshLayout.completeRefresh()

                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        registerFavoriteUnfavoriteBus()
        registerSiteFollowUnfollowBus()
        FireBaseAnalytics.getInstance().setScreenView(FireBaseAnalytics.event_favorite_sites, activity, null)


    }

    private fun registerFavoriteUnfavoriteBus() {
        // Each favourite event takes one of three paths: a content-detail unfavourite is queued, a
        // site already in the list gets its flag updated, and any other site marks the data stale.
        compositeDisposable.add(SiteFavoriteUnfavoriteEventBus.getBusInstance().toObservable()
            .subscribe(Consumer { favoriteEvent ->

                if (isAdded.not()) return@Consumer

                if (favoriteEvent.isFromContentDetail() && !favoriteEvent.isMarkingFavorite) {  //Unfavorited in content detail page - add in removed list
                    removedItemsFromDetail.add(favoriteEvent.id)
                    binding.favouriteSitesAdapter?.notifyDataSetChanged()
                } else if (containsSite(favoriteEvent.id, favoriteEvent.isMarkingFavorite)) {
                    // containsSite has already set the flag, and a site favourited again is
                    // dropped from the pending removals.
                    if (removedItemsFromDetail.size > 0 && removedItemsFromDetail.contains(favoriteEvent.id)) {
                        removedItemsFromDetail.remove(favoriteEvent.id)
                    }
                    binding.favouriteSitesAdapter?.notifyDataSetChanged()
                } else {
                    // The site is not in the loaded list, so the next onResume or visibility
                    // change reloads it.
                    viewModel.isDataStale = true
                }
            }))
    }

    private fun registerSiteFollowUnfollowBus() {
        // Forwards every follow change to the adapter, passing the negation of isFollowed along
        // with the site id.
        compositeDisposable.add(SiteFollowUnfollowEventBus.getBusInstance().toObservable()
                .subscribe(Consumer { followUnfollowEvent ->
                    binding.favouriteSitesAdapter?.handleSiteFollowUnfollow(!followUnfollowEvent.isFollowed,followUnfollowEvent.id)
                }))
    }

    fun refresh() {
        // Loads only when attached and connected; loadData then also skips when a load is already
        // running.
        if (isAdded && MyUtility.isConnected()) {
            loadData()
        }
    }

    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        // The insertion-ordered map carries siteId and action, and the view model receives the
        // favourite flag and type separately.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["siteId"] = recordId
        params["action"] = action
        viewModel.updateFavriouteSites(params, isFavorite, recordId, type)
    }

    /**
     * Scans the list in order, sets isFavorited on the first matching site and returns true; an
     * empty list or no match returns false.
     */
    fun containsSite(siteID: String, isFavourite: Boolean) : Boolean {
        if(viewModel.allSitesResults.size > 0) {
            for (latest in viewModel.allSitesResults) {
                if (latest?.siteId == siteID) {
                    latest?.isFavorited = isFavourite
                    return true
                }
            }
        }
        return false
    }

    /**
     * Removes the first matching site, republishes the same list through LiveData and refreshes
     * the adapter. It returns right after removing, because continuing the for-each over the
     * modified list would throw ConcurrentModificationException. Example: removing the only site
     * with showNoContent false leaves size 0, which sets isRLayoutNodataAvailable to 0 and the
     * message to common_no_list_item.
     */
    fun removeItem(siteID: String, showNoContent: Boolean) {
        if(viewModel.allSitesResults.size > 0) {
            for (latest in viewModel.allSitesResults) {
                if (latest?.siteId == siteID) {
                    viewModel.allSitesResults.remove(latest)
                    viewModel.allSitesResultsMutableLiveData.value = viewModel.allSitesResults
                    binding.favouriteSitesAdapter?.notifyDataSetChanged()
                    if (viewModel.allSitesResults.size < 1 && !showNoContent) {
                        viewModel.isRLayoutNodataAvailable.value = 0
                        viewModel.errroUIMessage.value = context?.getString(R.string.common_no_list_item)
                    }
                    return
                }
            }
        }
    }

}
