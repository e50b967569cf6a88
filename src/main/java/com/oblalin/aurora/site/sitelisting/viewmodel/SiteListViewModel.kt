/*
 * Drives a site browsing screen. It fetches featured, own, popular and category data from
 * SiteListRepository through RxJava, trims each section for display, and publishes lists, titles,
 * skeleton visibility and error text through MutableLiveData for the view to observe. getSiteData
 * starts the combined home load, which zips four repository streams into a MergedSiteResult handed
 * to showData. getSiteListingData loads one paged list chosen by the bundle's listType. Paged
 * loads share siteListNextPageToken and a trailing "progress" placeholder item, which the next
 * load-more removes before appending; every subscription runs on scheduler.io(), delivers on
 * scheduler.ui() and is registered through addToDisposable.
 */
package com.oblalin.aurora.site.sitelisting.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.R
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch
import com.oblalin.aurora.modelnew.home.siteListing.Category
import com.oblalin.aurora.modelnew.home.siteListing.Latest
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult
import com.oblalin.aurora.modelnew.site.MergedSiteResult
import com.oblalin.aurora.network.NetworkRequest
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.isTablet
import com.oblalin.aurora.viewmodels.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The repository serves both this class's own requests and the BaseViewModel constructor, and
 * scheduler decides the threads for every request made here.
 */
class SiteListViewModel(
    private val siteRepository: SiteListRepository,
    val scheduler: BaseSchedulerProvider
) : BaseViewModel(siteRepository) {

    /**
     * Set to true when a load starts and back to false in each success and error handler shown
     * below.
     */
    var isLoading: Boolean
    val networkRequest = NetworkRequest()

    // MutableLiveData Decalration
    var isRLayoutNodataAvailable: MutableLiveData<Int>
    var hideSkeletonLayout: MutableLiveData<Int>
    var hideSixthSkeletonItem: MutableLiveData<Int>
    var skeletonFollowButtonVisiblity: MutableLiveData<Int>
    var hideFifthSkeletonItem: MutableLiveData<Int>
    var categorySkeletonVisible: MutableLiveData<Int>
    var siteSkeletonVisible: MutableLiveData<Int>
    var errroMessage: MutableLiveData<String>
    var errroUIMessage: MutableLiveData<String>
    var isPullToRefresh: MutableLiveData<Boolean>
    var contentType: MutableLiveData<Pair<String, MutableMap<String, String>>>
    /**
     * Receives the systemReferenceId passed to the latest getSiteData or getSiteListingData call.
     */
    var brandColorTextview: MutableLiveData<Int>

    init {
        errroMessage = MutableLiveData()
        errroUIMessage = MutableLiveData()

        this.isRLayoutNodataAvailable = MutableLiveData()
        this.hideSkeletonLayout = MutableLiveData()
        this.hideSixthSkeletonItem = MutableLiveData()
        this.hideFifthSkeletonItem = MutableLiveData()
        this.categorySkeletonVisible = MutableLiveData()
        this.siteSkeletonVisible = MutableLiveData()

        this.skeletonFollowButtonVisiblity = MutableLiveData()
        this.isPullToRefresh = MutableLiveData()
        isLoading = false
        contentType = MutableLiveData<Pair<String, MutableMap<String, String>>>()
        brandColorTextview = MutableLiveData()
    }

    /* Type Initialisation */

    val LISTTYPE = "listType"

    /**
     * These values are compared against the bundle's listType entry with ==, so a branch runs only
     * when the bundle holds an Int with the same value.
     */
    var RECENTLY_VISITED_TYPE = 0
    var FEATURED_SITE_TYPE = 1
    var MY_SITE_TYPE = 2
    var POPULAR_SITE_TYPE = 3
    var CATEGORY_TYPE = 4
    var CATEGORY_SITES = 5


    /* Title MutableLiveDatas */

    var titleMessage: MutableLiveData<String> = MutableLiveData()

    // Recently Visitied Sites
    var recentlyVisitedSiteTitle: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled from siteListing by offlinedata when more than 2 recent entries exist; the LiveData
     * then receives siteListing itself rather than this copy.
     */
    var recentlyVisitedSites = ArrayList<Latest>()
    var recentlyVisitedSiteLiveData: MutableLiveData<List<Latest>> = MutableLiveData()
    val uiScope = CoroutineScope(Dispatchers.Main)

    // Featured sites
    var featuredSiteTitle: MutableLiveData<String> = MutableLiveData()
    /**
     * showData stores the trimmed copy of each home section in these lists, while the matching
     * LiveData receives the whole untrimmed response object.
     */
    var featuredSites = ArrayList<Latest>()
    var featuredSiteLiveData: MutableLiveData<SiteSearch> = MutableLiveData()


    // My Sites
    var mySiteTitle: MutableLiveData<String> = MutableLiveData()
    var mySites = ArrayList<Latest>()
    var mySitesLiveData: MutableLiveData<SiteSearch> = MutableLiveData()


    // Popular Sites
    var popularSiteTitle: MutableLiveData<String> = MutableLiveData()
    var popularSites = ArrayList<Latest>()
    var popularSitesLiveData: MutableLiveData<SiteSearch> = MutableLiveData()


    // Category Sites
    var categoryTitle: MutableLiveData<String> = MutableLiveData()
    var categoryList = ArrayList<Category>()
    var categoryListLiveData: MutableLiveData<SiteResult> = MutableLiveData()


    // Site Listing
    var siteListing = ArrayList<Latest>()
    var siteListingLiveData: MutableLiveData<SiteSearch> = MutableLiveData()
    /**
     * Empty means no further page exists. getSiteListingData refuses a load-more in that state,
     * and both site and category paging write it.
     */
    var siteListNextPageToken = ""

    /* ------------------------------ */


    fun getSiteData(systemReferenceId: Int, context: Context, isPullToRefresh: Boolean = false) {

        // Runs before the request so the skeleton placeholders match the screen width while data
        // loads.
        showSkeletonItemsAccoridingToDevice(context)

        // A pull-to-refresh passes false and hides the skeletons; any other load shows the site
        // skeleton, because isSiteListing is true.
        refreshLayoutEnable(!isPullToRefresh, true)

        brandColorTextview.value = systemReferenceId
        val mapData = mutableMapOf<String, Any>()
        isRLayoutNodataAvailable.value = View.GONE
        mapData.put("filter", "latest")
        mapData.put("size", "16")
        isLoading = true

        apiCalls(context)
    }


    private fun apiCalls(context: Context) {

        val mapData = mutableMapOf<String, Any>()

        mapData.put("size", "16")
        mapData.put("sortBy", "natural")


        // zip emits only after all four streams have produced an item. An error from any one of
        // them fails the whole load and goes to the error Consumer below.
        var apiCall: Observable<Any?> = Observable.zip(
            siteRepository.getFeaturedSites(),
            siteRepository.getMySites(),
            siteRepository.getPopularSites(),
            siteRepository.getSitesCategories(mapData),
            Function4<SiteSearch?, SiteSearch?, SiteSearch?, SiteResult?, Any?>
            { featuredSite, mySites, popularSite, siteCategories ->
                offlinedata(false, context)
                MergedSiteResult().apply {
                    this.featuredSites = featuredSite
                    this.mySites = mySites
                    this.popularSites = popularSite
                    this.siteCategories = siteCategories
                }
            })

        addToDisposable(
            apiCall.subscribeOn(scheduler.io()).observeOn(scheduler.ui())
                .subscribe(Consumer<Any?> { result ->
                    if (result is MergedSiteResult) {
                        refreshLayoutEnable(false, true)
                        showData(context, result)
                    }
                    isLoading = false
                }, Consumer<Throwable> { error ->
                    setErrorUI(context.getString(R.string.common_no_list_item), "")
                    isLoading = false
                    isPullToRefresh.value = false
                    refreshLayoutEnable(false, true)
                })
        )

    }

    /* APISs */

    fun getSiteListingData(
        systemReferenceId: Int, bundle: Bundle?, context: Context, loadMore: Boolean = false,
        isPullToRefresh: Boolean
    ) {

        brandColorTextview.value = systemReferenceId

        showSkeletonFollowButton(context)

        var isSiteListing = false

        // A load-more with no stored token means the last page was already reached. In that case
        // nothing is requested and isLoading is left unchanged.
        if (loadMore && siteListNextPageToken.length == 0) {
            return
        }

        val mapData = mutableMapOf<String, Any?>()
        isRLayoutNodataAvailable.value = View.GONE
        isLoading = true
        // segmentId is null when the bundle or its key is missing; the map type allows a null
        // value.
        mapData.put("segmentId", bundle?.getString("segmentId"))
        // The token is sent only on load-more. A first load or a pull-to-refresh starts from the
        // first page even when a token is still stored.
        if (siteListNextPageToken.length != 0 && loadMore) {
            mapData.put("nextPageToken", siteListNextPageToken.toString())
        }

        // Recently visited sites come from the local store through offlinedata(true) instead of a
        // paged request.
        if (bundle?.get(LISTTYPE) == RECENTLY_VISITED_TYPE) {
            offlinedata(true, context)
            isSiteListing = true
        } else if (bundle?.get(LISTTYPE) == FEATURED_SITE_TYPE) {
            // Featured listing asks for 24 items per page; the other listings ask for 16.
            mapData.put("size", "24")
            mapData.put("filter", "featured")
            mapData.put("sortBy", "featured")
            mapData.put("sortBy", "featured")
            siteListApiCall(isPullToRefresh, context, loadMore, mapData)
            isSiteListing = true
        } else if (bundle?.get(LISTTYPE) == MY_SITE_TYPE) {
            mapData.put("size", "16")
            mapData.put("isManager", true)
            mapData.put("canManage", true)
            mapData.put("filter", "active")
            siteListApiCall(isPullToRefresh, context, loadMore, mapData)
            isSiteListing = true
        } else if (bundle?.get(LISTTYPE) == POPULAR_SITE_TYPE) {
            mapData.put("size", "16")
            mapData.put("sortBy", "popular")
            mapData.put("filter", "popular")
            siteListApiCall(isPullToRefresh, context, loadMore, mapData)
            isSiteListing = true
        } else if (bundle?.get(LISTTYPE) == CATEGORY_TYPE) {
            mapData.put("size", "16")
            mapData.put("sortBy", "natural")
            siteCategoriesApiCall(isPullToRefresh, loadMore, context, mapData)
        } else if (bundle?.get(LISTTYPE) == CATEGORY_SITES) {
            mapData.put("category", bundle?.getString("categoryId"))
            mapData.put("size", "16")
            mapData.put("sortBy", "alphabetical")
            siteListApiCall(isPullToRefresh, context, loadMore, mapData)
            isSiteListing = true
        } else {
            isSiteListing = true
        }

        // A load-more keeps the current list on screen, so skeletons change only on a first load
        // or a pull-to-refresh. Example: a normal category load calls refreshLayoutEnable(true,
        // false) and shows the category skeleton.
        if (!loadMore) {
            refreshLayoutEnable(!isPullToRefresh, isSiteListing)
        }
    }

    /**
     * Posts no list when the stored list is empty; for the site list it shows the empty-state
     * message instead. The recently visited section gets the items
     * and its title only when there are more than 2; with 1 or 2 it gets an empty list.
     */
    private fun offlinedata(forSiteList: Boolean, context: Context) {
        addToDisposable(
            siteRepository.getRecentSearchList().subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ result ->

                    if (result.isNotEmpty()) {
                        // Only the site-list caller hides its skeleton here; the home load hides
                        // it in apiCalls.
                        if (forSiteList)
                            refreshLayoutEnable(false, true)
                        siteListing.clear()
                        siteListing.addAll(result)
                        // Posts a fresh empty SiteSearch rather than the result. The recent
                        // entries reach observers through the siteListing field.
                        var siteSearch = SiteSearch()
                        siteListingLiveData.value = siteSearch
                        if (siteListing.size > 2) {
                            recentlyVisitedSiteTitle.value = context.getString(R.string.recently_visited_sites)
                            recentlyVisitedSites.clear()
                            recentlyVisitedSites.addAll(siteListing)
                            recentlyVisitedSiteLiveData.value = siteListing
                        } else {
                            recentlyVisitedSites.clear()
                            recentlyVisitedSiteLiveData.value = recentlyVisitedSites
                        }
                    } else if (forSiteList) {
                        isLoading = false
                        setErrorUI(context.getString(R.string.common_no_list_item), "")
                    }
                }, {
                    // On a store error, observers of siteListingLiveData receive null.
                    siteListingLiveData.value = null
                })
        )
    }

    /**
     * When true, hideSkeletonLayout becomes VISIBLE and showRespectedSkeleton picks one skeleton;
     * when false, both skeletons and the layout are set to GONE.
     */
    private fun refreshLayoutEnable(isEnabled: Boolean, isSiteListing: Boolean) {
        hideSkeletonLayout.value = if (isEnabled) {
            showRespectedSkeleton( isSiteListing)
            View.VISIBLE
        } else {
            categorySkeletonVisible.value = View.GONE
            siteSkeletonVisible.value = View.GONE
            View.GONE
        }
    }

    private fun showData(context: Context, result: MergedSiteResult) {
        isPullToRefresh.value = false

        refreshLayoutEnable(false, true)
        // The == true check treats a null chain and an empty list alike, so a missing section
        // keeps its previous title and list.
        if (result?.featuredSites?.result?.listOfItems?.isNotEmpty() == true) {
            result?.featuredSites?.result?.listOfItems?.let {
                featuredSiteTitle.value =
                    context.getString(R.string.featured_sites)
                featuredSites.clear()
                // More than 16 items keeps the first 15 (indices 0 to 14) plus a showMore marker,
                // giving 16 entries; exactly 16 are kept whole. For example, 20 items become 15
                // sites and the marker.
                if (it.size > 16) {
                    featuredSites.addAll(
                        result.featuredSites?.result?.listOfItems?.subList(
                            0,
                            15
                        )!!
                    )
                    var lastItem = Latest()
                    lastItem.itemType = "showMore"
                    featuredSites.add(lastItem)
                } else {
                    // Items are copied only when the list is an ArrayList; any other List type
                    // leaves featuredSites empty after the clear above.
                    if(result?.featuredSites?.result?.listOfItems is ArrayList)
                        featuredSites.addAll(result?.featuredSites?.result?.listOfItems as ArrayList<Latest>)
                }
                // The LiveData gets the full response; the trimmed view lives in featuredSites.
                featuredSiteLiveData.value = result?.featuredSites
            }
        }
        // My Sites
        if (result?.mySites?.result?.listOfItems?.isNotEmpty() == true) {
            result?.mySites?.result?.listOfItems?.let {
                mySiteTitle.value = context.getString(R.string.my_sites)
                mySites.clear()
                // More than 8 items keeps the first 7 plus showMore, giving 8 entries; for
                // example, 12 sites become 7 sites and the marker. Eight or fewer are copied
                // whole.
                if (it.size > 8) {
                    mySites.addAll(
                        result.mySites?.result?.listOfItems?.subList(
                            0,
                            7
                        )!!
                    )
                    var lastItem = Latest()
                    lastItem.itemType = "showMore"
                    mySites.add(lastItem)
                } else {
                    mySites.addAll(result?.mySites?.result?.listOfItems!! as ArrayList<Latest>)
                }
                mySitesLiveData.value = result?.mySites
            }
        }

        // Popular Sites
        if (result?.popularSites?.result?.listOfItems?.isNotEmpty() == true) {
            result?.popularSites?.result?.listOfItems?.let {
                popularSiteTitle.value =
                    context.getString(R.string.popular_sites)
                popularSites.clear()
                // Uses the same 8-entry rule as My Sites: 7 sites plus a showMore marker when more
                // than 8 arrive.
                if (it.size > 8) {
                    popularSites.addAll(
                        result.popularSites?.result?.listOfItems?.subList(
                            0,
                            7
                        )!!
                    )
                    var lastItem = Latest()
                    lastItem.itemType = "showMore"
                    popularSites.add(lastItem)
                } else {
                    popularSites.addAll(result?.popularSites?.result?.listOfItems!! as ArrayList<Latest>)
                }
                popularSitesLiveData.value = result?.popularSites
            }
        }

        // Category Sites
        if (result?.siteCategories?.result?.category?.isNotEmpty() == true) {
            result?.siteCategories?.result?.category?.let {
                categoryTitle.value = context.getString(R.string.site_categories)
                categoryList.clear()
                // More than 5 categories keeps only the first 4 and adds no showMore marker. For
                // example, 7 categories become 4, while exactly 5 stay 5.
                if (it.size > 5) {
                    categoryList.addAll(
                        result.siteCategories?.result?.category?.subList(
                            0,
                            4
                        )!!
                    )
                } else {
                    categoryList.addAll(result?.siteCategories?.result?.category!! as ArrayList<Category>)
                }
                categoryListLiveData.value = result?.siteCategories
            }
        }
    }

    /**
     * Exactly one skeleton ends up visible: the site skeleton when isSiteListing is true, the
     * category skeleton otherwise.
     */
    private fun showRespectedSkeleton(isSiteListing: Boolean) {
        if (isSiteListing) {
            categorySkeletonVisible.value = View.GONE
        } else {
            categorySkeletonVisible.value = View.VISIBLE
        }
        if (isSiteListing) {
            siteSkeletonVisible.value = View.VISIBLE
        } else {
            siteSkeletonVisible.value = View.GONE
        }
    }


    /**
     * Category paging mirrors siteListApiCall but fills categoryList and shares
     * siteListNextPageToken with the site list.
     */
    private fun siteCategoriesApiCall( isPullToRefresh: Boolean,
                                       loadMore: Boolean,
                                       context: Context,
                                       mapData: MutableMap<String, Any?>
    ) {
        addToDisposable(
            siteRepository.getSitesCategories(mapData)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ result ->

                    result?.result?.category?.let {
                        if (it.isNotEmpty()) {

                            // On load-more, the last entry (the progress placeholder appended by
                            // the previous page) is dropped before appending. On pull-to-refresh
                            // the list is cleared. On a first load neither happens, so new items
                            // join whatever the list already holds.
                            if (loadMore && categoryList.size > 0) {
                                categoryList.removeAt(categoryList.size - 1)
                            } else if (isPullToRefresh)
                                categoryList.clear()

                            categoryList.addAll(it)
                            // When another page exists, a progress Category item marks the end of
                            // the list; the next load-more removes it.
                            if (MyUtility.isValidString(result?.result?.nextPageToken)) {
                                setNextPageToken(result.result.nextPageToken)

                                var lastItem = Category()
                                lastItem.itemType = "progress"
                                categoryList.add(lastItem)
                            } else {
                                siteListNextPageToken = ""
                            }
                            categoryListLiveData.value = result
                        }
                        isLoading = false
                    }

                    // Runs after every successful response, whatever its contents, so the
                    // skeletons and refresh indicator always end here.
                    isLoading = false
                    this@SiteListViewModel.isPullToRefresh.value = false
                    refreshLayoutEnable(false, true)
                }, {
                    isLoading = false
                    // A failed load-more keeps the current list without showing the error view.
                    // The token is cleared either way, so later load-mores stop at the guard in
                    // getSiteListingData.
                    if (!loadMore) {
                        setErrorUI(context.getString(R.string.common_no_list_item), "")
                    }
                    refreshLayoutEnable(false, true)
                    this@SiteListViewModel.isPullToRefresh.value = false
                    siteListNextPageToken = ""
                })
        )
    }


    /**
     * A valid second argument takes precedence over the first as the shown message. Either way the
     * no-data layout becomes visible and the skeletons are hidden.
     */
    fun setErrorUI(errorMessage: String, errorMessageTextview: String) {
        if (MyUtility.isValidString(errorMessageTextview)) {
            errroUIMessage.value = errorMessageTextview
        } else {
            errroUIMessage.value = errorMessage
        }
        isRLayoutNodataAvailable.value = View.VISIBLE
        refreshLayoutEnable(false, true)
    }

    /**
     * Used by category paging; site paging writes siteListNextPageToken directly.
     */
    fun setNextPageToken(nextPageToken: String) {
        siteListNextPageToken = nextPageToken
    }


    fun showSkeletonFollowButton(context: Context) {
        // Reads the isTablet boolean resource, which resource qualifiers can set differently per
        // device configuration.
        if (context.resources.getBoolean(R.bool.isTablet)) {
            skeletonFollowButtonVisiblity.value = View.VISIBLE
        } else {
            skeletonFollowButtonVisiblity.value = View.GONE
        }
    }

    fun showSkeletonItemsAccoridingToDevice(context: Context) {
        val resources = context.resources
        // Phones change nothing here. For 4, 5 and 6 columns, both the sixth and fifth skeleton
        // items are hidden. A tablet narrower than 600dp gets 2 from siteItemToShow, so no branch
        // matches.
        if (resources.isTablet()) {
            when (siteItemToShow(context)) {
                6 -> {
                    hideSixthSkeletonItem.value = View.GONE
                    hideFifthSkeletonItem.value = View.GONE
                }

                5 -> {
                    hideSixthSkeletonItem.value = View.GONE
                    hideFifthSkeletonItem.value = View.GONE
                }
                4 -> {
                    hideSixthSkeletonItem.value = View.GONE
                    hideFifthSkeletonItem.value = View.GONE
                }
            }
        }
    }


    /**
     * Maps the current width in dp to a column count. For example, 700dp gives 4, 1000dp gives 5,
     * 1300dp gives 6, and anything under 600dp gives 2.
     */
    fun siteItemToShow(context: Context): Int {
        val resources = context.resources
        val configuration = resources.configuration
        val screenWidthDp = configuration.screenWidthDp // Get screen width in DIPS

        when {
            screenWidthDp < 600 -> {
                return 2
            }
            screenWidthDp < 850 -> {
                return 4
            }
            screenWidthDp < 1200 -> {
                return 5
            }
            else -> {
                return 6
            }
        }
    }


    fun siteListApiCall(isPullToRefresh: Boolean, context: Context, loadMore: Boolean,
                        mapData: MutableMap<String, Any?>) {
        addToDisposable(
            siteRepository.getSiteListing(mapData)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ result ->

                    result?.result?.listOfItems?.let {
                        if (it.isNotEmpty()) {

                            // Same paging rule as categories: load-more drops the trailing
                            // progress item, pull-to-refresh clears the list, and a first load
                            // appends to the current contents.
                            if (loadMore && siteListing.size > 0) {
                                siteListing.removeAt(siteListing.size - 1)
                            } else if (isPullToRefresh)
                                siteListing.clear()

                            siteListing.addAll(result?.result?.listOfItems!! as ArrayList<Latest>)
                            // A token is kept only when it is not the number 0 and its string form
                            // passes MyUtility.isValidString. Otherwise the token is emptied,
                            // which ends paging.
                            if (result?.result?.nextPageToken != 0 && MyUtility.isValidString(
                                    result?.result?.nextPageToken?.toString()
                                )
                            ) {
                                siteListNextPageToken = result?.result?.nextPageToken.toString()
                                var lastItem = Latest()
                                lastItem.itemType = "progress"
                                siteListing.add(lastItem)
                            } else {
                                siteListNextPageToken = ""
                            }
                            // Posts the whole page response; the accumulated items, including the
                            // progress marker, are read from siteListing.
                            siteListingLiveData.value = result
                        }
                        isLoading = false
                    }

                    isLoading = false
                    this@SiteListViewModel.isPullToRefresh.value = false
                    refreshLayoutEnable(false, true)
                }, { t ->
                    isLoading = false

                    // Same as category paging: a load-more failure hides no list and shows no
                    // error view, but the cleared token stops further pages.
                    if (!loadMore) {
                        setErrorUI(context.getString(R.string.common_no_list_item), "")
                    }

                    refreshLayoutEnable(false, true)
                    this@SiteListViewModel.isPullToRefresh.value = false
                    siteListNextPageToken = ""
                })
        )
    }

}
