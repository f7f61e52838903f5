/*
 * Builds a message dialog with a confirm button and an optional cancel button. The binding is
 * inflated at construction, so configure can fill text and listeners before show. onCreate then
 * sets the content and makes the window full width and centered. Each button dismisses first and
 * then calls its listener, if one was given.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.binding.CommonDialogBinding
import com.skt.logii.widget.R

class MessageDialog(
    context: Context,
    styleId: Int
) : Dialog(context, styleId) {

    private val binding = CommonDialogBinding.inflate(layoutInflater)

    /**
     * Copies the current attributes so only width and height change, and clears the window
     * background so only the layout's own drawing shows.
     */
    private fun applyWindowParams() {
        val params = WindowManager.LayoutParams().apply {
            copyFrom(window!!.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        window!!.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setAttributes(params)
    }

    private fun onDefaultConfirmClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(listener: View.OnClickListener?, view: View?) {
        dismiss()
        // Dismiss runs before the listener, so any work the listener starts happens after this
        // dialog is closed.
        listener?.onClick(view)
    }

    private fun onDefaultCancelClick(view: View?) {
        dismiss()
    }

    private fun onCancelClick(listener: View.OnClickListener?, view: View?) {
        dismiss()
        listener?.onClick(view)
    }

    fun configure(
        msg: String,
        confirmText: String,
        onConfirmClickListener: View.OnClickListener?,
        cancelText: String,
        onCancelClickListener: View.OnClickListener?,
        isShowCancelButton: Boolean
    ) {
        // Empty strings keep the text the layout already has.
        if (msg.isNotEmpty()) {
            binding.txtMsg.text = msg
        }

        if (confirmText.isNotEmpty()) {
            binding.btnYes.text = confirmText
        }

        // A null listener still gets a handler, so the button always dismisses.
        if (onConfirmClickListener == null) {
            binding.btnYes.setOnClickListener { v -> onDefaultConfirmClick(v) }
        } else {
            binding.btnYes.setOnClickListener { v -> onConfirmClick(onConfirmClickListener, v) }
        }

        if (isShowCancelButton) {
            binding.btnNo.visibility = View.VISIBLE

            if (cancelText.isNotEmpty()) {
                binding.btnNo.text = cancelText
            }

            if (onCancelClickListener == null) {
                binding.btnNo.setOnClickListener { v -> onDefaultCancelClick(v) }
            } else {
                binding.btnNo.setOnClickListener { v -> onCancelClick(onCancelClickListener, v) }
            }
        } else {
            // Without a cancel button, btnNo's visibility is left as the layout sets it, and the
            // confirm button gets a different background drawable.
            binding.btnYes.setBackgroundResource(
                R.drawable.back_commondialog_confirm_blbr
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowParams()
    }
}
