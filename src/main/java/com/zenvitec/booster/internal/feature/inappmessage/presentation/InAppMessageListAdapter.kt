/*
 * Binds each InAppMessage to an item view with one image, leaving image loading to the onBind
 * callback from the owner and reporting taps to a weakly held InAppMessageClickListener. Items are
 * matched by campaignId and compared for content by full equality. Each view holder stores the
 * bound message's campaignId, deepLink and destination, so its click handler, set once at
 * creation, reports whichever message it currently shows after recycling.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstInAppMessageItemBinding
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import java.lang.ref.WeakReference

internal class InAppMessageListAdapter(private val onBind: (imageView: ImageView, imageUrl: String) -> Unit) :
    ListAdapter<InAppMessage, InAppMessageListAdapter.InAppMessageViewHolder>(
        diffUtil,
    ) {
    /**
     * Held weakly so the adapter does not keep the listener alive; taps are dropped until one is
     * set or after it is collected.
     */
    private var clickListener: WeakReference<InAppMessageClickListener> = WeakReference(null)

    companion object {
        // Messages sharing a campaignId count as the same item, so a change in any other field is
        // treated as a content update of that item.
        private val diffUtil = object : DiffUtil.ItemCallback<InAppMessage>() {
            override fun areItemsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem.campaignId == newItem.campaignId
            }

            override fun areContentsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun setInAppMessageClickListener(inAppMessageClickListener: InAppMessageClickListener) {
        this.clickListener = WeakReference(inAppMessageClickListener)
    }

    override fun onBindViewHolder(holder: InAppMessageViewHolder, position: Int) {
        val inAppMessage = getItem(position)
        holder.bind(inAppMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppMessageViewHolder {
        val binding = BstInAppMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InAppMessageViewHolder(binding)
    }

    /**
     * Inner so the click handler can read the adapter's current clickListener.
     */
    inner class InAppMessageViewHolder(private val binding: BstInAppMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var campaignId: String? = null
        private var deepLink: String? = null
        private var destination: String? = null

        /**
         * Fields are read at tap time, so the most recently bound message is reported; nulls
         * before any bind are sent as empty strings.
         */
        init {
            binding.root.setOnClickListener {
                clickListener.get()?.onClick(campaignId ?: "", deepLink ?: "", destination ?: "")
            }
        }

        fun bind(inAppMessage: InAppMessage) {
            campaignId = inAppMessage.campaignId
            deepLink = inAppMessage.deepLink
            destination = inAppMessage.destination
            onBind(binding.imageView, inAppMessage.imageUrl)
        }
    }
}
