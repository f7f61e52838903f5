/*
 * Shows an overlay on top of a native ad, made of a description and either a Lottie animation or
 * an image. The overlay stays hidden until showOverlayIfPossible checks the ad and feed unit id
 * and calls initView, then updateVisibility. initView inflates one of two stubbed layouts, chosen
 * by the view height, and caches the child views it finds. updateVisibility fills those views and
 * makes the overlay visible. Any missing input or view hides the overlay, and an animation or
 * image that fails to load is swapped for a bundled default animation.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzNativeOverlayViewBinding
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.extensions.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvitec.lib.BuzzLog
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class NativeOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The binding is attached to this view at construction, so both ViewStubs are children from
     * the start and are only inflated later.
     */
    private val binding: BuzzNativeOverlayViewBinding =
        BuzzNativeOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These four references stay null until initView finds them in the inflated stub layout.
     */
    private var overlayContentView: View? = null
    private var descriptionTextView: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private var imageView: ImageView? = null

    init {
        // The overlay starts hidden, so nothing shows before content has been bound.
        this.visibility = GONE
    }

    /**
     * This becomes true only when all four child views were found. After that, initView returns
     * early, so the layout style picked on the first successful call stays even if a later height
     * would pick the other one.
     */
    private val viewInitialized: Boolean
        get() = overlayContentView != null && descriptionTextView != null && lottieView != null && imageView != null

    fun setOverlayGone() {
        this.visibility = GONE
    }

    /**
     * Each missing view or description throws into the single catch, which logs the problem and
     * hides the overlay. VISIBLE is set only if binding finished without an exception. Images and
     * animations load later in their own callbacks, so a load failure does not hide the overlay;
     * it falls back to the default animation instead.
     */
    private fun updateVisibility(nativeOverlayContent: NativeOverlayContent?, nativeAd: NativeAd) {
        try {
            val descriptionTextView = descriptionTextView ?: throw Exception("descriptionTextView is null")
            val description = nativeOverlayContent?.description ?: throw Exception("overlayState.content.description is null")
            descriptionTextView.text = description

            val lottieView = lottieView ?: throw Exception("lottieView is null")
            val imageView = imageView ?: throw Exception("imageView is null")
            bindOverlayContent(nativeOverlayContent, lottieView, imageView)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "[Overlay] NativeOverlayView updateVisibility. Failed to set overlay visible. ${e.message}")
            setOverlayGone()
            return
        }
        this.visibility = VISIBLE
            BuzzLog.d(
                TAG,
                """[Overlay] NativeOverlayView updateVisibility
>>> OVERLAY VISIBLE <<<
	(id) title: (${nativeAd.id}) ${nativeAd.title}
"""
            )
    }

    private fun initView(
        nativeAd: NativeAd,
        overlayClickListener: OnOverlayClickListener,
        viewHeight: Int
    ): Boolean {
        BuzzLog.d(
            TAG,
            "[Overlay] initView: $viewHeight bannerHeight: ${150.dpToPx(context)}"
        )
        // This early return also skips attaching the new overlayClickListener, so the listener
        // from the first successful call stays in place.
        if(viewInitialized) {
            return true
        }

        // A height of zero or less, such as a view that has not been measured yet, fails the call
        // so the caller hides the overlay.
        if (viewHeight <= 0) {
            BuzzLog.e(
                TAG,
                """[Overlay] NativeOverlayView initView
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	viewHeight is invalid. viewHeight: $viewHeight
"""
            )
            return false
        }

        // The threshold is 150dp converted to pixels. At a density of 2.0 that is 300px, so a
        // height of 300 gets the banner style and 301 gets the default card style.
        if (viewHeight <= 150.dpToPx(context)) {
            // After inflating, a ViewStub has no parent, and inflating it again would throw, so
            // the parent check keeps each stub to a single inflation.
            if (binding.bannerStyleViewStub.parent != null) {
                binding.bannerStyleViewStub.inflate()
                BuzzLog.d(
                    TAG,
                    """[Overlay] NativeOverlayView initView viewHeight: $viewHeight
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	배너 스타일 오버레이 뷰 생성
"""
                )
            }
        } else {
            if (binding.defaultViewStub.parent != null) {
                binding.defaultViewStub.inflate()
                BuzzLog.d(
                    TAG,
                    """[Overlay] NativeOverlayView initView viewHeight: $viewHeight
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	기본(카드뷰) 스타일 오버레이 뷰 생성
"""
                )
            }
        }
        // The ids are looked up in whichever layout was inflated. If any id is missing,
        // viewInitialized stays false and updateVisibility hides the overlay.
        overlayContentView = findViewById(R.id.overlayContentView)
        descriptionTextView = findViewById(R.id.overlayDescriptionTextView)
        lottieView = findViewById(R.id.overlayLottieView)
        imageView = findViewById(R.id.overlayImageView)

        overlayContentView?.setOnClickListener { overlayClickListener.onOverlayClick() }
        return true
    }

    fun showOverlayIfPossible(
        nativeOverlayContent: NativeOverlayContent?,
        nativeAd: NativeAd?,
        feedUnitId: String?,
        overlayClickListener: OnOverlayClickListener,
        viewHeight: Int,
    ) {
        BuzzLog.d(
            "TRACK_DEBUG",
            "[Overlay] NativeOverlayView showOverlayIfPossible nativeAd = ${nativeAd?.title}"
        )
        // An empty feedUnitId is rejected just like a null one.
        if (nativeAd == null || feedUnitId.isNullOrEmpty()) {
            BuzzLog.d(
                "TRACK_DEBUG",
                "[Overlay] NativeOverlayView showOverlayIfPossible failed. nativeAd or feedUnitId is null."
            )
            setOverlayGone()
            return
        }

        if (!initView(nativeAd, overlayClickListener, viewHeight)) {
            BuzzLog.d(
                "TRACK_DEBUG",
                "[Overlay] NativeOverlayView showOverlayIfPossible failed. initView failed."
            )
            setOverlayGone()
            return
        }

        // A null nativeOverlayContent reaches updateVisibility and makes it hide the overlay.
        updateVisibility(nativeOverlayContent, nativeAd)
    }

    private fun bindOverlayContent(nativeOverlayContent: NativeOverlayContent, lottieView: LottieAnimationView, imageView: ImageView) {
        // A ".json" url is a Lottie animation, anything else is loaded as an image
        val handleLottie = nativeOverlayContent.imageUrl.contains(".json")
        if(handleLottie) {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            // Clearing old listeners first stops repeated binds from stacking extra play callbacks
            // on the same view.
            lottieView.removeAllLottieOnCompositionLoadedListener()
            lottieView.addLottieOnCompositionLoadedListener { playAnimation(it, lottieView) }
            lottieView.setFailureListener { onLottieLoadFailed(it) }
            // The url also serves as the cache key, so the same animation url reuses its cached
            // composition.
            lottieView.setAnimationFromUrl(nativeOverlayContent.imageUrl, nativeOverlayContent.imageUrl)
        } else {
            lottieView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            Glide.with(context)
                    .load(nativeOverlayContent.imageUrl)
                    .listener(object: RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            BuzzLog.e(TAG, "[OVERLAY] Failed to load image. Use default lottie animation.")
                            showDefaultLottie()
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target after the fallback starts.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide place the loaded drawable into imageView
                            // itself.
                            return false
                        }
                    })
                    .into(imageView)
        }
    }

    /**
     * Playback starts only once the composition from the url has loaded.
     */
    private fun playAnimation(lottieComposition: LottieComposition, lottieView: LottieAnimationView) {
        lottieView.playAnimation()
    }

    private fun onLottieLoadFailed(throwable: Throwable) {
        BuzzLog.e(TAG, "[OVERLAY] Failed to load lottie animation. Use default lottie animation.")
        showDefaultLottie()
    }

    /**
     * This is reached from asynchronous load callbacks, so it reads the nullable fields directly
     * and switches the visible view back to Lottie before playing the bundled animation.
     */
    private fun showDefaultLottie() {
        imageView?.visibility = View.GONE
        lottieView?.visibility = View.VISIBLE
        lottieView?.setAnimation(com.zenvitec.buzzresource.R.raw.zenvitec_native_overlay_default_lottie)
        lottieView?.playAnimation()
    }

    companion object {
        private const val TAG = "NativeOverlayView"
    }
}
