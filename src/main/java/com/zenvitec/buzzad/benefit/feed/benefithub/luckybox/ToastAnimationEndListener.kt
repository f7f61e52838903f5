package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import android.view.animation.Animation

internal class ToastAnimationEndListener(
    private val activity: LuckyBoxActivity,
    private val onEnd: (() -> Unit)?
) : Animation.AnimationListener {
    /**
     * Hides the toast before the callback runs, so onEnd always sees it gone.
     */
    override fun onAnimationEnd(animation: Animation) {
        activity.binding.toastLayout.root.visibility = View.GONE
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
