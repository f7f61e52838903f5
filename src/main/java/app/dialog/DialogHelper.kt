/*
 * Builds and shows a one-off message dialog from optional texts, listeners and flags. Callers get
 * the shared instance through getInstance, and show passes its arguments to a fresh MessageDialog.
 * It then attaches the cancel and dismiss listeners only when they are given, applies
 * cancelability and shows the dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import java.io.Serializable

/**
 * Shared helper with no state of its own: each show call builds a new MessageDialog, so calls
 * never share a dialog.
 */
class DialogHelper : Serializable {

    fun show(
        context: Context,
        msg: String,
        confirmText: String = "확인",
        onConfirmClickListener: View.OnClickListener? = null,
        cancelText: String = "",
        styleId: Int = 0,
        onCancelClickListener: View.OnClickListener? = null,
        cancelable: Boolean = false,
        isShowCancelButton: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ) {


        val dialog = MessageDialog(context, styleId)

        dialog.configure(
            msg,
            confirmText,
            onConfirmClickListener,
            cancelText,
            onCancelClickListener,
            isShowCancelButton
        )
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener)
        }
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener)
        }
        // Defaults to false, so the back key cannot cancel the dialog unless the caller opts in.
        dialog.setCancelable(cancelable)

        // Any exception from show is caught and dropped, so the caller gets no error and no dialog
        // appears.
        try {
            dialog.show()
        } catch (e: Exception) {

        }
    }

    companion object {
        @Volatile
        private var uniqueInstance: DialogHelper? = null

        /**
         * Double-checked locking on the volatile field. The second null test inside the lock stops
         * two racing threads from each creating an instance.
         */
        fun getInstance(): DialogHelper {
                if (uniqueInstance == null) {
                    synchronized(DialogHelper::class.java) {
                        if (uniqueInstance == null) {
                            uniqueInstance = DialogHelper()
                        }
                    }
                }

                return uniqueInstance!!
            }
    }
}
