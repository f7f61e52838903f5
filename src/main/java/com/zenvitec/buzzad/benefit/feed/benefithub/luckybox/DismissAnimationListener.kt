package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import android.view.animation.Animation
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import p2.c_2
import p2.n_2

class DismissAnimationListener(
    private val activity: LuckyBoxActivity,
    private val cpcAd: NativeAd?,
    private val nextAd: NativeAd?,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * This runs after the scale-out finishes, so the attend views are hidden only once they have
     * visibly shrunk away.
     */
    override fun onAnimationEnd(animation: Animation?) {
        with(activity.binding) {
            animatingRewardLayout.visibility = View.GONE
            attendButton.visibility = View.GONE
            beforeAttendLayout.visibility = View.GONE

            if (cpcAd != null) {
                cpcAdView.visibility = View.VISIBLE
            }
        }

        // Animate the layout change of the content view
        n_2.a(activity.binding.contentView, c_2())
        activity.viewModel.onAttendanceComplete()

        // The next video ad is bound only after onAttendanceComplete has been called. A null
        // nextAd skips it.
        if (nextAd != null) {
            activity.bindCoviVideoAd(nextAd)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
