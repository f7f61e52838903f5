/*
 * Collects a typed number in a dialog and passes the text to the caller's OnConfirmListener when
 * OK is pressed. It logs a screen event each time the dialog is created.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.binding.CheckInvnoDialogBinding
import app.local.AnalyticsHelper
import com.skt.logii.widget.R

class InputDialog(
    context: Context,
    private val onConfirmClickListener: OnConfirmListener
) : BaseDialog(context, R.style.FullHeightDialog) {

    private val binding: CheckInvnoDialogBinding = CheckInvnoDialogBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_dialog_input_invno"))
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnOk.setOnClickListener {
            // The text is passed exactly as typed, even when empty, and the dialog stays open.
            // Closing it is left to the listener.
            onConfirmClickListener.onConfirm(binding.txtInvno.text.toString())
        }
    }

    interface OnConfirmListener {
        fun onConfirm(text: String)
    }
}
