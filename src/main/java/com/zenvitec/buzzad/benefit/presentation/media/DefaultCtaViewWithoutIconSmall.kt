/*
 * Small CTA view without an icon that shows a label for each participation state on a tinted
 * background. Each render method sets the enabled state and the text, then re-applies the tint and
 * the alpha that follows from the enabled state.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zenvitec.buzzad.benefit.base.databinding.BuzzNativeAdViewCtaWithoutIconSmallBinding
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.zenvitec.buzzresource.R

import java.util.Locale

class DefaultCtaViewWithoutIconSmall @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BuzzCtaView(context, attributeSet, defStyleAttr) {

    private val binding = BuzzNativeAdViewCtaWithoutIconSmallBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Starts as the accent color from resources, and only a non-null setCustomBackgroundColor
     * argument replaces it.
     */
    private var backgroundColor = ContextCompat.getColor(
        context,
        R.color.zenvitec_color_primary_bg_accent_default
    )

    /**
     * Runs after binding and backgroundColor are initialized, since Kotlin follows declaration
     * order.
     */
    init {
        ViewCompat.setBackgroundTintList(
            binding.backgroundView,
            ColorStateList.valueOf(backgroundColor)
        )
    }

    private fun applyBackgroundColor() {
        ViewCompat.setBackgroundTintList(
            binding.backgroundView,
            ColorStateList.valueOf(backgroundColor)
        )
        // The disabled state, which only the participated state sets, shows the background at 60%
        // opacity.
        if (binding.root.isEnabled) {
            binding.backgroundView.alpha = 1F
        } else {
            binding.backgroundView.alpha = 0.6F
        }
    }

    override fun renderViewParticipatedState(callToAction: String) {
        binding.root.isEnabled = false
        binding.rewardTextView.text = "참여 완료"
        applyBackgroundColor()
    }

    override fun renderViewParticipatingState(callToAction: String) {
        binding.root.isEnabled = true
        binding.rewardTextView.text = "참여 확인 중"
        applyBackgroundColor()
    }

    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        binding.root.isEnabled = true
        // With Locale.US grouping, a reward of 1500 shows as +1,500P.
        binding.rewardTextView.text = String.format(Locale.US, "+%,dP", reward)
        applyBackgroundColor()
    }

    override fun renderViewRewardNotAvailableState(callToAction: String) {
        binding.root.isEnabled = true
        binding.rewardTextView.text = callToAction
        applyBackgroundColor()
    }

    /**
     * A null color keeps the current one but still re-applies the tint and alpha.
     */
    fun setCustomBackgroundColor(color: Int?) {
        color?.run {
            backgroundColor = this
        }
        applyBackgroundColor()
    }
}
