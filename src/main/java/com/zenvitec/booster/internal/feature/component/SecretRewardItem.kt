/*
 * Renders one reward card with an image, a title and a button, and styles and wires it according
 * to a SecretRewardComponent.State. renderView sets the image from a URL through the injected
 * ImageLoader, or falls back to a resource, then picks colors, backgrounds and click behaviour for
 * the given state. Only the Enabled state makes the card clickable and installs a touch listener
 * that fades and shrinks the card on press and restores it on release. Both animations share one
 * animator field, so starting one cancels the other. Clicks in that state record a tracking event
 * and ask the action listener to fetch the action URL.
 */
package com.zenvitec.booster.internal.feature.component

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstSecretRewardItemBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import javax.inject.Inject

/**
 * Touch handling consumes every event and calls performClick itself on release, which is why the
 * accessibility lint for touch listeners is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
internal class SecretRewardItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Holds whichever press or release animation is running; each new animation and detaching from
     * the window cancel it first.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Filled by the injection in init, so it is set before renderView can be called.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val binding = BstSecretRewardItemBinding.inflate(
        LayoutInflater.from(context),
        this, true,
    )

    init {
        BuzzBooster.buzzBoosterComponent.inject(this)
    }

    private fun onRewardTouch(v: View, event: MotionEvent): Boolean {
        // The touch listener set in Enabled stays on the view after a later render into another
        // state. Those states clear isClickable, so this check swallows their touches without
        // animating or clicking.
        if (v.isClickable == false) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> animatePress(v)
            MotionEvent.ACTION_UP -> {
                animateRelease(v)
                v.performClick()
            }
            MotionEvent.ACTION_CANCEL -> animateRelease(v)
        }
        // Returning true consumes the whole gesture, so the default click detection never runs and
        // ACTION_UP must call performClick itself.
        return true
    }

    private fun animatePress(v: View) {
        // Cancelling first keeps a release animation that is still running from overwriting alpha
        // and scale during this one.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0.5f).apply {
            duration = 100L
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                // Maps alpha to scale: alpha 1 gives 1, and alpha 0.5 gives 1 - 0.5/10 = 0.95, so
                // the card shrinks by up to five percent as it fades.
                val scale = 1f - (1f - value) / 10
                v.scaleX = scale
                v.scaleY = scale
            }
            start()
        }
    }

    private fun animateRelease(v: View) {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0.5f, 1f).apply {
            duration = 100L
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                // Same mapping as on press, run back from 0.95 to 1 as alpha goes from 0.5 to 1.
                val scale = 1f - (1f - value) / 10
                v.scaleX = scale
                v.scaleY = scale
            }
            start()
        }
    }

    private fun onDisabledClick(v: View) {
        // Do nothing for disabled state
    }

    private fun onRewardedClick(v: View) {
        // Already rewarded - no action
    }

    private fun handleEnabledClick(
        position: Int,
        actionListener: ComponentView.ActionListener?,
        actionUrl: String,
        v: View,
    ) {
        // Track the click event for secret attendance component
        UserEventTracker.track("bb_secret_attendance_$position")
        // With a null listener only the tracking event is sent.
        actionListener?.onAction(ComponentView.Action.FetchUrl(actionUrl))
    }

    fun renderView(
        defaultImageResId: Int,
        imageUrl: String?,
        title: String,
        state: SecretRewardComponent.State,
        buttonText: String,
        firstColor: Int,
        backgroundColor: Int,
        actionListener: ComponentView.ActionListener?,
        actionUrl: String,
        index: Int,
    ) {
        binding.title.text = title
        // Null and empty URLs both fall back to the default image resource.
        if (imageUrl.isNullOrEmpty()) {
            binding.image.setImageResource(defaultImageResId)
        } else {
            imageLoader.loadImage(binding.image, imageUrl)
        }

        when (state) {
            SecretRewardComponent.State.Disabled -> {
                binding.rewardButton.text = buttonText
                binding.rewardButton.background = GradientDrawable().apply {
                    // A radius far larger than the button height gives the button fully rounded
                    // ends.
                    cornerRadius = 1000.toPxFloat(context)
                    setColor(getColor(context, R.color.bst_background_muted))
                }

                binding.root.background = GradientDrawable().apply {
                    cornerRadius = 12.toPxFloat(context)
                    setColor(backgroundColor)
                }

                binding.root.setOnClickListener(::onDisabledClick)
                // This must follow setOnClickListener, which turns clickability back on; in the
                // reverse order the card would stay clickable.
                binding.root.isClickable = false
            }

            SecretRewardComponent.State.Enabled -> {
                binding.rewardButton.text = buttonText
                binding.rewardButton.setTextColor(getColor(context, R.color.bst_text_overlay))
                binding.rewardButton.background = GradientDrawable().apply {
                    cornerRadius = 1000.toPxFloat(context)
                    setColor(firstColor)
                }

                binding.root.background = GradientDrawable().apply {
                    cornerRadius = 12.toPxFloat(context)
                    setColor(backgroundColor)
                    setStroke(2.toPxInt(context), firstColor)
                }

                binding.root.setOnClickListener { v ->
                    handleEnabledClick(
                        index,
                        actionListener,
                        actionUrl,
                        v,
                    )
                }
                binding.root.isClickable = true

                binding.root.setOnTouchListener(::onRewardTouch)
            }

            SecretRewardComponent.State.Rewarded -> {
                binding.rewardButton.text = buttonText
                binding.rewardButton.setTextColor(getColor(context, R.color.bst_text_overlay))
                binding.rewardButton.background = GradientDrawable().apply {
                    cornerRadius = 1000.toPxFloat(context)
                    setColor(firstColor)
                }
                // Dims the button to mark the reward as already taken.
                binding.rewardButton.alpha = 0.6f

                binding.root.background = GradientDrawable().apply {
                    cornerRadius = 12.toPxFloat(context)
                    setColor(backgroundColor)
                }

                binding.root.setOnClickListener(::onRewardedClick)
                binding.root.isClickable = false
            }

            else -> {}
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running animation so it does not keep changing a detached view.
        animator?.cancel()
    }

    companion object
}
