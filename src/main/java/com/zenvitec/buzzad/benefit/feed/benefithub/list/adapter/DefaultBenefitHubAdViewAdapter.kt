/*
 * Inflates and fills the benefit hub ad item layout for one native ad. onCreateView must run first
 * because it creates the binding that getNativeAdView, onBindView and bindPrice read. onBindView
 * switches between the plain section and the shopping price section, builds a NativeAdViewBinder
 * over the item's views and binds the ad. It keeps both the ad and the binder so that
 * onDestroyView can unbind them and drop them. Prices are formatted through an application string
 * resource.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import java.util.Locale
import kotlin.math.roundToInt

class DefaultBenefitHubAdViewAdapter : BenefitHubAdViewAdapter {
    private var nativeAd: NativeAd? = null
    private var nativeAdViewBinder: NativeAdViewBinder? = null
    /**
     * Set only in onCreateView; using any other member before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubItemAdBinding

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun getNativeAdView(): NativeAdView {
        return binding.nativeAdView
    }

    override fun onBindView(nativeAd: NativeAd) {
        val builder = NativeAdViewBinder.Builder(binding.root, binding.adMediaView)
            .addClickableView(binding.clickableArea)
            .ctaView(binding.ctaViewFrame.ctaView)
            .iconImageView(binding.adIconImage)
            .titleTextView(binding.adTitleText)
            .descriptionTextView(binding.adDescriptionText)

        val shoppingProduct = nativeAd.shoppingProduct
        // An ad without a shopping product shows the plain section; an ad with one shows the
        // shopping section with its prices.
        if (shoppingProduct == null) {
            binding.excpsLayout.visibility = View.VISIBLE
            binding.cpsLayout.visibility = View.GONE
        } else {
            binding.excpsLayout.visibility = View.GONE
            binding.cpsLayout.visibility = View.VISIBLE
            bindPrice(shoppingProduct)
        }

        // The ad and the binder are stored only after binding has run, so onDestroyView unbinds
        // only a binder that actually bound.
        val binder = builder.build()
        binder.bind(nativeAd)
        this.nativeAd = nativeAd
        this.nativeAdViewBinder = binder
    }

    override fun onDestroyView() {
        // Does nothing if onBindView has not run or onDestroyView has already cleared the binder.
        nativeAdViewBinder?.unbind()
        nativeAd = null
        nativeAdViewBinder = null
    }

    private fun bindPrice(product: Product) {
        val discountedPrice = product.discountedPrice

        if (discountedPrice == null) {
            binding.priceText.text = formatPrice(product.price.toLong())
            binding.originalPriceText.text = ""
            binding.discountPercentageText.visibility = View.GONE
        } else {
            // The OR keeps the view's other paint flags while adding the strike-through.
            binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // For price 10000 and discountedPrice 7500: (2500 / 10000) * 100 = 25, shown as 25%. A
            // discounted price equal to or above the price gives 0.
            val discountRate = if (product.price > discountedPrice) {
                (((product.price - discountedPrice) / product.price) * 100).roundToInt()
            } else {
                0
            }

            // A rate that rounds to 0 falls back to the undiscounted display; for example, 10000
            // against 9990 gives 0.1.
            if (discountRate > 0) {
                binding.priceText.text = formatPrice(discountedPrice.toLong())
                binding.originalPriceText.text = formatPrice(product.price.toLong())
                // Locale.ROOT keeps the digits plain ASCII whatever the device locale is.
                binding.discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discountRate)
                binding.discountPercentageText.visibility = View.VISIBLE
            } else {
                binding.priceText.text = formatPrice(product.price.toLong())
                binding.originalPriceText.text = ""
                binding.discountPercentageText.visibility = View.GONE
            }
        }
    }

    private fun formatPrice(price: Long): String {
        // The resource string is the format pattern and receives the whole-number price, which the
        // callers have already truncated with toLong.
        return String.format(Locale.getDefault(), BuzzAdBenefitBase.instance.core.applicationContext.getString(R.string.zenvitec_feed_cps_price_unit), price)
    }
}
