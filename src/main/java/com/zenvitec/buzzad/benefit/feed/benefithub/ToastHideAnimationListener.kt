/*
 * Sets the fragment's toast layout to GONE when the hide animation ends, so the toast stops taking
 * space. Start and repeat events are ignored.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View
import android.view.animation.Animation

internal class ToastHideAnimationListener(val fragment: BenefitHubFragment) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        fragment.binding.toastLayout.root.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
