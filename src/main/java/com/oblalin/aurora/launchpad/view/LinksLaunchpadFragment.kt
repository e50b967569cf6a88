/*
 * Shows the launchpad's links list inside a parent fragment that owns the shared
 * LaunchpadViewModel. onCreateView binds the layout to that view model and to an adapter whose
 * item clicks go to the parent. onViewCreated sets up the recycler view and the pull-to-refresh
 * gesture, which asks the view model to reload only when no refresh or load is running and the
 * device is online.
 */
package com.oblalin.aurora.launchpad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.FragmentLinksBinding
import com.oblalin.aurora.launchpad.adapter.LinksLaunchpadAdapter
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.setDivider
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout

class LinksLaunchpadFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): LinksLaunchpadFragment {

            val fragment = LinksLaunchpadFragment()
            // Attaches an empty arguments Bundle, so the fragment takes no parameters.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentLinksBinding
    private lateinit var viewModel: LaunchpadViewModel

    var skeletonLayout: ShimmerFrameLayout? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentfragment = parentFragment
        parentfragment?.run {
            // The view model is scoped to the parent fragment, so this fragment shares data and
            // load state with its parent and the sibling tabs.
            viewModel = ViewModelProvider(parentfragment).get(LaunchpadViewModel::class.java)
            // binding is assigned only inside this block and the return below reads it, so the
            // fragment must be hosted by a LaunchpadFragment while a context exists.
            if (parentfragment !is LaunchpadFragment) return@run
            if (this@LinksLaunchpadFragment.context == null) return@run

            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_links, container, false
            ) as FragmentLinksBinding
            // Setting the lifecycle owner lets the layout's LiveData bindings update while this
            // fragment is active.
            binding.lifecycleOwner = this@LinksLaunchpadFragment
            binding.launchpadViewModel = viewModel
            binding.linksAdapter =
                LinksLaunchpadAdapter(viewModel, parentfragment as AdapterView.OnItemClickListener)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setDivider(R.drawable.recycler_view_divider)
        binding.activityMainSwipeRefreshLayout.setOnRefreshListener(object :
            PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                // A missing value counts as no refresh in progress, and a refresh that is already
                // running makes this gesture a no-op.
                val isPullToRefresh = viewModel.isPullToRefresh.value ?: false

                if(isPullToRefresh){
                    return
                }

                if (!viewModel.isLoading) {
                    if (MyUtility.isConnected()) {
                        context?.let {
                            viewModel.getLaunchpadData(it)
                        }
                    } else {
                        // When offline, the flag is cleared so that observers of isPullToRefresh
                        // see the refresh end without any request being made.
                        viewModel.isPullToRefresh.value = false
                    }
                }
            }
            override fun onRefreshDistance(index: Int, offset: Float) {
            }
        })
    }




}
