/*
 * Renders a boxed information row: an image, a guide text, a main value in the brand's primary
 * color, and an optional denominator. The layout is inflated once, when the view is constructed.
 * Each renderView call checks the component type, applies the layout params, injects the image
 * loader and then fills every child view. The image loader must be injected before it is used, so
 * the injection step has to stay ahead of the image load.
 */
package com.zenvitec.booster.internal.feature.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstBoxedInformationViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

@SuppressLint("ViewConstructor")
internal class BoxedInformationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * The inflater is taken from the context's system service and used only to build the binding
     * on the next line.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Passing true attaches the inflated layout directly under this ConstraintLayout.
     */
    private val binding: BstBoxedInformationViewBinding = BstBoxedInformationViewBinding.inflate(inflater, this, true)

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type stops rendering with an exception before any view is touched.
        if (component !is BoxedInformationComponent) {
            throw Exception("BoxedInformation needs BoxedInformationComponent")
        }

        setLayoutParams(layoutParams)
        // Injection runs on every render. It must come before imageLoader is read, because reading
        // an unassigned lateinit property throws.
        BuzzBooster.buzzBoosterComponent.inject(this)

        binding.infoGuideTextView.text = component.leftText
        binding.infoTextView.text = component.rightText
        binding.infoTextView.setTextColor(brandColorTheme.getPrimaryColor(context))

        imageLoader.loadImage(binding.infoImageView, component.imageUrl)
        // A denominator of "10" is shown as " / 10" after the main value. When it is null the view
        // is set to GONE, so text from an earlier render cannot stay on screen.
        if (component.rightDenominatorText != null) {
            binding.infoDenominatorTextView.setVisibility(VISIBLE)
            binding.infoDenominatorTextView.text = " / ${component.rightDenominatorText}"
        } else {
            binding.infoDenominatorTextView.setVisibility(GONE)
        }
    }
}
