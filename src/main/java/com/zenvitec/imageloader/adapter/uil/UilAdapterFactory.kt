/*
 * Builds UilAdapter instances around the single shared Universal Image Loader engine, initializing
 * that engine from a Config the first time any create call runs. Initialization maps the Config to
 * default display options, a disk cache, a worker thread priority and a downloader with connect
 * and read timeouts. Later create calls reuse the already initialized engine and pass their Config
 * only to the adapter, which uses it as a per-request fallback.
 */
package com.zenvitec.imageloader.adapter.uil

import android.content.Context
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.ImageLoaderAdapterFactory
import com.zenvitec.imageloader.imageLoaderConfig
import com.zenvitec.lib.BuzzLog
import com.zenvitec.universalimageloader.universalimageloader.cache.disc.DiskCache
import com.zenvitec.universalimageloader.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.zenvitec.universalimageloader.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.zenvitec.universalimageloader.universalimageloader.core.DefaultConfigurationFactory
import com.zenvitec.universalimageloader.universalimageloader.core.DisplayImageOptions
import com.zenvitec.universalimageloader.universalimageloader.core.ImageLoaderConfiguration
import com.zenvitec.universalimageloader.universalimageloader.core.download.BaseImageDownloader
import com.zenvitec.universalimageloader.universalimageloader.utils.StorageUtils
import com.zenvitec.universalimageloader.universalimageloader.core.ImageLoader as UilImageLoader

import java.io.IOException

internal class UilAdapterFactory(private val context: Context) : ImageLoaderAdapterFactory {

    override fun create(): ImageLoaderAdapter {
        // An empty builder block yields the default Config, which serves both for engine init and
        // as the adapter's fallbacks.
        val config = imageLoaderConfig { }
        // init runs only when the shared instance is not yet initialized; if another caller got
        // there first, the engine keeps that earlier configuration and this Config reaches only
        // the adapter.
        if (!UilImageLoader.getInstance().isInited) {
            UilImageLoader.getInstance().init(createConfiguration(config))
        }
        return create(
            uilImageLoader = UilImageLoader.getInstance(),
            config = config,
        )
    }

    override fun create(config: Config): ImageLoaderAdapter {
        if (!UilImageLoader.getInstance().isInited) {
            UilImageLoader.getInstance().init(createConfiguration(config))
        }
        return create(
            uilImageLoader = UilImageLoader.getInstance(),
            config = config,
        )
    }

    private fun createConfiguration(config: Config): ImageLoaderConfiguration {
        // The defaults built here apply to every display call made without explicit options, and
        // the timeout limits are narrowed with toInt() for BaseImageDownloader.
        val builder = ImageLoaderConfiguration.Builder(context)
            .defaultDisplayImageOptions(
                DisplayImageOptions.Builder()
                    .cacheInMemory(config.cacheConfig.isMemoryCached)
                    .cacheOnDisk(config.cacheConfig.isDiskCached)
                    .bitmapConfig(config.bitmapConfig)
                    .build(),
            )
            .diskCache(
                createDiskCache(config),
            )
            .threadPriority(
                when (config.priority) {
                    // Priority maps to Java thread priorities, HIGH to 10, MEDIUM to 5 and LOW to
                    // 1, which are applied to the engine's loading threads.
                    ImageLoader.Priority.HIGH -> Thread.MAX_PRIORITY
                    ImageLoader.Priority.MEDIUM -> Thread.NORM_PRIORITY
                    ImageLoader.Priority.LOW -> Thread.MIN_PRIORITY
                },
            )
            .imageDownloader(
                BaseImageDownloader(
                    context,
                    config.timeoutConfig.connectTimeoutLimit.toInt(),
                    config.timeoutConfig.readTimeoutLimit.toInt(),
                ),
            )

        return builder.build()
    }

    /**
     * Tries up to three caches in order. First is a size-limited LRU cache in the named individual
     * cache directory, then one in the reserve directory. If that also throws IOException, it uses
     * an unlimited cache in the app cache directory with no reserve directory.
     */
    private fun createDiskCache(config: Config): DiskCache {
        return try {
            LruDiskCache(
                StorageUtils.getIndividualCacheDirectory(
                    context,
                    config.cacheConfig.cacheDirectoryName,
                ),
                DefaultConfigurationFactory.createFileNameGenerator(),
                config.cacheConfig.maxCacheSize,
            )
        } catch (e: IOException) {
            // Each failure is logged before the next directory is tried, so the IOException never
            // reaches the caller.
            BuzzLog.e(TAG, e)
            try {
                LruDiskCache(
                    StorageUtils.getReserveDiskCacheDirectory(
                        context,
                        config.cacheConfig.cacheDirectoryName,
                    ),
                    DefaultConfigurationFactory.createFileNameGenerator(),
                    config.cacheConfig.maxCacheSize,
                )
            } catch (e: IOException) {
                BuzzLog.e(TAG, e)
                UnlimitedDiskCache(
                    StorageUtils.getCacheDirectory(
                        context,
                    ),
                    null,
                    DefaultConfigurationFactory.createFileNameGenerator(),
                )
            }
        }
    }

    /**
     * Wraps the given engine without touching its configuration, so a caller passing its own
     * instance must have initialized it already.
     */
    fun create(uilImageLoader: UilImageLoader, config: Config): ImageLoaderAdapter {
        return UilAdapter(uilImageLoader, config)
    }

    companion object {
        private val TAG = UilAdapterFactory::class.java.name
    }
}
