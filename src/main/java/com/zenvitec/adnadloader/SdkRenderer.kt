/*
 * Base type for objects that draw an ad into the views held by an AdnViewBinder, fetching images
 * through the given ImageLoader, and that release their resources in destroy.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.imageloader.ImageLoader

abstract class SdkRenderer {
    abstract fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader)

    abstract fun destroy()

    /**
     * Builds a wrap-content label with the shared h8 text appearance, the description colour and
     * the default sponsored string. Font padding is turned off so the text sits tight inside its
     * bounds.
     */
    protected fun createSponsoredTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextAppearance(com.zenvitec.buzzresource.R.style.zenvitec_phantombox_h8)
            setTextColor(ContextCompat.getColor(context, com.zenvitec.buzzresource.R.color.zenvitec_phantombox_text_description))
            includeFontPadding = false
            setText(R.string.buzz_adn_ad_loader_default_sponsored_text)
        }
    }
}
