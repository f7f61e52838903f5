/*
 * A call-to-action view for lucky box cost-per-click ads that shows a single line of text for each
 * reward state. Its constructors inflate its own layout and keep the text view found there. Each
 * render method builds its text, routes it through setRewardText, and writes it into that view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzbenefit.BuzzCtaView

internal class LuckyBoxCpcCtaView : BuzzCtaView {

    /**
     * Assigned once in the three-argument constructor, after the layout is inflated.
     */
    private val rewardTextView: TextView
    private var customRewardText: String? = null

    /**
     * A non-empty customRewardText takes precedence over the state text passed in.
     */
    private fun setRewardText(rewardText: String) {
        if (customRewardText.isNullOrEmpty()) {
            rewardTextView.text = rewardText
        } else {
            rewardTextView.text = customRewardText
        }
    }

    override fun renderViewParticipatedState(callToAction: String) {
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_participated)
        setRewardText(text)
    }

    override fun renderViewParticipatingState(callToAction: String) {
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_participating)
        setRewardText(text)
    }

    override fun renderViewRewardAvailableState(callToAction: String, reward: Int) {
        // The reward fills the format argument of the string resource.
        val text = context.getString(R.string.zenvitec_feed_lucky_box_cta_available_state, reward)
        setRewardText(text)
    }

    /**
     * This state shows the passed call-to-action text unchanged rather than a resource string.
     */
    override fun renderViewRewardNotAvailableState(callToAction: String) {
        setRewardText(callToAction)
    }

    constructor(context: Context) : this(context, null)
    /**
     * Both shorter constructors chain into the three-argument one, so every construction path
     * inflates the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // what lets findViewById on the next line find the text view.
        View.inflate(getContext(), R.layout.zenvitec_feed_lucky_box_cpc_cta_view, this)
        rewardTextView = findViewById(R.id.cpcCtaRewardText)
    }
}
