/*
 * Shows and hides one pop-up view inside the benefit hub fragment's popUpViewContainer, either as
 * an animated bottom sheet or as a modal dialog without animation. Each show call first clears the
 * container, so it holds at most one child, which the bottom sheet hide then reads as child 0.
 * While a background animation runs, clickGuard is visible, and it is set to GONE when that
 * animation ends. Hiding removes the content, sets the container to GONE and then runs the
 * optional callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzresource.R

/**
 * Holds no state; every method works only on the binding passed in.
 */
internal object BenefitHubPopUpViewHelper {

    fun showBottomSheetWithAnimation(
        fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
        content: View,
    ) {
        // Clearing first keeps the new content as the only child, which the bottom sheet hide
        // depends on.
        fragmentBinding.popUpViewContainer.removeAllViews()
        fragmentBinding.popUpViewContainer.addView(content)

        val showPopupBackgroundAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_amin_popup_background_show,
        )

        showPopupBackgroundAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                fragmentBinding.clickGuard.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                fragmentBinding.clickGuard.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })

        val showBottomSheetShowAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_amin_bottom_sheet_show,
        )

        // The container is made visible before the animations start so they are drawn. The
        // background animation on the container and the slide animation on the content then run at
        // the same time.
        fragmentBinding.popUpViewContainer.visibility = View.VISIBLE
        fragmentBinding.popUpViewContainer.startAnimation(showPopupBackgroundAnimation)
        content.startAnimation(showBottomSheetShowAnimation)
    }

    fun hideBottomSheetWithAnimation(
        fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // With nothing shown, this returns at once, and the onAnimationEnd callback is not
        // invoked.
        if (fragmentBinding.popUpViewContainer.childCount == 0) return

        val hidePopupBackgroundAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_anim_popup_background_hide,
        )
        hidePopupBackgroundAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                fragmentBinding.clickGuard.visibility = View.VISIBLE
            }

            // All cleanup waits for the background animation to end. The sheet animation's
            // listener does nothing, so the callback's timing follows the background animation
            // only.
            override fun onAnimationEnd(animation: Animation) {
                fragmentBinding.clickGuard.visibility = View.GONE
                fragmentBinding.popUpViewContainer.visibility = View.GONE
                fragmentBinding.popUpViewContainer.removeAllViews()
                onAnimationEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })

        val hideBottomSheetAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_anim_bottom_sheet_hide,
        )
        hideBottomSheetAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) = Unit
        })

        fragmentBinding.popUpViewContainer.startAnimation(hidePopupBackgroundAnimation)
        // Child 0 is the content added by showBottomSheetWithAnimation, the only child after its
        // removeAllViews.
        fragmentBinding.popUpViewContainer.getChildAt(0).startAnimation(hideBottomSheetAnimation)
    }

    /**
     * The dialog appears at once: no animation is loaded, and clickGuard is left unchanged.
     */
    fun showModalDialog(
        fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
        content: View,
    ) {
        fragmentBinding.popUpViewContainer.removeAllViews()
        fragmentBinding.popUpViewContainer.addView(content)
        fragmentBinding.popUpViewContainer.visibility = View.VISIBLE
    }

    fun hideModalDialogWithAnimation(
        fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // This runs synchronously with no animation, so the callback runs before the method
        // returns, even when the container was already empty.
        fragmentBinding.popUpViewContainer.removeAllViews()
        fragmentBinding.popUpViewContainer.visibility = View.GONE
        onAnimationEnd?.invoke()
    }

}
