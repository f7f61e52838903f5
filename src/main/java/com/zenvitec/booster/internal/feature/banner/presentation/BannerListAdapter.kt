/*
 * Feeds a RecyclerView with banners that loop endlessly. With more than one banner it reports
 * Int.MAX_VALUE items and maps each position to list[position % size]. onCreateViewHolder records
 * the parent's right margin, and bind adds it to the card's own margin to size the card and image
 * from the screen width. Clicks go to a weakly held listener, and the item stays unclickable for a
 * short delay after each tap. Assigning list does not notify the RecyclerView on its own.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstBannerItemBinding
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import java.lang.ref.WeakReference

internal class BannerListAdapter(
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<BannerListAdapter.BannerViewHolder>() {

    interface BannerClickListener {
        fun onClick(
            campaignId: String,
            deeplink: String?,
            destination: String?
        )
    }

    companion object {
        /**
         * Used as the item count, so scrolling practically never reaches an end.
         */
        const val BANNER_REPEAT_COUNT = Int.MAX_VALUE
        /**
         * Delay in milliseconds before a clicked item accepts taps again.
         */
        const val REFRESH_BANNER_DELAY = 500L
        private const val BANNER_CARD_VIEW_HEIGHT_TO_WIDTH_RATIO = 0.47761193f
        private const val DEVICE_TO_BANNER_IMAGE_HEIGHT_RATIO = 0.38208956f
    }

    /**
     * Written in onCreateViewHolder and shared by every holder's bind.
     */
    private var parentRightMargin = 0
    /**
     * Held weakly so the adapter does not keep the listener alive. Once it is collected, clicks
     * are silently dropped.
     */
    private var bannerClickListenerRef: WeakReference<BannerClickListener> = WeakReference(null)

    var list: List<Banner> = listOf()

    /**
     * For example, 3 banners give Int.MAX_VALUE, 1 banner gives 1 (no looping), and an empty list
     * gives 0.
     */
    override fun getItemCount(): Int = if (list.size > 1) BANNER_REPEAT_COUNT else list.size

    fun setBannerClickListener(bannerClickListener: BannerClickListener) {
        bannerClickListenerRef = WeakReference(bannerClickListener)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        if (list.isEmpty()) return
        // With 3 banners, position 7 binds list[1].
        holder.bind(list[position % list.size])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Only MarginLayoutParams carry a right margin; any other type counts as 0.
        parentRightMargin = parent.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.rightMargin
            } else {
                0
            }
        }
        return BannerViewHolder(
            BstBannerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class BannerViewHolder(
        private val binding: BstBannerItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun restoreClickable() {
            binding.root.isClickable = true
        }

        private fun onItemClicked(view: View) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION || list.isEmpty()) return
            // A second tap before the delayed restore below runs is ignored.
            binding.root.isClickable = false
            list[position % list.size].let { banner ->
                bannerClickListenerRef.get()?.onClick(banner.campaignId, banner.deeplink, banner.destination)
            }
            view.postDelayed({ restoreClickable() }, REFRESH_BANNER_DELAY)
        }

        fun bind(item: Banner) {
            // This shadows the field: the total is the parent's right margin plus the card's right
            // margin, or just the parent's if the card has none.
            val parentRightMargin = parentRightMargin + (binding.bannerCardView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin.let {
                it ?: 0
            }
            binding.bannerLabelText.text = item.subText
            binding.bannerTitleFirstText.text = item.titleFirstText
            binding.bannerTitleSecondText.text = item.titleSecondText

            binding.bannerCardView.setCardBackgroundColor(Color.parseColor(item.backgroundColor))

            val deviceWidth = itemView.resources.displayMetrics.widthPixels

            // Set card view height
            val bannerWidth = deviceWidth - (parentRightMargin * 2)
            // With a width of 1080 and a total margin of 32, bannerWidth is 1016, so the card
            // height is about 485.25, truncated to 485.
            val cardViewHeight = bannerWidth.toFloat() * BANNER_CARD_VIEW_HEIGHT_TO_WIDTH_RATIO
            // Reassigning layoutParams makes the view request a new layout, so the new height
            // takes effect.
            binding.bannerCardView.layoutParams = binding.bannerCardView.layoutParams.apply {
                height = cardViewHeight.toInt()
            }

            // Set image size
            binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
                height = (bannerWidth * DEVICE_TO_BANNER_IMAGE_HEIGHT_RATIO).toInt()
                // The image is square: with bannerWidth 1016, both sides are 388.
                width = (bannerWidth * DEVICE_TO_BANNER_IMAGE_HEIGHT_RATIO).toInt()
            }

            imageLoader.loadImageToFit(binding.imageView, item.imageUrl)
        }
    }
}
