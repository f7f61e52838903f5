/*
 * Shows one asset that may be a still image or a Lottie animation. It stacks an ImageView and a
 * LottieAnimationView in a FrameLayout and toggles visibility so only one is visible after each
 * load starts. setUrl picks the view by URL suffix: ".json" goes to Lottie, and anything else goes
 * to Glide. A failure on either path goes to setResource, which shows the fallback in the view
 * that matches its resource type.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * ImageView와 [LottieAnimationView]를 하나의 리소스로 표시해주는 뷰
 */
class ImageOrLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val lottieView = LottieAnimationView(context)
    private var currentUrl: String = ""

    init {
        // Both views fill the frame. The lottie view is added last, so it sits on top, and
        // visibility decides which one shows.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(lottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun setResource(resId: Int) {
        // The type name comes from the resource's folder. For example, a JSON file under res/raw
        // gives "raw" and is played as Lottie, while a drawable gives "drawable" and goes to the
        // ImageView.
        val resourceType = context.resources.getResourceTypeName(resId)
        if (resourceType == "raw") {
            imageView.visibility = GONE
            lottieView.visibility = VISIBLE
            lottieView.setAnimation(resId)
            lottieView.playAnimation()
            lottieView.repeatMode = LottieDrawable.RESTART
            // Together with RESTART, an INFINITE count loops the animation from the start without
            // end.
            lottieView.repeatCount = LottieDrawable.INFINITE
        } else {
            imageView.visibility = VISIBLE
            lottieView.visibility = GONE
            imageView.setImageResource(resId)
        }
    }

    /**
     * [url]이 이미지 URL이면 [ImageView]에 표시하고, Lottie URL이면 [LottieAnimationView]에 표시합니다.
     * 만약 이미지나 애니메이션을 가져오는 데 실패하면 [fallbackRes]를 표시합니다.
     *
     * 동일한 URL을 다시 넘겨줄 경우 작업을 수행하지 않습니다.
     */
    fun setUrl(url: String, fallbackRes: Int) {
        if (currentUrl == url) {
            return
        }

        // This is recorded before the load runs, so if the load fails, passing the same URL again
        // does not retry it and the fallback stays shown.
        currentUrl = url
        if (url.endsWith(".json")) {
            // This cancels any Glide load still aimed at imageView, so an earlier image request
            // cannot finish into the hidden view.
            Glide.with(context).clear(imageView)
            imageView.visibility = GONE
            lottieView.visibility = VISIBLE
            lottieView.setAnimationFromUrl(url)
            lottieView.playAnimation()
            lottieView.repeatMode = LottieDrawable.RESTART
            lottieView.repeatCount = LottieDrawable.INFINITE
            // A failed network animation is swapped for fallbackRes through setResource, which may
            // switch back to the ImageView.
            lottieView.setFailureListener {
                setResource(fallbackRes)
            }
        } else {
            // The suffix check is exact. For example, "a.png" and also "a.json?v=1" take this
            // Glide path.
            imageView.visibility = VISIBLE
            lottieView.visibility = GONE
            Glide.with(context)
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        setResource(fallbackRes)
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // apply its own error handling to imageView.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable into imageView as
                        // usual.
                        return false
                    }
                })
                .into(imageView)
        }
    }
}
