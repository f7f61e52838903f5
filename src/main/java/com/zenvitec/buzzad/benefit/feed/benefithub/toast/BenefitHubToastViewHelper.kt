/*
 * Shows a message in the fragment's toast layout with an entry animation, then starts the exit
 * animation as soon as the entry animation ends, and sets the layout to GONE once the exit
 * finishes. Both animations are loaded once from the binding's context and reused. The exit
 * listener is attached once in init, while the entry listener is replaced on every showToast call.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.toast

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.zenvitec.buzzresource.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding

class BenefitHubToastViewHelper(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding) {
    private val binding: ZenvitecFeedFragmentBenefitHubBinding = fragmentBinding
    private val showAnimation: Animation = AnimationUtils.loadAnimation(fragmentBinding.root.context, R.anim.zenvitec_anim_toast_show)
    private val hideAnimation: Animation = AnimationUtils.loadAnimation(fragmentBinding.root.context, R.anim.zenvitec_anim_toast_hide)

    init {
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.toastLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun hideToast() {
        binding.toastLayout.root.startAnimation(hideAnimation)
    }

    fun showToast(message: String) {
        binding.toastLayout.toastText.text = message
        // The same Animation object is reused, so this listener replaces the one set by the
        // previous call.
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.toastLayout.root.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                hideToast()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // INVISIBLE keeps the layout hidden until onAnimationStart makes it VISIBLE, so the text
        // never shows before the animation begins.
        binding.toastLayout.root.visibility = View.INVISIBLE
        binding.toastLayout.root.startAnimation(showAnimation)
    }
}
