/*
 * Holds the launchpad's state. It fetches launchpad data from the repository, splits the result
 * into apps and links lists, and builds the list of tab fragments with their titles, publishing
 * all of them through LiveData for the fragments to observe. getLaunchpadData runs the request off
 * the UI thread, sending success to handleLaunchpadSucess and failure to setErrorUI; both paths
 * end by updating the skeleton, refresh and no-data visibility values. onOrientationChange
 * separately works out the grid column count and cell size from the screen metrics.
 */
package com.oblalin.aurora.launchpad.viewmodel

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.R
import com.oblalin.aurora.helper.BaseSchedulerProvider
import com.oblalin.aurora.launchpad.model.LaunchpadData
import com.oblalin.aurora.launchpad.model.ListOfApp
import com.oblalin.aurora.launchpad.model.ListOfLink
import com.oblalin.aurora.launchpad.reprository.LaunchpadRepository
import com.oblalin.aurora.launchpad.view.AppsLaunchpadFragment
import com.oblalin.aurora.launchpad.view.LinksLaunchpadFragment
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.isLandscapeMode
import com.oblalin.aurora.utils.isTablet
import com.oblalin.aurora.viewmodels.BaseViewModel
import io.reactivex.functions.Consumer

class LaunchpadViewModel(
    private val launchpadRepository: LaunchpadRepository,
    private val scheduler: BaseSchedulerProvider
) : BaseViewModel(launchpadRepository) {

    /**
     * Pairs of tab fragment and tab title. handleAPICall appends to it and posts it as
     * launchPadLiveData.
     */
    private val launchPadList = arrayListOf<Pair<BaseFragment, String>>()
    private val appsList = arrayListOf<ListOfApp>()
    private val linksList = arrayListOf<ListOfLink>()
    private lateinit var displayMetrics: DisplayMetrics
    var coulmwidth = 0
    var coulmHeight = 0
    var title: String? = null
    var isAppsTabAdded: Boolean = false
    var isLinksTabAdded: Boolean = false
    var isLoading: Boolean = false
    var launchPadLiveData = MutableLiveData<ArrayList<Pair<BaseFragment, String>>>()
    var appsLiveData = MutableLiveData<ArrayList<ListOfApp>>()
    var linksLiveData = MutableLiveData<ArrayList<ListOfLink>>()
    var isPullToRefresh = MutableLiveData<Boolean>()
    var isRLayoutNodataAvailable = MutableLiveData<Int>()
    var errroMessage = MutableLiveData<String>()
    var errroUIMessage = MutableLiveData<String>()
    var hideSkeletonLayout = MutableLiveData<Int>()
    /**
     * Grid column count. It is 2 until onOrientationChange posts 2 or 3.
     */
    var numberOfCol = MutableLiveData(2)
    var padding = MutableLiveData<Int>()


    private fun handleAPICall(context: Context, data: LaunchpadData) {
        // A status of "error", in any letter case, skips every list update and leaves earlier data
        // in place; only the refresh flag is reset at the end.
        if (!data.status.equals("error", true)) {
            linksList.clear()
            appsList.clear()
            data.result?.let { result ->
                result.listOfApps?.let {

                    if (it.isNotEmpty()) {
                        // A tab entry is appended unless isAppsTabAdded is true.
                        if (!isAppsTabAdded)
                            launchPadList.add(
                                Pair(
                                    AppsLaunchpadFragment.newInstance(),
                                    context.getString(R.string.navigation_apps)
                                )
                            )
                        appsList.addAll(it)
                        appsLiveData.value = appsList
                    }
                }
            }


            data.result?.let { result ->
                result.listOfLinks?.let {
                    if (it.isNotEmpty()) {
                        if (!isLinksTabAdded)
                            launchPadList.add(
                                Pair(
                                    LinksLaunchpadFragment.newInstance(),
                                    context.getString(R.string.navigation_links)
                                )
                            )
                        linksList.addAll(it)
                        linksLiveData.value = linksList
                    }
                }
            }

            launchPadLiveData.value = launchPadList
            // If no tab has any items there is nothing to show, so the error UI is used. The
            // message "Genric" contains neither 403 nor 404, so the common no-items text is
            // chosen.
            if (launchPadList.size == 0) {
                setErrorUI(context, Throwable("Genric"))
            }
        }
        isPullToRefresh.value = false
    }

    private fun handleLaunchpadSucess(context: Context, data: LaunchpadData) {
        handleAPICall(context, data)
        hideSkeletonLayout.value = View.GONE
    }

    fun getLaunchpadData(context: Context) {

        // The skeleton appears only on a first load, when neither apps nor tabs have been posted
        // yet; later refreshes keep the current content visible.
        if (appsLiveData.value == null && launchPadLiveData.value == null) {
            hideSkeletonLayout.value = View.VISIBLE
        }
        isRLayoutNodataAvailable.value = View.GONE

        // The request runs on the io scheduler and results arrive on the ui scheduler, so the
        // LiveData values are set on the UI thread. Emissions that are not LaunchpadData are
        // ignored.
        addToDisposable(launchpadRepository.getLaunchPadApiResult()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(Consumer {
                if (it is LaunchpadData) {
                    handleLaunchpadSucess(context, it)
                }
            }, Consumer {
                setErrorUI(context, it)
            })
        )
    }


    fun isViewVisible(): Int {
        return if (MyUtility.isTablet()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    fun onOrientationChange(resource: Resources) {


        displayMetrics = resource.getDisplayMetrics()
        // width is the shorter screen side and height the longer, so screenWidth is the horizontal
        // extent in either orientation.
        val width = Math.min(
            displayMetrics.heightPixels,
            displayMetrics.widthPixels
        )
        val height = Math.max(
            displayMetrics.heightPixels,
            displayMetrics.widthPixels
        )
        val screenWidth = if (isLandscapeMode(resource)) height else width

        val column = if (isTablet(resource)) 3 else 2
        // Tablets cap the usable width at tab_max_width; phones use the full width.
        val deviceWidth =
            if (isTablet(resource)) if (screenWidth > resource.getDimension(R.dimen.tab_max_width)
            ) resource.getDimension(R.dimen.tab_max_width) else screenWidth.toFloat() else screenWidth.toFloat()


        // The margin is counted column + 1 times, once for each gap including both edges, and the
        // rest is split with integer division. For a 1080 px phone with a 16 px margin: (1080 −
        // 48) / 2 = 516, and coulmHeight = (516 / 3) × 2 = 344.
        coulmwidth =
            (deviceWidth - resource.getDimension(R.dimen.app_launch_cells_margin) * (column + 1)).toInt() / column
        coulmHeight = (coulmwidth / 3) * 2
        numberOfCol.value = column


    }

    fun setErrorUI(context: Context, throwable: Throwable) {

        isPullToRefresh.value = false
        isRLayoutNodataAvailable.value = View.VISIBLE

        // If the message contains 403 or 404, the not-found text is shown and the raw message is
        // also set on errroMessage. Any other error, or a null message, shows the common no-items
        // text and leaves errroMessage unchanged.
        if (throwable.message?.contains("403") == true || throwable.message?.contains("404") == true) {
            errroUIMessage.value = context.getString(R.string.error_content_detail_not_found)
            errroMessage.value = throwable.message!!
        } else {
            errroUIMessage.value = context.getString(R.string.common_no_list_item)
        }
        hideSkeletonLayout.value = View.GONE
    }

}
