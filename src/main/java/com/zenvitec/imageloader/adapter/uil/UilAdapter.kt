/*
 * Implements the image loader adapter on top of a Universal Image Loader instance, passing plain
 * display, preload and destroy calls straight through. The options-based display call turns each
 * per-request image and cache option into a DisplayImageOptions. For bitmap config and cache flags
 * it falls back to the shared Config. It also wraps the caller's listener so engine callbacks
 * reach it. The wrapped engine and config are fixed at construction.
 */
package com.zenvitec.imageloader.adapter.uil

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.Options
import com.zenvitec.lib.BuzzLog
import com.zenvitec.universalimageloader.universalimageloader.core.DisplayImageOptions
import com.zenvitec.universalimageloader.universalimageloader.core.ImageLoader
import com.zenvitec.universalimageloader.universalimageloader.core.assist.FailReason
import com.zenvitec.universalimageloader.universalimageloader.core.listener.ImageLoadingListener

internal class UilAdapter(
    private val uil: ImageLoader,
    private val config: Config,
) : ImageLoaderAdapter {
    override fun destroy() {
        uil.destroy()
    }

    override fun displayImage(url: String?, view: ImageView) {
        uil.displayImage(url, view)
    }

    override fun preloadImage(url: String?) {
        // Loads into no view and with no listener, so the only effect is that the image is fetched
        // and cached under the engine's default display options.
        uil.loadImage(url, null)
    }

    override fun displayImage(url: String?, view: ImageView, options: Options) {
        // Priority is only logged here, because the engine's thread priority is fixed when it is
        // initialized; a per-request value has no effect.
        if (options.priority != null) {
            BuzzLog.d(TAG, "UIL cannot loading priority after initialization")
        }
        val displayOptionsBuilder = DisplayImageOptions.Builder()

        // Resource ids are converted with toInt() for the builder, and an absent id leaves the
        // builder's own default in place.
        options.imageOptions.loadingImageResourceId?.let {
            displayOptionsBuilder.showImageOnLoading(it.toInt())
        }

        options.imageOptions.errorImageResourceId?.let {
            displayOptionsBuilder.showImageOnFail(it.toInt())
        }

        options.imageOptions.emptyUrlImageResourceId?.let {
            displayOptionsBuilder.showImageForEmptyUri(it.toInt())
        }

        options.imageOptions.bitmapProcessor?.let { processor ->
            displayOptionsBuilder.postProcessor { bitmap ->
                applyProcessor(processor, bitmap = bitmap)
            }
        }

        // For bitmap config and both cache flags, a per-request value wins and a null falls back
        // to Config; for example, isDiskCached null with config true still caches on disk.
        options.imageOptions.bitmapConfig?.let {
            displayOptionsBuilder.bitmapConfig(it)
        } ?: run {
            displayOptionsBuilder.bitmapConfig(config.bitmapConfig)
        }

        options.cacheOptions.isMemoryCached?.let {
            displayOptionsBuilder.cacheInMemory(it)
        } ?: run {
            displayOptionsBuilder.cacheInMemory(config.cacheConfig.isMemoryCached)
        }

        options.cacheOptions.isDiskCached?.let {
            displayOptionsBuilder.cacheOnDisk(it)
        } ?: run {
            displayOptionsBuilder.cacheOnDisk(config.cacheConfig.isDiskCached)
        }

        val displayImageOptions = displayOptionsBuilder.build()
        // When createUilListener returns null, the engine is called with no callbacks.
        uil.displayImage(url, view, displayImageOptions, createUilListener(options.imageLoaderListener))
    }

    private fun applyProcessor(
        bitmapProcessor: Options.BitmapProcessor,
        bitmap: Bitmap,
    ): Bitmap = bitmapProcessor.process(bitmap)

    /**
     * Returns null when no listener is given. Otherwise each engine callback is forwarded with the
     * uri, view and fail reason dropped, and only the loaded bitmap is passed on.
     */
    private fun createUilListener(listener: Options.ImageLoaderListener?): ImageLoadingListener? {
        return listener?.let {
            object : ImageLoadingListener {
                override fun onLoadingStarted(imageUri: String?, view: View?) {
                    listener.onLoadingStarted()
                }

                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    listener.onLoadingFailed()
                }

                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    listener.onLoadingComplete(loadedImage)
                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    listener.onLoadingCancelled()
                }
            }
        }
    }

    companion object {
        private val TAG = UilAdapter::class.java.name
    }
}
