/*
 * Screens load images through this interface, passing a URL or a drawable resource id. The
 * overloads differ in scaling, rounded corners, a fallback error image, a GIF loop count, or a
 * result callback.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.widget.ImageView

interface ImageLoader {
    interface Callback {
        fun onSuccess()

        fun onError(e: Exception)
    }

    fun loadImage(imageView: ImageView, url: String)

    /**
     * Only this variant takes a nullable URL; Callback reports success or the exception of the
     * failure.
     */
    fun loadImage(imageView: ImageView, url: String?, callback: Callback)

    fun loadImageWithErrorImage(imageView: ImageView, url: String, errorImageRes: Int)

    fun loadAnimatedGifWithLoopCount(imageView: ImageView, resourceId: Int, loopCount: Int)

    fun loadImageWithRoundCorner(imageView: ImageView, url: String, cornerRadius: Int)

    fun loadImageToFit(imageView: ImageView, url: String)

    fun loadImageToFit(imageView: ImageView, resourceId: Int)

    fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, url: String?)

    fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, resourceId: Int)
}
