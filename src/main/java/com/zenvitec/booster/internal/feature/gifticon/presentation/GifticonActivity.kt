/*
 * Full-screen viewer that shows one gifticon image. Callers go through startActivity, which wraps
 * the image URL in a Bundle stored under DETAIL_BUNDLE_KEY. onCreate injects the ImageLoader,
 * inflates the layout, and then setupImage reads the URL back out of that same nested bundle and
 * hands it to the loader. Tapping the close text or the root finishes the activity.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvitec.booster.databinding.BstActivityGifticonBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil
import javax.inject.Inject

internal class GifticonActivity : DestroyableAppCompatActivity() {
    companion object {
        const val TAG = "GifticonDialogFragment"

        @JvmStatic
        fun startActivity(
            context: Context,
            imageUrl: String,
        ) {
            // The URL sits in its own Bundle instead of directly on the intent, so setupImage must
            // read it through both keys in the same order.
            val bundle =
                Bundle().apply {
                    putString(IMAGE_URL_KEY, imageUrl)
                }
            val intent =
                Intent(context, GifticonActivity::class.java).apply {
                    putExtra(DETAIL_BUNDLE_KEY, bundle)
                }
            context.startActivity(intent)
        }

        private const val DETAIL_BUNDLE_KEY = "GIFTICON_DETAIL_ACTIVITY_BUNDLE"
        private const val IMAGE_URL_KEY = "IMAGE_URL"
    }

    private lateinit var binding: BstActivityGifticonBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    override val buzzBoosterActivityTag get() = BuzzBoosterActivityTag.GIFTICON

    override val buzzBoosterPage get() = Page.Unknown

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must happen before setupImage, which uses the lateinit imageLoader; reading it
        // uninjected would throw UninitializedPropertyAccessException.
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding =
            BstActivityGifticonBinding.inflate(layoutInflater).apply {
                setContentView(root)
            }
        setupImage()
        bindClickListeners()
        with(WindowInsetsUtil) { setupWindowInsets() }
    }

    private fun setupImage() {
        // Clips the image to the container's outline, so the image is drawn inside the container's
        // shape.
        binding.imageViewContainer.clipToOutline = true
        // Every step is null-safe, so a missing bundle or key passes null to the loader instead of
        // throwing.
        val imageUrl = intent?.getBundleExtra(DETAIL_BUNDLE_KEY)?.getString(IMAGE_URL_KEY)
        imageLoader.loadImageIntoAmbiguousSizeImage(
            binding.imageView,
            imageUrl,
        )
    }

    private fun bindClickListeners() {
        binding.closeTextView.setOnClickListener(::onCloseClick)
        // Root clicks that no child consumes also finish, the same as the close text.
        binding.root.setOnClickListener(::onRootClick)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRootClick(view: View) {
        finish()
    }
}
