/*
 * Renders an ImageComponent as an image view that loads its URL through an injected ImageLoader. A
 * caller passes the component to renderView. That method applies the given layout params, injects
 * dependencies, then picks the loader method from the component's style.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import javax.inject.Inject

class ImageComponentView : AppCompatImageView, ComponentView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Throws for any other component type; brandColorTheme and actionListener are not used here.
     */
    override fun renderView(component: CampaignComponent, layoutParams: ViewGroup.LayoutParams?, brandColorTheme: BrandColorTheme, actionListener: ComponentView.ActionListener?) {
        if (component !is ImageComponent) {
            throw Exception("ImageComponentView needs ImageComponent")
        }

        setLayoutParams(layoutParams)
        // Injection must run before imageLoader is read below, or the lateinit property throws.
        BuzzBooster.buzzBoosterComponent.inject(this)

        if (component.style == ImageComponent.SizeStyle.Fit) {
            imageLoader.loadImageToFit(imageView = this, url = component.url)
        } else if (component.style == ImageComponent.SizeStyle.None) {
            imageLoader.loadImageIntoAmbiguousSizeImage(imageView = this, url = component.url)
        }
    }
}
