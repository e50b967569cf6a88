/*
 * Shows the apps tab of the launchpad inside a parent LaunchpadFragment, reusing the parent's
 * LaunchpadViewModel so both fragments share one loading and refresh state. onCreateView binds
 * that view model and an AppsLaunchpadAdapter whose row taps are sent to the parent. On rotation
 * the view model is given the new resources and the adapter redraws. A pull gesture starts a fresh
 * data load through the shared view model.
 */
package com.oblalin.aurora.launchpad.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.FragmentAppsBinding
import com.oblalin.aurora.launchpad.adapter.AppsLaunchpadAdapter
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.views.pullrefreshlayout.PullRefreshLayout

class AppsLaunchpadFragment : BaseFragment() {

    private lateinit var binding: FragmentAppsBinding
    private lateinit var viewModel : LaunchpadViewModel

    companion object {
        fun newInstance() : AppsLaunchpadFragment {
            val args = Bundle()
            val fragment =
                    AppsLaunchpadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Relies on onCreateView having set viewModel and binding. The view model sees the new
     * resources before the adapter redraws, so the rows are rebuilt with them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            viewModel.onOrientationChange(it.resources)
            binding.appAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parentFragment?.let { parent ->
            // The view model is shared with the parent launchpad fragment
            viewModel = ViewModelProvider(parent).get(LaunchpadViewModel::class.java)
            if (parent is LaunchpadFragment) {
                context?.let{
                    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_apps, container, false)
                    binding.lifecycleOwner = this
                    binding.launchpadViewModel = this.viewModel
                    // The parent is cast to the click listener, so taps on adapter rows are
                    // handled by LaunchpadFragment.onItemClick.
                    binding.appAdapter = AppsLaunchpadAdapter(it, viewModel, parent as AdapterView.OnItemClickListener)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityMainSwipeRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener { //reloads the launchpad data when the user pulls to refresh
            override fun onRefresh() {
                // isPullToRefresh works as a guard, so a second pull while one is active is
                // ignored.
                if (viewModel.isPullToRefresh.value == true) {
                    return
                }
                viewModel.isPullToRefresh.value = true
                // If a load is already running, the flag stays true and no new request is made.
                if (!viewModel.isLoading) {
                    if (MyUtility.isConnected()) {
                        context?.let { viewModel.getLaunchpadData(it) }
                    } else {
                    // When offline, the flag is reset at once so the user can pull again.
                    viewModel.isPullToRefresh.value = false
                    }
                }
            }

            override fun onRefreshDistance(distance: Int, maxDistance: Float) {

            }
        })
    }



}
