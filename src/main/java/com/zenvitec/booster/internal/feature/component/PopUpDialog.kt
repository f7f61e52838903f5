/*
 * Shows a PopUpComponent in a full-width, cancelable dialog with a transparent window background,
 * and records a page visit. Callers use show(popUpComponent). The base show runs onCreate on first
 * display, which injects the image loader. Then the window is widened, the content is inflated and
 * bound, and the tracker is called.
 */
package com.zenvitec.booster.internal.feature.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import com.zenvitec.booster.databinding.BstPopUpDialogBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

import javax.inject.Inject

class PopUpDialog(context: Context) : Dialog(context) {

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Sent as the PAGE_NAME value of the visit event; set it before show to report a different
     * name.
     */
    var pageName = "pop_up_dialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, so bindContent can use imageLoader when show binds the content.
        BuzzBooster.buzzBoosterComponent.inject(this)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun bindContent(
        binding: BstPopUpDialogBinding,
        popUpComponent: PopUpComponent
    ) {
        binding.title.text = popUpComponent.title
        binding.label.text = popUpComponent.label
        binding.confirmButton.text = popUpComponent.buttonText
        imageLoader.loadImageIntoAmbiguousSizeImage(binding.imageView, popUpComponent.imageUrl)
    }

    private fun bindConfirmButton(
        binding: BstPopUpDialogBinding
    ) {
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    fun show(popUpComponent: PopUpComponent) {
        super.show()

        // Copying the current attributes keeps every other window setting and only overrides the
        // width.
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window?.attributes)

            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = layoutParams

        BstPopUpDialogBinding.inflate(layoutInflater).apply {
            setContentView(root)

            bindContent(this, popUpComponent)
            bindConfirmButton(this)
        }
        UserEventTracker.track(UserEventType.PAGE_VISIT, mapOf(UserEventValueKey.PAGE_NAME to pageName))
    }
}
