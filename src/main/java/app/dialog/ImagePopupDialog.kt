/*
 * Shows a non-cancelable popup with one remote image that opens url when tapped. Callers use
 * loadImage rather than show. For a non-empty URL it shows the dialog itself, which runs onCreate
 * and installs the button listeners, and then loads the image into imgStartPopup. An empty URL
 * only sets the loading drawable and never shows the dialog. The No button also stores today's
 * date through PrefStore.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.binding.AdPopupStartBinding
import app.local.AppUtils
import app.local.PrefStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.skt.logii.widget.R
import java.util.Date

class ImagePopupDialog(
    private val context: Context,
    private val url: String
) : BaseDialog(context, R.style.FullHeightDialog) {

    private val binding = AdPopupStartBinding.inflate(layoutInflater)

    /**
     * Tapping the image dismisses before handing url to AppUtils.handleUrlScheme.
     */
    private fun setupListeners() {
        binding.imgStartPopup.setOnClickListener {
            dismiss()
            AppUtils.handleUrlScheme(context as Activity, url)
        }
        // Remember today's date so the popup is skipped for the rest of the day
        binding.btnNo.setOnClickListener {
            // The pattern yields an eight-digit year, month and day string.
            val date = AppUtils.formatDateWithPattern(Date(), "yyyyMMdd")
            PrefStore.getInstance().setTodayDeleteAdS(date)
            dismiss()
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    fun loadImage(urlImgLoading: String) {
        if (urlImgLoading.isNotEmpty()) {
            try {
                val dm = context.resources.displayMetrics
                // Decoded size is capped at 95% of screen width and 85% of height, truncated by
                // toInt.
                val width = dm.widthPixels * 0.95
                val height = dm.heightPixels * 0.85
                // show() comes first so onCreate sets the content view and listeners before any
                // image arrives.
                show()

                val cornerRadiusPx = AppUtils.dpToPx(context, 10f).toFloat()

                // A URL containing .gif anywhere takes the animated path, and others decode as a
                // bitmap. Both round only the top two corners and key the cache on the stored
                // GLIDE_AD value, so changing that value forces a fresh fetch.
                if (urlImgLoading.contains(".gif")) {
                    Glide.with(context)
                        .asGif()
                        .load(urlImgLoading)
                        .fitCenter()
                        .override(width.toInt(), height.toInt())
                        .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                        .transform(GranularRoundedCorners(cornerRadiusPx, cornerRadiusPx, 0.0f, 0.0f))
                        .into(object : ImageViewTarget<GifDrawable>(binding.imgStartPopup) {
                            override fun setResource(resource: GifDrawable?) {
                                binding.imgStartPopup.setImageDrawable(resource)
                            }
                        })
                } else {
                    Glide.with(context)
                        .asBitmap()
                        .load(urlImgLoading)
                        .fitCenter()
                        .override(width.toInt(), height.toInt())
                        .signature(ObjectKey(PrefStore.getInstance().getString("GLIDE_AD")))
                        .transform(GranularRoundedCorners(cornerRadiusPx, cornerRadiusPx, 0.0f, 0.0f))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                binding.imgStartPopup.setImageBitmap(resource)
                            }
                        })
                }
            } catch (e: Exception) {
                // Only errors thrown while setting up the request reach here. A download that
                // fails later is reported to Glide's target, not thrown.
                binding.imgStartPopup.setImageResource(R.drawable.loading)
                e.printStackTrace()
            }
        } else {
            binding.imgStartPopup.setImageResource(R.drawable.loading)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press and outside taps do nothing, so only the buttons or the image close it.
        setCancelable(false)
        setupListeners()
    }
}
