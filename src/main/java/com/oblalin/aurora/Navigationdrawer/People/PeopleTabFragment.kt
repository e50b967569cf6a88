/*
 * Shows a paged, searchable list of people, with a row of filter chips above it and a drawer list
 * of filter values that lives in the host NavigationDrawerActivity. When online, typed text and
 * chosen filters are debounced through one shared Timer and sent to PeopleViewModel; replies come
 * back through a LiveData observer into handlePeopleList, which rebuilds peopleTabListings with a
 * leading count row and a trailing "loadmore" row. When offline, PeopleCountQuery counts matching
 * rows in the Room database and then OffLinePeopleSearch reads them in pages of size rows. Filter
 * values come from PeopleFilterViewModel; choosing one stores it in listofSelectedFilters under
 * its chip type and restarts the people search. Flags such as fromStart, isLoading and
 * isComingFromSearch, and the three page tokens, are shared by these paths, so the order in which
 * they are reset matters.
 */
package com.oblalin.aurora.Navigationdrawer.People

import com.oblalin.aurora.network.PicassoUtility
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.PeopleTabModel
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.Navigationdrawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.eventbus.feed.FeedCloseKeyboardEvent
import com.oblalin.aurora.modelnew.home.peopleTab.FilterModel
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.FilterData
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.ListOfItem
import com.oblalin.aurora.modelnew.home.peopleTab.PeopleTabListing
import com.oblalin.aurora.network.APIErrorResponse
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpErrorResponse
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.EndlessScrollListener
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.PeopleTab.PeopleFilterViewModel
import com.oblalin.aurora.viewmodels.PeopleTab.PeopleViewModel
import com.oblalin.aurora.views.CustomRecyclerView
import com.oblalin.aurora.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import retrofit2.Response

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.WeakHashMap

/**
 * The host is cast to NavigationDrawerActivity in onCreateView and to Home_BaseActivity in
 * onResume and onDestroyView, so the fragment works only inside an activity that passes both
 * casts; any other host fails with ClassCastException when the view is created.
 */
class PeopleTabFragment : BaseFragment() {

    /*==============================================================================================
==========================================vIEW Declaration========================================
==============================================================================================*/
    internal lateinit var rootView: WeakReference<View>
    /**
     * Built over the same peopleTabListings object, so every change to that list must be followed
     * by a notify call on this adapter.
     */
    lateinit var adapterPeopleList: PeopleTabListAdapter
    /**
     * Backs the drawer's list of filter values and shares the listofFilters object, which the
     * filter handlers clear and refill in place.
     */
    internal lateinit var adapterFilterList: PeopleFiltersListAdapter

    /**
     * The drawer views in this group (clear and close buttons, search layout, error text, loading
     * layout, progress bar, filter skeleton) belong to the host activity's layout and are read
     * from it in onCreateView rather than inflated here.
     */
    lateinit var clearfilterSearch: ImageButton
    lateinit var closeDrawer: ImageButton
    lateinit var drawerSearchLayout: RelativeLayout
    lateinit var errorFilterTextView: TextView
    lateinit var filterCancelTextView: TextView
    lateinit var filterLinearLayoutManager: LinearLayoutManager
    lateinit var filterLoadingLayout: RelativeLayout
    lateinit var filtersDataRecyclerview: RecyclerView
    lateinit var horizontalFilterRecyclerView: RecyclerView
    lateinit var horizontalLayoutManager: LinearLayoutManager
    lateinit var horizontalScrollViewLayout: LinearLayout
    /**
     * The main people list; its scroll listener drives paging through loadMoreItems.
     */
    lateinit var peopleListRecyclerView: CustomRecyclerView
    lateinit var progressFilterLoading: ProgressBar
    lateinit var skeletonLayout_filter: ShimmerFrameLayout

    internal var picasso: Picasso = PicassoUtility.picasso()

    /**
     * Shows listofFiltersHorizontal as chips and reports taps back through
     * horizontalFilterSelected.
     */
    lateinit var peopleFilterHorizontalAdapter: PeopleFiltersHorizontalAdapter
    lateinit var clearsearch: ImageButton

    /**
     * Set only by horizontalFilterSelected; filterApiCall and offlineMessageFilter read it, so
     * reaching them before a chip has been tapped throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedFilter: FilterModel
    lateinit var toolbarPeopleSearch: Toolbar
    lateinit var toolbarDefault: Toolbar
    lateinit var editTextFilterSearch: EditText
    lateinit var editTextPeopleSearch: EditText
    lateinit var peopleSearchCancelTextView: RelativeLayout
    lateinit var errorPeopleTextView: TextView
    /**
     * An AsyncTask instance can run only once, so this task and the two below are created anew
     * before each execute call.
     */
    private lateinit var offlinePeopleCountSearch: PeopleCountQuery
    private lateinit var offlinePeopleSearch: OffLinePeopleSearch
    private lateinit var recentSearchTask: RecentSearchTask
    /**
     * Assigned in pullDownRefresh, which onCreateView calls before
     * showPeopleDataFromNetworkOrOffline, whose offline branch already uses it.
     */
    private lateinit var mRefreshLayout: PullRefreshLayout
    /**
     * The same view as the clearButton that filterSelected and unSelectAllFilters look up again
     * through view!!.
     */
    lateinit var clearButtonHorozontal: TextView


    /*==============================================================================================
  ==========================================Drawer Filters Data===============================
  ==============================================================================================*/
    var term = ""
    /**
     * Page size used for network requests, for filter requests and as the step by which the
     * offline row offset grows.
     */
    val size = 16
    var department: String? = null
    var location: String? = null
    var expertise: String? = null


    /*==============================================================================================
    ==========================================Boolean Declaration===============================
    ==============================================================================================*/
    private var isSearchBoxOpen = false
    /**
     * While true, the network observer drops people responses, so a reply that arrives late cannot
     * overwrite the recent-searches list; searchDataPeople and hidePeopleSearchBox clear it.
     */
    private var isRecentSearchEnabled = false

    /**
     * When true, the next response replaces its list instead of being appended to it. The people
     * list and the drawer filter list both read and write this one flag, so starting either fresh
     * also affects how the other's next reply is handled.
     */
    var fromStart = true
    /**
     * Records which branch the last full reload took; loadMoreItems uses it to choose between
     * network paging and offline paging.
     */
    var lastStateOfInternet = false
    /**
     * Set when a people request is sent and cleared by every response branch, so loadMoreItems
     * does not send a second page request while one is pending; the filter scroll listener also
     * checks it.
     */
    private var isLoading: Boolean = false
    /**
     * True when the list holds typed search results or recent searches; peopleListItemSelected
     * then saves the tapped person to the recent-searches table.
     */
    private var isComingFromSearch: Boolean = false


    /*==============================================================================================
      ==========================================GSON or Lists==============================================
      ==============================================================================================*/

    private var peopleTabListings = ArrayList<PeopleTabModel>()

    /*==============================================================================================
    ==========================================Endless Scroll Declaration===============================
    ==============================================================================================*/

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Created in onCreateView; resetState is called on it whenever the list is reloaded from the
     * first page.
     */
    private var scrollListener: EndlessScrollListener? = null
    private lateinit var textWatcher: TextWatcher



    /*==============================================================================================
     ==========================================Variables Declaration===============================
     ==============================================================================================*/

    private var nextPageToken: String? = "0"

    /**
     * Offset token for drawer filter values; 0 starts from the first page, and any other value,
     * null included, lets the filter scroll listener ask for more.
     */
    private var nextPageTokenFilter: Int? = 0
    /**
     * Row offset into the local people table for offline paging; it grows by size after each
     * non-empty offline page.
     */
    private var nextPageTokenOffline: Int? = 0

    /**
     * Index in listofFiltersHorizontal of the chip whose values the drawer shows; filterSelected
     * and filterUnSelected replace the element at this index.
     */
    var horizontalfilterSelectedPosition: Int? = 0


    //================================== Recycler View filters =======================

    val listofFiltersHorizontal = ArrayList<FilterModel>()
    /**
     * Values shown in the drawer for the current chip, possibly led by an "All" row and ended by a
     * "loadmore" placeholder.
     */
    val listofFilters = ArrayList<ListOfItem>()
    /**
     * One chosen value per chip type, keyed by FilterModel.type; a new choice for the same type
     * replaces the old one. This map is passed with every people request.
     */
    val listofSelectedFilters = HashMap<String, ListOfItem>()

    /*==============================================================================================
      ==========================================Filters Data===============================
      ==============================================================================================*/
    private lateinit var departemtnFilter: FilterModel
    private lateinit var locationFilter: FilterModel
    private lateinit var categoryFilter: FilterModel
    private lateinit var segmentFilter: FilterModel

    /*==============================================================================================
       ==========================================ProfileContext===============================
       ==============================================================================================*/
    private var activityContext: Context? = null

    /**
     * One timer debounces both people searches and filter searches. Scheduling either cancels
     * whatever is pending, so a filter search typed within DELAY of a people search replaces it,
     * and the reverse. A cancelled Timer cannot schedule again, so callers create a new one each
     * time.
     */
    private var timer = Timer()
    /**
     * Debounce delay in milliseconds: for example, typing "joe" quickly sends one request 500 ms
     * after the last key, not three.
     */
    private val DELAY: Long = 500
    private var skeletonLayout: ShimmerFrameLayout? = null

    /**
     * Scoped to the fragment rather than to its view, so the same view model and its LiveData
     * survive when the view is destroyed and recreated.
     */
    internal lateinit var peopleViewModel: PeopleViewModel

    internal lateinit var peopleFilterViewModel: PeopleFilterViewModel


    /**
     * Paging listener for the drawer list, installed by scrollViewForFilterScreen.
     */
    private var scrollListenerFilter: EndlessScrollListener? = null

    companion object {

        fun newInstance(): PeopleTabFragment {
            val fragment = PeopleTabFragment()
            return fragment
        }
    }

    /*==============================================================================================
        ==========================================Life Cycle Method===============================
        ==============================================================================================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the context for later use by the adapter, startActivity calls and the progress
        // dialog; onCreateView replaces it with the activity.
        activityContext = context
        // Logs the tab view event once for each fragment instance created.
        FireBaseAnalytics.getInstance()
                .setPeopleTabViewEvent()
    }


    /**
     * The order here matters: views are looked up before the calls that use them, mRefreshLayout
     * is set by pullDownRefresh before the first load, and textWatcher is created before
     * filterTextChangeListener attaches it to the people search field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        activityContext = activity

        // Inflated without a parent, so the layout parameters declared on the root of the layout
        // file are not applied.
        val view = inflater.inflate(R.layout.people_tab_fragment, null)
        // The local view stays strongly held until this method returns, so each rootView.get()!!
        // below finds it.
        rootView = WeakReference(view)
        skeletonLayout = rootView.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout
        activity!!.setTitle(this.resources.getString(R.string.people_tab_title))
        this.horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        this.horizontalScrollViewLayout = rootView.get()!!.findViewById<View>(R.id.horizontalScrollViewLayout) as LinearLayout
        this.errorPeopleTextView = rootView.get()!!.findViewById<View>(R.id.errorPeopleTextView) as TextView


        /*===========================================================================================
     ===========================================Filters data=================================
     ===========================================================================================*/
        if (isAnyFilterOn() && listofFiltersHorizontal.isEmpty()) {
            fetchItems()
        }

        peopleFilterHorizontalAdapter = PeopleFiltersHorizontalAdapter(this@PeopleTabFragment, listofFiltersHorizontal)
        clearsearch = rootView.get()!!.findViewById<View>(R.id.clearsearch) as ImageButton
        clearButtonHorozontal = rootView.get()!!.findViewById<View>(R.id.clearButton) as TextView
        clearButtonHorozontal.setTextColor(SharedPreferencesManager.getBrandColor())
        clearButtonHorozontal.setOnClickListener { unSelectAllFilters() }
        clearsearch.setOnClickListener {
            // Clearing the text fires textWatcher, which passes an empty string to
            // startSearchPeople and so falls back to showRecentSearches.
            if (isAdded) {
                editTextPeopleSearch.setText("")
            }
        }
        horizontalFilterRecyclerView = rootView.get()!!.findViewById<View>(R.id.peopleRecyclerView) as RecyclerView
        horizontalFilterRecyclerView.layoutManager = horizontalLayoutManager
        horizontalFilterRecyclerView.adapter = peopleFilterHorizontalAdapter

        peopleListRecyclerView = rootView.get()!!.findViewById<View>(R.id.recyclerview) as CustomRecyclerView
        linearLayoutManager = LinearLayoutManager(this@PeopleTabFragment.activityContext)
        peopleListRecyclerView.layoutManager = linearLayoutManager
        peopleListRecyclerView.setHasFixedSize(true)
        adapterPeopleList = PeopleTabListAdapter(this@PeopleTabFragment, this@PeopleTabFragment.activityContext, peopleTabListings)


        // The string passed to BaseViewModelFactory selects which repository the view model gets.
        peopleViewModel = ViewModelProviders.of(this, BaseViewModelFactory("peopleTabRepository")).get(PeopleViewModel::class.java)
        peopleFilterViewModel = ViewModelProviders.of(this, BaseViewModelFactory("peopleFilterRepository")).get(PeopleFilterViewModel::class.java)

        // Handles every people response: it skips list handling while recent searches are shown,
        // but always hides the skeleton and finishes any pull-to-refresh so the spinner never
        // stays up.
        val NetworkObserver = Observer<NetworkResponse<*>> { networkResponseList ->
            if (!isRecentSearchEnabled) handleAPICall(networkResponseList)
            hideSkeletonLayout()
            if (mRefreshLayout != null) {
                mRefreshLayout.isEnabled = true
                mRefreshLayout.completeRefresh()
            }
        }
        val filterNetworkObserver = Observer<NetworkResponse<*>> { networkResponseList -> handlePeopleFilterResult(networkResponseList) }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get a second copy of them.
        peopleViewModel.fetchValueFromRepository().observe(viewLifecycleOwner, NetworkObserver)
        peopleFilterViewModel.fetchValueFromRepository().observe(viewLifecycleOwner, filterNetworkObserver)
        peopleListRecyclerView.adapter = adapterPeopleList
        // EndlessScrollListener calls onLoadMore to ask for the next page and hideKeyboard to
        // dismiss the people search keyboard.
        scrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                loadMoreItems()
            }

            override fun hideKeyboard() {
                MyUtility.hideKeyBoard(editTextPeopleSearch)

            }
        }
        peopleListRecyclerView.addOnScrollListener(scrollListener as EndlessScrollListener)

        /*Filter Recycle Adapter*/

        adapterFilterList = PeopleFiltersListAdapter(this@PeopleTabFragment, listofFilters)
        peopleListRecyclerView.addOnScrollListener(scrollListener as EndlessScrollListener)


        /*===========================================================================================
    ===========================================Filter Endless Scrollview=================================
    ===========================================================================================*/
        filtersDataRecyclerview = (this.context as NavigationDrawerActivity?)!!.filtersDataRecyclerview

        filterLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        filtersDataRecyclerview.layoutManager = filterLinearLayoutManager


        filtersDataRecyclerview.adapter = adapterFilterList
        // Needs filterLinearLayoutManager, which is assigned just above.
        scrollViewForFilterScreen()

        filterCancelTextView = (context as NavigationDrawerActivity?)!!.filterCancelTextView
        editTextFilterSearch = (context as NavigationDrawerActivity?)!!.filterSearch
        MyUtility.setCursorDrawableColor(editTextFilterSearch, SharedPreferencesManager.getBrandColor())
        filterLoadingLayout = (context as NavigationDrawerActivity?)!!.filterLoadingLayout
        drawerSearchLayout = (context as NavigationDrawerActivity?)!!.searchLayout
        errorFilterTextView = (context as NavigationDrawerActivity?)!!.errorFilterTextView
        clearfilterSearch = (context as NavigationDrawerActivity?)!!.clearfilterSearch
        closeDrawer = (context as NavigationDrawerActivity?)!!.closeDrawer
        toolbarDefault = (context as NavigationDrawerActivity?)!!.toolbar

        progressFilterLoading = (context as NavigationDrawerActivity?)!!.progressFilterLoading
        toolbarPeopleSearch = rootView.get()!!.findViewById<View>(R.id.toolbarPeopleSearch) as Toolbar
        toolbarPeopleSearch.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        editTextPeopleSearch = rootView.get()!!.findViewById<View>(R.id.searchEditTextPeopleTab) as EditText
        peopleSearchCancelTextView = rootView.get()!!.findViewById<View>(R.id.backbutton_action) as RelativeLayout
        // Needs progressFilterLoading from the line above; it also sets skeletonLayout_filter,
        // which the filter skeleton helpers use.
        initProgress()
        showSkeletonLayout()
        // Leaves the drawer search field unfocusable until it is touched, so it does not take
        // focus or raise the keyboard by itself.
        filterCancelHide()
        (context as NavigationDrawerActivity?)!!.peopleSearchIcon.setOnClickListener { showPeopleSearchBox() }
        peopleSearchCancelTextView.setOnClickListener {
            hidePeopleSearchBox()
        }
        pullDownRefresh()
        // First load: from the network when connected, otherwise from the local table.
        showPeopleDataFromNetworkOrOffline()

        /* For  Search People */

        textWatcher = object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                startSearchPeople(charSequence)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {}
        }


        /*For Filters text Changes*/

        filterTextChangeListener()
        // Subscribes to the close-keyboard bus for this view.
        closeKeyboardEvent()

        return rootView.get()
    }

    override fun onDestroy() {
        // Closes any progress dialog opened for this context before the fragment is destroyed.
        MyUtility.dismissProgress_Dialog(activityContext)
        super.onDestroy()

    }

    override fun onDestroyView() {
        // The watcher is removed first, so the setText("") inside hidePeopleSearchBox does not
        // start a search on a view that is being torn down.
        if (editTextPeopleSearch != null) {
            editTextPeopleSearch.removeTextChangedListener(textWatcher)
            hidePeopleSearchBox()
        }
        (activity as Home_BaseActivity).peopleSearchIcon.visibility = View.GONE


        super.onDestroyView()
    }

    override fun onPause() {
        // Cancels any debounced search so its task does not call activity!!.runOnUiThread after
        // the fragment has left the foreground; the next search creates a new Timer.
        timer.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is shared with other screens, so its title, branding and icons are set again
        // each time this tab comes back.
        showSearchUI()
    }


    /*==============================================
    ================initialization method======
    ==============================================*/

    private fun showSearchUI() {
        (activity as Home_BaseActivity).setCustomTitle(resources.getString(R.string.people_tab_title))
        (activity as Home_BaseActivity).setUpToolBarBranding()
        (activity as Home_BaseActivity).ChangeStatusBarColor()
        (activity as Home_BaseActivity).setNotificationBadge(SharedPreferencesManager.getNotificationCount())
        (activity as Home_BaseActivity).frmbadgeClick.visibility = View.VISIBLE
        (activity as Home_BaseActivity).peopleSearchIcon.visibility = View.VISIBLE
        (activity as Home_BaseActivity).imageAppSearch.visibility = View.GONE
        (activity as Home_BaseActivity).mDrawerToggle.isDrawerIndicatorEnabled = true
    }

    /**
     * Reloads from the first page. Online, it resets all tokens and the scroll state and then goes
     * through the debounced searchDataPeople. Offline, it counts rows through PeopleCountQuery,
     * which then starts OffLinePeopleSearch; for example, text "ann" counts only matches, while
     * "an" counts the whole table.
     */
    private fun showPeopleDataFromNetworkOrOffline() {
        if (MyUtility.isConnected()) {
            lastStateOfInternet = true
            nextPageTokenOffline = 0
            isLoading = true
            scrollListener!!.resetState()
            fromStart = true
            nextPageToken = "0"
            searchDataPeople(false)
        } else {
            lastStateOfInternet = false
            // No network reply will come back to finish the refresh, so the spinner is stopped
            // here.
            mRefreshLayout.isEnabled = true
            mRefreshLayout.completeRefresh()
            scrollListener!!.resetState()
            fromStart = true
            nextPageToken = "0"
            nextPageTokenOffline = 0
            offlinePeopleCountSearch = PeopleCountQuery()
            // PeopleCountQuery reads only its second argument, the search text; the first one is
            // just a tag.
            offlinePeopleCountSearch.execute("", editTextPeopleSearch.text.toString())
        }

    }

    /*==============================================
    ==============================================
    ================Search Filters Methods========
    ==============================================
    ==============================================*/

    fun horizontalFilterSelected(position: Int, filterData: FilterModel) {
        // Called by the chip adapter; it remembers which chip is open so that filterApiCall,
        // filterSelected and filterUnSelected act on it. When offline, the drawer shows an
        // unavailable message instead.
        selectedFilter = filterData
        horizontalfilterSelectedPosition = position
        if (!MyUtility.isConnected()) {
            offlineMessageFilter()
        }
    }


    /**
     * Turning off focusability means the field cannot take focus, and the touch listener in
     * filterTextChangeListener turns it back on; the filter watcher searches only while the field
     * has focus.
     */
    private fun filterCancelHide() {
        editTextFilterSearch.isFocusableInTouchMode = false
        editTextFilterSearch.isFocusable = false
        editTextFilterSearch.text = null
        filterCancelTextView.visibility = View.GONE
        clearfilterSearch.visibility = View.GONE
        // Posted to the field's message queue so the keyboard is hidden after the current UI work
        // has finished.
        editTextFilterSearch.post { MyUtility.hideKeyBoard(editTextFilterSearch) }
    }


    fun closeKeyBoardEventFilter() {
        MyUtility.hideKeyBoard(editTextFilterSearch)
    }


    fun closeKeyboardEvent() {
        // Each event with isHideKeyboard set hides the keyboard that belongs to the drawer's
        // filter field, but only while the fragment is added.
        FeedCloseKeyboardEvent.getBusInstance().toObservable().subscribe { event ->
            if (isAdded && editTextPeopleSearch != null) {
                if (event.isHideKeyboard) {
                    MyUtility.hideKeyBoard(editTextFilterSearch)
                }
            }
        }
    }

    private fun closePeopleDrawer() {
        closeKeyBoardEventFilter()
        val context = context
        // A safe cast, so the call does nothing when the context is not a
        // NavigationDrawerActivity.
        val activity: NavigationDrawerActivity? = if (context is NavigationDrawerActivity) context else null
        activity?.closePeopleDrawer()
    }

    private fun filterCancelShow() {
        clearfilterSearch.visibility = View.VISIBLE
        filterCancelTextView.visibility = View.VISIBLE
    }

    /**
     * Trims characters up to and including a space at both ends, then searches the drawer values.
     * For example, "  ab " gives startPos 2 and endPos 3, so the result is "ab". An empty or blank
     * input gives "", which clears the field and requests values with an empty term.
     */
    private fun startSearchFilter(text: CharSequence?) {
        showFilterLoadingLayout()

        val str = text.toString()
        var startPos = 0
        var endPos = str.length - 1
        var checkingStart = true
        // The front scan may meet the back index (<=); once a non-blank character is found, the
        // back scan stops before crossing it (<). For "   ", startPos ends at 3 with endPos 2, so
        // the substring is empty.
        while ((if (checkingStart) startPos <= endPos else startPos < endPos)) {
            val currentChar = if (checkingStart) str[startPos] else str[endPos]
            if (currentChar <= ' ') {
                if (checkingStart) startPos++ else endPos--
            } else {
                if (checkingStart) {
                    checkingStart = false
                } else {
                    break
                }
            }
        }

        // endPos is inclusive, hence the + 1; for "" this is subSequence(0, 0).
        val searchString = str.subSequence(startPos, endPos + 1).toString()
        if (searchString.isNotEmpty()) {
            filterCancelShow()
            searchFilterData(searchString)
        } else {
            clearEditTextFilter()
            searchFilterData("")
        }
    }

    /**
     * Pulling down runs the same full reload as the first load.
     */
    private fun pullDownRefresh() {
        mRefreshLayout = rootView.get()!!.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                showPeopleDataFromNetworkOrOffline()
            }

            override fun onRefreshDistance(distance: Int, totalDistance: Float) {

            }
        })
    }


    /**
     * Chips become selected only when filterSelected replaces the chip model, so this is true once
     * any value has been chosen.
     */
    fun isAnyFilterSelected(): Boolean {
        for (model in listofFiltersHorizontal) {
            if (model.selected) {
                return true
            }
        }
        return false
    }

    /**
     * Resets every filter by rebuilding the chips from scratch (clear, then fetchItems) instead of
     * flipping flags, so the pristine labels come back too. It then clears the chosen values and
     * the drawer text, and reloads: fewer than 3 non-blank characters typed goes to
     * showRecentSearches, otherwise a fresh search runs with the term.
     */
    fun unSelectAllFilters() {
        nextPageToken = "0"
        fromStart = true
        nextPageTokenFilter = 0
        listofFiltersHorizontal.clear()
        if (isAnyFilterOn()) {
            fetchItems()
        }
        peopleFilterHorizontalAdapter.notifyDataSetChanged()
        // Needs the fragment's view to exist; it is the same view as clearButtonHorozontal.
        val clearButton = view!!.findViewById<CustomTextView_Semibold>(R.id.clearButton)

        clearButton.visibility = View.GONE
        listofSelectedFilters.clear()
        editTextFilterSearch.text.clear()

        val term = editTextPeopleSearch.text.toString()
        // Uses the same three-character threshold as startSearchPeople, so clearing filters leads
        // to the same mode the typed text would.
        if (term.trim { it <= ' ' }.length < 3) {
            showRecentSearches()


        } else {
            startPeopleSearch()
            searchDataPeople(false)
        }
    }


    fun clearEditTextFilter() {
        clearfilterSearch.visibility = View.GONE
        editTextFilterSearch.text.clear()

    }


    /**
     * Online paging needs the last reload to have been online, no request pending and a real next
     * token. Otherwise, offline paging runs only after the first offline page and stops when the
     * offset equals the count held in the first row; for example, with a count of 32 and size 16,
     * the offset reaches 32 after two pages and no further query is made.
     */
    private fun loadMoreItems() {
        if (lastStateOfInternet && !isLoading && MyUtility.isValidString(nextPageToken) && !nextPageToken.equals("0")) {
            isLoading = true
            fromStart = false
            // The fromStart = false above makes handlePeopleList append this page instead of
            // replacing the list.
            peopleViewModel.getPeopleListData(isComingFromSearch, listofSelectedFilters, nextPageToken, editTextPeopleSearch.text.toString().trim(), size)
        } else {
            if (nextPageTokenOffline!! > 0) {
                if ((peopleTabListings[0].peopleCount != nextPageTokenOffline || nextPageTokenOffline == null)) {
                    offlinePeopleSearch = OffLinePeopleSearch()
                    offlinePeopleSearch.execute(editTextPeopleSearch.text.toString())
                }
            }
        }
    }


    /**
     * Trims the text the same way as startSearchPeople's filter twin. The clear icon appears for
     * any non-blank text. Three or more characters start a search, while fewer fall back to recent
     * searches; for example, "  jo " trims to "jo" and shows recent searches, and "joe" searches.
     */
    private fun startSearchPeople(text: CharSequence?) {

        if (isAdded) {
            val str = text.toString()
            var startPos = 0
            var endPos = str.length - 1
            var checkingStart = true
            while ((if (checkingStart) startPos <= endPos else startPos < endPos)) {
                val currentChar = if (checkingStart) str[startPos] else str[endPos]
                if (currentChar <= ' ') {
                    if (checkingStart) startPos++ else endPos--
                } else {
                    if (checkingStart) {
                        checkingStart = false
                    } else {
                        break
                    }
                }
            }

            val searchString = str.subSequence(startPos, endPos + 1).toString()
            if (searchString.isNotEmpty()) {
                clearsearch.visibility = View.VISIBLE
            } else {
                clearsearch.visibility = View.GONE
            }
            if (searchString.length > 2) {
                startPeopleSearch()
                // true marks the results as coming from a search, so tapping a person saves them
                // to the recent-searches table.
                searchDataPeople(true)
            } else {
                showRecentSearches()
            }
        }
    }

    /**
     * Empties the list and shows the skeleton, so old rows are not on screen while the new request
     * is pending.
     */
    fun startPeopleSearch() {
        showSkeletonLayout()
        peopleTabListings.clear()
        adapterPeopleList.notifyDataSetChanged()
    }


    /**
     * Recent searches are shown only while the search box is open and no chip is chosen; in every
     * other case the full list is reloaded without a term.
     */
    fun showRecentSearches() {
        if (isSearchBoxOpen && !isAnyFilterSelected()) {
            recentSearchTask = RecentSearchTask()
            recentSearchTask.execute()
        } else {
            startPeopleSearch()
            searchDataPeople(false)
        }
    }


    /**
     * The box is marked open before showRecentSearches runs, so that call loads recent searches
     * instead of the full list.
     */
    fun showPeopleSearchBox() {
        isSearchBoxOpen = true
        editTextPeopleSearch.requestFocus()
        MyUtility.showKeyBoard()
        toolbarPeopleSearch.visibility = View.VISIBLE
        toolbarDefault.visibility = View.GONE
        if (context is NavigationDrawerActivity && context != null) {
            (context as NavigationDrawerActivity?)!!.peopleSearchOpen = true
        }

        showRecentSearches()

    }

    /**
     * The flags are cleared before setText(""), so the watcher's call to startSearchPeople sees a
     * closed box and reloads the full list instead of showing recent searches.
     */
    fun hidePeopleSearchBox() {
        isComingFromSearch = false
        isSearchBoxOpen = false
        isRecentSearchEnabled = false
        toolbarPeopleSearch.visibility = View.GONE
        toolbarDefault.visibility = View.VISIBLE
        MyUtility.hideKeyBoard(editTextPeopleSearch)
        try {
            editTextPeopleSearch.setText("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (context as NavigationDrawerActivity?).let {
            it!!.peopleSearchOpen = false
        }
    }


    /*==============================================================
========================Filters data/Network related=============
==============================================================*/

    fun fetchItems(): ArrayList<FilterModel> {
        // Appends one chip per enabled feature, always in the order department, location,
        // category, segment, and keeps each model in a field so filterUnSelected can restore it. A
        // location chip is added if any of the city, state or country flags is on.
        if (SharedPreferencesManager.getisDepartmentDisplayOn()) {
            val departmentLabel = context!!.getString(R.string.peopleFilter_department)
            departemtnFilter = FilterModel(departmentLabel, false, "searchDepartment", "peopledataserver", "", "", departmentLabel, "department")
            listofFiltersHorizontal.add(departemtnFilter)
        }
        if (SharedPreferencesManager.getisCityDisplayOn() || SharedPreferencesManager.getisCountryDisplayOn()
                || SharedPreferencesManager.getisStateDisplayOn()) {
            val locationsLabel = context!!.getString(R.string.peopleFilter_locations)
            locationFilter = FilterModel(locationsLabel, false, "searchLocation", "peopledataserver", "", "", locationsLabel, "location")
            listofFiltersHorizontal.add(locationFilter)
        }
        if (SharedPreferencesManager.getisCategoryDisplayOn()) {
            // The category chip takes its label from the plural category name in preferences and
            // uses its own action and target values.
            categoryFilter = FilterModel(SharedPreferencesManager.getInstance().peopleCategoryPlural, false, "search", "PeopleCategoryDataServer", "",
                    "", SharedPreferencesManager.getInstance().peopleCategoryPlural, "category")
            listofFiltersHorizontal.add(categoryFilter)
        }
        if (SharedPreferencesManager.getInstance().getisSegmentModeEnabled()) {
            // The segment chip uses the segment attribute value as its label and the segment
            // column name as its title.
            segmentFilter = FilterModel(SharedPreferencesManager.getInstance().segmentAttributeValue, false, "segment", "nothing", "", "",
                    SharedPreferencesManager.getInstance().segmentColumnName, "segment")
            listofFiltersHorizontal.add(segmentFilter)
        }
        // Called for its side effect of showing or hiding the chip row; segment mode alone does
        // not make the row visible.
        isAnyFilterOn()
        return listofFiltersHorizontal
    }

    /**
     * Wires up the drawer search field and its buttons, and ends by attaching the people search
     * watcher, which onCreateView created earlier.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun filterTextChangeListener() {

        editTextFilterSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Searching only while online and focused means clearing the text from code while
                // the field is unfocused does not send a filter request.
                if (MyUtility.isConnected() && editTextFilterSearch.hasFocus()) {
                    startSearchFilter(charSequence)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {}
        })

        clearfilterSearch.setOnClickListener { clearEditTextFilter() }
        filterCancelTextView.setOnClickListener {
            clearEditTextFilter()
            closeKeyBoardEventFilter()
            filterCancelHide()

        }
        closeDrawer.setOnClickListener {
            editTextFilterSearch.text.clear()
            closePeopleDrawer()
        }

        // Returning false lets the normal touch handling run, so the field takes focus and shows
        // the cursor on the same tap that makes it focusable.
        editTextFilterSearch.setOnTouchListener(View.OnTouchListener { v, event ->
            editTextFilterSearch.isFocusableInTouchMode = true
            editTextFilterSearch.isFocusable = true
            false
        })
        editTextPeopleSearch.addTextChangedListener(textWatcher)
    }

    /**
     * Debounces filter-value searches. The TimerTask runs on the timer's thread, so the list and
     * view changes move to the UI thread before the paging reset and the request.
     */
    private fun searchFilterData(searchFilterList: String) {
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity!!.runOnUiThread {
                    term = searchFilterList
                    scrollListenerFilter?.resetState()
                    nextPageTokenFilter = 0
                    listofFilters.clear()
                    adapterFilterList.notifyDataSetChanged()
                    fromStart = true
                    showSkeletonLayoutFilter()
                    filterApiCall(false)
                }

            }
        }, DELAY)
    }

    /**
     * isFromList is true for the next page from the drawer scroll, which keeps the current values;
     * false starts from the first page and clears the list. The request sends the current term,
     * offset token, open chip and page size, and logs the chip label as a filter event.
     */
    fun filterApiCall(isFromList: Boolean) {
        drawerSearchLayout.visibility = View.VISIBLE
        if (!isFromList) {
            nextPageTokenFilter = 0
            scrollListenerFilter?.resetState()
            listofFilters.clear()
            adapterFilterList.notifyDataSetChanged()
            fromStart = true
            showSkeletonLayoutFilter()
        }
        peopleFilterViewModel.getFilterListData(
                term, nextPageTokenFilter, selectedFilter, size)
        FireBaseAnalytics.getInstance().setPeopleFilterEvent(selectedFilter.label)
    }

    /**
     * Returns true when any category, department or location feature is on, and shows or hides the
     * chip row to match.
     */
    fun isAnyFilterOn(): Boolean {
        if ((SharedPreferencesManager.getisCategoryDisplayOn()
                        || SharedPreferencesManager.getisDepartmentDisplayOn()
                        || SharedPreferencesManager.getisCityDisplayOn()
                        || SharedPreferencesManager.getisCountryDisplayOn()
                        || SharedPreferencesManager.getisStateDisplayOn())) {
            horizontalScrollViewLayout.visibility = View.VISIBLE
            return true
        }
        horizontalScrollViewLayout.visibility = View.GONE
        return false
    }

    /**
     * Puts the open chip back to its unselected model by type, and if no chip is still selected,
     * resets all filters and reloads. The type is then dropped from the chosen values, and the
     * drawer and keyboard are closed.
     */
    fun filterUnSelected(filterData: ListOfItem) {
        editTextFilterSearch.text.clear()
        val model = listofFiltersHorizontal[horizontalfilterSelectedPosition!!]
        when (model.type) {
            "department" -> listofFiltersHorizontal.set(horizontalfilterSelectedPosition!!, departemtnFilter)
            "location" -> listofFiltersHorizontal.set(horizontalfilterSelectedPosition!!, locationFilter)
            "category" -> listofFiltersHorizontal.set(horizontalfilterSelectedPosition!!, categoryFilter)
            "segment" -> listofFiltersHorizontal.set(horizontalfilterSelectedPosition!!, segmentFilter)
        }
        peopleFilterHorizontalAdapter.notifyDataSetChanged()
        // unSelectAllFilters already clears listofSelectedFilters and reloads; the remove below
        // covers the case where other chips stay selected.
        if (!isAnyFilterSelected()) {
            unSelectAllFilters()
        }
        listofSelectedFilters.remove(model.type)
        val activity: NavigationDrawerActivity? = context as? NavigationDrawerActivity

        activity?.closePeopleDrawer()
        closeKeyBoardEventFilter()
    }

    /**
     * Called by the drawer adapter with the tapped value. A value with a non-empty id that differs
     * from the segment attribute value is stored for the open chip, and the chip shows its name.
     * The "All" rows built by addAllFilterAtTop for department, location and category have an
     * empty id, so tapping one unselects the chip. Either way, the people list is then reloaded
     * from the first page.
     */
    fun filterSelected(filterData: ListOfItem, position: Int) {
        val clearButton = view!!.findViewById<CustomTextView_Semibold>(R.id.clearButton)
        if (clearButton != null) {
            if (filterData.id.isNotEmpty() && !filterData.id.equals(SharedPreferencesManager.getInstance().segmentAttributeValue, ignoreCase = true)) {
                editTextFilterSearch.text.clear()
                val model = listofFiltersHorizontal[horizontalfilterSelectedPosition!!]
                val filterListData = ListOfItem()
                filterListData.name = filterData.name
                filterListData.id = filterData.id
                filterListData.isSelected = true
                // A value named like the segment attribute value is still stored, but its chip
                // shows as unselected.
                if (filterData.name.equals(SharedPreferencesManager.getInstance().segmentAttributeValue, ignoreCase = true)) {
                    filterListData.isSelected = false
                }
                listofSelectedFilters.put(model.type, filterListData)
                // The new chip keeps the original action, target, title and type, and carries the
                // chosen value's name and id.
                listofFiltersHorizontal.set(horizontalfilterSelectedPosition!!, FilterModel(filterData.name, filterListData.isSelected, model.action, model.target, "", filterData.id, model.title, model.type))
                peopleFilterHorizontalAdapter.notifyDataSetChanged()
                (view!!.findViewById<View>(R.id.clearButton) as CustomTextView_Semibold).visibility = View.VISIBLE
                (context as? NavigationDrawerActivity)?.closePeopleDrawer()
                closeKeyBoardEventFilter()
            } else {
                filterUnSelected(filterData)
            }
        }
        // Any value from "" to "0" blocks paging until the reload below sets a fresh token.
        nextPageToken = ""
        nextPageTokenFilter = 0
        nextPageTokenOffline = 0
        fromStart = true
        startPeopleSearch()
        // Passing isComingFromSearch keeps the current mode, search or browse, across the filter
        // change.
        searchDataPeople(isComingFromSearch)
    }

    /*==============================================================================================
    ==========================================Search Life cycle Method==============================
    ==============================================================================================*/

    private fun searchDataPeople(showRecentSearch: Boolean) {
        errorPeopleTextView.visibility = View.GONE
        if (!showRecentSearch) {
            if (MyUtility.isValidString(editTextPeopleSearch.text.toString())) {
                isComingFromSearch = true
            }
        }
        // Cleared so the network observer handles the reply to this request instead of dropping it
        // as it does while recent searches are shown.
        isRecentSearchEnabled = false
        isComingFromSearch = showRecentSearch
        // Debounced like searchFilterData; the task moves to the UI thread because it touches
        // views and fields that the UI thread also uses.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity!!.runOnUiThread {
                    // Checked when the timer fires, not when the search was asked for, so a
                    // connection lost during the delay sends the search to the offline path.
                    if (MyUtility.isConnected()) {
                        isLoading = true
                        fromStart = true
                        nextPageToken = "0"
                        nextPageTokenOffline = 0
                        peopleViewModel.getPeopleListData(showRecentSearch, listofSelectedFilters, nextPageToken, editTextPeopleSearch.text.toString().trim(), size)
                    } else {
                        nextPageTokenOffline = 0
                        offlinePeopleCountSearch = PeopleCountQuery()
                        // Same offline start as showPeopleDataFromNetworkOrOffline, using the
                        // current search text.
                        offlinePeopleCountSearch.execute("Search", editTextPeopleSearch.text.toString())
                    }
                }
            }
        }, DELAY)
    }

    /**
     * Opens the tapped person: the signed-in user's own id (compared ignoring case) opens the self
     * profile, and any other non-empty id opens that person's profile. Results from a search or
     * recent searches also stamp the person with the current date and upsert them into recent
     * searches. A term of 2 characters or fewer means the tap came from the recent list, which is
     * then refreshed.
     */
    fun peopleListItemSelected(peopleTabModel: PeopleTabModel) {
        val userId = peopleTabModel.peopleId
        val sfUserId = peopleTabModel.sfUserId
        if (userId.equals(SharedPreferencesManager.getPeopleId(), ignoreCase = true)) {
            activityContext!!.startActivity(
                    Intent(activityContext, DetailActivity_All::class.java).putExtra(
                            "contentType", "SelfProfile"
                    )
            )
        } else if (userId.isNotEmpty()) {
            activityContext!!.startActivity(
                    Intent(activityContext, DetailActivity_All::class.java).putExtra("peopleId", userId).putExtra("sfUserId", sfUserId).putExtra("contentType", "OtherProfile")
            )
        }

        if (isComingFromSearch) {
            peopleTabModel.date = Date()
            DatabaseManager_room.getInstance().insertOrUpdateRecentSearchPeopleTab(peopleTabModel)
            val temp = editTextPeopleSearch.text.toString()
            if (temp.trim { it <= ' ' }.length <= 2) {
                showRecentSearches()
                FireBaseAnalytics.getInstance().searchPeopleEvent("", FireBaseAnalytics.getInstance().TapRecent)
            } else {
                FireBaseAnalytics.getInstance().searchPeopleEvent(editTextPeopleSearch.text.toString(), FireBaseAnalytics.getInstance().TapAutocompleteResult)
            }
        }
    }

    /**
     * Reads the recent-searches table on a background thread and shows it on the main thread,
     * behind a header row whose count is -1 instead of a real total. isRecentSearchEnabled is set
     * so that replies to network requests still pending are dropped. An empty table, or a fragment
     * no longer added, leaves the list and skeleton as they were.
     */
    inner class RecentSearchTask : AsyncTask<Void, Void, ArrayList<PeopleTabModel>>() {
        override fun doInBackground(vararg params: Void): ArrayList<PeopleTabModel> {
            return ArrayList(DatabaseManager_room.getInstance().recentPeopleList)
        }

        override fun onPostExecute(tabListings: ArrayList<PeopleTabModel>) {
            if (tabListings.isNotEmpty() && isAdded) {
                peopleTabListings.clear()
                val model = PeopleTabModel()
                model.itemType = "peopleCount"
                model.peopleCount = -1
                peopleTabListings.add(model)
                peopleTabListings.addAll(tabListings)
                isComingFromSearch = true
                adapterPeopleList.notifyDataSetChanged()
                peopleListRecyclerView.visibility = View.VISIBLE
                errorPeopleTextView.visibility = View.GONE
                nextPageToken = "0"
                isRecentSearchEnabled = true
                hideSkeletonLayout()
                hideSkeletonLayoutFilter()
                isLoading = false
            }
            super.onPostExecute(tabListings)
        }
    }

    /*==============================================================================================
    ==============================================================================================
    ==========================================Skeleton Layout===========================
    ==============================================================================================
    ==============================================================================================*/

    private fun showSkeletonLayout() {
        // Guarded by isAdded because async replies can arrive after the fragment is detached.
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.showShimmer(true)
        }
    }

    private fun hideSkeletonLayout() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.hideShimmer()
        }
    }


    /*===========================================================================================
    ===========================================Filter Handle====================================
    ===========================================================================================*/

    private fun handleAPICall(response: NetworkResponse<*>?) {
        // Only a success changes the list; both error kinds just clear isLoading, so a later
        // scroll can try the next page again.
        val requestType = response!!.requestType
        when (val apiResponse = response.networkResposnse) {
            is APISuccessResponse<*> -> {
                handlePeopleList(apiResponse)
            }
            is APIErrorResponse<*> -> {
                isLoading = false
            }
            is HttpErrorResponse<*> -> {
                isLoading = false
            }
        }
    }

    /**
     * A reply counts as a fresh first page when fromStart is set or the request carried a
     * non-empty term. A fresh page clears the list and then adds a count row, or shows a
     * no-results message. Any other reply removes the trailing "loadmore" row instead. Both cases
     * then append the items and a new "loadmore" row if another page exists. For example, a first
     * page with 40 total, 16 items and a further token holds 18 rows: count, 16 people, loadmore.
     */
    private fun handlePeopleList(apiResponse: APISuccessResponse<*>) {
        val peopleTabResult = (apiResponse.responseData as? Response<*>)?.body() as PeopleTabListing

        if (peopleTabResult.result == null) {
            return
        }
        // The request's term is read back from the response extensions, not from the text field,
        // so the no-results message names what was actually searched.
        if (fromStart || (apiResponse.responseExtensions["term"] as String).isNotEmpty()) {
            nextPageToken = "0"
            peopleTabListings.clear()
            val peopleTabResultResult = (apiResponse.responseData as? Response<*>)?.body() as PeopleTabListing
            if (peopleTabResultResult.result?.totalRecords!! > 0) {
                val peopleCOunt = PeopleTabModel()
                peopleCOunt.itemType = "peopleCount"
                peopleCOunt.peopleCount = (apiResponse.responseData as? Response<*>)?.body().let {
                    (it as PeopleTabListing).result?.totalRecords!!
                }

                peopleTabListings.add(peopleCOunt)
                adapterPeopleList.notifyItemInserted(0)
            } else {
                // Uses a message naming the term when there is one, and a generic filter-criteria
                // message when there is none.
                if (MyUtility.isValidString(apiResponse.responseExtensions["term"].toString())) {
                    peopleSearchNoResultsLayout(apiResponse.responseExtensions["term"] as String)
                } else {
                    peopleSearchNoResultsFiltersCase()
                }

            }
        } else {
            if (peopleTabListings.size > 0) {
                val peopleTabModel = peopleTabListings[peopleTabListings.size - 1]
                if (peopleTabModel.itemType.equals("loadmore", ignoreCase = true)) {
                    peopleTabListings.removeAt(peopleTabListings.size - 1)
                    adapterPeopleList.notifyItemRemoved(peopleTabListings.size)
                }
            }
        }
        val peopleTabResultResult = (apiResponse.responseData as? Response<*>)?.body() as PeopleTabListing
        nextPageToken = peopleTabResultResult.result?.nextPageToken
        val peopleTabResultResult1 = (apiResponse.responseData as? Response<*>)?.body() as PeopleTabListing
        peopleTabResultResult1.result?.listOfItems?.let { peopleTabListings.addAll(it) }

        // Uses the same rule as loadMoreItems, so a placeholder row is added only when scrolling
        // can fetch more.
        if (MyUtility.isValidString(nextPageToken) && nextPageToken != "0") {
            try {
                val model = PeopleTabModel()
                model.itemType = "loadmore"
                peopleTabListings.add(model)
                adapterPeopleList.notifyItemInserted(peopleTabListings.size - 1)
            } catch (e: Exception) {
                BugFenderUtil.logErrorModule(e)
            }

        }
        // Restores the mode that was sent with the request, so a reply matches the flag that was
        // in force when it was asked for.
        isComingFromSearch = apiResponse.responseExtensions["isComingFromSearch"] as Boolean
        adapterPeopleList.notifyDataSetChanged()
        hideSkeletonLayout()
        isLoading = false
    }

    private fun handlePeopleFilterResult(response: NetworkResponse<*>) {
        // Runs for every reply, errors included, so the drawer leaves its loading state even when
        // the list stays unchanged.
        hideSkeletonLayoutFilter()
        showFilterListLayout()
        when (response.getNetworkResposnse()) {
            is APISuccessResponse<*> -> {
                handlePeopleFilterResultSuccessResponse(response.getNetworkResposnse() as APISuccessResponse<*>)
            }
            is APIErrorResponse<*> -> {
            }
            is HttpErrorResponse<*> -> {
            }
        }
    }


    /**
     * The annotation only quiets lint's API check; it adds no version check at run time.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun handlePeopleFilterResultSuccessResponse(apiResponse: APISuccessResponse<*>) {

        nextPageTokenFilter = (apiResponse.responseData as? Response<*>)?.body().let {
            (it as FilterData).result?.nextPageToken
        }
        // fromStart is the shared flag: a first page clears the values, and a later page removes
        // the placeholder row that the filter scroll listener added.
        if (fromStart) {
            listofFilters.clear()
        } else {
            if (listofFilters.size > 0) {
                val filterListData = listofFilters[listofFilters.size - 1]
                if (filterListData.itemType.equals("loadmore", ignoreCase = true)) {
                    listofFilters.removeAt(listofFilters.size - 1)
                    adapterFilterList.notifyItemRemoved(listofFilters.size)
                }

            }
        }
        val filterData = (apiResponse.responseData as? Response<*>)?.body() as FilterData
        val listOfItems: List<ListOfItem>? = filterData.result?.listOfItems!!


        if (listOfItems != null) {
            // On a first page, a value already chosen under the request's title extension goes
            // first, followed by an unselected "All" row; otherwise the "All" row is shown as
            // selected.
            if (fromStart) {
                if ((listofSelectedFilters.get(apiResponse.responseExtensions["title"]) != null)) {
                    listofFilters.add(listofSelectedFilters.get(apiResponse.responseExtensions["title"]) as ListOfItem)
                    addAllFilterAtTop(apiResponse, false)
                } else
                    addAllFilterAtTop(apiResponse, true)
            }

            // Values that have the same name as the chosen value at the top are skipped, so each
            // name appears once.
            for (item in (apiResponse.responseData as? Response<*>)?.body().let { (it as FilterData).result?.listOfItems as List<ListOfItem> }) {
                // the already selected filter is shown at the top, so skip its duplicate
                if ((listofSelectedFilters.get(apiResponse.responseExtensions["title"]) != null) && listofSelectedFilters.get(apiResponse.responseExtensions["title"])?.name.equals(item.name)) {
                    continue
                }
                listofFilters.add(item)
            }
            // addAllFilterAtTop adds a row only when the term is empty, so this message shows
            // mainly when a typed term matches nothing.
            if (listofFilters.size < 1) {
                filterSearchNoResultsLayout(apiResponse.responseExtensions["term"] as String)
            }
            adapterFilterList.notifyDataSetChanged()
        }
    }

    /**
     * Adds an "All" row only when no term was typed. The row is chosen by the request's action
     * (department, location or segment) or, for categories, by its target. The department,
     * location and category rows get an empty id, which filterSelected treats as unselect. The
     * segment row uses its label as its id.
     */
    private fun addAllFilterAtTop(apiResponse: APISuccessResponse<*>, isSelected: Boolean) {
        if (!MyUtility.isValidString(apiResponse.responseExtensions["term"] as String?)) {
            val item = ListOfItem()
            item.isSelected = isSelected
            if (apiResponse.responseExtensions["action"].toString().toLowerCase().contains("department")) {
                item.name = context!!.getString(R.string.peopleFilter_all_filter, context!!.getString(R.string.peopleFilter_department))
                item.id = ""
                listofFilters.add(item)
            } else if (apiResponse.responseExtensions["action"].toString().toLowerCase().contains("location")) {
                item.name = context!!.getString(R.string.peopleFilter_all_filter, context!!.getString(R.string.peopleFilter_locations))
                item.id = ""
                listofFilters.add(item)
            } else if (apiResponse.responseExtensions["target"].toString().contains("PeopleCategoryDataServer")) {
                item.name = context!!.getString(R.string.peopleFilter_all_filter, SharedPreferencesManager.getInstance().peopleCategoryPlural)
                item.id = ""
                listofFilters.add(item)
            } else if (apiResponse.responseExtensions["action"].toString().toLowerCase().contains("segment")) {
                item.name = getSegmentColumnName()
                item.id = item.name
                listofFilters.add(item)
            }
        }
    }


    private fun scrollViewForFilterScreen() {
        scrollListenerFilter = object : EndlessScrollListener(filterLinearLayoutManager) {
            override fun onLoadMore() {
                // Adds a "loadmore" placeholder and asks for the next page with fromStart false;
                // the success handler removes the placeholder before appending. isLoading is the
                // people list's flag and is not set here.
                if (!isLoading && (nextPageTokenFilter == null || nextPageTokenFilter != 0)) {
                    try {
                        val item = ListOfItem()
                        item.setItemType("loadmore")
                        listofFilters.add(item)
                        adapterFilterList.notifyItemInserted(listofFilters.size - 1)
                    } catch (e: Exception) {
                        BugFenderUtil.logErrorModule(e)
                    }
                    fromStart = false
                    filterApiCall(true)
                }
            }

            override fun hideKeyboard() {
            }
        }


        filtersDataRecyclerview.addOnScrollListener(scrollListenerFilter!!)
    }

    /*===========================================================================================
    ===========================================Utilities Method=================================
    ===========================================================================================*/

    fun offlineSearchPeople() {
        // Same offline start as the searchDataPeople offline branch, but with no debounce delay.
        nextPageTokenOffline = 0
        offlinePeopleCountSearch = PeopleCountQuery()
        offlinePeopleCountSearch.execute("Search", editTextPeopleSearch.text.toString())

    }

    /**
     * Matches the segment column name ignoring case: company, division, country and department map
     * to localized plural labels, for example "division" becomes the divisions string inside the
     * "All" format. Any other name is used as it is.
     */
    private fun getSegmentColumnName(): String {
        var segementCoumnName = ""
        if (SharedPreferencesManager.getInstance().segmentColumnName.equals("Company", ignoreCase = true)) {
            segementCoumnName = getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_companies))
        } else if (SharedPreferencesManager.getInstance().segmentColumnName.equals("Division", ignoreCase = true)) {
            segementCoumnName = getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_divisions))
        } else if (SharedPreferencesManager.getInstance().segmentColumnName.equals("Country", ignoreCase = true)) {
            segementCoumnName = getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_countries))
        } else if (SharedPreferencesManager.getInstance().segmentColumnName.equals("Department", ignoreCase = true)) {
            segementCoumnName = getString(R.string.peopleFilter_all_filter, getString(R.string.peopleFilter_department))
        } else {
            segementCoumnName = getString(R.string.peopleFilter_all_filter, SharedPreferencesManager.getInstance().segmentColumnName)
        }
        return segementCoumnName
    }

    /*===========================================================================================
    ===========================================No Results handling && Offline=================================
    ===========================================================================================*/

    fun offlineMessageFilter() {
        // Names the open chip's title in the message; it needs selectedFilter to be set.
        filterLoadingLayout.visibility = View.GONE
        filtersDataRecyclerview.visibility = View.GONE
        errorFilterTextView.visibility = View.VISIBLE
        errorFilterTextView.text = getString(R.string.peopleSearch_filters_unavailable_while_offline, selectedFilter.title)
        hideSkeletonLayoutFilter()
    }

    private fun hideSkeletonLayoutFilter() {
        // skeletonLayout_filter is assigned in initProgress, which onCreateView calls before any
        // of the filter skeleton helpers can run.
        if (isAdded) {
            skeletonLayout_filter.visibility = View.GONE
            skeletonLayout_filter.hideShimmer()
        }
    }

    private fun showSkeletonLayoutFilter() {
        if (isAdded) {
            skeletonLayout_filter.visibility = View.VISIBLE
            skeletonLayout_filter.showShimmer(true)
        }
    }

    fun showFilterLoadingLayout() {
        filterLoadingLayout.visibility = View.VISIBLE
        filtersDataRecyclerview.visibility = View.GONE
        errorFilterTextView.visibility = View.GONE
    }

    fun filterSearchNoResultsLayout(searchedFor: String) {
        filterLoadingLayout.visibility = View.GONE
        filtersDataRecyclerview.visibility = View.GONE
        errorFilterTextView.visibility = View.VISIBLE
        // The two-argument fromHtml exists from API 24, so older versions use the deprecated
        // one-argument form; the searched text is shown in bold.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            errorFilterTextView.text = Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>" + searchedFor + "</b>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            errorFilterTextView.text = Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>" + searchedFor + "</b>")
        }
        hideSkeletonLayoutFilter()
    }

    fun showFilterListLayout() {
        filterLoadingLayout.visibility = View.GONE
        filtersDataRecyclerview.visibility = View.VISIBLE
        errorFilterTextView.visibility = View.GONE
    }

    fun peopleSearchNoResultsLayout(searchedFor: String) {
        // The message appears only for a non-blank term, and the list stays visible; isAnyFilterOn
        // then sets the chip row's visibility again.
        hideSkeletonLayout()
        if (MyUtility.isValidString(searchedFor)) {
            peopleListRecyclerView.visibility = View.VISIBLE
            errorPeopleTextView.visibility = View.VISIBLE
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                errorPeopleTextView.text = Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>" + searchedFor + "</b>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                errorPeopleTextView.text = Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>" + searchedFor + "</b>")
            }
        }
        hideSkeletonLayoutFilter()
        isAnyFilterOn()
    }

    fun peopleSearchNoResultsFiltersCase() {
        hideSkeletonLayout()
        peopleListRecyclerView.visibility = View.VISIBLE
        errorPeopleTextView.visibility = View.VISIBLE
        errorPeopleTextView.text = getString(R.string.peopleSearch_no_result_for_search_criteria)
        hideSkeletonLayoutFilter()
        isAnyFilterOn()
    }

    fun initProgress() {
        // Takes the filter skeleton from the host and tints the drawer progress bar with the brand
        // color.
        skeletonLayout_filter = (this.context as NavigationDrawerActivity?)!!.skeletonLayouts
        progressFilterLoading.progressTintList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        progressFilterLoading.backgroundTintList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        progressFilterLoading.indeterminateTintList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        progressFilterLoading.isIndeterminate = true
    }


    /**
     * Counts matching local rows on a background thread: the second argument is the search text,
     * filtered when longer than 2 characters and counting the whole table otherwise. The results
     * map carries the count and the text on to onPostExecute.
     */
    inner class PeopleCountQuery : AsyncTask<String, Void, java.util.WeakHashMap<String, Any>>() {


        override fun doInBackground(vararg comingFrom: String): java.util.WeakHashMap<String, Any> {
            val weakHashMap = java.util.WeakHashMap<String, Any>()
            val recordCount: Int
            if (comingFrom[1].length > 2) {
                recordCount = DatabaseManager_room.getInstance().getPeopleCount(comingFrom[1])
                weakHashMap["searchString"] = comingFrom[1]

            } else {
                recordCount = DatabaseManager_room.getInstance().peopleCount
                weakHashMap["searchString"] = comingFrom[1]
            }
            weakHashMap["count"] = recordCount
            return weakHashMap
        }

        @SuppressLint("NewApi")
        override fun onPostExecute(result: WeakHashMap<String, Any>) {
            // A positive count with an offset below size means a first page, so the list is reset
            // to a count row before rows are loaded. Each starter in this file sets the offset to
            // 0 first, so that reset happens on every run. A zero count ends the refresh and shows
            // a no-results message, which stays hidden when the text is empty.
            if (result["count"] as Int > 0) {
                if (nextPageTokenOffline!! < size) {
                    peopleTabListings.clear()
                    adapterPeopleList.notifyDataSetChanged()
                    val peopleCOunt = PeopleTabModel()
                    peopleCOunt.itemType = "peopleCount"
                    peopleCOunt.peopleCount = (result["count"] as Int)
                    peopleTabListings.add(peopleCOunt)
                    adapterPeopleList.notifyItemInserted(0)
                }

                offlinePeopleSearch = OffLinePeopleSearch()
                offlinePeopleSearch.execute(editTextPeopleSearch.text.toString())

            } else {
                mRefreshLayout.isEnabled = true
                mRefreshLayout.completeRefresh()
                hideSkeletonLayout()
                peopleSearchNoResultsLayout(result["searchString"] as String)
            }
            super.onPostExecute(result)

        }
    }

    /**
     * Reads one page of people on a background thread: the database returns JSON text that Gson
     * turns into an array. Text longer than 2 characters gives a filtered query, and anything
     * shorter reads all rows. The offset is read from nextPageTokenOffline when the task runs.
     */
    inner class OffLinePeopleSearch : AsyncTask<String, Void, List<PeopleTabModel>>() {

        override fun doInBackground(vararg comingFrom: String): List<PeopleTabModel> {
            val offlineFilterLisitng: List<PeopleTabModel>
            if (comingFrom[0].length > 2) {
                offlineFilterLisitng = Gson().fromJson(
                        DatabaseManager_room.getInstance().getPeopleistOfflie(
                                comingFrom[0],
                                size,
                                nextPageTokenOffline!!
                        ), Array<PeopleTabModel>::class.java
                ).toList()
            } else {
                offlineFilterLisitng = Gson().fromJson(
                        DatabaseManager_room.getInstance().getPeopleistOfflie(
                                size,
                                nextPageTokenOffline!!
                        ), Array<PeopleTabModel>::class.java
                ).toList()
            }
            return offlineFilterLisitng
        }

        override fun onPostExecute(result: List<PeopleTabModel>) {
            if (result != null && !result.isEmpty() && isAdded) {
                // Rows are appended, never replacing, because PeopleCountQuery has already reset
                // the list for a first page. For example, offset 0 loads the first 16 rows and
                // moves the offset to 16.
                peopleTabListings.addAll(result)
                adapterPeopleList.notifyDataSetChanged()
                if (!result.isEmpty()) {
                    nextPageTokenOffline = nextPageTokenOffline!! + size
                }
            }
            // Runs whatever the result, so the refresh spinner and skeleton do not stay on screen
            // after an empty page.
            if (mRefreshLayout != null) {
                mRefreshLayout.isEnabled = true
                mRefreshLayout.completeRefresh()
            }
            hideSkeletonLayout()

            super.onPostExecute(result)
        }
    }


}
