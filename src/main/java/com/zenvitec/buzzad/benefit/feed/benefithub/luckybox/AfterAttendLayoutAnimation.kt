package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Swaps the before-attend layout for the after-attend one. The cpc ad view is revealed later by
 * DismissAnimationListener.
 */
fun showAfterAttendLayout(
    activity: LuckyBoxActivity,
    detail: LuckyBoxDetail,
    cpcAd: NativeAd?,
    nextAd: NativeAd?
) {
    val dismissAnimation =
        ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0f,
        )
            .apply {
                // Pivot is at the horizontal center and top edge, so the layout collapses upward
                // to zero over 100 ms.
                duration = 100
                // Keeps the layout at zero scale until the listener sets it to GONE, so it does
                // not flash back.
                fillAfter = true
                setAnimationListener(
                    DismissAnimationListener(activity, cpcAd, nextAd)
                )
            }

    val showAnimation =
        AlphaAnimation(0f, 1f)
            .apply {
                duration = 100
                fillAfter = true
            }
    with(activity.binding) {
        beforeAttendLayout.visibility = View.INVISIBLE
        afterAttendLayout.startAnimation(showAnimation)
        afterAttendLayout.visibility = View.VISIBLE
        todayRewardedPointDescription.text =
            detail.postCtaText.takeIf { it.isNotEmpty() }
                ?: activity.getString(R.string.zenvitec_feed_lucky_box_today_rewarded)

        if (cpcAd != null) {
            // INVISIBLE keeps its layout space while the ad binds. The dismiss listener makes it
            // VISIBLE.
            cpcAdView.visibility = View.INVISIBLE
            activity.bindCpcAd(cpcAd, detail)
        }
        // Started last, so the listener always sees the cpc ad already bound.
        animatingRewardLayout.startAnimation(dismissAnimation)
    }
}
