/*
 * Runs the toast's two-stage animation. The toast becomes visible when the show animation starts.
 * When the show animation ends, the fragment's hide animation starts with a new hide listener,
 * which later removes the toast.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View
import android.view.animation.Animation

internal class ToastShowAnimationListener(val fragment: BenefitHubFragment) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        fragment.toastHideAnimation.setAnimationListener(ToastHideAnimationListener(fragment))
        fragment.binding.toastLayout.root.startAnimation(fragment.toastHideAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        fragment.binding.toastLayout.root.visibility = View.VISIBLE
    }
}
