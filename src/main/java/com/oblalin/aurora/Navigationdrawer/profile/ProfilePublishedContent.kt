/*
 * Shows a profile's published content as a paged, pull-to-refresh list. onCreateView reads
 * profileId and isSelfProfile from the arguments, and init then wires the views, the view model,
 * the response observer, the refresh and scroll listeners and the adapter, in that order. Every
 * response reaches the observer, which clears isLoading and hands the response to
 * handleHTTPSuccess and then handleHTTPSuccessContentResult. Those two replace or extend
 * listOfItem depending on fromStart, and update nextPageToken. While a later page loads, a null
 * entry at the end of listOfItem stands for the loading footer, and the next response removes it.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.network.HttpResponseInterface
import com.oblalin.aurora.network.NetworkResponse
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.EndlessScrollListener
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.viewmodels.ProfileRedesign.ProfilePublishedContentViewModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

import java.lang.ref.WeakReference
import java.util.ArrayList

import retrofit2.Response

/**
 * nextPageToken and listOfItem come from the caller. The list is handed to ContentAdapter, so
 * changes made to it here must be followed by an adapter notify call.
 */
class ProfilePublishedContent(
    internal var profileId: String,
    internal var nextPageToken: Int,
    listOfItem: ArrayList<Latest?>?,
    var isSelfProfile: Boolean?
) : BaseFragment() {
    // Used by Android when it recreates the fragment: the list starts empty, and onCreateView
    // takes profileId and isSelfProfile from the arguments that newInstance set.
    constructor() : this("", 0, ArrayList<Latest?>(), null)

    /**
     * Keeps requests from overlapping. Refresh and load-more set it, and every observer callback
     * clears it, whether the request succeeded or failed.
     */
    internal var isLoading = false
    internal var publishedContentViewModel: ProfilePublishedContentViewModel? = null
    internal var publishedContentObserver: Observer<*>? = null
    /**
     * init and initProgress dereference this with !!. That holds while onCreateView runs, because
     * its local variable still references the inflated view.
     */
    internal var rootView: WeakReference<View?>? = null
    internal var recyclerView: RecyclerView? = null
    internal var title: TextView? = null
    var pb: ProgressBar? = null
    var mAdapter: ContentAdapter? = null
    private var mRefreshLayout: PullRefreshLayout? = null
    /**
     * True makes the next response replace the list (initial load or refresh), and false makes it
     * append (load-more). Because it starts true, the first response clears whatever list the
     * constructor received.
     */
    internal var fromStart = true
    internal val listOfItem: ArrayList<Latest?>?
    var eventStandardViewModel: EventStandardViewModel? = null


    /**
     * Only success responses add to the list. A failure only drops the loading footer, and
     * failures still stop the progress and refresh indicators in the observer.
     */
    private fun handleHTTPSuccess(response: NetworkResponse<*>) {
        if (response.networkResposnse is APISuccessResponse<*>) {
            val res: HttpResponseInterface<*> = response.networkResposnse
            handleHTTPSuccessContentResult(res.responseData as Response<ContentListing?>)
        } else if (listOfItem != null && listOfItem.size > 0 && listOfItem[listOfItem.size - 1] == null) {
            listOfItem.removeAt(listOfItem.size - 1)
            mAdapter?.notifyItemRemoved(listOfItem.size)
        }
    }

    private fun handleHTTPSuccessContentResult(s: Response<ContentListing?>) {
        if (activity != null) {
            if (!isAdded) {
                return
            }
            // Replace or append. With fromStart the list is emptied. Otherwise a footer is
            // removed, for example [a, b, null] becomes [a, b] with notifyItemRemoved(2).
            if (listOfItem != null && fromStart) listOfItem.clear() else if (listOfItem!!.size > 0) {
                if (listOfItem[listOfItem.size - 1] == null) {
                    listOfItem.removeAt(listOfItem.size - 1)
                    mAdapter!!.notifyItemRemoved(listOfItem.size)
                }
            }
            val result = s.body()
            // Items are added only when the HTTP call succeeded, a body is present and its status
            // is not "error" in any letter case.
            if (s.isSuccessful && s.errorBody() == null && result != null) {
                if (!result.status.equals("error", ignoreCase = true)) {
                    if (result.result != null) {
                        val result1 = result.result
                        if (result1!!.listOfItem != null) {
                            if (result1.listOfItem.size > 0) {
                                // A positive token is kept for the next load-more, and anything
                                // else becomes 0, which stops paging. For example, 3 makes the
                                // next load request 3, and -1 ends paging. A page with no items
                                // leaves the token unchanged.
                                nextPageToken = if (result1.blogNextPageToken > 0) result1.blogNextPageToken else 0
                                listOfItem!!.addAll(result1.listOfItem)
                            }
                        }
                    }
                }
            }
            // This runs even when nothing was added, so a list cleared by a refresh is still
            // redrawn.
            mAdapter!!.notifyDataSetChanged()
        }
    }

    private fun init() {
        eventStandardViewModel = ViewModelProviders.of(this).get(EventStandardViewModel::class.java)

        val toolbar = rootView!!.get()!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setBackgroundColor(SharedPreferencesManager.getBrandColor())
        title = rootView!!.get()!!.findViewById<TextView>(R.id.textviewHeader)
        title!!.text = getString(com.oblalin.aurora.R.string.profile_published_content)
        val imageLogo = rootView!!.get()!!
            .findViewById<RelativeLayout>(R.id.backbutton_action)
        imageLogo.setOnClickListener(View.OnClickListener { activity!!.onBackPressed() })

        initProgress()
        recyclerView = rootView!!.get()!!.findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager

        publishedContentViewModel = ViewModelProviders.of(
            this,
            BaseViewModelFactory("publisedContentRepository")
        ).get(ProfilePublishedContentViewModel::class.java)
        // This must come before the observe call below, which casts publishedContentObserver. Left
        // null, that cast would throw.
        profileObserver()
        val myBlogResponse = publishedContentViewModel!!.fetchValueFromRepository()
        myBlogResponse.observe(viewLifecycleOwner, publishedContentObserver as Observer<in NetworkResponse<*>>)

        mRefreshLayout = rootView!!.get()!!
            .findViewById(R.id.activity_main_swipe_refresh_layout)
        mRefreshLayout!!.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Offline or mid-request, the pull gesture starts no fetch and the indicator is
                // stopped at once.
                if (MyUtility.isConnected() && !isLoading) {
                    fromStart = true
                    // Page 0 with fromStart true means the response replaces the whole list.
                    publishedContentViewModel!!.getPublishedContent(0, profileId)
                    isLoading = true
                } else if (mRefreshLayout != null) {
                    mRefreshLayout!!.setEnabled(true)
                    mRefreshLayout!!.completeRefresh()
                }
            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {}
        })

        //To handle pagination
        val scrollListener: EndlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                // A token of 0 means there is no further page, and isLoading blocks a second
                // request while one is pending.
                if (!isLoading && nextPageToken != 0) {
                    isLoading = true
                    try {
                        // The null placeholder is the loading footer row. handleHTTPSuccess or
                        // handleHTTPSuccessContentResult removes it when the response arrives.
                        listOfItem!!.add(null)
                        mAdapter!!.notifyItemInserted(listOfItem.size - 1)
                    } catch (ignored: Exception) {
                    }
                    // Set before the request, so the response appends after the footer is removed
                    // instead of clearing the list.
                    fromStart = false
                    publishedContentViewModel!!.getPublishedContent(nextPageToken, profileId)
                }
            }

            override fun hideKeyboard() {}
        }
        recyclerView!!.addOnScrollListener(scrollListener)
        // onCreateView sets isSelfProfile from the arguments before init runs, so it is non-null
        // here and the adapter is built.
        mAdapter = isSelfProfile?.let {
            ContentAdapter(
                eventStandardViewModel,
                recyclerView,
                listOfItem,
                activity, "", null, 0,
                it
            )
        }
        recyclerView!!.adapter = mAdapter
        eventStandardViewModel!!.getDateListing()
            .observe(viewLifecycleOwner, object : Observer<EventDetailDateModel?> {
                override fun onChanged(model: EventDetailDateModel?) {
                    // Refresh the item whose event dates changed
                    recyclerView!!.post(object : Runnable {
                        override fun run() {
                            // model.position is used as an index into listOfItem, so the entry
                            // there must exist and be non-null.
                            listOfItem!![model!!.position]!!.standardizedEvent = model
                            mAdapter!!.notifyItemChanged(model.position)
                        }
                    })
                }
            })
    }

    /**
     * Looks up the top progress bar and tints its progress, background and indeterminate drawables
     * in the brand color, then shows it as indeterminate.
     */
    fun initProgress() {
        pb = rootView!!.get()!!.findViewById(R.id.progress_bar_top_detail)

        val color = SharedPreferencesManager.getBrandColor()
        val colorStateList = ColorStateList.valueOf(color)
        pb!!.progressTintList = colorStateList
        pb!!.backgroundTintList = colorStateList
        pb!!.indeterminateTintList = colorStateList
        pb!!.isIndeterminate = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, and the fragment machinery attaches the returned
        // view.
        val view = inflater.inflate(com.oblalin.aurora.R.layout.profile_publish_content, null)
        rootView = WeakReference<View?>(view)
        // The arguments must contain profileId, as newInstance provides. Without them this line
        // throws.
        profileId = arguments!!.getString("profileId")!!
        isSelfProfile = arguments!!.getBoolean("isSelfProfile")
        init()
        return view
    }

    fun profileObserver() {
        publishedContentObserver = object : Observer<NetworkResponse<*>?> {
            override fun onChanged(response: NetworkResponse<*>?) {
                // Cleared before the isAdded check, so a response that arrives after the fragment
                // is detached still allows later requests.
                isLoading = false
                if (isAdded) {
                    if (response != null) {
                        handleHTTPSuccess(response)
                    }
                    // Each response hides the progress bar and ends any running refresh animation,
                    // whether it succeeded or failed.
                    if (pb != null) pb!!.setVisibility(View.GONE)
                    if (mRefreshLayout != null) {
                        mRefreshLayout!!.setEnabled(true)
                        mRefreshLayout!!.completeRefresh()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the fragment and stores profileId and isSelfProfile in its arguments.
         * nextPageToken and listOfItem are passed only through the constructor.
         */
        fun newInstance(
            profileId: String,
            nextPageToken: Int,
            listOfItem: ArrayList<Latest?>,
            isSelfProfile: Boolean
        ): ProfilePublishedContent {
            val fragment = ProfilePublishedContent(
                profileId,
                nextPageToken,
                listOfItem,
                isSelfProfile
            )
            // Kept in the arguments so that a fragment recreated by Android still knows them.
            fragment.arguments = Bundle()
            fragment.arguments!!.putString("profileId", profileId)
            fragment.arguments!!.putBoolean("isSelfProfile", isSelfProfile)
            return fragment
        }
    }

    init {
        // Assigns the read-only listOfItem from the constructor parameter, since the property is
        // declared without an initializer.
        this.listOfItem = listOfItem
    }
}
