/*
 * onCreateView gets the view model through BaseViewModelFactory, keyed by repositoryName, and gets
 * the adapter from createAdapter. Subclasses swap only repositoryName, screenEvent, createAdapter,
 * idOf and favouriteParams. onViewCreated observes the view model's LiveData, wires
 * pull-to-refresh and scroll paging to loadData, and loads the first page when the list is empty.
 * Favourite taps return through handleFavouriteClick. It builds the request with favouriteParams
 * and passes idOf, so the view model can find the row once the server answers.
 */
package com.oblalin.aurora.favourites.content.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.favourites.FavouriteListener
import com.oblalin.aurora.favourites.content.adapter.FavouriteContentAdapter
import com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The content tab of the favourites screen: the signed-in user's favourite content, paged, pulled
 * to refresh; unfavouriting a row removes it. The people and files tabs are this list with their
 * own rows, request and screen event.
 */
open class FavouriteContentFragment : BaseFragment(), FavouriteListener {

    /**
     * Both values are read only in onCreateView and onViewCreated, after subclass initialisers
     * have run, so a subclass's overriding values are the ones used.
     */
    protected open val repositoryName = "favouriteContentRepository"
    protected open val screenEvent: String = FireBaseAnalytics.event_favorite_content

    /**
     * Scoped to this fragment through ViewModelProvider(this), so allResults outlives a recreated
     * view; the isEmpty check below then skips reloading.
     */
    lateinit var viewModel: FavouriteContentViewModel
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: PullRefreshLayout

    /** Works out the dates of event rows in the user's own time zone. */
    private val eventStandardViewModel = EventStandardViewModel()

    /**
     * Whatever this returns must also be a BindableAdapter<ArrayList<Any?>>, because the list
     * observer casts it to that type. It runs from onCreateView, where requireContext has a
     * context.
     */
    protected open fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        FavouriteContentAdapter(eventStandardViewModel, this, requireContext())

    /** The id of a listed row, as handleFavouriteClick names it. */
    protected open fun idOf(row: Any): String? = (row as Latest).contentId

    /** The update request's parameters for a tap on a row's favourite icon. */
    protected open fun favouriteParams(recordId: String, action: String): Map<String, Any> =
        linkedMapOf("contentId" to recordId, "action" to action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, BaseViewModelFactory(repositoryName)).get(FavouriteContentViewModel::class.java)
        adapter = createAdapter()
        return inflater.inflate(R.layout.fragment_favourite_sites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout)
        recyclerView.adapter = adapter
        val noDataLayout = view.findViewById<View>(R.id.rLayoutNodataAvailable)
        val noDataText = view.findViewById<TextView>(R.id.noresultstextviewText)

        // The view model posts its own allResults list every time, so each update is copied into a
        // fresh ArrayList before it reaches the adapter.
        @Suppress("UNCHECKED_CAST")
        viewModel.allResultsMutableLiveData.observe(viewLifecycleOwner) {
            (adapter as BindableAdapter<ArrayList<Any?>>).setData(ArrayList(it))
        }
        // The value is a View visibility constant, applied to the empty-state layout and its text
        // together.
        viewModel.isRLayoutNodataAvailable.observe(viewLifecycleOwner) {
            noDataLayout.visibility = it
            noDataText.visibility = it
        }
        viewModel.errroUIMessage.observe(viewLifecycleOwner) { noDataText.text = it }
        viewModel.isPullToRefresh.observe(viewLifecycleOwner) { refreshLayout.setRefreshing(it) }
        // Each date carries a row position. getOrNull and the Latest cast skip positions that no
        // longer exist or that hold the loading row or another type, for example after a removal
        // has shifted the list.
        eventStandardViewModel.listingDate.observe(viewLifecycleOwner) { date ->
            (viewModel.allResults.getOrNull(date.position) as? Latest)?.let {
                it.standardizedEvent = date
                adapter.notifyItemChanged(date.position)
            }
        }

        refreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(true)
            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {}
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging works only with a LinearLayoutManager; with any other layout manager,
                // scrolling never loads more.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Loads more when a further page exists, no load is running, and the last visible
                // item is the final entry. Example: 20 records plus the null row give size 21, so
                // seeing position 20 triggers the load.
                if (viewModel.nextPageToken > 0 && !viewModel.isLoading
                    && layoutManager.findLastVisibleItemPosition() == viewModel.allResults.size - 1) {
                    loadData(false)
                }
            }
        })
        // Runs on first display, and again after a recreated view if the retained list is still
        // empty.
        if (viewModel.allResults.isEmpty()) {
            loadData(true)
        }
        FireBaseAnalytics.getInstance().setScreenView(screenEvent, activity, null)
    }

    /**
     * true asks for the first page and replaces the list, while false continues from
     * nextPageToken. Offline, the call only stops the refresh spinner, and a detached fragment
     * does nothing.
     */
    fun loadData(refresh: Boolean) {
        val ctx = context ?: return
        if (!MyUtility.isConnected()) {
            viewModel.isPullToRefresh.value = false
            return
        }
        viewModel.getFavrioutData(refresh, ctx)
    }

    /**
     * type is ignored. this::idOf is a bound reference, so a subclass's idOf override is the one
     * the view model uses.
     */
    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        val ctx = context ?: return
        viewModel.updateFavourite(favouriteParams(recordId, action), recordId, isFavorite, this::idOf, ctx)
    }
}
