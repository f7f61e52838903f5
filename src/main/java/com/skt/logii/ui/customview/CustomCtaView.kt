package com.skt.logii.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.skt.logii.widget.R
import java.util.Locale

class CustomCtaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BuzzCtaView(context, attrs, defStyleAttr) {

    private val rewardView: TextView
    private val ctaView: TextView

    /**
     * The layout must be inflated into this view before the findViewById lookups below, or both
     * would find nothing.
     */
    init {
        /*
         * Inflate custom_cta_view layout
         */
        inflate(context, R.layout.custom_cta_view, this)

        rewardView = findViewById(R.id.textReward)
        ctaView = findViewById(R.id.textCta)
    }

    private fun setCtaText(ctaText: String) {
        ctaView.text = ctaText
    }

    private fun setRewardText(rewardText: String) {
        // Only the reward-available state builds a string with "+", so only it gets the "P"
        // suffix. The empty string the other states pass stays empty.
        if (rewardText.contains("+")) {
            rewardView.text = "${rewardText}P"
        } else {
            rewardView.text = rewardText
        }
    }

    /*
     * BuzzCtaView overriding, Ad 참여 상태에 따른 design logic
     */
    override fun renderViewParticipatedState(callToAction: String) {
        setRewardText("")
        setCtaText("참여 완료")
    }

    /*
     * BuzzCtaView overriding, Ad 참여 상태에 따른 design logic
     */
    override fun renderViewParticipatingState(callToAction: String) {
        setCtaText("참여 확인 중")
        setRewardText("")
    }

    /**
     * BuzzCtaView overriding, Ad 참여 상태에 따른 design logic
     */
    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        // Locale.US fixes the grouping separator as a comma, so 1500 becomes "+1,500" and is shown
        // as "+1,500P".
        val rewardText = String.format(Locale.US, "+%,d", reward)
        setRewardText(rewardText)
        setCtaText(callToAction)
    }

    /*
     * BuzzCtaView overriding, Ad 참여 상태에 따른 design logic
     */
    override fun renderViewRewardNotAvailableState(callToAction: String) {
        setRewardText("")
        setCtaText(callToAction)
    }
}
