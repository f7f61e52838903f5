/*
 * Shows a full-height ad popup with an image that Glide loads from a URL, and sends taps on the
 * image to the given url. The binding is inflated when the dialog is built, so showAd can fill it
 * before onCreate runs. The show() call inside showAd triggers onCreate, which attaches the view
 * and wires the image tap and the "no" tap. showAd also decides whether the close row appears, and
 * it makes the "yes" button finish the host Activity.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.binding.AdPopupBinding
import app.local.AppUtils
import app.local.PrefStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.skt.logii.widget.R
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey

/**
 * context must be an Activity, because the image tap and btnYes both cast it to one.
 */
class AdDialog(
    private val context: Context,
    private val url: String
) : BaseDialog(context, R.style.FullHeightDialog) {

    private val binding: AdPopupBinding = AdPopupBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
    }

    private fun setupListeners() {
        setCancelable(true)
        // Cancelling by back press or by an outside touch also goes through dismiss.
        setOnCancelListener { dismiss() }

        binding.imgEndPopup.setOnClickListener {
            dismiss()
            AppUtils.handleUrlScheme(context as Activity, url)
        }

        binding.btnNo.setOnClickListener { dismiss() }
    }

    /**
     * When img is empty nothing is shown or loaded, but llClose and btnYes are still set. The
     * image size is capped from the screen size: on a 1080x2340 pixel screen the cap is 1026x1989.
     */
    fun showAd(img: String, isEnd: Boolean) {
        if (img.isNotEmpty()) {
            val displayMetrics = context.resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.95).toInt()
            val height = (displayMetrics.heightPixels * 0.85).toInt()

            show()

            val roundSize = AppUtils.dpToPx(context, 10f).toFloat()
            // The suffix test is case-sensitive, so "x.gif" takes the animated path while "x.GIF"
            // or "x.gif?v=1" takes the bitmap path.
            if (img.endsWith(".gif")) {
                Glide.with(context)
                    .asGif()
                    .load(img)
                    .fitCenter()
                    .override(width, height)
                    .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                    .transform(GranularRoundedCorners(roundSize, roundSize, 0f, 0f))
                    .into(object : ImageViewTarget<GifDrawable>(binding.imgEndPopup) {
                        override fun setResource(resource: GifDrawable?) {
                            binding.imgEndPopup.setImageDrawable(resource)
                        }
                    })
            } else {
                Glide.with(context)
                    .asBitmap()
                    .load(img)
                    .fitCenter()
                    .override(width, height)
                    .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                    .transform(GranularRoundedCorners(roundSize, roundSize, 0f, 0f))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.imgEndPopup.setImageBitmap(resource)
                        }
                    })
            }

        }

        binding.llClose.setVisibility(if (isEnd) View.VISIBLE else View.GONE)
        // Confirming ends the whole host Activity, not just the popup.
        binding.btnYes.setOnClickListener {
            dismiss()
            (context as Activity).finish()
        }
    }
}
