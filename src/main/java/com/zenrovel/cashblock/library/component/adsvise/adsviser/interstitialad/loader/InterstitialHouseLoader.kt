/*
 * Fetches a house interstitial image from imageUrl through Glide and puts it into a 320x480
 * layout; tapping the image opens landingUrl with a view intent. requestLoad starts the fetch, and
 * requestListener sends the result either to bindHouseBannerView, which reports onLoaded, or to
 * requestErrorCallback, which reports onFailed with INVALID_HOUSE_AD. The isResourceLoaded flag
 * and the leakView binding tie loading to showing. requestLoad must succeed before show; otherwise
 * show returns false through blockCallback.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater

import com.zenrovel.cashblock.domain.support.extension.isAlive
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialViewer
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.lang.ref.WeakReference

internal class InterstitialHouseLoader(
    private val activity: Activity,
    private val imageUrl: String,
    private val landingUrl: String,
    private val option: InterstitialLoaderOption? = null,
    private val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase() {
    private val sourceName: String = "InterstitialHouseLoader"
    /**
     * Each UI step and callback first checks this activity with isAlive and is skipped when it is
     * gone or finishing.
     */
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)
    private val interstitialUnit = InterstitialUnit.INTERSTITIAL_HOUSE
    /**
     * Set to true only after the drawable is bound, and backs isLoaded, so show refuses to display
     * anything until then.
     */
    private var isResourceLoaded = false
    /**
     * Both methods return false, so Glide's normal handling of the target still runs after these
     * hooks.
     */
    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            isResourceLoaded = false
            requestErrorCallback()
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // A null drawable is handled like a load failure and reports onFailed.
            resource?.let {
                bindHouseBannerView(it)
            } ?: kotlin.run {
                isResourceLoaded = false
                requestErrorCallback()
            }
            return false
        }
    }
    private var leakView: AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding? = null

    /**
     * The binding is inflated only if the activity is alive at construction; otherwise leakView
     * stays null and binding and showing do nothing.
     */
    init {
        weakActivity.get()?.takeIf { it.isAlive() }?.let {
            leakView = AcbLibraryComponentAdsviseContainerInterstitialHouse320x480Binding.inflate(LayoutInflater.from(it))
        }
    }

    private fun bindHouseBannerView(resource: Drawable) {
        AdsviseSettings.pixel.info(source = sourceName, message = { "bindHouseBannerView" })
        // If the activity is gone or leakView is null, neither onLoaded nor onFailed is sent for
        // this result.
        weakActivity.get().takeIf { it?.isAlive() == true }?.run {
            leakView?.interstitialHouseContent?.run {
                this.setImageDrawable(resource)
                this.setOnClickListener {
                    // The finally block reports onClicked even when parsing fails or no app can
                    // handle the URL, for example an ActivityNotFoundException.
                    try {
                        Intent(Intent.ACTION_VIEW).apply {
                            this.data = Uri.parse(landingUrl)
                        }.also {
                            startActivity(it)
                        }
                    } catch (e: Exception) {
                        AdsviseSettings.pixel.error(e, sourceName) { "onClicked" }
                    } finally {
                        callback.onClicked()
                    }
                }
                // The flag is set before onLoaded, so a listener that checks isLoaded inside that
                // callback sees true.
                isResourceLoaded = true
                callback.onLoaded(interstitialUnit, networkUnit)
            }
        }
    }

    private fun requestErrorCallback() {
        // Failures are reported only while the activity is alive.
        weakActivity.get().takeIf { it?.isAlive() == true }?.run {
            callback.onFailed(
                AdsviserErrorUnit.of(
                    errorUnit = AdsviserErrorUnit.INVALID_HOUSE_AD,
                    networkUnit = networkUnit
                )
            )
        }
    }

    override fun getInterstitialUnit(): InterstitialUnit = interstitialUnit
    override fun getLoaderName(): String = sourceName
    override val networkUnitNum: Int
        get() = AdsviserNetworkUnit.HOUSE.value

    override val isLoaded: Boolean
        get() = isResourceLoaded

    /**
     * These lifecycle hooks only log; they do not touch the Glide request or the binding.
     */
    override fun onDestroy() {
        AdsviseSettings.pixel.info(source = sourceName) { "onDestroy" }
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(source = sourceName) { "onPause" }
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(source = sourceName) { "onResume" }
    }

    override fun requestLoad() {
        AdsviseSettings.pixel.info(source = sourceName) { "requestLoad" }
        // Each call starts a new fetch, and every successful result rebinds the image and sends
        // onLoaded again.
        weakActivity.get().takeIf { it?.isAlive() == true }?.run {
            Glide.with(this)
                .load(imageUrl)
                .L0(requestListener)
                .S0()
        }
    }

    override fun show(blockCallback: (Boolean) -> Unit) {
        AdsviseSettings.pixel.info(source = sourceName) { "show" }
        weakActivity.get().takeIf { it?.isAlive() == true }?.run {
            leakView?.let {
                // For example, calling show before onResourceReady has bound an image leaves
                // isLoaded false, so the else branch returns false without creating a viewer.
                if (isLoaded) {
                    InterstitialViewer
                        .create(activity, it.root, object : InterstitialViewer.DismissActionCallback {
                            override fun onDismiss() {
                                // Dismissing the viewer always reports onClosed(true).
                                callback.onClosed(true)
                            }
                        })
                        .show(
                            immersion = false,
                            blockCallback = {
                                if (it) {
                                    // onOpened is sent only when the viewer reports true, and the
                                    // result is passed on to the caller either way.
                                    callback.onOpened()
                                }
                                blockCallback.invoke(it)
                            })
                } else {
                    blockCallback.invoke(false)
                }
            }
        }
    }
}
