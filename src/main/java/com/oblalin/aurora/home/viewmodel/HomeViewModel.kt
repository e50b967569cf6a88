/*
 * Loads the home feed, or a site's feed, by combining a paged content listing with an optional
 * carousel in one shared list that observers get through LiveData.
 * fetchHomeListingValueFromRepository builds the request parameters and sends the request. It
 * either zips the listing and carousel calls or fetches the listing alone. Responses pass through
 * manipulateNetworkResponseBoth, manipulateNetworkResponseCarousal and manipulateNetworkResponse,
 * which fill contentList and post either it or an empty-state message. contentList,
 * homeLoadMoreCount, listHasData, isLoadMore and siteId are shared between the request and its
 * callbacks, so each load sets them before the response arrives. Home responses are cached as JSON
 * in Room and can be replayed through getOffline and showOffline, which reuse the same parsing
 * path.
 */
package com.oblalin.aurora.home.viewmodel

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.HomeCaching
import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalItemsModel
import com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew
import com.oblalin.aurora.Model.Activity.Carousal_new.ListOfItem
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.bus.event.CampaignSharedEvent
import com.oblalin.aurora.bus.event.ReadUnreadEvent
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.modelnew.home.CarousalResultStandard
import com.oblalin.aurora.modelnew.home.MergedHomeResult
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.network.NetworkRequest
import com.oblalin.aurora.utils.EventStandardUtility
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.Pair

/**
 * Every LiveData here is written with setValue, which must run on the main thread. The Rx
 * callbacks meet this by observing on the main or ui scheduler.
 */
class HomeViewModel(private val homeRepository: HomeRepository,
                         val scheduler: BaseSchedulerProvider) : BaseViewModel(homeRepository) {

    /**
     * Set to true when a request starts, and back to false only in the success callbacks or a
     * reported error.
     */
    public var isLoading = false
    public var isPullToRefreshRequire = false
    private var isLoadMore = false
    private var onLoadViewCreated = false
    public var listHasData = false
    public var listHasCarousel = false
    /**
     * headerPosition and hasActionable are only reset on pull-to-refresh. Nothing else in this
     * class reads them.
     */
    private var headerPosition = -1
    private var hasActionable = false

    /**
     * Receives the contentList instance itself, not a copy, so observers hold the same list that
     * later in-place edits change.
     */
    var homeLiveData = MutableLiveData<ArrayList<Any>>()
    var skeletonLayoutEnable = MutableLiveData<Boolean>()
    var offlinedataHome = MutableLiveData<String>()
    /**
     * Next page token from the last listing response, or -1 when there is no further page. It is
     * sent as nextPageToken and also decides whether a trailing placeholder row is appended.
     */
    public var homeLoadMoreCount = -1
    private var siteId = ""
    val networkRequest: NetworkRequest = NetworkRequest()
    /**
     * Order when filled: carousel entry at index 0 if one was loaded, then site detail for a site
     * feed, then Latest items, then an optional placeholder.
     */
    val contentList: ArrayList<Any> = arrayListOf()
    var isRLayoutNodataAvailable = MutableLiveData<Int>()
    var hideSkeletonLayout = MutableLiveData<Int>()
    var campaignShared = MutableLiveData<Int>()
    var extraSpace = MutableLiveData<String>()
    var errroMessage = MutableLiveData<String>()
    var errroUIMessage = MutableLiveData<String>()
    var isPullToRefresh = MutableLiveData<Boolean>()
    var contentType = MutableLiveData<Pair<String, Map<String, String>>>();

    /**
     * isLoadMore requests the next page and appends it. pullToRefresh restarts paging.
     * onLoadViewCreated clears the list and allows the listing-only path to cache the home
     * response.
     */
    fun fetchHomeListingValueFromRepository(siteId: String, context: Context, isLoadMore: Boolean = false,
                       pullToRefresh: Boolean = false,
                       onLoadViewCreated: Boolean = false) {
        // Resetting the token makes the request fetch the first page instead of continuing from
        // the old one.
        if(pullToRefresh){
            homeLoadMoreCount = -1
            headerPosition = -1
            hasActionable = false
        }
        // A load-more call while homeLoadMoreCount is -1 means the last response reported no next
        // page, so nothing is requested and no state changes.
        if (!(isLoadMore && homeLoadMoreCount==-1)){
            // Shows the skeleton only while nothing has been loaded yet (see refreshLayoutEnable).
            refreshLayoutEnable(false)
            this.isLoadMore = isLoadMore
            this.siteId = siteId
            isPullToRefresh.setValue(pullToRefresh)
            this.onLoadViewCreated = onLoadViewCreated
            val searchParam: MutableMap<String, Any> = LinkedHashMap()
            // The token is only sent once a previous response gave one. For example,
            // nextPageTokenLatest 16 is sent as "16".
            if(homeLoadMoreCount>-1){
                searchParam["nextPageToken"] = homeLoadMoreCount.toString()
            }
            // A fresh view load drops everything from earlier loads, carousel included.
            if(onLoadViewCreated)
                contentList.clear()
            isRLayoutNodataAvailable.setValue(View.GONE)
            searchParam["filter"] = "latest"
            searchParam["siteId"] = siteId
            // Page size is sent as a string, like the other parameters.
            searchParam["size"] = "16"
            val detailParam: MutableMap<String, Any> = LinkedHashMap()
            detailParam["siteId"] = siteId



            isLoading = true
            // A non-empty siteId means a site feed, which has its own carousel setting. Otherwise
            // the home setting applies.
            val caruseal = if(MyUtility.isValidString(siteId)) SharedPreferencesManager.getisSiteCarousalOn() else SharedPreferencesManager.getisHomeCarousalOn()
            // The carousel is fetched only for the first page. Load-more pages always take the
            // listing-only branch, so the carousel already at index 0 stays in place.
            if (!isLoadMore && caruseal) {
                // zip emits once both requests succeed. If either fails, the error consumer runs
                // and nothing is merged.
                addToDisposable(
                    Observable.zip(
                        homeRepository.getHomeDashboardList(detailParam, searchParam),
                        homeRepository.getCarousalList(detailParam),
                        BiFunction<ContentListing, CarousalNew, MergedHomeResult> { homedata, carousalData ->
                            val result = MergedHomeResult()
                            result.setListingData(homedata)
                            result.setCarousalData(carousalData)
                            result
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<MergedHomeResult> { data ->

                            if (!MyUtility.isValidString(siteId)) {
                                val gson = Gson()
                                val json = gson.toJson(data)
                                val model = HomeCaching("HomeTable", json)
                                // Cache the merged home response for offline display
                                DatabaseManager_room.getInstance().insertCaching(model)

                            }
                            manipulateNetworkResponseBoth(data, context)
                            this.isLoading = false
                        }, Consumer<Throwable> {
                            // When offline, no error message is shown here and the state is left
                            // as it was.
                            if (MyUtility.isConnected()) {
                                setErrorUI(context.getString(R.string.common_no_list_item), "")
                                this.isLoading = false
                                this.isPullToRefresh.setValue(false)
                            }
                        })
                )
            } else {
                // Used for load-more pages and for first pages when the carousel is turned off.
                addToDisposable(
                    homeRepository.getHomeDashboardList(
                        detailParam,
                        searchParam
                    ).subscribeOn(scheduler.io())
                        .observeOn(scheduler.ui())
                        .subscribe(Consumer<ContentListing> { listing ->
                            if (!isLoadMore) {
                                contentList.clear()
                            }
                            manipulateNetworkResponse(listing, context)
                            // Caches the listing, wrapped as a MergedHomeResult with no carousel,
                            // so showOffline can parse both cache shapes the same way.
                            if(!SharedPreferencesManager.getisHomeCarousalOn() && onLoadViewCreated && !MyUtility.isValidString(siteId)){
                                val model = MergedHomeResult()
                                model.setListingData(listing)
                                val gson = Gson()
                                val json = gson.toJson(model)
                                val offline: HomeCaching = HomeCaching("HomeTable", json)
                                // Cache the listing response for offline display
                                DatabaseManager_room.getInstance().insertCaching(offline)
                            }
                            this.isLoading = false
                        },
                            Consumer<Throwable> {
                                setErrorUI(context.getString(R.string.common_no_list_item), "")
                                this.isLoading = false
                                this.isPullToRefresh.setValue(false)
                            })
                )

            }
        }

    }

    /**
     * Turns one listing response into list rows or an error state. It depends on siteId and
     * isLoadMore from the request that started it and updates homeLoadMoreCount for the next page.
     */
    private fun manipulateNetworkResponse(listing: ContentListing, context: Context){
        refreshLayoutEnable(true)
        var errorCode = 0
        // The message becomes an error code only when it contains the 404 or 403 string resource.
        if(listing.message != null){
            if (listing.message!!.contains(context.getString(R.string.error_404))) {
                errorCode = 404
            } else if (listing.message!!.contains(context.getString(R.string.error_403))){
                errorCode = 403
            }
        }
        // Any status other than "error" (ignoring case) counts as a success, even one with no
        // items.
        if (!listing.status.equals("error", true)) {
            // The site header is added only on the first page, after any carousel and before the
            // items.
            if(MyUtility.isValidString(siteId) && !isLoadMore) {
                addSiteTagView(listing.result!!.siteDetail!!)
            }
            // listHasData is reset first, so setErrorUI below shows the empty state when there are
            // no items to show.
            listHasData = false
            if(listing.result!=null && listing.result!!.latest!=null){

                // A token of 0 or less means no further page. For example, a token of 32 gives 32,
                // and a token of 0 gives -1.
                homeLoadMoreCount = if( listing.result!=null && listing.result!!.nextPageTokenLatest > 0)
                                                                listing.result!!.nextPageTokenLatest  else -1

                // For a load-more page that arrives empty while rows are already shown, the list
                // is still posted so the placeholder is removed.
                if(listing.result!!.latest!!.size > 0 || (isLoadMore && contentList.size > 0)){
                    listHasData = true
                    homeLiveData.setValue(
                        addHomeListItems(
                            listing.result!!.latest!!, context
                        )
                    )
                    // The early return means the empty-list message below shows only when latest
                    // is missing, or empty with nothing loaded before.
                    return
                }

            }
            // Reached when result or latest is null, or when a first page has no items. setErrorUI
            // then posts the list with the generic empty message.
            setErrorUI(context.getString(R.string.common_no_list_item), "")
        }
        else{
            // The error code comes only from the message text. For example, an "error" status
            // whose message contains the 404 string shows the 404 title with the not-found detail.
            when (errorCode) {
                404 -> {
                    setErrorUI(
                        context.getString(R.string.error_404),
                        context.getString(R.string.error_content_detail_not_found)
                    )
                }
                403 -> {
                    setErrorUI(
                        context.getString(R.string.error_403),
                        context.getString(R.string.error_content_detail_not_found)
                    )
                }
                else -> {
                    setErrorUI(context.getString(R.string.common_no_list_item), "")
                }
            }
        }
    }

    /**
     * Clears the list, then adds the carousel first so that it sits at index 0.
     * activityResultCampaign and campaignEvent both read contentList[0]. The listing is handled
     * after that.
     */
    private fun manipulateNetworkResponseBoth(result: MergedHomeResult?, context: Context) {
        contentList.clear()

        // A null result throws right away, before any state is touched.
        if(result == null)
            throw NullPointerException()

        if(result.getCarousalData() != null){
            manipulateNetworkResponseCarousal(result.getCarousalData()!!, context)

        }
        if(result.getListingData() != null){


            manipulateNetworkResponse(result.getListingData()!!, context)

        }
    }

    /**
     * Non-error responses with at least one item add a carousel row. listHasCarousel is only ever
     * set to true here and is not reset on later loads.
     */
    private fun manipulateNetworkResponseCarousal(carousal: CarousalNew, context: Context){
        if (!carousal.status.equals("error", true)) {
            if(carousal.result!=null && carousal.result!!.listOfItems != null && carousal.result!!.listOfItems!!.size > 0) {
                listHasCarousel = true
                carsousalItems(
                    context,
                    carousal.result!!.listOfItems,
                    carousal.result!!.layout
                )
            }
        }

    }

    /**
     * Builds one CarousalItemsModel per kept item and adds a single CarousalResultStandard to
     * contentList. The row is added even if every item was filtered out, leaving it with an empty
     * list.
     */
    private fun carsousalItems(
        context: Context,
        list: MutableList<ListOfItem>?,
        sliderType: String?
    ) {
        val carouselModelList = arrayListOf<CarousalItemsModel>()
        if (list != null && list.size > 0) {
            val length = list.size
            for (i in 0 until length) {
                // apply sets fields on the new model. Assignments before the type checks are
                // defaults that the branches below may overwrite.
                CarousalItemsModel().apply {
                    this.sliderType = sliderType
                    title_ = list.get(i).item!!.title
                    type_ = list.get(i).itemType
                    contentType_ = list.get(i).item!!.type
                    contentid_ = list.get(i).item!!.id
                    campaignData = list.get(i).item
                    // Content items are kept only when their status is "published". Other content
                    // items are built but never added.
                    if (MyUtility.isValidString(list.get(i).itemType) && list.get(i).itemType.equals("content", true)) {
                        if (list != null && list.get(i).item != null
                            && list.get(i).item!!.status.equals("published", true)
                        ) {
                            // Image choice for content: albums use the 720x480 thumbnail of
                            // imgFile, then the landscape full URL if it is non-empty, then
                            // imgFile's full URL if it is non-empty, otherwise the sentinel.
                            if (MyUtility.isValidString(list.get(i).item!!.type) && list.get(i).item!!.type.equals("Album", true)) {
                                // For an album, the video flag comes from its first top image, and
                                // is false when the album has none.
                                video_ = list[i].item!!.listOfTopAlbumImages.firstOrNull()?.isVideo ?: false
                                image_ = list[i].item!!.imgFile?.imgTHUMB720BY480URL
                            } else if (list.get(i).item!!.imgLandscapeFile != null && list.get(i).item!!.imgLandscapeFile!!.imgFullURL != null && list.get(
                                    i
                                ).item!!.imgLandscapeFile!!.imgFullURL!!.length != 0
                            ) {
                                campaignData = list.get(i).item
                                image_ = list[i].item!!.imgLandscapeFile?.imgFullURL
                            } else if (list.get(i).item!!.imgFile != null && list.get(i).item!!.imgFile!!.imgFullURL != null) {
                                val isEmpty = list[i].item!!.imgFile!!.imgFullURL!!.length == 0
                                if (!isEmpty) {
                                    campaignData = list.get(i).item
                                    image_ = list[i].item!!.imgFile?.imgFullURL
                                } else {
                                    // This sentinel string marks "no image" in place of a URL.
                                    image_ = "noImageUrlFound"
                                    campaignData = list.get(i).item
                                }
                            } else {
                                image_ = "noImageUrlFound"
                                campaignData = list.get(i).item
                            }
                            // Event dates are standardized only when both the user and the item
                            // have a timezone ISO value. The result is stored on the item, which
                            // is the same object as campaignData.
                            if (MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneIso())){
                                if(list.get(i).item!!.type.equals("event", true)){
                                    val eventStandardUtility = EventStandardUtility()
                                    if(MyUtility.isValidString(list.get(i).item!!.timezoneIso)) {
                                        campaignData!!.standardizedEvent = eventStandardUtility.getEventListingDate(
                                            list.get(i).item!!.timezoneIso,
                                            context,
                                            0,
                                            list.get(i).item!!.timezoneName,
                                            list.get(i).item!!.timezoneOffset.toLong(),
                                            list[i].item!!.startsAt,
                                            list[i].item!!.endsAt,
                                            list.get(i).item!!.isAllDay,
                                            list.get(i).item!!.isMultiDay,
                                            LocaleManager().getLocale(simpplr.getInstance()),
                                            SharedPreferencesManager.getCurrentUserTimeZone().toLong()
                                        )

                                    }
                                }
                            }
                            listOfItem = list[i]
                            carouselModelList.add(this)
                        }
                    } else if (MyUtility.isValidString(list.get(i).itemType) && list.get(i).itemType.equals("campaign", true)) {
                        if (list != null && list.get(i).item != null) {
                            if (list.get(i).item!!.isActive) {
                                if (list.get(i).item!!.oembed != null) {
                                    val metaData = list.get(i).item!!.oembed
                                    var videoType = false
                                    if (MyUtility.isValidString(metaData!!.type) && metaData.type!!.equals("video", true)) {
                                        videoType = true
                                    }
                                    // When the oembed title is blank, the campaign's default
                                    // description is used.
                                    title_ = if (MyUtility.isValidString(metaData.title)) metaData.title else list[i].item!!.defaultDescription
                                    type_ = list.get(i).itemType
                                    contentType_ = list.get(i).itemType
                                    contentid_ = list.get(i).item!!.campaignId
                                    campaignData = list.get(i).item
                                    video_ = videoType
                                    image_ = metaData.thumbnailUrl
                                } else {
                                    title_ =list[i].item!!.defaultDescription
                                    type_ = list.get(i).itemType
                                    contentType_ = list.get(i).itemType
                                    contentid_ = list[i].item!!.campaignId
                                    campaignData = list.get(i).item
                                    video_ = false
                                    image_ = "https://vendor.example"
                                }

                                listOfItem = list[i]
                                carouselModelList.add(this)
                            }
                        }
                    }else{
                        if (list[i].item!!.thumbnailUrl == null || list[i].item!!.thumbnailUrl.isEmpty()) {
                            type_ = list.get(i).itemType
                            contentType_ = list.get(i).item!!.type
                            contentid_ = list.get(i).item!!.id
                            contentUrl_ = list.get(i).item!!.url
                            title_ = list.get(i).item!!.title
                            campaignData = list.get(i).item
                            image_ = "noImageUrlFound"
                        } else {
                            type_ = list.get(i).itemType
                            contentid_ = list.get(i).item!!.id
                            contentType_ = list.get(i).item!!.type
                            title_ = list.get(i).item!!.title
                            contentUrl_ = list.get(i).item!!.url
                            image_ = list[i].item!!.thumbnailUrl
                            campaignData = list.get(i).item
                        }
                        listOfItem = list[i]
                        carouselModelList.add(this)
                    }}
            }
        }
        // Layout choice: a tablet shows "Showcase" unless there is exactly one item or the server
        // layout is "Standard", in which case it shows "Standard". For example, three items with
        // layout "Showcase" on a tablet give "Showcase". Phones always get "Mobile".
        if(MyUtility.isTablet()){
            if (!(carouselModelList.size == 1 || sliderType.equals("Standard", true))) {
                val carousal = CarousalResultStandard("Showcase",carouselModelList)
                contentList.add(carousal)
            } else {
                val carousal = CarousalResultStandard("Standard",carouselModelList)
                contentList.add(carousal)
            }
        }else{
            val carousal = CarousalResultStandard("Mobile", carouselModelList)
            contentList.add(carousal)
        }

    }





    /**
     * Adds the site detail as a row of its own, just before the listing items.
     */
    private fun addSiteTagView(site: SiteResultData) {
        contentList.add(site)
    }

    /**
     * Appends a page to contentList and returns that same list. For example, on load more [site,
     * a, b, placeholder] loses its placeholder, gains c and d, and gets a new placeholder only if
     * another page exists.
     */
    private fun addHomeListItems(dataList: MutableList<Latest>, context: Context): ArrayList<Any> {
        // The last element here is the placeholder from the previous page, which is always added
        // when a next page is known.
        if (isLoadMore && contentList.size > 0) {
            contentList.removeAt(contentList.size - 1)
        }
        // When the user has a timezone set, each event item with a timezone gets a standardized
        // date before it is added. Otherwise the page is added as it came.
        if(MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneIso())){
            val eventUtility = EventStandardUtility()
            for (item in dataList) {
                if(MyUtility.isValidString(item.timezoneIso) && item.type.equals("event", true)){
                    item.standardizedEvent = eventUtility.getEventListingDate(item.timezoneIso, context, 0, item.timezoneName, item.timezoneOffset.toLong(), item.startsAt, item.endsAt, item.isAllDay, item.isMultiDay, LocaleManager().getLocale(simpplr.getInstance()), SharedPreferencesManager.getCurrentUserTimeZone().toLong())
                }
                contentList.add(item)
            }
        }else{
            contentList.addAll(dataList)
        }
        if (homeLoadMoreCount > -1) {
            // Trailing placeholder row while more pages are available
            contentList.add(Any())
        }

        return contentList
    }

    /**
     * false shows the skeleton only when contentList is empty and turns skeletonLayoutEnable off.
     * true hides the skeleton and turns it back on.
     */
    private fun refreshLayoutEnable(enable: Boolean) {
        if (enable) {
            hideSkeletonLayout.setValue(View.GONE)
            skeletonLayoutEnable.setValue(true)
        } else {
            hideSkeletonLayout.setValue(if (contentList.size == 0) View.VISIBLE else View.GONE)
            skeletonLayoutEnable.setValue(false)
        }
    }

    /**
     * Shows the empty state only when the current response produced no rows. The detail text takes
     * precedence over the message. The skeleton is hidden in every case.
     */
    private fun setErrorUI(message: String, detail: String) {
        if(!listHasData){
            if (MyUtility.isValidString(detail)) {
                errroUIMessage.setValue(detail)
            } else {
                errroUIMessage.setValue(message)
            }
            isRLayoutNodataAvailable.setValue(View.VISIBLE)
            skeletonLayoutEnable.setValue(true)
            // When a carousel is shown, the message also goes to extraSpace so the empty state can
            // appear below the carousel.
            if (listHasCarousel) {
                extraSpace.setValue(message)
            }
            // Posts the list as it stands, so a carousel or site header still appears above the
            // empty state.
            homeLiveData.setValue(contentList)
        }
        hideSkeletonLayout.setValue(View.GONE)
    }






    /**
     * Applies a share result to the campaign in the carousel at contentList[0]. If index 0 is not
     * a carousel row, carousel is null and no campaign position is found. data must be non-null
     * and carry the campaign id under "key".
     */
    fun activityResultCampaign(data: Intent?) {
        val item = contentList[0] as? CarousalResultStandard
        val carousel = item?.getCarousalData()
        val key = data!!.getStringExtra("key")
        val position = getCampaginPosition(key, carousel)
        // The id is checked again, ignoring case, together with the success code before any flags
        // change.
        if (position != -1) {
            if (carousel!=null && carousel[position] != null && (carousel[position] as CarousalItemsModel).campaignData!!.campaignId.equals(
                    key,
                    true
                ) && data.getIntExtra("isSharedSuccessful", 0) == ShareCampaignActivity.isSharedSuccessful
            ) {
                // Posts 2 after marking the networks that were shared to, or 1 when the share
                // succeeded but no network flag was set.
                if (data.getBooleanExtra("shared_to_facebook", false) || data.getBooleanExtra(
                        "shared_to_twitter",
                        false
                    ) || data.getBooleanExtra("shared_to_linkedin", false)
                ) {
                    if (data.getBooleanExtra("shared_to_facebook", false)) {
                        carousel[position]!!.campaignData!!.networks!!.facebook!!.setHasShared(
                            true
                        )
                    }
                    if (data.getBooleanExtra("shared_to_twitter", false)) {
                        carousel[position]!!.campaignData!!.networks!!.twitter!!.setHasShared(
                            true
                        )
                    }
                    if (data.getBooleanExtra("shared_to_linkedin", false)) {
                        carousel[position]!!.campaignData!!.networks!!.linkedin!!.setHasShared(
                            true
                        )
                    }

                    campaignShared.setValue(2)
                } else {
                    campaignShared.setValue(1)
                }
            }
        }
    }

    /**
     * Applies a share event to the carousel campaign. It marks the networks named in the event and
     * posts 3, but only when at least one network was shared to.
     */
    fun campaignEvent(eventCampaign: CampaignSharedEvent) {
        val item = contentList[0] as? CarousalResultStandard
        val carousel = item?.getCarousalData()
        val key = eventCampaign.campaignId
        val position = getCampaginPosition(key!!, carousel)
        if (position != -1) {
            if (carousel!=null && carousel[position] != null && carousel[position]!!.campaignData!!.campaignId.equals(
                    key,
                    true
                ) && (eventCampaign.isShared_to_facebook || eventCampaign.isShared_to_linkedin || eventCampaign.isShared_to_twitter)
            ) {
                if (eventCampaign.isShared_to_facebook) {
                    carousel[position]!!.campaignData!!.networks!!.facebook!!.setHasShared(
                        true
                    )
                }
                if (eventCampaign.isShared_to_twitter) {
                    carousel[position]!!.campaignData!!.networks!!.twitter!!.setHasShared(
                        true
                    )
                }
                if (eventCampaign.isShared_to_linkedin) {
                    carousel[position]!!.campaignData!!.networks!!.linkedin!!.setHasShared(
                        true
                    )
                }
                campaignShared.setValue(3)
            }
        }
    }

    /**
     * Returns the index of the first carousel item whose campaign id matches key, using a
     * case-sensitive comparison, or -1 when the carousel is null, empty or has no match.
     */
    fun getCampaginPosition(key: String?, carousel: ArrayList<CarousalItemsModel>?): Int {
        var postion = -1
        if (carousel != null && carousel.size > 0) {
            val size = carousel.size
            for (i in 0 until size) {
                if (carousel.get(i).campaignData != null && carousel.get(i).campaignData!!.campaignId != null && carousel.get(
                        i
                    ).campaignData!!.campaignId!!.equals(key)
                ) {
                    postion = i
                    break
                }
            }
        }
        return postion
    }


    /**
     * Marks every Latest row whose contentId matches the event id, ignoring case, as seen. It
     * posts the list while scanning, so no post happens when the list is empty.
     */
    fun updateItemSeen(data: ReadUnreadEvent) {
        for (posn in 0..contentList.size - 1) {
            val item = contentList[posn]
            if (item is Latest && item.contentId.equals(
                    data.id,
                    true)) {
                item.hasSeen = true
            }
            homeLiveData.setValue(contentList)
        }
    }

    /**
     * Same as updateItemSeen, but sets hasRead for the matching rows.
     */
    fun updateItemMustRead(data: ReadUnreadEvent) {
        for (posn in 0..contentList.size - 1) {
            val item = contentList[posn]
            if (item is Latest && item.contentId.equals(
                    data.id,
                    true
                )
            ) {
                item.hasRead = true
            }
            homeLiveData.setValue(contentList)
        }
    }


    /**
     * Reads the cached home JSON on a background thread and posts it to offlinedataHome from
     * onPostExecute, which runs on the main thread as setValue requires.
     */
    inner class offlinedata : AsyncTask<String?, String?, String>() {
        override fun doInBackground(vararg p0: String?): String {
            val data: String
            data = DatabaseManager_room.getInstance().getcachingData("HomeTable")
            return data
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            offlinedataHome.setValue(result)
        }
    }

    /**
     * Each call starts a new task, because an AsyncTask instance can only be executed once.
     */
    fun getOffline() {
        offlinedata().execute()
    }

    /**
     * Parses cached JSON written by either fetch path and sends it through the same handling as a
     * live merged response. The cast fails if the JSON parses to null.
     */
    fun showOffline(result: String, context: Context) {
        val resultNews: Any? = Gson().fromJson(
            result,
            MergedHomeResult::class.java
        )
        val data: MergedHomeResult = resultNews as MergedHomeResult
        manipulateNetworkResponseBoth(data,context)
    }


}
