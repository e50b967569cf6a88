/*
 * Shows one person's blog posts in a paged list. onViewCreated attaches a
 * Search_Content_Fragment_Adapter over the shared blogs list, resets paging and loads the first
 * page. A scroll listener asks for the next page once the list can no longer scroll down, provided
 * no load is in progress and the last answer returned a positive token. Each successful answer
 * appends to blogs, stores the new token, toggles the no-data view and refreshes the adapter.
 */
package com.oblalin.aurora.Navigationdrawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.Navigationdrawer.Search.SContent.Search_Content_Fragment_Adapter
import com.oblalin.aurora.R
import com.oblalin.aurora.modelnew.home.contentListing.ContentListing
import com.oblalin.aurora.modelnew.home.contentListing.Latest
import com.oblalin.aurora.network.APISuccessResponse
import com.oblalin.aurora.repository.Profile.ProfileBlogListRepository
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel
import retrofit2.Response

/**
 * A user's blog posts (the "ProfileBlogList" link), page by page from ProfileBlogListRepository.
 */
class Profile_UserBlogs_Activity : BaseFragment() {

    /**
     * The adapter holds this list by reference, so appended pages appear after
     * notifyDataSetChanged.
     */
    private val blogs = ArrayList<Latest>()
    /**
     * Before the first load, 0 means the first page; after an answer, 0 means there are no more
     * pages, which stops the scroll listener.
     */
    private var nextPageToken = 0
    private var isLoading = false

    companion object {
        @JvmStatic
        fun newInstance(peopleId: String?): Profile_UserBlogs_Activity {
            val fragment = Profile_UserBlogs_Activity()
            fragment.arguments = Bundle().apply { putString("peopleId", peopleId) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_user_blogs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = Search_Content_Fragment_Adapter(
            ViewModelProviders.of(this).get(EventStandardViewModel::class.java), blogs, requireActivity(), recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // If an answer has nextPageToken 5, reaching the bottom requests token 5. A
                // missing token becomes 0 and paging stops.
                if (!isLoading && nextPageToken > 0 && !rv.canScrollVertically(1)) loadBlogs(recyclerView)
            }
        })
        // Fragment fields outlive a recreated view, so old items are cleared before the reload.
        blogs.clear()
        nextPageToken = 0
        loadBlogs(recyclerView)
    }

    private fun loadBlogs(recyclerView: RecyclerView) {
        isLoading = true
        // The page size is fixed at 16, and the current token is sent with every page request.
        val endpoint = "mobile/profile/blogs?peopleId=" + arguments?.getString("peopleId") + "&size=16&nextPageToken=" + nextPageToken
        ProfileBlogListRepository.instance.fectchValueFromRepository(endpoint, HashMap(), null).observe(viewLifecycleOwner) { response ->
            isLoading = false
            // A failed answer leaves blogs and the token unchanged.
            val success = response?.networkResposnse as? APISuccessResponse<*> ?: return@observe
            val result = (success.responseData as Response<*>).body() as ContentListing
            nextPageToken = result.result?.nextPageToken ?: 0
            result.result?.listOfItem?.let { blogs.addAll(it) }
            // The no-data view shows only when no page has added anything.
            view?.findViewById<View>(R.id.rLayoutNodataAvailable)?.visibility = if (blogs.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
