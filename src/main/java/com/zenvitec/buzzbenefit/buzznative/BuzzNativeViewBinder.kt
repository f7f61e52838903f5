package com.zenvitec.buzzbenefit.buzznative

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.zenvitec.lib.BuzzLog

/***
 * ViewBinder used to link the original Ad item with the App's view component and properly convert it so that the App can handle the ad.
 */
class BuzzNativeViewBinder private constructor(
    private val viewComponents: NativeAd2ViewComponents,
) {
    /**
     * This stays null until bind() runs. unbind() and dispose() only log a message while it is
     * null.
     */
    private var nativeAd: BuzzNative? = null

    /**
     * Bind the native ad to the ViewComponents containing the native Ad View
     * @param buzzNative instance of the native ad
     */
    fun bind(buzzNative: BuzzNative) {
        // The ad is kept so that later unbind() and dispose() calls use the same adKey, and a
        // later bind() replaces it.
        this.nativeAd = buzzNative
        buzzNative.bindPool(buzzNative.adKey, viewComponents)
    }

    /***
     * Dispose the native ad.
     * This method should be called to clean up and release any resources associated with the ViewBinder's native ad.
     * If the native ad does not exist, which means that the ViewBinder's bind method is not called, this method logs a message and does nothing.
     */
    fun dispose() {
        // The view components are disposed before the native ad itself.
        nativeAd?.let {
            viewComponents.dispose()
            it.dispose()
        } ?: BuzzLog.d(TAG, FAIL_TO_DISPOSE_MESSAGE)

    }

    /**
     * Unbind the native ad.
     */
    fun unbind() {
        // This unbinds with the key of the ad most recently passed to bind().
        nativeAd?.let {
            it.unbindPool(nativeAd!!.adKey, viewComponents)
        } ?: BuzzLog.d(TAG, FAIL_TO_UNBIND_MESSAGE)
    }

    /**
     * Six views are required. The overlay layout and sponsored layout are optional.
     */
    class Builder {
        private var nativeAdView: BuzzNativeAdView? = null
        private var mediaView: BuzzMediaViewInternal? = null
        private var ctaView: BuzzCtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var nativeOverlayViewLayout: ViewGroup? = null
        private var sponsoredLayout: ViewGroup? = null

        fun build(): BuzzNativeViewBinder {
            // Named arguments are evaluated in the order written, so the exception names the first
            // missing view in this order: ad view, media, CTA, title, description, icon.
            val viewComponents = NativeAd2ViewComponents(
                nativeAdView = nativeAdView
                    ?: throw Exception("BuzzNativeAdView is not bound."),
                mediaView = mediaView
                    ?: throw Exception("MediaView is not bound."),
                ctaView = ctaView
                    ?: throw Exception("CtaView is not bound."),
                titleTextView = titleTextView
                    ?: throw Exception("TitleTextView is not bound."),
                descriptionTextView = descriptionTextView
                    ?: throw Exception("DescriptionTextView is not bound."),
                iconImageView = iconImageView
                    ?: throw Exception("IconImageView is not bound."),
                nativeOverlayViewLayout = nativeOverlayViewLayout,
                sponsoredLayout = sponsoredLayout
            )
            return BuzzNativeViewBinder(viewComponents)
        }

        /**
         * Each setter returns this Builder for chaining. Calling it again replaces the earlier
         * view.
         */
        fun buzzNativeAdView(buzzNativeAdView: BuzzNativeAdView): Builder =
            apply {
                this.nativeAdView = buzzNativeAdView
            }

        fun buzzMediaView(buzzMediaView: BuzzMediaViewInternal): Builder =
            apply {
                this.mediaView = buzzMediaView
            }

        fun buzzCtaView(buzzCtaView: BuzzCtaView): Builder =
            apply {
                this.ctaView = buzzCtaView
            }

        fun titleTextView(titleTextView: TextView): Builder =
            apply {
                this.titleTextView = titleTextView
            }

        fun descriptionTextView(descriptionTextView: TextView): Builder =
            apply {
                this.descriptionTextView = descriptionTextView
            }

        fun iconImageView(iconImageView: ImageView): Builder =
            apply {
                this.iconImageView = iconImageView
            }

        fun nativeOverlayViewLayout(nativeOverlayViewLayout: ViewGroup): Builder =
            apply {
                this.nativeOverlayViewLayout = nativeOverlayViewLayout
            }

        fun sponsoredLayout(sponsoredLayout: ViewGroup): Builder =
            apply {
                this.sponsoredLayout = sponsoredLayout
            }
    }

    /**
     * These messages are logged at debug level when dispose() or unbind() is called before bind().
     */
    companion object {
        private const val TAG = "BuzzNativeViewBinder"
        private const val FAIL_TO_DISPOSE_MESSAGE =
            "Fail to dispose: native is not initialized. Please call bind() before dispose()."
        private const val FAIL_TO_UNBIND_MESSAGE =
            "Fail to unbind: native is not initialized. Please call bind() before unbind()."

    }
}
