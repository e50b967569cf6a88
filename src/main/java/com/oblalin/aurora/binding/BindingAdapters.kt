/*
 * Static binding adapters that generated data bindings call for the adapter, data, spanCount,
 * pagerAdapter and pagerData attributes. The two adapter setters assign the given adapter
 * directly. The two data setters forward to the current adapter only when it implements
 * BindableAdapter and the data is not null; otherwise they do nothing.
 */
package com.oblalin.aurora.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The binding adapters that the generated bindings call: adapters and their data for lists and
 * pagers. Data arriving while no BindableAdapter is set is left to the next binding pass.
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("adapter")
    fun setRecyclerAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("data")
    fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: T?) {
        setData(recyclerView.adapter, data)
    }

    @JvmStatic
    @BindingAdapter("spanCount")
    fun setSpanCount(recyclerView: RecyclerView, spanCount: Int) {
        val layoutManager = recyclerView.layoutManager
        // The value is ignored unless the layout manager is a GridLayoutManager and the count is
        // positive; for example, a spanCount of 0 keeps the current span count.
        if (layoutManager is GridLayoutManager && spanCount > 0) {
            layoutManager.spanCount = spanCount
        }
    }

    @JvmStatic
    @BindingAdapter("pagerAdapter")
    fun setViewPagerAdapter(viewPager: ViewPager, adapter: PagerAdapter?) {
        viewPager.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("pagerData")
    fun <T> setViewPagerProperties(viewPager: ViewPager, data: T?) {
        setData(viewPager.adapter, data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> setData(adapter: Any?, data: T?) {
        // Because T is erased at runtime, the cast always succeeds here, and a data type the
        // adapter cannot take fails only inside its setData.
        if (adapter is BindableAdapter<*> && data != null) {
            (adapter as BindableAdapter<T>).setData(data)
        }
    }
}
