/*
 * Shows list entry points in a RecyclerView, one inflated campaign item per entry, with icons
 * loaded through the injected image loader. Each holder stores the bound entry's campaign id,
 * deeplink and destination, so the click handler set once at creation reports the entry currently
 * bound. The bind and click callbacks are both held weakly and receive nulls as empty strings, and
 * a listener that has been collected is skipped. A DiffUtil callback keyed on those three fields
 * drives list updates.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.booster.databinding.BstItemCampaignBinding
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import java.lang.ref.WeakReference

internal class ListEntryPointAdapter(
    private val imageLoader: ImageLoader,
    onClickItem: OnClickItemListener,
    onBindItem: OnBindItemListener,
) :
    ListAdapter<ListEntryPoint, ListEntryPointAdapter.CampaignViewHolder>(diffUtil) {

    interface OnBindItemListener {
        fun onBindItem(campaignId: String, deeplink: String, destination: String)
    }

    interface OnClickItemListener {
        fun onClickItem(campaignId: String, deeplink: String, destination: String)
    }

    /**
     * Weak references keep the adapter from holding the listeners alive; once the owner is
     * collected, get() returns null and no callback fires.
     */
    private val clickListenerRef = WeakReference(onClickItem)
    private val bindListenerRef = WeakReference(onBindItem)

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        val binding = BstItemCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }

    inner class CampaignViewHolder(
        private val binding: BstItemCampaignBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private var campaignId: String? = null
        private var deeplink: String? = null
        private var destination: String? = null

        /**
         * The listener is attached once per holder and reads the fields at click time, so a
         * recycled holder reports whatever bind last stored.
         */
        init {
            binding.root.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            clickListenerRef.get()?.onClickItem(
                campaignId = campaignId.orEmpty(),
                deeplink = deeplink.orEmpty(),
                destination = destination.orEmpty(),
            )
        }

        fun bind(listEntryPoint: ListEntryPoint) {
            campaignId = listEntryPoint.campaignId
            deeplink = listEntryPoint.deeplink
            destination = listEntryPoint.destination
            binding.campaignLabelTextView.text = listEntryPoint.label
            binding.campaignNameTextView.text = listEntryPoint.name
            imageLoader.loadImage(binding.iconImageView, listEntryPoint.iconUrl)
            // Fires on every bind, so an item scrolled back into view is reported again.
            bindListenerRef.get()?.onBindItem(
                campaignId = campaignId.orEmpty(),
                deeplink = deeplink.orEmpty(),
                destination = destination.orEmpty(),
            )
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<ListEntryPoint>() {
            override fun areItemsTheSame(oldItem: ListEntryPoint, newItem: ListEntryPoint): Boolean {
                // Identity is the triple of campaign id, deeplink and destination, so entries that
                // differ only in label, name or icon count as the same item with changed contents.
                return oldItem.campaignId == newItem.campaignId &&
                    oldItem.deeplink == newItem.deeplink &&
                    oldItem.destination == newItem.destination
            }

            override fun areContentsTheSame(oldItem: ListEntryPoint, newItem: ListEntryPoint): Boolean {
                return oldItem == newItem
            }
        }
    }
}
