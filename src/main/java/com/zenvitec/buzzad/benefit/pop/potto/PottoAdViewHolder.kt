/*
 * Customizes the call-to-action of a pop native ad. The button always shows a fixed string, and
 * the reward image is picked by the ad's state from a ball icon and a checked icon.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopNativeAdViewHolder
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

class PottoAdViewHolder(private val hostContext: Context) : DefaultPopNativeAdViewHolder(hostContext) {

    /**
     * These are getters rather than stored values, so the string and drawables are looked up from
     * hostContext on every access.
     */
    private val buttonText: String get() = hostContext.getString(R.string.buzz_pop_potto_button)

    private val checkedIcon: Drawable? get() = ContextCompat.getDrawable(hostContext, com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_ic_checked_circle)

    private val ballIcon: Drawable? get() = ContextCompat.getDrawable(hostContext, R.drawable.buzz_pop_ic_potto_ball)

    override fun initCtaView(ctaView: DefaultCtaView): Boolean {
        ctaView.setRewardImageDrawable(ballIcon, checkedIcon)
        ctaView.showRewardImage(DefaultCtaView.ImageType.Default)
        return true
    }

    /**
     * A client action type hides the reward image entirely. Otherwise a clicked ad shows the
     * Participated image and an unclicked one shows the Default image.
     */
    override fun bindCtaView(nativeAd: NativeAd, ctaView: DefaultCtaView) {
        val isClicked = nativeAd.isClicked
        val isChargeableAction = nativeAd.ad.isActionTypeForClient()

        ctaView.setCallToActionText(buttonText)
        if (isChargeableAction) {
            ctaView.showRewardImage(null)
        } else {
            if (isClicked) {
                ctaView.showRewardImage(DefaultCtaView.ImageType.Participated)
            } else {
                ctaView.showRewardImage(DefaultCtaView.ImageType.Default)
            }
        }
    }
}
