/*
 * Base for dialogs that size their window to their content over a transparent background and close
 * when cancelled. The subclasses here call super.onCreate before setting their own content.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

open class BaseDialog(context: Context, themeId: Int) : Dialog(context, themeId) {
    private fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = WindowManager.LayoutParams()
        params.copyFrom(window!!.attributes)
        // -2 is WRAP_CONTENT, so the window takes the size of its content, while the copied
        // attributes keep every other setting.
        params.width = -2
        params.height = -2
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.attributes = params
        setCancelable(true)
        setOnCancelListener { dialog: DialogInterface -> this.onCancel(dialog) }
    }
}
