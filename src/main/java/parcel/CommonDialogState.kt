/*
 * Describes a common dialog: its message, confirm label, an optional confirm listener, and whether
 * a cancel button shows.
 */
package parcel

import android.view.View

sealed class CommonDialogState {
    data class ShowCommonDialog(
        val msg: String,
        val confirmText: String = "확인",
        val onConfirmClickListener: View.OnClickListener? = null,
        val isShowCancelButton: Boolean = false
    ) : CommonDialogState()
}
