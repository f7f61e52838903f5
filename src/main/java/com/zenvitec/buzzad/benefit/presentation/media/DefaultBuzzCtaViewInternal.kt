/*
 * Draws the call-to-action button for each state of an ad. While the reward is being checked, and
 * once the ad has been taken part in, it shows fixed resource strings. In the other states it
 * shows the ad's own call to action. Every state goes through one render method. That method sets
 * the text, shows the reward badge only when a reward string is given, and dims and disables the
 * background when the state is not enabled.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzNativeAdViewCtaBinding
import com.zenvitec.buzzbenefit.BuzzCtaView
import java.util.Locale

/**
 * CTA with the reward on the left of the call to action: "+10P 참여하기".
 */
open class DefaultBuzzCtaViewInternal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BuzzCtaView(context, attrs, defStyleAttr) {
    private val binding = BuzzNativeAdViewCtaBinding.inflate(LayoutInflater.from(context), this, true)

    override fun renderViewParticipatingState(callToAction: String) {
        render(context.getString(R.string.buzz_base_action_ad_participating), null, true)
    }

    override fun renderViewParticipatedState(callToAction: String) {
        // This is the only state that passes enabled as false, so the participated button is the
        // one drawn dimmed and not clickable.
        render(context.getString(R.string.buzz_base_action_ad_participated), null, false)
    }

    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        // Locale.US with %,d groups thousands with commas whatever the device locale, so a reward
        // of 1500 shows as "+1,500P".
        render(callToAction, String.format(Locale.US, "+%,dP", reward), true)
    }

    override fun renderViewRewardNotAvailableState(callToAction: String) {
        render(callToAction, null, true)
    }

    private fun render(text: String, reward: String?, enabled: Boolean) {
        binding.textCta.text = text
        binding.textReward.text = reward
        // A null reward hides the badge, so a reward shown in an earlier state does not linger.
        binding.textReward.visibility = if (reward == null) View.GONE else View.VISIBLE
        binding.backgroundLayout.isEnabled = enabled
        // A disabled button is drawn at 60% opacity, and an enabled one is drawn fully opaque.
        binding.backgroundLayout.alpha = if (enabled) 1f else 0.6f
    }
}
