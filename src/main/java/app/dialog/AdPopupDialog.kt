/*
 * Shows a full-height popup that tries to fill itself with a native ad for unitId and otherwise
 * falls back to a stored image or a bundled default. onCreate sets the content and calls
 * initViews, which loads the default image and then either starts the ad load or, with no unit id,
 * loads the fallback image. A loaded ad is bound, and after a delay its media view is captured and
 * replaced by a rounded copy. A failed load shows the fallback or default image. context must be
 * an Activity, since several methods cast it.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.ZenvitecPopupDialogBinding
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.buzznative.BuzzNative
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeViewBinder
import com.skt.logii.widget.R

class AdPopupDialog(
    private val context: Context,
    private val unitId: String
) : BaseDialog(context, R.style.FullHeightDialog) {

    /**
     * Inflated at construction, so the views exist before onCreate passes the root to
     * setContentView.
     */
    private val binding = ZenvitecPopupDialogBinding.inflate(layoutInflater)

    /**
     * Builds a binder that maps the ad's parts to this layout's views, then starts an asynchronous
     * load whose success or failure callback takes over the views. The media view and ad info row
     * are shown at once, before either callback runs.
     */
    private fun loadBuzzNativeAd() {
        Logger.logDebug("initBuzzvill")

        val bn = BuzzNative(unitId)
        val binder = BuzzNativeViewBinder.Builder()
            .buzzNativeAdView(binding.nativeAdView)
            .buzzMediaView(binding.mediaView)
            .titleTextView(binding.textTitle)
            .descriptionTextView(binding.textDescription)
            .iconImageView(binding.imageIcon)
            .buzzCtaView(binding.ctaView)
            .build()

        bn.load(
            { onNativeAdLoaded(binder, bn, it) },
            { onNativeAdFailed(it) }
        )

        binding.mediaView.visibility = View.VISIBLE
        binding.llAdInfo.visibility = View.VISIBLE
    }

    private fun onNativeAdLoaded(
        binder: BuzzNativeViewBinder,
        bn: BuzzNative,
        nativeAd: BuzzNativeAd
    ) {
        // The callback can arrive after the host is gone, and binding views or posting work is
        // then skipped.
        if ((context as Activity).isDestroyed || context.isFinishing) return
        // Binding fills the mapped views with the loaded ad, and the default and failure images
        // are hidden so only the ad shows.
        binder.bind(bn)
        binding.ivDefault.visibility = View.GONE
        binding.nativeAdView.visibility = View.VISIBLE
        binding.mediaView.visibility = View.VISIBLE
        binding.imgFail.visibility = View.GONE

        // Give the media view time to render before taking a snapshot of it
        binding.llBuzzAd.postDelayed(
            { showCapturedBitmap() },
            1000
        )
    }

    /**
     * When captureView returns null, the live media view is left as it is.
     */
    private fun showCapturedBitmap() {
        val bitmap = AppUtils.captureView(context as Activity, binding.mediaView) ?: return
        showCapturedImage(bitmap)
    }

    /**
     * The error is not inspected, so any failure takes this path. With a fail image URL stored,
     * the whole ad block is swapped for that image. With an empty one, only the ad view is hidden
     * and the bundled default is shown. The close row appears in both cases.
     */
    private fun onNativeAdFailed(error: BuzzAdError) {
        val urlImgFail = PrefStore.getInstance().getString("URL_AD_POPUP_E_IMG")
        if (urlImgFail.isNotEmpty()) {
            binding.llBuzzAd.visibility = View.GONE
            binding.imgFail.visibility = View.VISIBLE
            loadFallbackImage(urlImgFail)
        } else {
            binding.nativeAdView.visibility = View.GONE
            binding.ivDefault.visibility = View.VISIBLE
        }
        binding.llClose.visibility = View.VISIBLE
    }

    /**
     * Caps the decoded image at 95% of screen width and 85% of height. On a 1080 by 2400 screen
     * that is 1026 by 2040 pixels after toInt truncation.
     */
    private fun loadFallbackImage(urlImgFail: String) {
        val dm = context.resources.displayMetrics
        val width = dm.widthPixels * 0.95
        val height = dm.heightPixels * 0.85
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the top two corners are rounded.
        val cornerRadiusPx = AppUtils.dpToPx(context, 10f).toFloat()

        if ((context as Activity).isDestroyed || context.isFinishing) return

        // Any URL containing .gif anywhere takes the animated path. Both paths key Glide's cache
        // on the stored GLIDE_AD value, so changing that value forces a fresh fetch.
        if (urlImgFail.contains(".gif")) {
            Glide.with(context)
                .asGif()
                .load(urlImgFail)
                .fitCenter()
                .override(width.toInt(), height.toInt())
                .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                .transform(GranularRoundedCorners(cornerRadiusPx, cornerRadiusPx, 0.0f, 0.0f))
                .into(object : ImageViewTarget<GifDrawable>(binding.imgFail) {
                    override fun setResource(resource: GifDrawable?) {
                        binding.imgFail.setImageDrawable(resource)
                        binding.imgFail.visibility = View.VISIBLE
                        binding.llBuzzAd.visibility = View.GONE
                    }
                })
        } else {
            Glide.with(context)
                .asBitmap()
                .load(urlImgFail)
                .fitCenter()
                .override(width.toInt(), height.toInt())
                .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                .transform(GranularRoundedCorners(cornerRadiusPx, cornerRadiusPx, 0.0f, 0.0f))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.imgFail.setImageBitmap(resource)
                        binding.imgFail.visibility = View.VISIBLE
                        binding.llBuzzAd.visibility = View.GONE
                    }
                })
        }

        // The target URL is read once, when the listener is attached, and the listener is set
        // whether or not the image ever loads.
        val urlFail = PrefStore.getInstance().getString("URL_AD_POPUP_E_URL_FAIL")
        binding.imgFail.setOnClickListener {
            dismiss()
            AppUtils.handleUrlScheme(context, urlFail)
        }
    }

    private fun initViews() {
        val urlImgFail = PrefStore.getInstance().getString("URL_AD_POPUP_E_IMG")
        Logger.logDebug("URL_AD_POPUP_E_IMG : $urlImgFail")

        // Loaded first so ivDefault has content whichever branch follows.
        loadEndPopImage()

        // A non-empty unitId always wins. The fail image is loaded directly only without a unit
        // id, and with both empty no content load starts.
        when {
            unitId.isNotEmpty() -> loadBuzzNativeAd()

            urlImgFail.isNotEmpty() -> loadFallbackImage(urlImgFail)
        }

        setOnCancelListener { dismiss() }
        binding.btnNo.setOnClickListener { dismiss() }
        // Yes also finishes the hosting activity, while No and cancel only close the popup.
        binding.btnYes.setOnClickListener {
            dismiss()
            (context as Activity).finish()
        }
    }

    private fun loadEndPopImage() {
        val cornerRadiusPx = AppUtils.dpToPx(context, 10f).toFloat()

        Glide.with(context)
            .asBitmap()
            .load(R.drawable.endpop_logii)
            .transform(GranularRoundedCorners(cornerRadiusPx, cornerRadiusPx, 0f, 0f))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.ivDefault.setImageBitmap(resource)
                }

                // Glide may recycle the cleared bitmap, so the view switches to a plain drawable
                // instead of keeping it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.ivDefault.setImageResource(R.drawable.endpop)
                }
            })
    }

    private fun showCapturedImage(bitmap: Bitmap) {
        val radius = AppUtils.dpToPx(context, 10f).toFloat()
        val activity = context as Activity
        if (activity.isFinishing || activity.isDestroyed) return

        Glide.with(activity)
            .load(bitmap)
            .transform(GranularRoundedCorners(radius, radius, 0f, 0f))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Checked again because the load finishes asynchronously and the host may have
                    // finished in the meantime.
                    if (context.isDestroyed || context.isFinishing) return
                    // Replace the live media content with the rounded snapshot
                    binding.mediaView.setBackgroundResource(0)
                    binding.mediaView.removeAllViews()
                    binding.mediaView.addView(ImageView(context).apply {
                        this.setImageDrawable(resource)
                        this.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    })
                    binding.llBuzzAd.visibility = View.VISIBLE
                    binding.imgFail.visibility = View.GONE
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press cancels, and the cancel listener set in initViews then dismisses.
        setCancelable(true)
        initViews()
    }
}
