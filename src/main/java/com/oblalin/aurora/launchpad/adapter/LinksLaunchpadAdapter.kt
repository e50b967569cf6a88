/*
 * Lists launchpad links as data-bound rows. setData copies a list into items, whose size sets the
 * row count. onBindViewHolder gives each row the view model and the link at its position from
 * linksLiveData. A tap on a row's text goes to the shared listener with id 2.
 */
package com.oblalin.aurora.launchpad.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.R
import com.oblalin.aurora.binding.BindableAdapter
import com.oblalin.aurora.databinding.FragmentLinksAdapterBinding
import com.oblalin.aurora.launchpad.model.ListOfLink
import com.oblalin.aurora.launchpad.viewmodel.LaunchpadViewModel

import java.util.ArrayList

class LinksLaunchpadAdapter(private val viewModel: LaunchpadViewModel,private val itemClickListener: AdapterView.OnItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<ArrayList<ListOfLink>> {
    val items: ArrayList<ListOfLink>
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppsViewHolder) {
            holder.binding.launchpadViewModel=viewModel
            // If linksLiveData has no value, the row is bound with a null link instead of
            // throwing.
            holder.binding.listOfLink = viewModel.linksLiveData.value?.let{ it.get(position) }
            holder.binding.textLink.setOnClickListener { view ->
                itemClickListener.onItemClick(null, view, position, 2)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: FragmentLinksAdapterBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.fragment_links_adapter, parent, false)
            return AppsViewHolder(binding)
    }

    class AppsViewHolder(val binding: FragmentLinksAdapterBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Clearing first means the list is replaced, not appended to; every row is then redrawn.
     */
    override fun setData(data: ArrayList<ListOfLink>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * items gets its empty list here, during construction, before any adapter method can run.
     */
    init {
        items = ArrayList()
    }
}
