/*
 * Shows a short message as a Snackbar whose default content is replaced by an inflated toast
 * layout. When the Snackbar uses FrameLayout params, the message is centered in the parent. The
 * three show overloads all pass through showSnackbar. Only ToastComponent supplies a background
 * color, and it is capped at partial opacity. The parent is held weakly, so once it has been
 * collected every show call does nothing.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.zenvitec.booster.databinding.BstToastBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

class CustomToast(
    parent: ViewGroup
) {
    /**
     * A weak reference means this helper does not keep the parent view hierarchy in memory.
     */
    private val viewRef = WeakReference(parent)

    private fun showSnackbar(text: String, color: Int?) {
        viewRef.get()?.let { view ->
            val binding = BstToastBinding.inflate(LayoutInflater.from(view.context), null, false)
            binding.snackBarText.text = text

            color?.let {
                binding.snackBarParent.setBackgroundColor(it)
            }
            // The text is empty because the Snackbar's own children are removed next and replaced
            // with the inflated layout.
            Snackbar.make(view, "", Snackbar.LENGTH_SHORT).apply {
                // Transparent so only the inflated layout's own background, tinted or not, shows.
                this.view.setBackgroundColor(Color.TRANSPARENT)
                (this.view as ViewGroup).also {
                    it.removeAllViews()
                    it.addView(binding.root, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }

                val lp = this.view.layoutParams
                // The view is centered only when the Snackbar view uses FrameLayout params;
                // otherwise it keeps its default position.
                if (lp is FrameLayout.LayoutParams) {
                    lp.gravity = Gravity.CENTER
                    this.view.layoutParams = lp
                }

                show()
            }
        }
    }

    fun show(toastComponent: ToastComponent) {
        // Masking with 0x8CFFFFFF keeps the RGB and limits alpha to at most 0x8C (about 55%):
        // "#FF0000" becomes 0xFFFF0000 and then 0x8CFF0000. Color.parseColor throws
        // IllegalArgumentException on an unparseable string.
        showSnackbar(toastComponent.text, Color.parseColor(toastComponent.color) and OPACITY_55.toInt())
    }

    fun show(message: String) {
        showSnackbar(message, null)
    }

    fun show(@StringRes messageResId: Int) {
        // The empty fallback applies only when the parent is gone, and in that case showSnackbar
        // does nothing anyway.
        showSnackbar(viewRef.get()?.context?.getString(messageResId) ?: "", null)
    }

    companion object {
        /**
         * This literal exceeds Int's range, so it is a Long; toInt keeps the same 32 bits for the
         * mask.
         */
        const val OPACITY_55 = 0x8cffffff
    }
}
