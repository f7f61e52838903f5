package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.binding.AdPopupBinding
import app.local.AppUtils2
import app.local.PrefStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.skt.logii.widget.R
import e5.f_2
import e5.i_2
import f5.b_2
import g5.d_2
import gm.r_2
import y4.c_2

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
        setOnCancelListener { dismiss() }

        binding.imgEndPopup.setOnClickListener {
            dismiss()
            AppUtils2.handleUrlScheme(context as Activity, url)
        }

        binding.btnNo.setOnClickListener { dismiss() }
    }

    fun showAd(img: String, isEnd: Boolean) {
        if (img.isNotEmpty()) {
            val displayMetrics = context.resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.95).toInt()
            val height = (displayMetrics.heightPixels * 0.85).toInt()

            show()

            val roundSize = AppUtils2.dpToPx(context, 10f)
            if (r_2.C(img, ".gif", false, 2, null)) {
                Glide.u(context)
                    .d()
                    .R0(img)
                    .i()
                    .a0(width, height)
                    .j0(d_2(PrefStore.getInstance().getString("GLIDE_AD")))
                    .r0(GranularRoundedCorners(roundSize, roundSize, 0f, 0f))
                    .I0(object : f_2<c_2>(binding.imgEndPopup) {
                        override fun g(resource: c_2?) {
                            binding.imgEndPopup.setImageDrawable(resource)
                        }
                    })
            } else {
                Glide.u(context)
                    .b()
                    .R0(img)
                    .i()
                    .a0(width, height)
                    .j0(d_2(PrefStore.getInstance().getString("GLIDE_AD")))
                    .r0(GranularRoundedCorners(roundSize, roundSize, 0f, 0f))
                    .I0(object : i_2<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: b_2<in Bitmap>?) {
                            binding.imgEndPopup.setImageBitmap(resource)
                        }
                    })
            }

        }

        binding.llClose.setVisibility(if (isEnd) View.VISIBLE else View.GONE)
        binding.btnYes.setOnClickListener {
            dismiss()
            (context as Activity).finish()
        }
    }
}
