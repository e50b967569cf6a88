/*
 * A FragmentPagerAdapter fed by data binding: setData copies the bound list into pages, and
 * getItem, getCount and getPageTitle read that copy by position. Only the current page's fragment
 * is resumed.
 */
package com.oblalin.aurora.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.utils.BaseFragment

/**
 * Pages bound from a list of (fragment, title) pairs; each new list replaces the pages.
 */
class BindViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    BindableAdapter<ArrayList<Pair<BaseFragment, String>>> {

    private val pages = ArrayList<Pair<BaseFragment, String>>()

    override fun getItem(position: Int): Fragment = pages[position].first

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].second

    override fun setData(data: ArrayList<Pair<BaseFragment, String>>) {
        // The list is cleared and refilled, so later changes to the caller's list don't reach the
        // pages until setData runs again.
        pages.clear()
        pages.addAll(data)
        notifyDataSetChanged()
    }
}
