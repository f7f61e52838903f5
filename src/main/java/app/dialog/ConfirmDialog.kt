/*
 * Shows a non-cancelable message dialog with a title, text, an animated GIF and one button.
 * Tapping the button runs the caller's click listener and then dismisses. All views are set up in
 * setupViews, after onCreate sets the content view.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.ProgressDialogBinding
import com.bumptech.glide.Glide
import com.skt.logii.widget.R

class ConfirmDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val onClickListener: View.OnClickListener
) : Dialog(context, R.style.FullHeightDialog) {
    private val binding = ProgressDialogBinding.inflate(layoutInflater)
    private fun setupViews() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Glide.with(context).asGif().load(R.drawable.loof_dot).fitCenter().into(binding.progressIv)
        setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(window!!.attributes)
        // -1 is MATCH_PARENT, so the window spans the full width while its height wraps the
        // content.
        params.width = -1
        params.height = -2
        window!!.attributes = params
        binding.btnOk.setOnClickListener { view: View -> this.onConfirmClicked(view) }
        binding.dialogTitle.text = title
        binding.txtMsg.text = message
        binding.btnOk.text = confirmText
        // This listener replaces the one set above, so a tap runs the caller's onClick first and
        // dismiss second.
        binding.btnOk.setOnClickListener { view: View ->
            onClickListener.onClick(view)
            this.onConfirmClicked(view)
        }
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.getRoot()
        setContentView(view)
        setupViews()
    }
}
