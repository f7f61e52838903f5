/*
 * Shows a page entry card with a label, a title and an icon, and opens a page when it is tapped.
 * The layout is inflated and attached to this view during construction. renderView then injects
 * the image loader and navigator and fills the layout from a PageEntryViewComponent. On tap,
 * ActivityNavigator gets a PageEntryViewKeyResolver, which answers campaignId, deeplink and
 * destination lookups from that same component.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.booster.databinding.BstPageEntryViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import javax.inject.Inject

internal class PageEntryView : ConstraintLayout, ComponentView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    private val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToRoot set to true, so the layout's views are added to this view while
     * it is being constructed.
     */
    private val binding = BstPageEntryViewBinding.inflate(layoutInflater, this, true)

    override fun renderView(component: CampaignComponent, layoutParams: ViewGroup.LayoutParams?, brandColorTheme: BrandColorTheme, actionListener: ComponentView.ActionListener?) {
        if (component !is PageEntryViewComponent) {
            throw Exception("PageEntryView needs PageEntryViewComponent")
        }

        setLayoutParams(layoutParams)
        // Must come before the loadImage call and the click listener, which both read the lateinit
        // fields.
        BuzzBooster.buzzBoosterComponent.inject(this)

        binding.campaignLabelTextView.text = component.label
        // An empty label hides its text view entirely, so it takes up no space.
        if (component.label.isEmpty()) {
            binding.campaignLabelTextView.visibility = View.GONE
        }
        binding.campaignNameTextView.text = component.title
        imageLoader.loadImage(imageView = binding.iconImageView, url = component.iconUrl)
        binding.root.setOnClickListener {
            activityNavigator.navigate(
                context,
                PageEntryViewKeyResolver(component)
            )
        }
    }
}
