/*
 * Loads one content item of type page, blog, album or event through PageRepository and spreads the
 * result over many LiveData fields that a detail screen observes; it also handles the follow-up
 * actions for must-read, moderation, RSVP and album paging. fetchContentFromRepository starts the
 * flow. manipulateNetworkResponse turns an error into the error state, or passes the result to
 * setDataToView. setDataToView fills the must-read, title, topics, files and album or event
 * sections in turn, and ends with setContentStatus, which may start the rejection-history or
 * related-content request. Every Rx request subscribes on scheduler.io(), delivers on
 * scheduler.ui() and goes through addToDisposable. contentId, contentType, siteId, attendingList
 * and the RSVP counters stay in the view model between calls, so approve, reject, RSVP, must-read
 * confirm and show-more only work after a load has run.
 */
package com.oblalin.aurora.contentdetail.page.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import com.oblalin.aurora.Application.simpplr
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ContentDetail
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfInlineVideo
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfOrganizer
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Rsvp
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.R
import com.oblalin.aurora.contentdetail.models.Attending
import com.oblalin.aurora.contentdetail.models.AttendingData
import com.oblalin.aurora.contentdetail.models.moderationhistory.ModerationHistory
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.i10.LocaleManager
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.modelnew.home.siteListing.ImgFile
import com.oblalin.aurora.modelnew.sitedetail.SiteDetail
import com.oblalin.aurora.network.NetworkRequest
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.EventStandardUtility
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil
import com.oblalin.aurora.utils.MyTagHandler
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager
import com.oblalin.aurora.utils.spans.SharedPost
import com.oblalin.aurora.utils.spans.SharedPostSpan
import com.oblalin.aurora.utils.spans.SharedPostUtility
import com.oblalin.aurora.viewmodels.BaseViewModel
import com.oblalin.aurora.views.CircleImageView

import io.reactivex.functions.Consumer

import java.util.Date
import java.util.Locale
import java.util.Random

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Implements SharedPostSpan.SharedSpanClickInterface so the breadcrumb spans built in settitleData
 * report their clicks back through onSharedPostClick. Every request is built on pageRepository,
 * and each subscription is handed to addToDisposable. Two dialog builders and two circle-row
 * builders in this class take a Context and create views directly. Those that cast the context
 * need an Activity.
 */
class PageViewModel(
    private val pageRepository: PageRepository,
    val scheduler: BaseSchedulerProvider
) : BaseViewModel(pageRepository), SharedPostSpan.SharedSpanClickInterface {

    val networkRequest =
        NetworkRequest()
    /**
     * Set to the loaded Result only after setDataToView has filled the section fields. setErrorUI
     * sets it to null, so an observer sees null for the failed state.
     */
    var pageLiveData = MutableLiveData<Result>()
    var albumMediaObserver = MutableLiveData<List<AlbumMedia>>()
    var organizerListObserver = MutableLiveData<List<ListOfOrganizer>>()
    var attendingListObserver = MutableLiveData<List<Attending>>()
    /**
     * Backing list for the attending row. attandingDataFromApi replaces its contents, and
     * addAttendies inserts or removes at index 0. Each change posts this same instance to
     * attendingListObserver, not a copy.
     */
    var attendingList = ArrayList<Attending>()
    var siteCatogoryClick = MutableLiveData<SharedPost>()
    var skeletonLayoutEnable = MutableLiveData<Boolean>()
    var isContentEnabled = MutableLiveData<Boolean>()
    var brandColorTextview = MutableLiveData<Int>()
    var organizerHeadingTextView = MutableLiveData<Spanned>()
    var attendingHeadingTextView = MutableLiveData<Spanned>()
    /**
     * Read by setMustReadData: only when this is true is the must-read author line shown.
     */
    var fromNotification = false
    var isPullToRefreshRequire = false
    /**
     * Holds every attached file of the last load with files. filesListThree holds at most the
     * first three of them for the preview.
     */
    val filesList = ArrayList<ListOfFile>()
    val relatedContent = ArrayList<Latest>()
    val albumMediaList = ArrayList<AlbumMedia>()
    /**
     * The capacity of 3 only sizes the backing array. setFilesData clears this list and then adds
     * up to three items from filesList.
     */
    val filesListThree = ArrayList<ListOfFile>(3)
    /**
     * Set from the caller in fetchContentFromRepository, then replaced by result.type in
     * setDataToView. refreshLayoutEnable, settitleData and the rejected and unpublished titles
     * read it, so it must be set before they run.
     */
    var contentType = ""
    var contentId = ""
    var siteId = ""
    /**
     * True when the load asked for content approval. setDataToView clears it for a published
     * result and then uses it to choose between the approve/reject bar and the like/share bar.
     */
    var isContentForModeration = false
    /**
     * Becomes true when a detail request starts. It becomes false when that request ends, or when
     * the attending request ends, on success or on error.
     */
    var isLoading = false
    /**
     * Becomes true only after a site-detail response with a valid name. Until then, every load
     * that has site data asks for the site again through addRecentVisitedSite.
     */
    var siteApiCallOnce = false
    var isViewEventSent = false
    /**
     * Raw body markup of the last result. videoProcessing parses this text again on each call, so
     * each rewrite starts from the original markup, not from the last rewritten document.
     */
    var htmlBody = ""
    /**
     * Base player address taken from the upload-key response. videoProcessing appends each
     * playable video's entry id and the player flags to it.
     */
    var playerUrl = ""
    /**
     * Inline videos of the last result, filled only when native video is enabled. videoProcessing
     * changes their status in place: 1 becomes 20 when a status request is sent, and then becomes
     * 2 when that request succeeds.
     */
    private val listOfInlineVideos = ArrayList<ListOfInlineVideo>()
    var albumShowMoreButton = MutableLiveData<Int>()
    var isRLayoutNodataAvailable = MutableLiveData<Int>()
    var relatedContentListing = MutableLiveData<ArrayList<Latest>>()
    var hideSkeletonLayout_page = MutableLiveData<Int>()
    var hideSkeletonLayout_album = MutableLiveData<Int>()
    var columnWidthObserver = MutableLiveData<Int>()
    /**
     * Number of album media already copied into albumMediaList. setAlbumDATA sets it for the first
     * page and showAllAlbumMediaItems moves it forward. It is also the end index of each new
     * slice.
     */
    var subImagesLoaded = 0
    var attachedfiletitlecount = MutableLiveData<Spanned>()
    var errroMessage = MutableLiveData<String>()

    var titleMessage = MutableLiveData<String>()
    var errroUIMessage = MutableLiveData<String>()

    var isPullToRefresh = MutableLiveData<Boolean>()
    var isBroadcast = MutableLiveData<Boolean>()

    // related content section visibility
    var relatedContentVisiblity = MutableLiveData<Int>()

    // must read status view and detail model as view

    var mustReadViewVisiblity = MutableLiveData<Int>()

    //  must read top status view

    var mustReadTopViewVisiblity = MutableLiveData<Int>()

    // must read top user line
    var mustReadViewtTopUserlayoutVisiblity = MutableLiveData<Int>()

    // must read top user title
    var mustReadViewtTopUsertitle = MutableLiveData<String>()

    // must read top user date
    var mustReadViewtTopUserdate = MutableLiveData<String>()

    // must read top user message
    var mustReadViewtTopmessage = MutableLiveData<String>()

    // must read top user description

    var mustReadViewtTopdescription = MutableLiveData<Document>()

    // must read top user Image url
    var mustReadViewtTopUserImageUrl = MutableLiveData<String>()

    // must Read bottom Read on
    var mustReadViewmBottomReadOn = MutableLiveData<String>()

    // must Read bottom Button Visiblity

    var mustReadViewBottomButtonlayout = MutableLiveData<Int>()

    // must Read bottom Readed Visiblity

    var mustReadViewBottomReadedlayout = MutableLiveData<Int>()

    /**
     * Approve and reject buttons for a moderator. Only showApproveRejectLayout makes this visible;
     * setDataToView, setContentStatus, approvePressed and rejectPressed hide it.
     */
    var approveRejectlayout = MutableLiveData<Int>()

    /***
     *
     * Title view bar
     */

    // title bar site / category name

    var titlebarsiteCategoryName = MutableLiveData<SpannableString>()

    // title bar content title

    var titlebarContenttitle = MutableLiveData<String>()

    // title bar user image url

    var titlebarUserImageUrl = MutableLiveData<String>()

    // title bar user name

    var titlebarUserName = MutableLiveData<String>()

    // title bar date

    var titlebarUserdate = MutableLiveData<String>()

    // title bar cover image url

    var titlebarCoverImageUrl = MutableLiveData<String>()

    // title bar body html

    var titlebarWebViewBody = MutableLiveData<String>()

    // title bar published language heading

    var titlebarPublishedlanguageHeading = MutableLiveData<String>()
    // title bar published-in button text

    var titlebarPublishedInButtontext = MutableLiveData<String>()

    /***
     * Files Views
     */

    // attached files shown (at most three)
    var filesviewListOfFiles = MutableLiveData<List<ListOfFile>>()

    // attached files count
    var filesviewFilesize = MutableLiveData<Int>()

    // like / favorite / share / comment bottom bar visibility
    var likeFavoriteShareCommentBottomBarVisiblity = MutableLiveData<Int>()

    /**
     * Visible only for non-album content that has no 720 by 480 landscape thumbnail. settitleData
     * resets it to gone at the start of each load.
     */
    var userLineVisiblity = MutableLiveData<Int>()

    /***
     * rejected Views
     */

    /**
     * Top View
     */

    // approve / reject top view visibility
    var approverejectTopViewVisiblity = MutableLiveData<Int>()

    // approve / reject top user image url
    var approverejectTopUserImageUrl = MutableLiveData<String>()

    //  rejected Top user title
    var approverejectTopUsertitle = MutableLiveData<String>()

    //  rejected Top User date
    var approverejectTopUserdate = MutableLiveData<String>()

    //  rejected Top User description
    var approverejectTopdescription = MutableLiveData<String>()

    //  rejected Top Title heading
    var approverejectTopTitle = MutableLiveData<String>()

    /**
     * Topics Data
     */

    var topicsbarTopicsTextView = MutableLiveData<SpannableString>()

    /**
     * Event data
     */

    //RSVP
    //Select and Unselect drawables
    var calender_tab_background_firstchild_selected = GradientDrawable()
    /**
     * setRsvpData styles the yes-tab pair: both get rounded left corners, the selected one a 2dp
     * brand-color stroke and the unselected one a 1dp separator stroke. These same instances are
     * posted again on every tap, so they must be styled before any RSVP action.
     */
    var calender_tab_background_firstchild_unselected = GradientDrawable()

    /**
     * Middle tab. It is used for the no answer only when the event offers maybe. setRsvpData gives
     * it strokes but no corner radii, so its corners stay square.
     */
    var calender_tab_background_centerchild_selected = GradientDrawable()
    var calender_tab_background_centerchild_unselected = GradientDrawable()

    /**
     * Right-hand tab, rounded on its right corners. It is used for maybe, and also for no when the
     * event has no maybe option.
     */
    var calender_tab_background_lastchild_selected = GradientDrawable()
    var calender_tab_background_lastchild_unselected = GradientDrawable()

    //Add to calender
    var addToCalendarDrawable = GradientDrawable()
    /**
     * Receives addToCalendarDrawable after setAddToCalender or setRsvpData has styled it. Both
     * apply a 1dp brand-color stroke and 4dp corners.
     */
    var addToCalender = MutableLiveData<GradientDrawable>()

    //Observers for rsvps
    var yesLayoutObserver = MutableLiveData<GradientDrawable>()
    /**
     * Each of these three holds one of the six tab drawables above. rsvpYesPressed, rsvpNoPressed,
     * rsvpMaybePressed and setRsvpData choose which drawable goes where.
     */
    var noLayoutObserver = MutableLiveData<GradientDrawable>()
    var maybeLayoutObserver = MutableLiveData<GradientDrawable>()


    /**
     * The whole RSVP block. setEventData shows it only when the event has RSVP and an rsvp object.
     * An expired RSVP keeps the block visible but hides rsvpLayoutYesNo.
     */
    var rsvpLayout = MutableLiveData<Int>()
    var rsvpLayoutYesNo = MutableLiveData<Int>()
    var eventArrowVisibility = MutableLiveData<Int>()
    /**
     * Shown only when rsvp.hasMaybeOption is set. setRsvpData resets it to gone before deciding.
     */
    var mayBeVisiblity = MutableLiveData<Int>()
    /**
     * Day and month for the calendar badge. They come from the standardized event date model when
     * one exists, and from the raw startsAt otherwise.
     */
    var monthDateObserver = MutableLiveData<String>()
    var monthMonthObserver = MutableLiveData<String>()

    var eventTimeDateTimezone = MutableLiveData<Spanned>()
    var eventLocation = MutableLiveData<String>()
    var attendingCapacityText = MutableLiveData<Spanned>()
    var rsvpByDueDate = MutableLiveData<Spanned>()
    var rsvpQuestionText = MutableLiveData<String>()
    var rsvpAnswerText = MutableLiveData<String>()
    /**
     * Current answer: yes, no, maybe or none. rsvpAction tests it with contains, and "none"
     * contains "no", so an unanswered user takes the same path as a no wherever the code checks
     * contains("no").
     */
    var rsvpRespondedWith = MutableLiveData<String>()
    /**
     * When this holds a valid string, rsvpAction ignores taps from anyone whose answer is not yes.
     * updateAttandingCapacity sets the full notice here, and an expired RSVP sets the passed
     * notice.
     */
    var eventBecomeFullView = MutableLiveData<String>()
    /**
     * Counters first set by setRsvpData. After that, rsvpAction changes attandingCount locally, so
     * the screen follows the user's own answers without a reload. Both values must be non-null
     * before rsvpAction or updateAttandingCapacity run, because those methods use them with !!.
     */
    var attandingCount = MutableLiveData<Int>()
    var capacityCount = MutableLiveData<Int>()

    fun fetchContentFromRepository(
        fromNotification: Boolean,
        contentType: String,
        isForContentApproval: Boolean,
        contentId: String,
        context: Context,
        isPullToRefresh_: Boolean = false
    ) {
        // contentType is stored before refreshLayoutEnable because that method picks the album
        // skeleton or the page skeleton from it. Storing it later would show the skeleton of the
        // previous load's type.
        this.contentType = contentType
        brandColorTextview.value = SharedPreferencesManager.getBrandColor()
        // A pull to refresh keeps the current content on screen and does not swap in the skeleton.
        if (!isPullToRefresh_) {
            refreshLayoutEnable(false)
        }
        this.fromNotification = fromNotification
        this.contentId = contentId
        this.isPullToRefresh.value = isPullToRefresh_
        // The request carries contentId and a target chosen by type, and album also asks for its
        // media. Any other type is sent without a target. Example: contentType "Album" matches
        // ignoring case, so it sends the album target with includemedia true.
        val optionsMap = LinkedHashMap<String, Any>()
        isRLayoutNodataAvailable.value = android.view.View.GONE
        optionsMap["contentId"] = contentId
        // A moderation load turns interaction off at first. setContentStatus or approvePressed
        // later decide the final enabled state.
        if (isForContentApproval)   // needed to load content for moderation
        {
            isContentEnabled.value = false
            optionsMap["isForContentApproval"] = true
        }
        if (contentType.equals("page", ignoreCase = true)) {
            optionsMap["target"] = "SiteAddPageDataServer"
        } else if (contentType.equals(
                "blog",
                ignoreCase = true
            )
        ) {
            optionsMap["target"] = "ProfileAddBlogPostDataServer"
        } else if (contentType.equals(
                "album",
                ignoreCase = true
            )
        ) {
            optionsMap["target"] = "SiteAddAlbumDataServer"
            optionsMap["includemedia"] = true
        } else if (contentType.equals(
                "event",
                ignoreCase = true
            )
        ) {
            optionsMap["target"] = "SiteAddEventDataServer"
        }
        isContentForModeration = isForContentApproval
        isLoading = true
        // On success, manipulateNetworkResponse runs before isLoading is cleared, so isLoading is
        // still true while the sections are filled. On failure, pull-to-refresh ends and the
        // generic no-item error is shown.
        addToDisposable(
            pageRepository.getPageDetail(optionsMap)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(Consumer { detail: ContentDetail ->
                    manipulateNetworkResponse(detail, context)
                    isLoading = false
                }, Consumer<Throwable> { isLoading = false
                    isPullToRefresh.value = false
                    setErrorUI(context.getString(R.string.common_no_list_item))}
                ))
    }

    private fun attandingDataFromApi(resultObj: AttendingData?, context: Context) {

        // A non-empty list replaces the contents of attendingList. A null result, null list or
        // empty list clears it instead. In both cases the same list instance is posted to
        // attendingListObserver.
        if (resultObj?.result != null && resultObj.result?.listOfItems != null) {
            if (resultObj.result?.listOfItems!!.size != 0) {
                val listOfItems = resultObj.result?.listOfItems
                if (listOfItems != null) {
                    attendingList.clear()
                    attendingList.addAll(listOfItems)
                    attendingListObserver.value = attendingList
                }
                return
            }

        }
        attendingList.clear()
        attendingListObserver.value = attendingList
    }

    /**
     * start process network Response
     */
    private fun manipulateNetworkResponse(responseObject: ContentDetail, context: Context) {
        // A status other than error that has a result renders the content. A status other than
        // error with no result shows the generic no-item error. An error status uses errorStatus
        // to choose the 404 or 403 heading with the not-found message; any other error gets the
        // generic text. Example: status error with a message containing the 403 text gives the 403
        // heading.
        var errorStatus = 0
        if (responseObject.message != null) {
            // A message containing the 404 or 403 string resource becomes that code, compared
            // with 404 and 403 below.
            if (responseObject.message!!.contains(context.getString(R.string.error_404))) {
                errorStatus = 404
            } else if (responseObject.message!!.contains(context.getString(R.string.error_403))) {
                errorStatus = 403
            }
        }
        if (!responseObject.status.equals("error", true)) {
            val result = responseObject.result
            if (result != null) {

                // body must be non-null here. htmlBody keeps the raw markup so videoProcessing can
                // rewrite inline videos later.
                htmlBody = result.body!!
                // With native video on and at least one inline video, rendering waits for the
                // upload key. Both outcomes render the sections, but only success stores playerUrl
                // and runs videoProcessing. videoProcessing then replaces the body that
                // setDataToView posted with the rewritten one. In every other case the sections
                // render at once.
                if (SharedUserPreferencesManager.getInstance().nativeVideoEnabled && result.listOfInlineVideos?.size ?: 0 > 0) {
                    listOfInlineVideos.clear()
                    listOfInlineVideos.addAll(result.listOfInlineVideos!!)
                    addToDisposable(
                        pageRepository.getUploadKey()
                            .subscribeOn(scheduler.io())
                            .observeOn(scheduler.ui())
                            .subscribe(
                                { uploadKeyObj ->
                                    refreshLayoutEnable(true)
                                    setDataToView(result, context)
                                    pageLiveData.value = result
                                    // Keeps the earlier playerUrl when the response carries none.
                                    // This happens before videoProcessing, which reads it.
                                    playerUrl = uploadKeyObj.result?.playerUrl ?: playerUrl
                                    videoProcessing(uploadKeyObj.result?.accessToken?.ks, uploadKeyObj.result?.partnerId)
                                },
                                {
                                    refreshLayoutEnable(true)
                                    setDataToView(result, context)
                                    pageLiveData.value = result
                                }
                            )
                    )
                } else {
                    refreshLayoutEnable(true)
                    setDataToView(result, context)
                    pageLiveData.value = result
                }
                // This call repeats on later loads until siteApiCallOnce is set.
                // result.site.siteId must be non-null.
                if (result.site != null && !siteApiCallOnce) {
                    addRecentVisitedSite(result.site?.siteId!!)
                }

            } else {
                var noContentFound = context.getString(R.string.common_no_list_item)
                setErrorUI(noContentFound)
            }
        } else {
            if (errorStatus == 404) {
                var noContentFound = context.getString(R.string.error_404)
                var msg = context.getString(R.string.error_content_detail_not_found)
                setErrorUI(noContentFound, msg)
            } else if (errorStatus == 403) {
                var noContentFound = context.getString(R.string.error_403)
                var msg = context.getString(R.string.error_content_detail_not_found)
                setErrorUI(noContentFound, msg)
            } else {

                var noContentFound = context.getString(R.string.common_no_list_item)
                setErrorUI(noContentFound)
            }
        }
    }

    /**
     * stores the site in the recently visited sites
     */
    private fun addRecentVisitedSite(siteId: String) {
        // Fetches the site detail, then stores isBroadcast for this user and writes a recent-site
        // entry dated now through DatabaseManager_room. A response without a valid name, or a
        // failed request, records nothing and leaves siteApiCallOnce false.
        val optionsMap: MutableMap<String, Any> = LinkedHashMap()
        optionsMap["siteId"] = siteId

        addToDisposable(
            pageRepository.getSiteDetail(optionsMap)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(Consumer { body: SiteDetail? ->
                    if (body?.result != null && MyUtility.isValidString(body.result.name)) {
                        isBroadcast.value = body.result.isBroadcast
                        // owners and managers can always post
                        if (body.result.isOwner || body.result.isManager) {
                            isBroadcast.value = false
                        }
                        siteApiCallOnce = true

                        val siteDetail = body.result!!
                        // Copies the SiteDetail into the site-listing model field by field.
                        // isInMandatorySubscription feeds both the mandatory flag and the
                        // subscription flag, and the category is rebuilt from its id and name.
                        val latest = com.oblalin.aurora.modelnew.home.siteListing.Latest()
                        latest.setDate(Date())
                        latest.setName(siteDetail.name)
                        latest.setSiteId(siteDetail.siteId)
                        latest.setMemberCount(siteDetail.members)
                        latest.setIsOwner(siteDetail.isOwner)
                        latest.setIsFeatured(siteDetail.isFeatured)
                        latest.setIsManager(siteDetail.isManager)
                        latest.setIsMandatory(siteDetail.isInMandatorySubscription)
                        latest.setIsInMandatorySubscription(siteDetail.isInMandatorySubscription)
                        latest.setIsContentManager(siteDetail.isContentManager)
                        latest.setFollowerCount(siteDetail.followerCount)
                        latest.setCategoryId(siteDetail.category?.id)
                        val category = com.oblalin.aurora.modelnew.home.siteListing.Category()
                        category.setName(siteDetail.category?.name)
                        category.setCategoryId(siteDetail.category?.id)
                        latest.setCategory(category)
                        val imgFile = ImgFile()
                        // Without an image file, the entry is saved with no image set.
                        if (siteDetail.imgFile != null) {
                            imgFile.setId(siteDetail.imgFile.id)
                            imgFile.setThumbnailImg(siteDetail.imgFile.thumbnailImg)
                            latest.setImgFile(imgFile)
                        }
                        latest.setChatterGroupId(siteDetail.chatterGroupId)
                        latest.setAccess(siteDetail.access)
                        latest.setIsMember(siteDetail.isMember)
                        latest.setFollower(siteDetail.isFollower)
                        DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(latest)
                    }
                }, Consumer<Throwable> { })
        )
    }

    /**
     * if data available
     * check if it contentForModeration or not
     */
    internal fun setDataToView(result: Result, context: Context) {
        // A published result is never treated as moderation content, even when the load asked for
        // approval.
        if (result.status.equals("published", true)) {
            isContentForModeration = false
        }

        // The event date model is built only when both the user's and the event's timezone are
        // known. setEventData reads eventDetailDateModel when it is set and the event's
        // timezoneIso is valid, so this block has to run before it.
        if (contentType.equals("event", true) && MyUtility.isValidString(
                SharedPreferencesManager.getUserTimezoneIso()
            ) && MyUtility.isValidString(result.timezoneIso)
        ) {
            val obj = EventStandardUtility()
            val timeZoneISO = result.timezoneIso
            val timezoneName = result.timezoneName
            val timeZoneOffset: Long = result.timezoneOffset!!
            val startsAt = result.startsAt
            val endsAt = result.endsAt
            val allDay = result.allDay
            val locale = LocaleManager().getLocale(simpplr.getInstance())
            result.eventDetailDateModel = obj.getDateEventDetail(
                timeZoneISO,
                context,
                timezoneName,
                timeZoneOffset,
                startsAt,
                endsAt,
                allDay,
                locale,
                SharedPreferencesManager.getUserTimezoneName(),
                SharedPreferencesManager.getCurrentUserTimeZone()
            )
        }

        // From here on, the server's type replaces the requested one, and every later section
        // method reads it. settitleData, for example, accepts both blog and blogpost.
        contentType = result.type
        // setMustReadData posts result.title to titleMessage. setContentStatus runs last and
        // replaces it for pending content.
        setMustReadData(result, context)
        settitleData(result, context)
        setTopicsData(result, context)
        setFilesData(result, context)
        if (contentType.equals("album", true)) {
            setAlbumDATA(result)
        } else if (contentType.equals("event", true)) {
            setEventData(result, context)
        }


        //Moderate Data View
        if (isContentForModeration) {
            showApproveRejectLayout()
        } else {
            approveRejectlayout.value = (android.view.View.GONE)
            likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.VISIBLE)
        }
        approverejectTopViewVisiblity.value = (android.view.View.GONE)
        relatedContentVisiblity.value = android.view.View.GONE
        //  get About the result status
        setContentStatus(result, context)
    }

    private fun showApproveRejectLayout() {
        // Swaps the like/share bar for the approve/reject bar and keeps related content hidden
        // while moderating.
        likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
        approveRejectlayout.value = (android.view.View.VISIBLE)
        relatedContentVisiblity.value = (android.view.View.GONE)
    }

    /**
     * No Data handle
     */
    private fun setErrorUI(errorMessage: String, message: String? = null) {
        // Ends loading and shows the no-data view. errorMessage becomes the heading, and message,
        // which may be null, goes below it. Both skeletons and the action bar are hidden, and
        // pageLiveData is set to null.
        refreshLayoutEnable(true)
        titleMessage.value = (errorMessage)
        errroUIMessage.value = (message)
        isRLayoutNodataAvailable.value = android.view.View.VISIBLE
        skeletonLayoutEnable.value = (true)
        hideSkeletonLayout_page.value = (android.view.View.GONE)
        hideSkeletonLayout_album.value = (android.view.View.GONE)
        likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
        pageLiveData.value = (null)
    }

    // shows the loading skeleton of the album or page layout until the data arrives
    internal fun refreshLayoutEnable(r: Boolean) {
        // r is false while loading: the skeleton for the current type shows, the other skeleton
        // hides and the action bar hides. r true hides both skeletons and leaves the action bar to
        // the caller. Example: contentType album with r false gives the album skeleton visible and
        // the page skeleton gone; skeletonLayoutEnable always mirrors r.
        if (contentType.equals("album", true)) {
            hideSkeletonLayout_page.value = (android.view.View.GONE)
            hideSkeletonLayout_album.value =
                if (r) android.view.View.GONE else android.view.View.VISIBLE
            if (!r) {
                likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
            }
        } else {
            hideSkeletonLayout_album.value = (android.view.View.GONE)
            hideSkeletonLayout_page.value =
                if (r) android.view.View.GONE else android.view.View.VISIBLE
            if (!r) {
                likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
            }
        }
        skeletonLayoutEnable.value = (r)


    }

    fun setEventData(result: Result, context: Context) {

        // First asks for the attendee list and styles the add-to-calendar background. The attendee
        // answer arrives later through attandingDataFromApi, after this method has finished.
        getAttandingDataApi(context)
        setAddToCalender(context)
        if (result.listOfOrganizers != null) {
            // The organizer heading shows the count in a separate color. Example: three organizers
            // give the plural label followed by (3).
            organizerHeadingTextView.value = Html.fromHtml(
                context.getString(R.string.content_event_organiser_plural) +
                        "<font color=" + context.resources.getColor(R.color.email_verification_screen_text_color) + "> (" +
                        result.listOfOrganizers.size.toString() + ")</font>"
            )
            organizerListObserver.value = result.listOfOrganizers!!

        }

        // Uses the standardized date model only when setDataToView could build it, which needs
        // valid user and event timezones.
        if (MyUtility.isValidString(result.timezoneIso) && result.eventDetailDateModel != null) {
            val dateModel = result.eventDetailDateModel!!
            monthDateObserver.value =
                MyUtility.getEventCalendarDate(dateModel.getMonthDate())
            monthMonthObserver.value =
                MyUtility.getEventCalendarMonth(dateModel.getMonthDate())

            var subHeading: String
            // When the end text already contains the start text followed by a line break, the end
            // text alone carries both dates. So one Starts/Ends label is used, and the ahead or
            // behind note, when present, is added in brackets on a new line.
            if (dateModel.getEndDate().contains(dateModel.getStartDate() + "<br>")) {

                subHeading =
                    if (MyUtility.isValidString(dateModel.getAheadBehindString())) {
                        "<b>" + context.getString(R.string.content_event_starts) + "/" + context.getString(
                            R.string.content_event_ends
                        ) + ":</b> " + dateModel.getEndDate() + "<br>(" + dateModel.getAheadBehindString() + ")"
                    } else {
                        "<b>" + context.getString(R.string.content_event_starts) + "/" + context.getString(
                            R.string.content_event_ends
                        ) + ":</b> " + dateModel.getEndDate()
                    }
            } else {

                // Otherwise, an end text that contains the start text also gets a single
                // Starts/Ends label, and different texts get separate Starts and Ends lines.
                // Example: start "Mon 10:00" and end "Tue 12:00" give two labelled lines.
                subHeading =
                    if (MyUtility.isValidString(dateModel.getAheadBehindString())) {
                        if (dateModel.getEndDate().contains(dateModel.getStartDate())) {
                            "<b>" + context.getString(R.string.content_event_starts) + "/" + context.getString(
                                R.string.content_event_ends
                            ) + ":</b> " + dateModel.getEndDate() + "<br>(" + dateModel.getAheadBehindString() + ")"
                        } else {
                            "<b>" + context.getString(R.string.content_event_starts) + ":</b> " + dateModel.getStartDate() + "<br>" +
                                    "<b>" + context.getString(R.string.content_event_ends) + ":</b> " + dateModel.getEndDate() + "<br>(" + dateModel.getAheadBehindString() + ")"
                        }
                    } else {
                        if (dateModel.getEndDate().contains(dateModel.getStartDate())) {
                            "<b>" + context.getString(R.string.content_event_starts) + "/" + context.getString(
                                R.string.content_event_ends
                            ) + ":</b> " + dateModel.getEndDate()
                        } else {
                            "<b>" + context.getString(R.string.content_event_starts) + ":</b> " + dateModel.getStartDate() + "<br>" +
                                    "<b>" + context.getString(R.string.content_event_ends) + ":</b> " + dateModel.getEndDate()
                        }
                    }
            }

            // API 24 and above parse in compact mode with MyTagHandler for extra tags. Older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                eventTimeDateTimezone.value = Html.fromHtml(
                    subHeading,
                    Html.FROM_HTML_MODE_COMPACT,
                    null,
                    MyTagHandler()
                )
            } else {
                eventTimeDateTimezone.value = Html.fromHtml(subHeading)
            }
        } else {
            // Without the date model, the badge and both lines come from the raw startsAt and
            // endsAt. The badge keeps its old value when startsAt is null or empty.
            if (result.startsAt != null && result.startsAt!!.isNotEmpty()) {
                monthDateObserver.value = MyUtility.getEventCalendarDate(
                    result.startsAt!!,
                    false,
                    context
                )
                monthMonthObserver.value = MyUtility.getEventCalendarMonth(
                    result.startsAt!!,
                    false,
                    context
                )
            }

            val subHeading =
                ("<b>" + context.getString(R.string.content_event_starts) + ":</b> "
                        + MyUtility.formatToYesterdayOrToday_Event_startDate(
                    result.startsAt,
                    context
                ) + "<br>"
                        + "<b>" + context.getString(R.string.content_event_ends) + ":</b> " +
                        MyUtility.formatToYesterdayOrToday_Event_startDate(
                            result.endsAt,
                            context
                        ))


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                eventTimeDateTimezone.value = Html.fromHtml(
                    subHeading,
                    Html.FROM_HTML_MODE_COMPACT,
                    null,
                    MyTagHandler()
                )
            } else {
                eventTimeDateTimezone.value = Html.fromHtml(subHeading)
            }
        }
        if (result.location != null) {
            eventLocation.value = (result.location)
        }

        //Event location
        eventArrowVisibility.value = (android.view.View.GONE)
        // The direction arrow shows when there is at least one direction or a valid map URL.
        if (result.directions != null && result.directions!!.size > 0 || MyUtility.isValidString(
                result.mapUrl
            )
        ) {
            eventArrowVisibility.value = (android.view.View.VISIBLE)

        }

        //check if RSVP is enabled
        if (result.hasRsvp && result.rsvp != null) {
            // setRsvpData runs only here. Later rsvpAction and updateAttandingCapacity calls rely
            // on the counters and drawables it sets.
            rsvpLayout.value = (android.view.View.VISIBLE)
            setRsvpData(result.rsvp!!, context)
        } else {
            rsvpLayout.value = (android.view.View.GONE)
        }
    }

    fun contentEnabledObserver(context: Context, result: Result, isContentForModeration: Boolean?) {

    }


    /**
     * Title data setup
     */
    private fun settitleData(result: Result, context: Context) {
        // Builds the breadcrumb: site name, breadcrumb icon, then category when its name is valid.
        // Each name is a clickable SharedPostSpan. Example: site "HR" and category "Cat" give "HR
        // Cat" with three spaces; the icon covers index 3, the category span covers " Cat" from 4
        // to 8, and the site span covers 0 to 2.
        if (result.site != null && result.site!!.name != null) {
            if (result.category != null && MyUtility.isValidString(result.category!!.name)) {

                val string1 = "${result.site!!.name} "
                val string2 = " ${result.category!!.name}"
                val stringToSetspan = string1 + " " + string2

                val drawable =
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.breadcrumb)!!
                drawable.setBounds(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )

                // string1 ends with a space and the join adds one more. The one-character span at
                // string1.length therefore covers that added space, so the icon draws between the
                // two names.
                val imageIndexStart = string1.length
                // ImageSpan represent the required image at a particular position left/center/right etc
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                val spannableString = SpannableString(stringToSetspan)
                spannableString.setSpan(
                    imageSpan,
                    imageIndexStart,
                    imageIndexStart + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // For Category
                val postCategory = SharedPostUtility.setCategorySpan(
                    string2,
                    result.site!!.siteId, result.category!!.categoryId
                )
                // The category span starts at the first match of string2, including string2's
                // leading space.
                SharedPostUtility.setSharedPost(
                    SharedPostSpan(
                        postCategory, this,
                        context.resources.getColor(R.color.mustreadtextcolor)
                    ),
                    spannableString, stringToSetspan.indexOf(string2),
                    stringToSetspan.indexOf(string2) + string2.length,
                    context.resources.getColor(R.color.mustreadtextcolor),
                    com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                )

                // For Site
                val postSite = SharedPostUtility.setSiteSpan(
                    string1,
                    result.site?.siteId
                )
                // indexOf finds the first match of the site name, which is the start of the text
                // because string1 begins with it.
                SharedPostUtility.setSharedPost(
                    SharedPostSpan(
                        postSite, this,
                        context.resources.getColor(R.color.mustreadtextcolor)
                    ),
                    spannableString, stringToSetspan.indexOf(result.site!!.name!!),
                    stringToSetspan.indexOf(result.site!!.name!!) + result.site!!.name!!.length,
                    context.resources.getColor(R.color.recent_searches),
                    com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                )

                titlebarsiteCategoryName.value = spannableString

            } else {
                // Without a valid category, only the site name is shown and its span covers the
                // whole string. The name's indexOf within itself is 0.
                val spannableString = SpannableString(result.site!!.name!!)

                val postSite = SharedPostUtility.setSiteSpan(
                    result.site!!.name!!,
                    result.site?.siteId
                )
                SharedPostUtility.setSharedPost(
                    SharedPostSpan(
                        postSite, this,
                        context.resources.getColor(R.color.mustreadtextcolor)
                    ),
                    spannableString, result.site!!.name!!.indexOf(result.site!!.name!!),
                    result.site!!.name!!.indexOf(result.site!!.name!!) + result.site!!.name!!.length,
                    context.resources.getColor(R.color.mustreadtextcolor),
                    com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                )

                titlebarsiteCategoryName.value = spannableString
            }

            // Kept for approvePressed and rejectPressed, which send it with the moderation
            // request.
            siteId = result.site!!.siteId
        }
        // For blog content, this replaces any site breadcrumb posted above. The author name
        // becomes a profile link, followed by the icon and then the blog-posts label, which is not
        // clickable. authoredBy and its name must be non-null.
        if (contentType == "blog" || contentType == "blogpost") {
            val string1 = "${result.authoredBy!!.name} "
            val string2 = " ${context.getString(R.string.content_list_type_blog_posts)}"
            val stringToSetspan = string1 + " " + string2

            val drawable =
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.breadcrumb)!!
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )

            val imageIndexStart = string1.length
            // ImageSpan represent the required image at a particular position left/center/right etc
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            val spannableString = SpannableString(stringToSetspan)
            spannableString.setSpan(
                imageSpan,
                imageIndexStart,
                imageIndexStart + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // For the author profile
            val postSite = SharedPostUtility.setProfileSpan(
                result.authoredBy?.id
            )
            SharedPostUtility.setSharedPost(
                SharedPostSpan(
                    postSite, this,
                    context.resources.getColor(R.color.mustreadtextcolor)
                ),
                spannableString, stringToSetspan.indexOf(result.authoredBy!!.name!!),
                stringToSetspan.indexOf(result.authoredBy!!.name!!) + result.authoredBy!!.name!!.length,
                context.resources.getColor(R.color.recent_searches),
                com.oblalin.aurora.utils.TypefaceCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
            )

            titlebarsiteCategoryName.value = spannableString
        }

        // authoredBy is required for every type. The author image is posted only when present;
        // otherwise the field keeps whatever value it had.
        titlebarContenttitle.value = (result.title)
        titlebarUserName.value = (result.authoredBy!!.name)
        if (result.authoredBy!!.img != null) {
            titlebarUserImageUrl.value = (result.authoredBy!!.img)
        }
        var obj = EventStandardUtility()
        // The date line is built from publishAt and modifiedAt. A later modifiedAt may be what the
        // utility reports.
        titlebarUserdate.value =
            obj.getContentPublisedEvent(
                result.publishAt, result.modifiedAt,
                context, true
            )
        // Albums never show the user line. Other types show it only without a valid 720 by 480
        // thumbnail; with one, the cover image is posted instead.
        userLineVisiblity.value = (android.view.View.GONE)
        if (!contentType.equals("album", true)) {
            if (!MyUtility.isValidString(result.imgLandscapeFile?.imgTHUMB720BY480URL)) {
                userLineVisiblity.value = android.view.View.VISIBLE
            } else {
                if (result.imgLandscapeFile != null) {
                    val imgLandscapeFile = result.imgLandscapeFile!!
                    if (imgLandscapeFile.imgTHUMB720BY480URL != null) {
                        titlebarCoverImageUrl.value =
                            (imgLandscapeFile.imgTHUMB720BY480URL)
                    }
                }
            }
        }


        // A body that is not a valid string posts null instead of the raw value.
        if (MyUtility.isValidString(result.body)) {
            if (result.body != null) {
                titlebarWebViewBody.value = (result.body)
            }
        } else {
            titlebarWebViewBody.value = null
        }


    }

    /**
     * topics data
     */
    private fun setTopicsData(result: Result, context: Context) {
        // Joins topic names as "A, B and C". Each name after the first is added with a comma,
        // except the last of two or more, which is added with the localized "and". One topic gives
        // just its name and two give "A and B". makeTagLinks depends on exactly this format.
        if (result.listOfTopics != null && result.listOfTopics!!.size > 0) {
            var foundValidMsg = ""
            val length = result.listOfTopics!!.size
            val l = length
            for (i in 0 until l) {
                if (result.listOfTopics!!.size > 1 && i == result.listOfTopics!!.size - 1) { // is last else show ,
                    foundValidMsg = foundValidMsg + " " + context.getString(R.string.content_and) +
                            " " + result.listOfTopics!![i].name
                } else {
                    foundValidMsg = if (MyUtility.isValidString(foundValidMsg)) {
                        foundValidMsg + ", " + result.listOfTopics
                            ?.get(i)?.name
                    } else {
                        result.listOfTopics!![i].name
                    }
                }
            }
            makeTagLinks(foundValidMsg, context)
        }
    }

    private fun makeTagLinks(text: String, context: Context) {
        // Splits on ", " and puts a MyClickableSpan over each name, with start tracking the
        // current piece. Example with "A, B and C": A spans 0 to 1 and start moves to 3. The last
        // piece, "B and C", is split on " and ", so B spans 3 to 4 and C spans 9 to 10, where 9 =
        // 3 + 1 + 3 + 2, the 2 being the two spaces around the word.
        val ss = SpannableString(text)

        val data = text.split(", ")
        var start = 0
        var end: Int
        for (i in data.indices) {
            end = start + data[i].length
            // An empty piece ends the loop, so later names get no link.
            if (start >= end) {
                break
            }
            start = try {
                // The first case is the last of two or more pieces carrying the "and" join. The
                // second case is a single piece carrying it, which happens with exactly two
                // topics. Every other piece is one plain name.
                if (data.size >= 2 && // contain  and
                    i == data.size - 1 && data[data.size - 1].contains(
                        " " + context.getString(
                            R.string.content_and
                        ) + " "
                    )
                ) { // only last tag
                    val dataLastLastSplit =
                        data[i].split(
                            " " + context.getString(
                                R.string.content_and
                            ) + " "
                        )

                    // first tag text
                    ss.setSpan(
                        MyClickableSpan(dataLastLastSplit[0], context),
                        start,
                        start + dataLastLastSplit[0].length,
                        0
                    )

                    // second tag text
                    ss.setSpan(
                        MyClickableSpan(dataLastLastSplit[1], context),
                        start + dataLastLastSplit[0].length + context.getString(R.string.content_and).length + 2,
                        start + dataLastLastSplit[0].length + context.getString(R.string.content_and).length + 2 + dataLastLastSplit[1]
                            .length,
                        0
                    )
                    start + data[i].length + 2
                } else if (data.size == 1 &&
                    data[0].contains(" " + context.getString(R.string.content_and) + " ")
                ) { // only one tag
                    val dataLastLastSplit =
                        data[i].split(
                            " " + context.getString(
                                R.string.content_and
                            ) + " "
                        )

                    // first tag text
                    ss.setSpan(
                        MyClickableSpan(dataLastLastSplit[0], context),
                        start,
                        start + dataLastLastSplit[0].length,
                        0
                    )

                    // second tag text
                    ss.setSpan(
                        MyClickableSpan(dataLastLastSplit[1], context),
                        start + dataLastLastSplit[0].length + context.getString(R.string.content_and).length + 2,
                        start + dataLastLastSplit[0].length + context.getString(R.string.content_and).length + 2 + dataLastLastSplit[1]
                            .length,
                        0
                    )
                    start + data[i].length + 2
                } else {
                    ss.setSpan(MyClickableSpan(data[i], context), start, end, 0)
                    start + data[i].length + 2
                }
            } catch (e: Exception) {
                // If splitting or spanning throws, this piece is linked from start to the end of
                // the whole text, and start stays where it was.
                ss.setSpan(MyClickableSpan(data[i], context), start, text.length, 0)
                start
            }
        }

        // Posted even when no span was set, for example with a single topic.
        topicsbarTopicsTextView.value = ss

    }

    // used for substring & span operation
    inner class MyClickableSpan(// variable to save text used for search
        private val mText: String, val context: Context
    ) : ClickableSpan() {
        /**
         * Each topic link carries the name cut for it in makeTagLinks and searches for that name.
         * As an inner class, it also holds a reference to this view model.
         */
        override fun onClick(widget: android.view.View) {
            MyUtility.callGlobleSearch(mText, context) // globle search common for all
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.BLACK // set color
            ds.isUnderlineText = false // set to false to remove underline

        }
    }

    /**
     * files list data creation
     */
    private fun setFilesData(result: Result, context: Context) {
        // With at least one file, both lists are refreshed. The heading with the full count, the
        // count itself and at most three files are posted. Example: five files give "(5)", size 5,
        // and files 0 to 2. With no files nothing is posted, so earlier values remain.
        if (result.listOfFiles != null && result.listOfFiles!!.size > 0) {
            filesList.clear()
            filesListThree.clear()
            filesList.addAll(result.listOfFiles!!)
            attachedfiletitlecount.value = (Html.fromHtml(
                context.getString(R.string.screen_title_attached_files) +
                        "<font color=" + context.resources.getColor(R.color.email_verification_screen_text_color) + "> (" +
                        result.listOfFiles!!.size.toString() + ")</font>"
            ))
            filesviewFilesize.value = (result.listOfFiles!!.size)
            if (result.listOfFiles!!.size > 3) {
                // subList is a view of filesList. addAll copies its three items into
                // filesListThree.
                filesListThree.addAll(filesList.subList(0, 3))
                filesviewListOfFiles.value = filesListThree
            } else {
                filesListThree.addAll(filesList)
                filesviewListOfFiles.value = filesListThree
            }
        }
    }

    /**
     * related content loading
     */
    private fun fetchRelatedContent(contentId: String, context: Context) {
        // Asks for items related to the id. Errors are ignored, so the related section stays
        // hidden.
        val options: MutableMap<String, Any> = LinkedHashMap()
        options["contentId"] = contentId

        addToDisposable(
            pageRepository.getRelatedContent(options)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                    Consumer { response: ContentListing ->
                        setReletedContent(response, context)
                    },
                    Consumer<Throwable> { }
                )
        )
    }

    private fun setReletedContent(content: ContentListing?, context: Context) {
        // The section is shown only with three or more items. Fewer items leave relatedContent
        // empty and post nothing.
        relatedContent.clear()
        if (content != null) {
            if (content.result != null) {
                if (content.result!!.listOfItem != null && content.result!!.listOfItem!!.size > 2) {
                    relatedContentVisiblity.value = (android.view.View.VISIBLE)
                    // With a user timezone, each event item that has its own timezone gets a
                    // standardized listing date before it is added, and other items pass through
                    // unchanged. Without a user timezone, the list is copied as it is.
                    if (MyUtility.isValidString(
                            SharedPreferencesManager.getUserTimezoneIso()
                        )
                    ) {


                         val obj = EventStandardUtility()
                        for (item in content.result!!.listOfItem!!) {
                            if (MyUtility.isValidString(item.timezoneIso) && item.type.equals("event", true)) {
                                val timeZoneISO = item.timezoneIso
                                val timezoneName = item.timezoneName
                                // timezoneOffset must be non-null for these event items.
                                val timeZoneOffset: Long = item.timezoneOffset!!.toLong()
                                val startsAt = item.startsAt
                                val endsAt = item.endsAt
                                val allDay = item.isAllDay
                                val multiDay = item.isMultiDay
                                val locale = LocaleManager().getLocale(simpplr.getInstance())
                                item.standardizedEvent = obj.getEventListingDate(
                                    timeZoneISO,
                                    context,
                                    0,
                                    timezoneName,
                                    timeZoneOffset,
                                    startsAt,
                                    endsAt,
                                    allDay,
                                    multiDay,
                                    locale,
                                    SharedPreferencesManager.getCurrentUserTimeZone()
                                )
                            }
                            relatedContent.add(item)
                        }
                    } else relatedContent.addAll(content.result!!.listOfItem!!)
                    relatedContentListing.value = relatedContent

                }
            }
        }
    }

    /**
     * album data setAlbumDATA
     */
    private fun setAlbumDATA(result: Result) {
        // Shows one page of media at most: 32 on a tablet or 24 on a phone, with the show-more
        // button. Smaller albums show everything and hide the button. Example: 40 items on a phone
        // give 24 shown and subImagesLoaded 24; 20 items give all 20 and no button. A null media
        // list posts nothing.
        albumMediaList.clear()
        if (result.listOfMedia != null) {
            if (result.listOfMedia!!.size > 32 && MyUtility.isTablet()) //For tab there should be 4x8 matrix.
            {
                subImagesLoaded = 32
                albumShowMoreButton.value = (android.view.View.VISIBLE)
            } else if (result.listOfMedia!!.size > 24
                && !MyUtility.isTablet()
            ) //For phone there should be 3x8 matrix.
            {
                subImagesLoaded = 24
                albumShowMoreButton.value = (android.view.View.VISIBLE)
            } else {
                subImagesLoaded = result.listOfMedia!!.size
                albumShowMoreButton.value = (android.view.View.GONE)
            }

            // subImagesLoaded never exceeds the list size here, so the slice stays in range.
            albumMediaList.addAll(result.listOfMedia!!.subList(0, subImagesLoaded))

            albumMediaObserver.value = albumMediaList

        }
    }

    fun showAllAlbumMediaItems(
        mAlbumMediaList: List<AlbumMedia>,
        mSubImagesLoaded: Int
    ) {
        // Adds the next page. Tablets grow by 32 and phones by 24 while more than a page remains;
        // once the rest fits, the count jumps to the full size and the button hides. The slice
        // runs from mSubImagesLoaded to the new count, so callers must pass the current
        // subImagesLoaded. Example: a phone with 60 items goes 24 to 48, then 48 to 60.
        if (MyUtility.isTablet()) {
            if (mAlbumMediaList.size > subImagesLoaded + 32) {
                subImagesLoaded += 32
                albumMediaList.addAll(mAlbumMediaList.subList(mSubImagesLoaded, subImagesLoaded))
                albumMediaObserver.value = albumMediaList
                return
            }
        }

        // A tablet reaches this point only when the rest fits in one page, so it takes the else
        // branch and loads everything.
        if (!MyUtility.isTablet()) {
            if (mAlbumMediaList.size > subImagesLoaded + 24) {
                subImagesLoaded += 24
            } else {
                subImagesLoaded = mAlbumMediaList.size
                albumShowMoreButton.value = (android.view.View.GONE)
            }
        } else {
            subImagesLoaded = mAlbumMediaList.size
            albumShowMoreButton.value = (android.view.View.GONE)
        }

        albumMediaList.addAll(mAlbumMediaList.subList(mSubImagesLoaded, subImagesLoaded))
        albumMediaObserver.value = albumMediaList
    }

    /**
     * Must read show or not
     */
    private fun showMustRead(result: Result): Boolean {
        // Must-read applies only when isMustRead is set. A site-members or members-and-followers
        // audience limits it to members or followers of the site. With no site data, no details,
        // or any other audience, it shows.
        if (result.isMustRead) {
            if (result.mustReadDetails != null) {
                if (result.mustReadDetails!!.audience.lowercase(Locale.getDefault())
                        .equals("site_members", true)
                    || result.mustReadDetails!!.audience.lowercase(Locale.getDefault())
                        .equals("site_members_and_followers")
                ) {
                    return if (result.site != null) {
                        result.site!!.isMember || result.site!!.isFollower
                    } else {
                        true
                    }
                } else {
                    return true
                }
            } else {
                return true
            }
        } else {
            return false
        }
    }

    /**
     * set mustRead status data
     */
    private fun setMustReadData(result: Result, context: Context) {

        // titleMessage starts as the title on every load, and later steps may replace it.
        titleMessage.value = (result.title)

        // The author line starts hidden. It is shown only for must-read content opened from a
        // notification.
        mustReadViewtTopUserlayoutVisiblity.value = (android.view.View.GONE)
        if (showMustRead(result)) {
            mustReadViewVisiblity.value = (android.view.View.VISIBLE)

            mustReadTopViewVisiblity.value = (android.view.View.VISIBLE)

            if (result.mustReadDetails != null) {

                //  if comming from notification
                if (fromNotification) {
                    mustReadViewtTopUserlayoutVisiblity.value = (android.view.View.VISIBLE)
                } else {
                    mustReadViewtTopUserlayoutVisiblity.value = (android.view.View.GONE)
                }
                mustReadViewtTopUsertitle.value = (result.mustReadDetails!!.createdBy.name)
                val obj = EventStandardUtility()
                mustReadViewtTopUserdate.value =
                    obj.getContentPublisedEvent(
                        result.mustReadDetails!!.createdAt,
                        "",
                        context, false
                    )

                if (result.mustReadDetails!!.message != null) {

                    // Each mention input in the message gets an HTML-encoded link inserted after
                    // it. The link carries type, id and text, with # removed, as query parameters,
                    // and handleLinkClick reads them back. The input element itself stays in the
                    // document.
                    val doc = Jsoup.parse(result.mustReadDetails!!.message!!)

                    val inputTags = doc.select("input[data-token-context]")

                    // replaces every mention input with a link
                    for (inputTag in inputTags) {

                        val dataTokenContext = inputTag.attr("data-token-context")
                        val dataTokenId = inputTag.attr("data-token-id")
                        val value = inputTag.attr("value")

                        inputTag.after(
                            "<a href='https://mentions.example?type=${TextUtils.htmlEncode(dataTokenContext)}" +
                                    "&id=${TextUtils.htmlEncode(dataTokenId)}" +
                                    "&text=${TextUtils.htmlEncode(value.replace("#", ""))}'>" +
                                    "${TextUtils.htmlEncode(inputTag.attr("value"))}</a>"
                        )

                        MyUtility.print("link module " + inputTag.attr("data-token-context"))
                    }


                    // The parsed Jsoup document is posted, not a string.
                    mustReadViewtTopdescription.value = (doc)
                }


                mustReadViewtTopUserImageUrl.value = (result.mustReadDetails!!.createdBy.img)
            }
            // Read content shows the read layout and its date. Unread content shows the confirm
            // button, whose action is mustReadConfirm.
            if (result.hasRead) {
                mustReadViewtTopmessage.value = (context.getString(R.string.content_mustread_read_title))

                mustReadViewBottomButtonlayout.value = (android.view.View.GONE)
                mustReadViewBottomReadedlayout.value = (android.view.View.VISIBLE)


                val obj = EventStandardUtility()

                mustReadViewmBottomReadOn.value =
                    obj.getReadAtDate(result.readAt, context)
            } else {

                mustReadViewtTopmessage.value = (context.getString(R.string.content_mustread_unread_title))

                mustReadViewBottomButtonlayout.value = (android.view.View.VISIBLE)
                mustReadViewBottomReadedlayout.value = (android.view.View.GONE)

            }

        } else {
            mustReadViewVisiblity.value = (android.view.View.GONE)
            mustReadTopViewVisiblity.value = (android.view.View.GONE)
        }
    }

    /**
     * check if it published ,pending or rejected
     */
    private fun setContentStatus(
        result: Result,
        context: Context
    ) {

        // Picks the final state from result.status. Rejected shows the rejection banner and loads
        // the newest moderation entry. Unpublished shows a banner to system admins and app
        // managers and the 404 state to others. Pending disables content and shows the moderation
        // title.
        if (result.status != null && result.status.equals("rejected", true)) {
            val optionsMap = LinkedHashMap<String, Any>()
            optionsMap["id"] = contentId
            // Size 1 asks only for the newest moderation entry. Its user, reason and date fill the
            // banner.
            optionsMap["size"] = 1

            addToDisposable(
                pageRepository.getRejectedHistory(optionsMap)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe(Consumer { item: ModerationHistory ->

                        if (!item.status.equals("error", true)) {
                            // Only the first entry is read, and its createdAt must be non-null.
                            // Without a user, the image and title are left untouched.
                            if (item.result != null && item.result!!.listOfItems != null && item.result!!.listOfItems!![0] != null) {
                                val modelData =
                                    item.result!!.listOfItems!![0]!!
                                if (modelData.user != null) {
                                    approverejectTopUserImageUrl.value =
                                        modelData.user!!.img

                                    approverejectTopUsertitle.value = modelData.user!!.name
                                }
                                approverejectTopdescription.value = modelData.reason

                                val obj = EventStandardUtility()
                                approverejectTopUserdate.value =
                                    obj.getContentPublisedEvent(
                                        modelData.createdAt!!,
                                        "",
                                        context, false
                                    )
                            }
                        }
                    }, Consumer<Throwable> { })
            )


            isContentEnabled.value = (false)
            relatedContentVisiblity.value = (android.view.View.GONE)
            likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
            approverejectTopViewVisiblity.value = (android.view.View.VISIBLE)
            approveRejectlayout.value = (android.view.View.GONE)
            // The title is cleared at once. The history callback, delivered through
            // scheduler.ui(), sets it again if its entry has a user.
            approverejectTopUsertitle.value = null
            // The banner title is formatted with contentType capitalized, so event becomes Event.
            approverejectTopTitle.value = (context.resources.getString(
                    R.string.content_rejected_title,
                    contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(
                        1
                    )
                ))
        } else if (result.status != null && result.status.equals("unpublished", true)) {

            isContentEnabled.value = (false)
            if (SharedPreferencesManager.getIsSysAdmin() || SharedPreferencesManager.getIsAppManager()) { // only sysamdin & base manager
                relatedContentVisiblity.value = (android.view.View.GONE)
                likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
                approverejectTopViewVisiblity.value = (android.view.View.VISIBLE)
                approveRejectlayout.value = (android.view.View.GONE)
                approverejectTopUsertitle.value = null
                approverejectTopTitle.value = (context.resources.getString(
                        R.string.content_unpublished_title,
                        contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(
                            1
                        )
                    ))
            } else {
                // Other users get the same 404 state as a missing item.
                var noContentFound = context.getString(R.string.error_404)
                setErrorUI(noContentFound, context.getString(R.string.error_content_detail_not_found))
            }
        } else if (result.status != null && result.status.equals("pending", true)) { // not sysadmin case
            isContentEnabled.value = (false)
            titleMessage.value = (context.getString(R.string.content_moderate_title))
        } else {
            // Any other status, including published or null, enables content and fetches related
            // items.
            isContentEnabled.value = (true)
            fetchRelatedContent(result.contentId, context)
        }


    }

    fun approvePressed(context: Context, title: String) {
        // The screen switches to the approved state before the request is sent. The request
        // carries contentId and siteId with action approve, and related content is then loaded.
        // The request outcome is ignored, so the screen stays approved even if the request fails.
        isContentEnabled.value = (true)
        approverejectTopViewVisiblity.value = (android.view.View.GONE)
        likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.VISIBLE)
        approveRejectlayout.value = (android.view.View.GONE)
        titleMessage.value = (title)
        var mapData = mapOf<String, Any>(
            Pair("contentId", contentId),
            Pair("siteId", siteId),
            Pair("contentId", contentId)
        )
        var queryMap1 = mapOf<String, Any>(
            Pair("contentId", contentId),
            Pair("siteId", siteId),
            Pair("action", "approve"),
        )

        approveRejectApiCall(queryMap1, mapData)
        fetchRelatedContent(contentId, context)
    }

    fun rejectPressed(REASON: String) {
        // The rejection banner shows the current user's photo and name. The reason is then sent as
        // rejectionComment with action reject, and the outcome is ignored. showRejectionDialog
        // fills in the banner date, text and title before calling this.
        isContentEnabled.value = (false)
        relatedContentVisiblity.value = (android.view.View.GONE)
        likeFavoriteShareCommentBottomBarVisiblity.value = (android.view.View.GONE)
        approverejectTopViewVisiblity.value = (android.view.View.VISIBLE)
        approverejectTopUserImageUrl.value = (SharedPreferencesManager.getMediumPhotoUrl())
        approverejectTopUsertitle.value = (SharedPreferencesManager.getUserName())

        approveRejectlayout.value = (android.view.View.GONE)
        val mapData: MutableMap<String, Any> = mutableMapOf(
            Pair("contentId", contentId),
            Pair("siteId", siteId),
            Pair("contentId", contentId),
            Pair("rejectionComment", REASON)
        )

        val queryMap1: MutableMap<String, Any> = mutableMapOf(
            Pair("contentId", contentId),
            Pair("siteId", siteId),
            Pair("contentId", contentId),
            Pair("rejectionComment", REASON),
            Pair("action", "reject")
        )

        approveRejectApiCall(queryMap1, mapData)
    }

    fun approveRejectApiCall(queryMap: Map<String, Any>, mapData1: Map<String, Any>) {
        // Both maps go to the repository as they are. The success and error handlers are empty.
        addToDisposable(
            pageRepository.approveRejectContent(queryMap, mapData1)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ }, Consumer<Throwable> { })
        )
    }

    fun handleLinkClick(context: Context?, url: String) {
        // Reads the type of a mention link built in setMustReadData. user opens the own profile
        // when id matches the stored user id ignoring case, and that person's profile otherwise.
        // site opens the site detail. topic clears the current search item and searches for text.
        // Any exception, such as a null context in the user or site branch, is swallowed.
        try {
            val uri = Uri.parse(url)
            val id: String
            // A missing type turns into the string "null" through toString, matches no branch, and
            // does nothing.
            when (uri.getQueryParameter("type").toString()) {
                "user" -> {
                    id = uri.getQueryParameter("id").toString()
                    if (id != null && id.equals(SharedPreferencesManager.getsfUserId(), ignoreCase = true)) {
                        context!!.startActivity(
                            Intent(context, DetailActivity_All::class.java)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra(
                                    "contentType",
                                    "SelfProfile"
                                )
                        )
                    } else if (id != null) {
                        context!!.startActivity(
                            Intent(context, DetailActivity_All::class.java)
                                .putExtra("peopleId", id)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra(
                                    "contentType",
                                    "OtherProfile"
                                )
                        )
                    } else {
                        MyUtility.handleUnsupportedLinks(context, url, false)
                    }
                }
                "site" -> {
                    id = uri.getQueryParameter("id").toString()
                    context!!.startActivity(
                        Intent(context, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", id)
                            .putExtra("title", "")
                            .putExtra("landTo", "0")
                    )
                }
                "topic" -> {
                    id = uri.getQueryParameter("text").toString()
                    SharedPreferencesManager.getInstance().setCurrentSearchItem("")
                    MyUtility.callGlobleSearch(id, context)
                }

            }
        } catch (ignored: Exception) {
        }
    }

    fun mustReadConfirm(context: Context) {
        // Offline, nothing happens. Online, the screen switches to read with the current date at
        // once, then the content is marked read. Errors are ignored, so the screen stays read.
        if (MyUtility.isConnected()) {
            mustReadViewBottomButtonlayout.value = (android.view.View.GONE)
            mustReadViewBottomReadedlayout.value = (android.view.View.VISIBLE)
            val obj = EventStandardUtility()
            mustReadViewmBottomReadOn.value =
                obj.getReadAtDate("", context) // present date
            mustReadViewtTopmessage.value = (context.getString(R.string.content_mustread_read_title))
            val optionsMap: MutableMap<String, Any> = LinkedHashMap()
            isRLayoutNodataAvailable.value = android.view.View.GONE
            optionsMap["contentId"] = contentId

            addToDisposable(
                pageRepository.markMustRead(optionsMap)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe({ }, Consumer<Throwable> { })
            )


        }
    }

    fun fragmentUniqueId(): String {
        // Builds a random string. Its length is a random value from 0 to 999998, and each
        // character has a code from 32 to 127. A length of 0 gives an empty string.
        val rand = Random()
        val sb = StringBuilder()
        var i = rand.nextInt(999999)
        while (i > 0) {
            sb.append((0x20 + rand.nextInt(0x60)).toChar())
            i--
        }
        return sb.toString()
    }

    override fun onSharedPostClick(post: SharedPost) {
        // Called by the breadcrumb spans from settitleData. Posting the SharedPost leaves the
        // navigation to the observer of siteCatogoryClick.
        siteCatogoryClick.value = (post)
    }

    /**
     * replaces the processed inline videos of the body with the player iframe
     * and requests the status of videos that are still processing
     */
    internal fun videoProcessing(ks: String?, partnerId: Int?): Document {
        // Each call parses htmlBody again and posts the result. Status 2 turns the matching video
        // into a player iframe and removes its processing overlay. Status 1 sends a status request
        // and marks the item 20 at once, so a re-run does not ask again. On success the item
        // becomes 2 and the whole method runs again with the same ks and partnerId.
        val doc = Jsoup.parse(htmlBody)

        for (item in listOfInlineVideos) {

            if (item.status == 2) {
                BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video contentdetail video playable status 2 videoid="+item.id)
                // The selector expects a video element whose data-entry-id equals item.id.
                val file = doc.selectFirst("video[data-entry-id=" + item.id + "]")
                file.tagName("iframe") // change video to iframe
                file.removeAttr("poster")
                if (file.nextElementSibling() != null) {
                    val sibling = file.nextElementSibling()
                    // Only a sibling whose class attribute is exactly this string is removed.
                    // Another class order keeps the overlay.
                    if (sibling.attr("class").equals("fr-video-processing-overlay fr-draggable")) {
                        sibling.remove()
                    }
                }
                // src is playerUrl plus the entry id, with flags that pick the streamer type
                // automatically and turn autoplay off.
                file.attr(
                    "src",
                    playerUrl + "&entry_id=" + file.attr("data-entry-id") + "&flashvars[streamerType]=auto&flashvars[autoPlay]=false"
                )
                file.attr("allowfullscreen", true)
                file.attr("width", "100%")
                file.attr("height", "100%")
                file.attr("webkitallowfullscreen", true)
                file.attr("mozAllowFullScreen", true)
                file.attr("fullscreen", "*")
                file.attr("encrypted-media", "*")
                file.attr("allow", "autoplay *")
                file.attr("frameborder", "0 *")

            } else if (item.status == 1 && item.status != 20) {
                val options = JsonObject()
                options.addProperty("entryId", item.id) // mandatory
                options.addProperty("format", 1) // mandatory
                options.addProperty("partnerId", partnerId) // mandatory

                BugFenderUtil.logData(BugFenderUtil.ModuleVideoLog,"native_video contentdetail video playable status 1 kalturastatus api request "+options)

                // ks is added after the log line, so the logged options do not contain it.
                options.addProperty("ks", ks) // mandatory

                addToDisposable(
                    pageRepository.kalturaVideoStatus(options)
                        .subscribeOn(scheduler.io())
                        .observeOn(scheduler.ui())
                        .subscribe(
                            {
                                item.status = 2
                                videoProcessing(ks, partnerId)
                            },
                            Consumer<Throwable> { }
                        )
                )
                // Set right after subscribing. The success callback later replaces 20 with 2.
                item.status = 20
            }
        }
        // Even when nothing was rewritten, the posted body is Jsoup's re-serialized htmlBody.
        titlebarWebViewBody.value = doc.toString()
        return doc
    }


    fun getAttandingDataApi(context: Context) {

        // Asks for 16 attendees of contentId and passes the answer to attandingDataFromApi. On
        // error, only isLoading and pull-to-refresh are reset, so attendingList keeps its old
        // contents.
        val optionsMap = LinkedHashMap<String, Any>()

        isRLayoutNodataAvailable.value = android.view.View.GONE

        optionsMap["contentId"] = contentId
        optionsMap["size"] = 16

        addToDisposable(
            pageRepository.getAttending(optionsMap)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(Consumer { attendingdata: AttendingData ->
                    attandingDataFromApi(attendingdata, context)
                    isLoading = false
                }, Consumer<Throwable> { isLoading = false
                    isPullToRefresh.setValue(false)}
                ))

    }

    fun rsvpQuestionDialog(context: Context?, dialogUtil: DialogUtil) {

        // Reuses the reject dialog layout for the RSVP note, showing a heading, the question from
        // rsvpQuestionText and a send button. context must be a non-null Activity. An existing
        // answer is filled in and the button gets the update label.
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        val inflater = (context as Activity).layoutInflater
        val dialogView: View = inflater.inflate(R.layout.contentrejectdialog, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()

        alertDialog.show()

        val need_to_reject_text =
            dialogView.findViewById<View>(R.id.alert_heading) as TextView
        need_to_reject_text.text = context.resources.getString(R.string.event_rsvp_note)

        val reject_message =
            dialogView.findViewById<View>(R.id.alert_messasge) as TextView
        reject_message.text = rsvpQuestionText.value

        val positive_text_btn =
            dialogView.findViewById<View>(R.id.alert_positve_button) as TextView
        positive_text_btn.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        positive_text_btn.text = context.resources.getString(R.string.help_feedback_send)


        //To get brand color as background and #80 as tap drawable
        val converionrate = MyUtility.convertDpToPixel(4f, context)
        // Full brand color with 4dp on all corners; the eight radii are an x and a y value for
        // each corner.
        val tabDrawable = GradientDrawable()
        tabDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        tabDrawable.setColor(SharedPreferencesManager.getBrandColor())
        tabDrawable.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat()
            )
        tabDrawable.shape = GradientDrawable.RECTANGLE
        positive_text_btn.background = tabDrawable

        var ripple_tabDrawable = GradientDrawable()
        ripple_tabDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        val brandOpacity = SharedPreferencesManager.getBrandColorString()
        // Inserting 80 after # turns a #RRGGBB string into #80RRGGBB, which Color.parseColor reads
        // with alpha 0x80. This needs the stored string to be in six-digit form.
        ripple_tabDrawable.setColor(Color.parseColor(brandOpacity.replace("#", "#80")))
        ripple_tabDrawable.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat()
            )
        ripple_tabDrawable.shape = GradientDrawable.RECTANGLE
        // The dimmed drawable is applied last, so the button starts dimmed while the field is
        // empty.
        positive_text_btn.background = ripple_tabDrawable
        // need to reject Text
        val need_to_reject_id = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText

        var shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setSize(5, 0)
        shape.setColor(SharedPreferencesManager.getBrandColor())
        // A brand-color cursor 5 px wide is set only on API 29 and above, where textCursorDrawable
        // can be assigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) need_to_reject_id.textCursorDrawable =
            shape


        need_to_reject_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // full brand color only while a note is entered
                positive_text_btn.background =
                    if (need_to_reject_id.text.toString().isNotEmpty()) tabDrawable else ripple_tabDrawable
            }
        })
        need_to_reject_id.requestFocus()
        MyUtility.showKeyBoard()

        // setText runs after the watcher is attached, so a filled-in answer also switches the
        // button to full color.
        if (MyUtility.isValidString(rsvpAnswerText.value)) {
            need_to_reject_id.setText(rsvpAnswerText.value)
            positive_text_btn.text = context.resources.getString(R.string.app_update_update)
        }

        val cross_icon = dialogView.findViewById<View>(R.id.close) as ImageView
        cross_icon.setOnClickListener(View.OnClickListener {
            MyUtility.hideKeyBoard(need_to_reject_id)
            alertDialog.dismiss()
        })
        positive_text_btn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {


                // Sending stores the note, shows a confirmation and sends choice yes together with
                // the note. With no connection or an empty note, the tap does nothing and the
                // dialog stays open.
                if (MyUtility.isConnected() && (need_to_reject_id.text.toString().isNotEmpty())) {
                    MyUtility.hideKeyBoard(need_to_reject_id)
                    rsvpAnswerText.value = (need_to_reject_id.text.toString())
                    dialogUtil.sucessErrorDialog(context, false, R.string.event_rsvp_note_updated)
                    rsvpApi("yes", context)
                    alertDialog.dismiss()
                }
            }
        })


    }

    fun rsvpAction(
        dialogUtil: DialogUtil,
        action: String,
        context: Context,
        rsvp: Rsvp
    ) {
        // Applies the tap locally and then calls rsvpApi. Example: attending 9, capacity 10,
        // answer none, tap yes gives answer yes and count 10, shows the note question, and adds
        // the user at the head of attendingList. updateAttandingCapacity then finds the event full
        // but shows no notice, because the answer is yes.
        if (!MyUtility.isValidString(eventBecomeFullView.value) || rsvpRespondedWith.value?.contains("yes") == true) {
            when (action) {
                "yes" -> {
                    // Tapping yes again does nothing.
                    if (rsvpRespondedWith.value?.contains("yes") != true) {
                        rsvpRespondedWith.value = ("yes")
                        attandingCount.value = ((attandingCount.value!!) + 1)
                        rsvpQuestionText.value = rsvp.noteLabel
                        rsvpYesPressed(rsvp, context)
                        rsvpApi(rsvpRespondedWith.value!!, context)
                        addAttendies(true)
                    }
                }
                "no" -> {
                    if (rsvpRespondedWith.value != "no") {
                        // Only when the previous answer was yes, switching to no takes one off the
                        // count and removes the head of attendingList, mirroring the yes branch.
                        if (rsvpRespondedWith.value?.contains("yes") == true) {
                            attandingCount.value = attandingCount.value!! - 1
                            addAttendies(false)
                        }
                        rsvpRespondedWith.value = ("no")
                        rsvpQuestionText.value = (null)
                        rsvpNoPressed(context, rsvp)
                        rsvpApi(rsvpRespondedWith.value!!, context)
                    }
                }
                "maybe" -> {
                    // maybe is ignored when it is already the answer, or when a yes holder would
                    // leave a full event. Because "none" contains "no", only a previous yes lowers
                    // the count and drops the head of attendingList.
                    if (rsvpRespondedWith.value?.contains("maybe") != true &&
                        !(rsvpRespondedWith.value?.contains("yes") == true && attandingCount.value == capacityCount.value)
                    ) {
                        if (rsvpRespondedWith.value?.contains("no") != true) {
                            attandingCount.value = attandingCount.value!! - 1
                            addAttendies(false)
                        }
                        rsvpQuestionText.value = (null)
                        rsvpRespondedWith.value = ("maybe")
                        rsvpMaybePressed(context, rsvp)
                        rsvpApi(rsvpRespondedWith.value!!, context)
                    }
                }
            }
        }

        // Runs after every tap, even an ignored one, so the capacity text and the full notice are
        // recomputed each time.
        updateAttandingCapacity(context, rsvp)
    }

    fun updateAttandingCapacity(context: Context, rsvp: Rsvp) {
        // Capacity 0 shows only the attending count; otherwise both are shown, for example
        // Attending (10), Capacity (12). The heading is updated only while the count is above 0,
        // so at 0 it keeps its last text.
        if (capacityCount.value!! == 0) {
            attendingCapacityText.value = (Html.fromHtml(
                "<b>" + context.getString(R.string.event_attending) + "</b> (" + attandingCount.value.toString() + ")"
            ))
        } else {
            attendingCapacityText.value = (Html.fromHtml(
                "<b>" + context.getString(R.string.event_attending) + "</b> (" + attandingCount.value.toString() + "), <b>" + context.getString(
                    R.string.event_capacity
                ) + "</b> (" + capacityCount.value.toString() + ")"
            ))
        }

        if (attandingCount.value!! > 0) {
                attendingHeadingTextView.value = Html.fromHtml(context.getString(R.string.event_attending) +
                        "<font color=" + context.resources.getColor(R.color.email_verification_screen_text_color) +
                        "> (" + attandingCount.value.toString() + ")</font>")
        }

        // Full means a set capacity equal to the count. A yes holder then sees no notice and
        // anyone else sees the full notice. Otherwise the notice is cleared, and an expired RSVP
        // replaces it with the passed notice and hides the buttons.
        if ((capacityCount.value == attandingCount.value) && (capacityCount.value != 0)) {
            if (rsvpRespondedWith.value?.contains("yes") == true) {
                eventBecomeFullView.value = (null)
            } else {
                eventBecomeFullView.value = (context.getString(R.string.event_rsvp_full_now))
            }
        } else {
            eventBecomeFullView.value = (null)

            if (rsvp.expired) {
                rsvpQuestionText.value = (null)
                eventBecomeFullView.value = (context.getString(R.string.event_rsvp_passed))
                rsvpLayout.value = (android.view.View.VISIBLE)
                rsvpLayoutYesNo.value = (android.view.View.GONE)
            }
        }
    }

    private fun addAttendies(isAdd: Boolean) {
        // The current user is inserted at index 0 so they appear first. Removal drops index 0, the
        // position a yes tap inserts into. An empty list stays empty and is still posted.
        if (isAdd) {
            val mAttendingpeople = Attending()
            mAttendingpeople.name = SharedPreferencesManager.getUserName()
            mAttendingpeople.img = (SharedPreferencesManager.getMediumPhotoUrl())
            attendingList.add(0, mAttendingpeople)
            attendingListObserver.value = attendingList
        } else {
            if (attendingList.isNotEmpty()) {
                attendingList.removeAt(0)
            }
            attendingListObserver.value = attendingList
        }
    }

    fun rsvpMaybePressed(context: Context, rsvp: Rsvp) {

        // Highlights the maybe tab. The no tab uses the middle drawable when a maybe option exists
        // and the right-hand one otherwise.
        yesLayoutObserver.value = (calender_tab_background_firstchild_unselected)
        maybeLayoutObserver.value = (calender_tab_background_lastchild_selected)
        if (rsvp.hasMaybeOption)
            noLayoutObserver.value = (calender_tab_background_centerchild_unselected)
        else
            noLayoutObserver.value = (calender_tab_background_lastchild_unselected)

    }

    fun rsvpNoPressed(context: Context, rsvp: Rsvp) {

        // Highlights no: the selected middle drawable with three tabs, and the selected right-hand
        // one with two.
        yesLayoutObserver.value = (calender_tab_background_firstchild_unselected)
        maybeLayoutObserver.value = (calender_tab_background_lastchild_unselected)
        if (rsvp.hasMaybeOption)
            noLayoutObserver.value = (calender_tab_background_centerchild_selected)
        else
            noLayoutObserver.value = (calender_tab_background_lastchild_selected)

    }

    fun rsvpYesPressed(rsvp: Rsvp, context: Context) {

        // Highlights the left-hand yes tab and resets no and maybe.
        yesLayoutObserver.value = (calender_tab_background_firstchild_selected)
        maybeLayoutObserver.value = (calender_tab_background_lastchild_unselected)
        if (rsvp.hasMaybeOption)
            noLayoutObserver.value = (calender_tab_background_centerchild_unselected)
        else
            noLayoutObserver.value = (calender_tab_background_lastchild_unselected)

    }

    fun rsvpApi(choice: String, context: Context) {
        // Sends id and choice. The note is added only for yes with a valid answer, so a no or
        // maybe request never carries it. Both outcomes are ignored, so the local changes from
        // rsvpAction are never rolled back.
        var optionsMap = LinkedHashMap<String, Any?>()
        optionsMap["id"] = contentId
        if (choice == "yes" && MyUtility.isValidString(rsvpAnswerText.value)) {
            optionsMap["note"] =
                rsvpAnswerText.value // only subscribe yes and updating answer case
        }
        optionsMap["choice"] = choice

        addToDisposable(pageRepository.rsvpAPI(optionsMap)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe({ }, Consumer<Throwable> { }))


    }


    fun setRsvpData(rsvp: Rsvp, context: Context) {
        // Sets the RSVP state from the server: counts, due date, question and saved answer. It
        // then styles all six tab drawables and posts the ones that match respondedWith. It ends
        // by recomputing the capacity text and applying the expired state.
        attandingCount.value = (rsvp.attendingCount)
        capacityCount.value = (rsvp.capacityCount)
        if (rsvp.dueAtDate != null) {
            rsvpByDueDate.value = (Html.fromHtml(
                "<b>" + context.getString(R.string.event_rsvp_by) + "</b> " + EventStandardUtility().getEventDueDate(
                    rsvp.dueAtDate,
                    context
                )
            ))
        }
        if (rsvp.noteLabel != null) {
            rsvpQuestionText.value = (rsvp.noteLabel)
            if (rsvp.noteValue != null) {
                rsvpAnswerText.value = (rsvp.noteValue)
            }
        }
        // Selected tabs use a 2dp brand stroke and unselected tabs a 1dp separator stroke. Rounded
        // corners are 4dp.
        val tabSridth = MyUtility.convertDpToPixel(2f, context)
        val converionrate = MyUtility.convertDpToPixel(4f, context)
        val fileAttachStroke = MyUtility.convertDpToPixel(1f, context)

        addToCalendarDrawable.shape = GradientDrawable.RECTANGLE
        addToCalendarDrawable.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        addToCalendarDrawable.setStroke(fileAttachStroke, SharedPreferencesManager.getBrandColor())
        addToCalendarDrawable.cornerRadius = converionrate.toFloat()
        addToCalender.value = (addToCalendarDrawable)

        calender_tab_background_firstchild_selected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_firstchild_selected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_firstchild_selected.setStroke(
            tabSridth,
            SharedPreferencesManager.getBrandColor()
        )
        // cornerRadii takes x and y for top-left, top-right, bottom-right and bottom-left in that
        // order, so only the left side is rounded.
        calender_tab_background_firstchild_selected.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                0f,
                0f,
                0f,
                0f,
                converionrate.toFloat(),
                converionrate.toFloat()
            )

        calender_tab_background_firstchild_unselected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_firstchild_unselected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_firstchild_unselected.setStroke(
            fileAttachStroke,
            context.resources.getColor(R.color.dialogseperator)
        )
        calender_tab_background_firstchild_unselected.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                0f,
                0f,
                0f,
                0f,
                converionrate.toFloat(),
                converionrate.toFloat()
            )


        calender_tab_background_centerchild_selected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_centerchild_selected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_centerchild_selected.setStroke(
            tabSridth,
            SharedPreferencesManager.getBrandColor()
        )

        calender_tab_background_centerchild_unselected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_centerchild_unselected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_centerchild_unselected.setStroke(
            fileAttachStroke,
            context.resources.getColor(R.color.dialogseperator)
        )

        calender_tab_background_lastchild_selected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_lastchild_selected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_lastchild_selected.setStroke(
            tabSridth,
            SharedPreferencesManager.getBrandColor()
        )
        // Rounds only the top-right and bottom-right corners.
        calender_tab_background_lastchild_selected.cornerRadii =
            floatArrayOf(
                0f,
                0f,
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                0f,
                0f
            )

        calender_tab_background_lastchild_unselected.shape = GradientDrawable.RECTANGLE
        calender_tab_background_lastchild_unselected.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        calender_tab_background_lastchild_unselected.setStroke(
            fileAttachStroke,
            context.resources.getColor(R.color.dialogseperator)
        )
        calender_tab_background_lastchild_unselected.cornerRadii =
            floatArrayOf(
                0f,
                0f,
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                0f,
                0f
            )

        mayBeVisiblity.value = (android.view.View.GONE)
        // For yes, the question set above stays, so the note prompt is shown. The other answers
        // clear it.
        if (rsvp.respondedWith.equals("yes", true)) {
            rsvpRespondedWith.value = ("yes")
            yesLayoutObserver.value = (calender_tab_background_firstchild_selected)
            if (rsvp.hasMaybeOption) {
                noLayoutObserver.value = (calender_tab_background_centerchild_unselected)
                mayBeVisiblity.value = (android.view.View.VISIBLE)
            } else {
                noLayoutObserver.value = (calender_tab_background_lastchild_unselected)
            }
            maybeLayoutObserver.value = (calender_tab_background_lastchild_unselected)

        } else if (rsvp.respondedWith.equals("no", true)) {
            rsvpRespondedWith.value = ("no")
            rsvpQuestionText.value = null
            yesLayoutObserver.value = (calender_tab_background_firstchild_unselected)
            if (rsvp.hasMaybeOption) {
                noLayoutObserver.value = (calender_tab_background_centerchild_selected)
                mayBeVisiblity.value = (android.view.View.VISIBLE)
            } else {
                noLayoutObserver.value = (calender_tab_background_lastchild_selected)
            }
            maybeLayoutObserver.value = (calender_tab_background_lastchild_unselected)

        } else if (rsvp.respondedWith.equals("maybe", true)) {
            rsvpRespondedWith.value = ("maybe")
            rsvpQuestionText.value = null
            yesLayoutObserver.value = (calender_tab_background_firstchild_unselected)
            maybeLayoutObserver.value = (calender_tab_background_lastchild_selected)
            if (rsvp.hasMaybeOption) {
                noLayoutObserver.value = (calender_tab_background_centerchild_unselected)
                mayBeVisiblity.value = (android.view.View.VISIBLE)
            } else {
                noLayoutObserver.value = (calender_tab_background_lastchild_unselected)
            }

        } else { // Event Not Responded Yet
            // Any value other than yes, no or maybe, compared ignoring case, counts as not
            // answered.
            rsvpRespondedWith.value = ("none")
            rsvpQuestionText.value = null
            yesLayoutObserver.value = (calender_tab_background_firstchild_unselected)
            if (rsvp.hasMaybeOption) {
                noLayoutObserver.value = (calender_tab_background_centerchild_unselected)
                mayBeVisiblity.value = (android.view.View.VISIBLE)
            } else {
                noLayoutObserver.value = (calender_tab_background_lastchild_unselected)
            }
            maybeLayoutObserver.value = (calender_tab_background_lastchild_unselected)


            // A user who has not answered sees no yes and no buttons once attendance equals a
            // set capacity; a capacity of 0 means no limit.
            if (capacityCount.value != 0 && capacityCount.value == attandingCount.value) {
                rsvpLayoutYesNo.value = (android.view.View.GONE)
                rsvpQuestionText.value = (null)
            }
        }
        updateAttandingCapacity(context, rsvp)


        // Applied after updateAttandingCapacity, so the passed notice overrides any full notice.
        if (rsvp.expired) {
            rsvpQuestionText.value = (null)
            eventBecomeFullView.value = (context.getString(R.string.event_rsvp_passed))
            rsvpLayout.value = (android.view.View.VISIBLE)
            rsvpLayoutYesNo.value = (android.view.View.GONE)
        }

    }

    fun setAttendingLayout(context: Context, listFrameLayout: FrameLayout) {
        // Clears the container and draws up to eight attendee circles, each overlapping the next
        // by a fifth. The first eight are walked in reverse, so the first attendee is added last
        // at margin 0 and draws on top. Example with 150 px circles: the step is 120 px, so with
        // ten attendees the eighth goes at 840 px and the first at 0.
        listFrameLayout.removeAllViews()
        var displayImage = if (attendingList.size > 8) 8 else attendingList.size
        for (j in attendingList.subList(0, displayImage).asReversed()) {
            displayImage -= 1


            //   Create an ImageView using the FrameLayout context
            val imageView = CircleImageView(context)

            // Picasso loads each photo asynchronously into its circle, with a placeholder, fitted
            // and center-cropped.
            getPicasso().load(j.img)
                .placeholder(R.drawable.profile_redesign_placeholder)
                .fit().centerCrop()
                .into(imageView)

            // set Image View layout params size
            val circleLayoutSize =
                MyUtility.convertDpToPixel(50f).toInt()

            val frameParams = FrameLayout.LayoutParams(circleLayoutSize, circleLayoutSize)

            val circleLayoutMultiplier = circleLayoutSize - (circleLayoutSize / 5)
            frameParams.setMargins(displayImage * circleLayoutMultiplier, 0, 0, 0)

            imageView.layoutParams = frameParams

            // set circle view border and size
            imageView.setBorderColor(Color.WHITE)
            imageView.setBorderWidth(MyUtility.convertDpToPixel(4f))

            // set container layout params size
            listFrameLayout.addView(imageView)
            // Stops after the item at margin 0, which is always the last item of the slice.
            if (displayImage == 0) {
                break
            }
            // The more circle is added only on the first pass, at displayImage 7, and only with
            // more than eight attendees. It draws over the eighth photo at the same margin.
            if (displayImage == 7 && attendingList.size > 8) {

                var MoreCircle = RelativeLayout(context)

                var MoreAttendies: ImageView = ImageView(context)
                val circleLayoutSize =
                    MyUtility.convertDpToPixel(50f)
                        .toInt()

                val params: FrameLayout
                    .LayoutParams = FrameLayout.LayoutParams(circleLayoutSize, circleLayoutSize)
                val circleLayoutMultiplier = circleLayoutSize - (circleLayoutSize / 5)
                params.setMargins(displayImage * circleLayoutMultiplier, 0, 0, 0)
                MoreAttendies.setBackgroundResource(R.drawable.more_attendies)
                MoreAttendies.scaleType = ImageView.ScaleType.CENTER
                MoreCircle.gravity = Gravity.CENTER
                MoreCircle.layoutParams = params
                MoreCircle.background =
                    context.getDrawable(R.drawable.relativelayoutcircle)
                MoreCircle.addView(MoreAttendies)

                var MoreAttendiesMainLayout = LinearLayout(context)
                MoreAttendiesMainLayout.layoutParams = params
                listFrameLayout.addView(MoreCircle)
            }
        }
    }

    fun showRejectionDialog(context: Context, whoAmI: String) {
        // Shows the reject dialog; context must be an Activity. Sending needs a connection and a
        // non-empty reason. It then sets titleMessage to whoAmI, closes the dialog, and fills the
        // banner with the current date, the reason and the capitalized type. Finally it calls
        // rejectPressed, which adds the user's photo and name and sends the request.
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView: View = inflater.inflate(R.layout.contentrejectdialog, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        var need_to_reject_text =
            dialogView.findViewById<View>(R.id.alert_heading) as TextView
        need_to_reject_text.text =
            context.getResources().getString(R.string.content_moderate_action_reject)

        var reject_message =
            dialogView.findViewById<View>(R.id.alert_messasge) as TextView
        reject_message.text =
            context.getResources().getString(R.string.content_rejection_reason_title)

        var positive_text_btn =
            dialogView.findViewById<View>(R.id.alert_positve_button) as TextView
        //To get brand color as background and #80 as tap drawable
        val converionrate = MyUtility.convertDpToPixel(4f, context)
        var tabDrawable = GradientDrawable()
        tabDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        tabDrawable.setColor(SharedPreferencesManager.getBrandColor())
        tabDrawable.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat()
            )
        tabDrawable.shape = GradientDrawable.RECTANGLE
        positive_text_btn.background = tabDrawable

        var ripple_tabDrawable = GradientDrawable()
        ripple_tabDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        var brandOpacity = SharedPreferencesManager.getBrandColorString()
        ripple_tabDrawable.setColor(Color.parseColor(brandOpacity.replace("#", "#80")))
        ripple_tabDrawable.cornerRadii =
            floatArrayOf(
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat(),
                converionrate.toFloat()
            )
        ripple_tabDrawable.shape = GradientDrawable.RECTANGLE
        // The dimmed drawable is applied last, so the button stays dimmed until a reason is typed.
        positive_text_btn.background = ripple_tabDrawable
        // need to reject Text
        var need_to_reject_id = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText

        need_to_reject_id.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // full brand color only while a reason is entered
                positive_text_btn.background =
                    if (need_to_reject_id.text.toString().isNotEmpty()) tabDrawable else ripple_tabDrawable
            }
        })
        MyUtility.showKeyBoard()


        // cancel cross button
        var cross_icon = dialogView.findViewById<View>(R.id.close) as ImageView
        cross_icon.setOnClickListener(View.OnClickListener {
            MyUtility.hideKeyBoard(need_to_reject_id)
            alertDialog.dismiss()
        })
        positive_text_btn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {


                // With no connection or an empty reason, the tap is ignored and the dialog stays
                // open.
                if (MyUtility.isConnected() && (need_to_reject_id.getText().toString().length > 0)
                ) {
                    MyUtility.hideKeyBoard(need_to_reject_id)

                    titleMessage.value = (whoAmI) // for rejected publish statue

                    alertDialog.dismiss()
                    approverejectTopUserdate.value =
                        EventStandardUtility().getContentPublisedEvent(
                            "",
                            "",
                            context,
                            false
                        )
                    approverejectTopdescription.value = need_to_reject_id.getText().toString()
                    approverejectTopTitle.value = (context.resources.getString(
                        R.string.content_rejected_title,
                        contentType.substring(0, 1)
                            .uppercase(Locale.getDefault()) + contentType.substring(1)
                    ))
                    rejectPressed(need_to_reject_id.getText().toString())


                }
            }
        })


    }

    fun setOrganizerLayout(context: Context, listOrganizersFrameLayout: FrameLayout) {
        // Same overlapping-circle layout as setAttendingLayout, but for organizers.
        // organizerListObserver must already hold a list; setEventData posts one only when
        // organizers exist. The container is not cleared here.
        var displayImage = if (organizerListObserver.value!!.size > 8) 8
        else organizerListObserver.value!!.size


        for (j in organizerListObserver.value!!.subList(0, displayImage).reversed()) {
            displayImage -= 1

            //   Create an ImageView using the FrameLayout context
            val imageView = CircleImageView(context)


            getPicasso().load(j.img).placeholder(R.drawable.profile_redesign_placeholder)
                .fit().centerCrop()
                .into(imageView)

            // Specify the ImageView layout parameters
            val circleLayoutSize =
                MyUtility.convertDpToPixel(50f).toInt()

            val frameParams = FrameLayout.LayoutParams(circleLayoutSize, circleLayoutSize)

            val circleLayoutMultiplier = circleLayoutSize - (circleLayoutSize / 5)
            frameParams.setMargins(displayImage * circleLayoutMultiplier, 0, 0, 0)
            imageView.layoutParams = frameParams

            // set circle view border and size
            imageView.setBorderColor(Color.WHITE)
            imageView.setBorderWidth(MyUtility.convertDpToPixel(4f))

            // Add the ImageView to the FrameLayout

            listOrganizersFrameLayout.addView(imageView)
            if (displayImage == 0) {
                break
            }
            // The more circle reuses the eighth photo's layout params, so it sits exactly over
            // that photo.
            if (displayImage == 7 && organizerListObserver.value!!.size > 8) {
                var MoreCircle = RelativeLayout(context)
                var MoreAttendies: ImageView = ImageView(context)
                val params: FrameLayout
                    .LayoutParams = frameParams
                MoreAttendies.setBackgroundResource(R.drawable.more_attendies)
                MoreAttendies.scaleType = ImageView.ScaleType.CENTER
                MoreCircle.gravity = Gravity.CENTER
                MoreCircle.layoutParams = params
                MoreCircle.background =
                    context.getDrawable(R.drawable.relativelayoutcircle)
                MoreCircle.addView(MoreAttendies)

                var MoreAttendiesMainLayout = LinearLayout(context)
                MoreAttendiesMainLayout.layoutParams = params
                listOrganizersFrameLayout.addView(MoreCircle)
            }

        }
    }

    fun setAddToCalender(context: Context) {
        // Styles the shared addToCalendarDrawable with a 1dp brand stroke and 4dp corners, then
        // posts it. setRsvpData applies the same style again for RSVP events.
        val converionrate =
            MyUtility.convertDpToPixel(4f, context)
        val tapsTabStroke = MyUtility.convertDpToPixel(1f, context)
        addToCalendarDrawable.shape = GradientDrawable.RECTANGLE
        addToCalendarDrawable.gradientType = (GradientDrawable.LINEAR_GRADIENT)
        addToCalendarDrawable.setStroke(tapsTabStroke, SharedPreferencesManager.getBrandColor())
        addToCalendarDrawable.cornerRadius = converionrate.toFloat()
        addToCalender.value = (addToCalendarDrawable)
    }
}

/**
 * Returns Picasso's shared instance, which both circle-row builders use for loading photos.
 */
fun getPicasso(): Picasso = Picasso.get()
