/*
 * Loads paged notifications through NotificationRepository and merges each page into one shared
 * notificationList, which is published to the UI through notificationLiveData. A fetch builds the
 * request, the response goes through manipulateNetworkResponse, and items are appended by
 * addNotificationListItems. That method puts actionable items first and adds two header rows once
 * non-actionable items arrive. The fields notificationLoadMoreCount, headerPosition, hasActionable
 * and the two counts carry paging and header state between pages, and refresh or resume resets
 * them. Other LiveData fields drive the badge count, skeleton, no-data and error views, and the
 * content type chosen on a click.
 */
package com.oblalin.aurora.notification.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.BackendOperations.SyncServerOperations
import com.oblalin.aurora.R
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.network.NetworkRequest
import com.oblalin.aurora.notification.model.Notification
import com.oblalin.aurora.notification.model.NotificationBaseModel
import com.oblalin.aurora.notification.model.NotificationHeaderModel
import com.oblalin.aurora.viewmodels.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationViewModel(private val notificationRepository: NotificationRepository,
                            val scheduler: BaseSchedulerProvider
) : BaseViewModel(notificationRepository) {
    /**
     * Set true just before the list request and back to false after either success or failure.
     */
    var isLoading = false
    var isPullToRefreshRequire = false
    var isResume = false
    private var actionableCount: Int = 0
    private var activityCount: Int = 0
    private var hasActionable: Boolean = false
    private var isLoadMore: Boolean = false
    private var onLoadViewCreated = false
    /**
     * -1 means the header rows are not inserted yet; otherwise it is the index of the activity
     * header.
     */
    private var headerPosition: Int = -1
    var notificationLiveData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    var skeletonLayoutEnable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Next page token from the last response, or -1 when there is no further page; while above -1
     * the list ends with a load-more placeholder.
     */
    var notificationLoadMoreCount: Int = -1
    val networkRequest = NetworkRequest()
    /**
     * Holds NotificationBaseModel items, NotificationHeaderModel rows and a bare Any placeholder,
     * and this same instance is posted to notificationLiveData.
     */
    val notificationList = ArrayList<Any>()
    var isRLayoutNodataAvailable: MutableLiveData<Int> = MutableLiveData()
    var hideSkeletonLayout: MutableLiveData<Int> = MutableLiveData()
    var errroMessage: MutableLiveData<String> = MutableLiveData()
    var errroUIMessage: MutableLiveData<String> = MutableLiveData()
    var isPullToRefresh: MutableLiveData<Boolean> = MutableLiveData()
    var updateNotificationCount: MutableLiveData<Int> = MutableLiveData()
    var contentType: MutableLiveData<Pair<String?, Map<String, String>>> = MutableLiveData()

    private fun addNotificationListItems(list: List<NotificationBaseModel>, context: Context): ArrayList<Any>{
        // On load-more the previous page ended with the placeholder, so the last element is
        // dropped before new items are appended.
        if (isLoadMore && notificationList.size > 0){
            notificationList.removeAt(notificationList.size -1)
        }
        for (notificationBaseModel in list){
            // Known stamp values are matched case-insensitively and replaced by localised text;
            // other values stay as they are.
            if (notificationBaseModel.stamp != null){
                val loginStatus = notificationBaseModel.stamp
                if (loginStatus.equals("pending", true)){
                    notificationBaseModel.stamp =context.getString(R.string.common_pending)
                }else if(loginStatus.equals("approved", true)){
                    notificationBaseModel.stamp =context.getString(R.string.content_status_approved)
                }else if(loginStatus.equals("rejected", true)){
                    notificationBaseModel.stamp =context.getString(R.string.content_status_rejected)
                }
            }

            if (notificationBaseModel.isActionable){
                notificationList.add(notificationBaseModel)
                hasActionable = true
            }else {
                // Headers are inserted once, and only when an actionable item came before. For
                // example, [A1, A2, B1] becomes [actionable header, A1, A2, activity header, B1]
                // with headerPosition 3. Without actionable items, no headers are added.
                if (headerPosition == -1 && hasActionable) {
                    notificationList.add(0, NotificationHeaderModel(context.getString(R.string.notification_type_actionable), actionableCount))
                    notificationList.add(NotificationHeaderModel(context.getString(R.string.notification_type_activity), activityCount))
                    headerPosition = notificationList.size - 1
                }
                notificationList.add(notificationBaseModel)
            }
        }
        if (notificationLoadMoreCount > -1){
            // trailing placeholder item for the load-more row
            notificationList.add(Any())
        }
        return notificationList
    }

    /**
     * The result is ignored and the subscription is not added to the disposables.
     */
    fun callNotifcationAsRead(notificationID: String?){
        notificationRepository.callNotificationAsRead(notificationID)
                .subscribe({}, {
                    it.stackTrace
                })
    }

    private fun manipulateNetworkResponse(it: Notification, context: Context) {
        refreshLayoutEnable(true)
        // The list is cleared only on pull-to-refresh or resume, so load-more pages append to it.
        if (isPullToRefresh.value == true) {
            notificationList.clear()
        }
        if (isResume) {
            notificationList.clear()
        }
        // The code comes from matching the message against localised strings and is used only when
        // the status is "error".
        var errrorCode = 0
        if (it.message != null) {
            if (it.message!!.contains(context.getString(R.string.error_404)))
                errrorCode = 404
            else if (it.message!!.contains(context.getString(R.string.error_403)))
                errrorCode = 403
        }
        if (!it.status.equals("error", true)) {
            val notification = it

            if (notification.result != null) {
                // Both counts are force-unwrapped, so a result without them throws here.
                activityCount = notification.result.newCounts.activity!!
                actionableCount = notification.result.newCounts.actionable!!
            }
            // For example, 3 actionable plus 5 activity gives a badge of 8.
            updateNotificationCount.value = actionableCount + activityCount
            if (isPullToRefresh.value == true) {
                makeActivityNotificatiosAsSeen(context, actionableCount)
            }
            if (onLoadViewCreated) {
                makeActivityNotificatiosAsSeen(context, actionableCount)
            }
            if (notification.result != null && notification.result.listOfItems != null) {
                notificationLoadMoreCount = if (notification.result != null) {
                    // A token of 20 is sent as "20" on the next load-more. A token of 0 or less
                    // sets -1, and later load-more calls return early.
                    if (notification.result.nextPageToken > 0) notification.result.nextPageToken else -1
                } else {
                    -1
                }
                // With an empty page, setErrorUI shows the no-data view only if the list is still
                // empty.
                if (notification.result.listOfItems.size > 0)
                    notificationLiveData.value = addNotificationListItems(notification.result.listOfItems, context)
                else
                    setErrorUI(context.getString(R.string.common_no_list_item))
            } else {
                // A result without items resets the badge to 0.
                updateNotificationCount.value = 0
                setErrorUI(context.getString(R.string.common_no_list_item))
            }
        } else {
            if (errrorCode == 404)
                setErrorUI(context.getString(R.string.error_404), context.getString(R.string.error_content_detail_not_found))
            else if (errrorCode == 403)
                setErrorUI(context.getString(R.string.error_403), context.getString(R.string.error_content_detail_not_found))
            else
                setErrorUI(context.getString(R.string.common_no_list_item))
        }
    }


    /**
     * Once the server accepts the seen-mark, the badge drops to the actionable count passed in,
     * and sync operations are told to update the count.
     */
    private fun makeActivityNotificatiosAsSeen(context: Context, actionableCount: Int) {
        addToDisposable(notificationRepository.markActivityNotificationAsSeen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateNotificationCount.value = actionableCount
                    SyncServerOperations.getInstance().updateNotificationCount(context)
                }, {
                    it.stackTrace
                })
        )
    }

    /**
     * Entry point for the first load, pull-to-refresh, load-more and resume. Each call sends one
     * list request and records its mode flags for manipulateNetworkResponse.
     */
    fun fetchNotificationListingValueFromRepository(context:Context,languageLocale:String, isLoadMore: Boolean = false, isRefresh: Boolean = false, onLoadViewCreated: Boolean = false, isResume: Boolean = false) {
        // Refresh and resume reset paging and header state, so the request asks for the first page
        // and the headers are built again.
        if (isRefresh || isResume) {
            notificationLoadMoreCount = -1
            headerPosition = -1
            hasActionable = false
            activityCount = 0
            actionableCount = 0
        }
        // Load-more is ignored when there is no next page, which also happens right after a reset.
        if (isLoadMore && notificationLoadMoreCount == -1)
            return
        // Shows the skeleton only while the list is empty.
        refreshLayoutEnable(false)
        this.isLoadMore = isLoadMore
        // Resume keeps the previous pull-to-refresh state.
        if (!isResume)
            isPullToRefresh.value = isRefresh
        this.isResume = isResume
        this.onLoadViewCreated = onLoadViewCreated
        var requestData = LinkedHashMap<String,Any>()
        requestData["includeActioned"] = true
        if (notificationLoadMoreCount > -1) {
            requestData["nextPageToken"] = notificationLoadMoreCount.toString()
        }
        isRLayoutNodataAvailable.value = View.GONE
        requestData["languageLocaleKey"] = languageLocale
        isLoading = true
        // Uses the injected scheduler provider, so the threads can be replaced with other
        // schedulers.
        addToDisposable(notificationRepository.getNotificationList(requestData).subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({
                    manipulateNetworkResponse(it, context)
                    isLoading = false
                }, {
                    // On failure the no-data view appears only if nothing is listed yet, and the
                    // refresh indicator is turned off.
                    setErrorUI(context.getString(R.string.common_no_list_item))
                    isLoading = false

                    isPullToRefresh.value = false
                })
        )

    }

    /**
     * The message and no-data view are set only when the list is empty, but the skeleton is always
     * hidden, so a failed page keeps items already shown.
     */
    private fun setErrorUI(error_msg: String?, errorUIMessage: String? = null) {
        if (notificationList.size == 0) {
            errroMessage.value = error_msg
            this.errroUIMessage.value = errorUIMessage
            isRLayoutNodataAvailable.value = View.VISIBLE
            skeletonLayoutEnable.value = true
        }
        hideSkeletonLayout.value = View.GONE
    }

    private fun refreshLayoutEnable(stat: Boolean) {
        // Passing false marks the start of a request and true marks an arrived response.
        hideSkeletonLayout.value = if (!stat && notificationList.size == 0) View.VISIBLE else View.GONE
        skeletonLayoutEnable.value = stat
    }

    fun getNotificationClickApiCall(hashMap: Map<String, String>){
        // Publishes the content type with the original request map only when the response has a
        // content type; errors are dropped.
        addToDisposable(notificationRepository.getContentType(hashMap)
            .subscribe({ it ->
                if (it.result?.contentType!=null){
                    contentType.value = Pair(it.result?.contentType?.type,hashMap)
                }
            }, {
                it.stackTrace
            }))
    }


    fun manipulateNetworkResponseTest(body: Notification,context: Context) {
        // Exposes the private response handler to callers outside the class.
        manipulateNetworkResponse(body,context)
    }


}
