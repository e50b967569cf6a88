package com.oblalin.aurora.favourites

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.databinding.ActivityFavouritesBinding
import com.oblalin.aurora.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.favourites.files.view.FavouriteFilesFragment
import com.oblalin.aurora.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.favourites.sites.view.FavouriteSitesFragment
import com.oblalin.aurora.utils.BaseFragment
import com.oblalin.aurora.views.BindViewPagerAdapter

import java.util.ArrayList

/**
 * The favourites screen: sites, people, content and files tabs, each the signed-in user's
 * favourites of that kind. The "tab" extra picks the tab as links number them (Sites 0, People 1,
 * Content 2, Feed 3, Files 4); the feed has no tab here, so it opens the first one.
 */
class FavouritesActivity : BaseActivity() {

    lateinit var binding: ActivityFavouritesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favourites)
        val pages = ArrayList<Pair<BaseFragment, String>>()
        pages.add(Pair(FavouriteSitesFragment(), getString(R.string.favourites_tab_sites)))
        pages.add(Pair(FavouritePeopleFragment(), getString(R.string.favourites_tab_people)))
        pages.add(Pair(FavouriteContentFragment(), getString(R.string.favourites_tab_content)))
        pages.add(Pair(FavouriteFilesFragment(), getString(R.string.favourites_tab_files)))
        val adapter = BindViewPagerAdapter(supportFragmentManager)
        adapter.setData(pages)
        binding.viewpager.offscreenPageLimit = pages.size
        binding.viewpager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.viewpager)
        binding.viewpager.currentItem = pageOfLinkTab(intent.getIntExtra("tab", 0))
    }

    private fun pageOfLinkTab(tab: Int): Int = when (tab) {
        1, 2 -> tab
        4 -> 3
        else -> 0
    }
}
