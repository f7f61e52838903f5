/*
 * Implements ImageLoader with Glide. Each method builds one request tied to the ImageView's
 * lifecycle through Glide.with(imageView), sets the source (a URL string or a resource id), may
 * add a scale or corner transform or a placeholder or error drawable, and ends with into(), which
 * also cancels any earlier request on that same view. The class holds no state, so its methods can
 * be called in any order and from separate views at once.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zenvitec.booster.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class GlideImageLoader : ImageLoader {

    override fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView)
            .load(url)
            .centerCrop()
            .into(imageView)
    }

    /**
     * The url may be null, in which case Glide fails the request and reports it through
     * onLoadFailed instead of loading anything.
     */
    override fun loadImage(imageView: ImageView, url: String?, callback: ImageLoader.Callback) {
        Glide.with(imageView)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide may pass a null exception, so a new one naming the URL is built; a
                    // null url gives the message "Failed to load null". Returning false lets Glide
                    // still run its usual failure handling on the view.
                    callback.onError(e ?: Exception("Failed to load $url"))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide runs listeners before the target, so onSuccess fires just before the
                    // drawable is set; returning false leaves the setting to Glide.
                    callback.onSuccess()
                    return false
                }
            })
            .into(imageView)
    }

    override fun loadImageWithErrorImage(imageView: ImageView, url: String, errorImageRes: Int) {
        Glide.with(imageView)
            .load(url)
            .centerCrop()
            .placeholder(errorImageRes)
            .into(imageView)
    }

    /**
     * A custom target sets the loop count on the GifDrawable before start() so the count takes
     * effect; a null resource leaves the view unchanged.
     */
    override fun loadAnimatedGifWithLoopCount(imageView: ImageView, resourceId: Int, loopCount: Int) {
        Glide.with(imageView)
            .asGif()
            .load(resourceId)
            .into(object : ImageViewTarget<GifDrawable>(imageView) {
                override fun setResource(resource: GifDrawable?) {
                    resource?.let {
                        it.setLoopCount(loopCount)
                        view.setImageDrawable(resource)
                        it.start()
                    }
                }
            })
    }

    override fun loadImageWithRoundCorner(imageView: ImageView, url: String, cornerRadius: Int) {
        // A radius of zero skips RoundedCorners, whose constructor rejects any radius that is not
        // above zero.
        if (cornerRadius == 0) {
            Glide.with(imageView)
                .load(url)
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(url)
                .fitCenter()
                .transform(RoundedCorners(cornerRadius))
                .into(imageView)
        }
    }

    override fun loadImageToFit(imageView: ImageView, url: String) {
        Glide.with(imageView)
            .load(url)
            .fitCenter()
            .error(R.drawable.bst_ic_error_3x)
            .into(imageView)
    }

    override fun loadImageToFit(imageView: ImageView, resourceId: Int) {
        Glide.with(imageView)
            .load(resourceId)
            .fitCenter()
            .into(imageView)
    }

    /**
     * No transform is set here, so Glide chooses its scaling from the ImageView's scaleType.
     */
    override fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

    override fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, resourceId: Int) {
        Glide.with(imageView)
            .load(resourceId)
            .into(imageView)
    }
}
