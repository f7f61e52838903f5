/*
 * Shows either a static image or a Lottie animation in one FrameLayout by stacking both child
 * views and making only one visible. setUrl sends URLs containing ".json" to Lottie and all others
 * to Glide, while setResource chooses by resource type. Each failure path, and a finishing
 * Activity, ends in setResource with the fallback id. currentUrl remembers the last non-empty URL
 * so that repeated calls with it are skipped.
 */
package com.zenvitec.buzzbenefit

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.airbnb.lottie.LottieAnimationView

class ImageOrLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val lottieView = LottieAnimationView(context)
    private var currentUrl: String = ""

    /**
     * This is read only when an animation starts, so changing it does not affect one already
     * playing; the default loops forever.
     */
    var repeatCount = ValueAnimator.INFINITE

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(lottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Unwraps at most 10 ContextWrapper levels. A context with no Activity in reach, such as the
     * application context, gives null, and isActivityFinishing then reports false.
     */
    private fun findActivity(context: Context): Activity? {
        var ctx = context
        var depth = 0
        while (ctx is ContextWrapper && depth < 10) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
            depth++
        }
        return null
    }

    private fun isActivityFinishing(context: Context): Boolean =
        findActivity(context)?.isFinishing ?: false

    /**
     * Cancels any pending Glide load on imageView so that a late result or its fallback cannot
     * overwrite what is shown next.
     */
    private fun clearImageRequest() {
        try {
            Glide.with(context).clear(imageView)
        } catch (e: IllegalArgumentException) {
            // A destroyed Activity has no request left to clear.
        }
    }

    private fun setResource(@RawRes @DrawableRes resId: Int) {
        // A resource under res/raw yields "raw" and plays as a looping animation; a drawable
        // yields "drawable" and goes to the ImageView.
        val type = context.resources.getResourceTypeName(resId)
        if (type == "raw") {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimation(resId)
            lottieView.playAnimation()
            lottieView.repeatMode = ValueAnimator.RESTART
            lottieView.repeatCount = repeatCount
        } else {
            imageView.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            imageView.setImageResource(resId)
        }
    }

    fun setUrl(url: String, @RawRes @DrawableRes fallbackResId: Int) {
        // An empty url shows the fallback and resets currentUrl.
        if (url.isEmpty()) {
            // Clearing it lets a later call with the previous URL load again instead of being
            // skipped.
            currentUrl = ""
            clearImageRequest()
            setResource(fallbackResId)
            return
        }

        // The same URL is not reloaded, even after its last load failed and the fallback is
        // showing, and a new fallbackResId is ignored.
        if (currentUrl == url) {
            return
        }

        currentUrl = url

        // For example, anim.json or anim.json?v=2 plays as Lottie and banner.png goes through
        // Glide, because the match is a substring anywhere in the URL.
        if (url.contains(".json")) {
            clearImageRequest()
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            lottieView.setFailureListener { setResource(fallbackResId) }
            lottieView.setAnimationFromUrl(url)
            lottieView.playAnimation()
            lottieView.repeatMode = ValueAnimator.RESTART
            lottieView.repeatCount = repeatCount
        } else {
            imageView.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            if (isActivityFinishing(context)) {
                setResource(fallbackResId)
            } else {
                try {
                    Glide.with(context)
                        .load(url)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                setResource(fallbackResId)
                                // Returning true marks the failure as handled, so Glide applies no
                                // error drawable of its own over the fallback.
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(imageView)
                } catch (e: IllegalArgumentException) {
                    // Reached when Glide rejects the context, as it does for a destroyed Activity.
                    setResource(fallbackResId)
                }
            }
        }
    }
}
