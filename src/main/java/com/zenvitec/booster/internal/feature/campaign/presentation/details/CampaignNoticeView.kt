/*
 * Lists a notice's items as bulleted text lines in a vertical container. renderView rebuilds the
 * container on every call, adding one TextView per item in list order. Each line uses the
 * supportive text color at 12 sp with a small bottom gap. The ComponentView entry accepts only a
 * Notice and ignores the brand theme and the action listener.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignNoticeBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.library.ui.toPxInt

internal class CampaignNoticeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    companion object {
        /**
         * Bottom gap under each line, converted to pixels by toPxInt using the view's context.
         */
        private const val MARGIN_BOTTOM = 3
        /**
         * Applied with COMPLEX_UNIT_SP, so the size follows the user's font scale.
         */
        private const val TEXT_SIZE = 12f
    }

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstCampaignNoticeBinding =
        BstCampaignNoticeBinding.inflate(inflater, this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is Notice) {
            // Null layoutParams keeps the current ones, and any other component type throws.
            if (layoutParams != null) this.layoutParams = layoutParams
            renderView(component)
        } else {
            throw Exception("CampaignNoticeView needs Notice")
        }
    }

    fun renderView(notice: Notice) {
        // Clears earlier lines so re-rendering does not duplicate them.
        binding.noticeBodyLayout.removeAllViews()
        val textColor = ContextCompat.getColor(context, R.color.bst_text_supportive)
        notice.item.forEach { item ->
            binding.noticeBodyLayout.addView(
                TextView(context).apply {
                    setTextColor(textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
                    // The bullet comes from the "• " prefix on the text. An empty item still adds
                    // a line with no text set, and that line keeps its bottom margin.
                    if (item != "") {
                        val sp = SpannableString(item)
                        sp.setSpan(BulletSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text = "• ${item}"
                    }
                },
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    bottomMargin = MARGIN_BOTTOM.toPxInt(context)
                }
            )
        }
    }

}
