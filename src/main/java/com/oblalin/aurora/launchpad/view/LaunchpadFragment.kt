/*
 * Hosts the launchpad as a tabbed pager. It creates the LaunchpadViewModel that its child tab
 * fragments later fetch from it, binds the view model to the layout, and starts the data load once
 * the view exists. Observers on the view model add an Apps or Links tab the first time each kind
 * of page appears. They hide the tab strip when there are zero or one pages and toggle a shimmer
 * skeleton. As the click listener for the child adapters, it opens the tapped app or link URL in
 * an external activity and logs an analytics event.
 */
package com.oblalin.aurora.launchpad.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.FragmentLaunchpadParentBinding
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.utils.DialogUtil
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics
import com.oblalin.aurora.utils.MyUtility
import com.oblalin.aurora.utils.manager.SharedPreferencesManager
import com.oblalin.aurora.viewmodels.BaseViewModelFactory
import com.oblalin.aurora.views.BindViewPagerAdapter
import com.oblalin.aurora.views.CustomTabLayout
import com.oblalin.aurora.views.ViewPagerCustomDuration

class LaunchpadFragment : BaseFragment(), AdapterView.OnItemClickListener {

    lateinit var viewModel: LaunchpadViewModel
    lateinit var binding: FragmentLaunchpadParentBinding
     lateinit var adapter: BindViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model is scoped to this fragment, so AppsLaunchpadFragment gets the same
        // instance through ViewModelProvider(parent).
        viewModel = ViewModelProvider(this, BaseViewModelFactory( "launchPadRepository")).get(LaunchpadViewModel::class.java)
        binding = DataBindingUtil.inflate<FragmentLaunchpadParentBinding>(inflater, R.layout.fragment_launchpad_parent, container, false)
        binding.lifecycleOwner = this
        binding.launchpadViewModel = viewModel
        // The pager adapter is given childFragmentManager, so the pages it hosts are children of
        // this fragment.
        binding.bindViewPagerAdapter = BindViewPagerAdapter(childFragmentManager)

        return binding.root
    }

    companion object {
        fun newInstance() : LaunchpadFragment {
            val args = Bundle()
            val fragment =
                    LaunchpadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabs.setSelectedTabIndicatorColor(SharedPreferencesManager.getBrandColor())
        // Ties the tab strip to the pager. Tabs added later in the launchpad observer are appended
        // to this strip.
        requireView().findViewById<CustomTabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById<ViewPagerCustomDuration>(R.id.viewpager))

        context?.let {
            // Gives the view model the current resources before any data arrives.
            // AppsLaunchpadFragment repeats this call on rotation.
            viewModel.onOrientationChange(it.resources)
        }
        viewLifecycleOwner.let { lifecycleOwner ->
            viewModel.launchPadLiveData.observe(lifecycleOwner, object : Observer<ArrayList<Pair<BaseFragment, String>>> {
                override fun onChanged(t: ArrayList<Pair<BaseFragment, String>>?) {
                    viewModel.title = getString(R.string.navigation_apps)
                    for (fragment in t!!) {
                        // isAppsTabAdded and isLinksTabAdded live in the view model, so each tab
                        // is added at most once even when the list is emitted again. A list
                        // holding both kinds of page yields two tabs.
                        if (fragment.first is AppsLaunchpadFragment && !viewModel.isAppsTabAdded) {
                            requireView().findViewById<CustomTabLayout>(R.id.tabs).addTab(requireView().findViewById<CustomTabLayout>(R.id.tabs).newTab().setText(getString(R.string.navigation_apps)))
                            viewModel.isAppsTabAdded = true
                        } else if (fragment.first is LinksLaunchpadFragment && !viewModel.isLinksTabAdded) {
                            requireView().findViewById<CustomTabLayout>(R.id.tabs).addTab(requireView().findViewById<CustomTabLayout>(R.id.tabs).newTab().setText(getString(R.string.navigation_links)))
                            viewModel.isLinksTabAdded = true
                        }
                    }

                    // With exactly one page, the strip is hidden and the activity title names that
                    // page. For example, a list holding only a LinksLaunchpadFragment gives the
                    // title Links, and any other single page keeps the Apps title set above. If
                    // the host is not a Home_BaseActivity, a single page falls to the last branch
                    // and the strip stays visible.
                    if (t.size == 1 && activity is Home_BaseActivity) {
                        t[0].let {
                            if(it.first is LinksLaunchpadFragment) {
                                viewModel.title = getString(R.string.navigation_links)
                            }
                        }
                        (activity as Home_BaseActivity).setCustomTitle(viewModel.title)
                        requireView().findViewById<CustomTabLayout>(R.id.tabs).visibility = View.GONE

                    }
                    else if (t.size == 0){
                        requireView().findViewById<CustomTabLayout>(R.id.tabs).visibility = View.GONE
                    }
                    else {
                        requireView().findViewById<CustomTabLayout>(R.id.tabs).visibility = View.VISIBLE
                    }
                }
            })

            viewModel.hideSkeletonLayout.observe(lifecycleOwner, object :Observer<Int>{
                override fun onChanged(t: Int?) {
                        // A value of 0 shows the shimmering skeleton. Any other value, null
                        // included, hides it.
                        if(t == 0) {
                            binding.includeSkeleton.skeletonLayout.visibility = View.VISIBLE
                            binding.includeSkeleton.skeletonLayout.showShimmer(true)
                        }else{
                            binding.includeSkeleton.skeletonLayout.visibility = View.GONE
                            binding.includeSkeleton.skeletonLayout.hideShimmer()
                        }
                }

            })
        }

        // The observers are registered before the load starts, so its results update the tabs and
        // the skeleton.
        context?.let { viewModel.getLaunchpadData(it) }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The row id tells which list was tapped: 1 reads appsLiveData and 2 reads linksLiveData.
        // Any other id does nothing, and position indexes into the chosen list.
        if(id == 1L) {
            viewModel.appsLiveData.value?.get(position)?.let { app ->
                val url = MyUtility.fixURLPrefix(app.url)
                if (!url.isNullOrBlank()) {
                    // If no activity can handle the intent, startActivity throws and an error
                    // dialog is shown instead. The analytics event is logged only after a
                    // successful launch.
                    try {
                        val intent =  Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)

                        FireBaseAnalytics.getInstance().setEventLaunchPad("app",app.name)

                    } catch (e: Exception) {
                        DialogUtil.getInstance().somethingWentWrongDialog(activity, getString(R.string.link_unable_to_open))
                    }
                }
            }
        }
        else if (id == 2L) {
            viewModel.linksLiveData.value?.get(position)?.let { link ->
                val url = MyUtility.fixURLPrefix(link.url)
                if (!url.isNullOrBlank()) {
                    try {
                        val intent =  Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        FireBaseAnalytics.getInstance().setEventLaunchPad("link",link.name)
                    } catch (e: Exception) {
                        DialogUtil.getInstance().somethingWentWrongDialog(activity, getString(R.string.link_unable_to_open))
                    }
                }
            }
        }

    }

    override fun onResume() {
        // The host is checked through context, not activity. The title cached at the last data
        // update is restored on return, and it is skipped while still null before the first
        // update.
        if (context is Home_BaseActivity){
            viewModel.title?.let{
                (activity as Home_BaseActivity).setCustomTitle(it)
            }

        }
        super.onResume()
    }
}
