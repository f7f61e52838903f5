/*
 * Binds image banners into a RecyclerView. With more than one banner it reports a huge item count
 * and maps each position back with a modulo, so the list seems to repeat. Binding and clicks use
 * the same mapping. A click passes the banner's destinationMap lookup to activityNavigator.
 */
package com.zenvitec.booster.internal.feature.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstImageBannerItemBinding
import com.zenvitec.booster.internal.feature.component.ImageBannerComponent.ImageBanner
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

internal class ImageBannerAdapter(
    private val imageLoader: ImageLoader,
    private val activityNavigator: ActivityNavigator,
) : RecyclerView.Adapter<ImageBannerAdapter.ImageBannerViewHolder>() {
    /**
     * Replacing this list does not notify the adapter by itself.
     */
    var list: List<ImageBanner> = emptyList()

    override fun getItemCount(): Int {
        // With 0 or 1 banners the real size is returned and nothing repeats. With 3 banners the
        // count is Integer.MAX_VALUE.
        return if (list.size > 1) Integer.MAX_VALUE else list.size
    }

    override fun onBindViewHolder(holder: ImageBannerViewHolder, position: Int) {
        if (list.isEmpty()) {
            return
        }

        // With 3 banners, position 7 binds list[7 % 3], which is list[1].
        holder.bind(list[position % list.size])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val binding = BstImageBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageBannerViewHolder(binding)
    }

    inner class ImageBannerViewHolder(private val binding: BstImageBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // The position can be NO_POSITION while a layout update is pending. In that case, or
            // when the list is empty, the click is ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION || list.isEmpty()) {
                return
            }
            val imageBanner = list[position % list.size]
            activityNavigator.navigate(
                context = binding.root.context,
                getUrlFromUrlScheme = { imageBanner.destinationMap[it] }
            )
        }

        fun bind(item: ImageBanner) {
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.root, item.imageUrl)
        }
    }
}
