/*
 * Shows a campaign's two titles and guide message, and can hide the message behind a tap target
 * that pops it up as a tooltip. The tooltip and its click handler are set up once at construction.
 * Each renderView stores the latest guide message in tooltipText, which the click handler reads at
 * tap time. The ComponentView path accepts only CampaignInfo and always renders without the
 * tooltip.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignInfoBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.presentation.TooltipView
import com.zenvitec.booster.internal.feature.component.ComponentView

internal class CampaignInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstCampaignInfoBinding =
        BstCampaignInfoBinding.inflate(inflater, this, true)
    /**
     * Built once per view, with its tail on top and a 0.3 horizontal bias, and reused for every
     * tap.
     */
    private val tooltipView = TooltipView.Builder(context)
        .backgroundColorRes(R.color.bst_background_emphasis)
        .textColorRes(R.color.bst_text_filter_overlay)
        .tailPosition(TooltipView.TailPosition.TOP)
        .horizontalBias(0.3f)
        .build()
    /**
     * Holds the latest guide message and stays null until the first render.
     */
    private var tooltipText: String? = null

    init {
        // Bound only once. Because the handler reads tooltipText on each tap, it needs no
        // rebinding after a render.
        bindTooltipClick()
    }

    private fun bindTooltipClick() {
        binding.tooltipCoverLayout.setOnClickListener {
            onTooltipClick(this, it)
        }
    }

    private fun onTooltipClick(infoView: CampaignInfoView, it: View) {
        val tooltipText = infoView.tooltipText

        // A null or empty message shows nothing.
        if (!tooltipText.isNullOrEmpty()) {
            infoView.tooltipView.show(infoView.binding.tooltipCoverLayout, infoView.tooltipText!!)
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component is CampaignInfo) {
            if (layoutParams != null) this.layoutParams = layoutParams
            // Passing false hides the cover, so the guide message shows inline.
            renderView(component, false)
        } else {
            throw Exception("CampaignInfoView needs CampaignInfo")
        }
    }

    fun renderView(campaignInfo: CampaignInfo, useTooltip: Boolean) {
        binding.firstTitleTextView.text = campaignInfo.firstTitle
        binding.secondTitleTextView.text = campaignInfo.secondTitle
        binding.guideMessageTextView.text = campaignInfo.guideMessage
        // Stored in both modes, but read only by the tooltip tap.
        tooltipText = campaignInfo.guideMessage

        if (useTooltip) {
            // With the tooltip on, the cover shows a fixed resource string, the first title turns
            // bold, and the guide message moves into the tooltip.
            binding.tooltipCoverTextView.text = resources.getString(R.string.bst_attendance_guide_message)
            binding.firstTitleTextView.typeface = Typeface.DEFAULT_BOLD
            binding.tooltipCoverLayout.visibility = View.VISIBLE
            binding.guideMessageTextView.visibility = View.GONE
        } else {
            binding.tooltipCoverLayout.visibility = View.GONE
            binding.guideMessageTextView.visibility = View.VISIBLE
        }
    }
}
