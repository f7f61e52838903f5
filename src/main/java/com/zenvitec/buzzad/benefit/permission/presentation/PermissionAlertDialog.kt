/*
 * Holds the texts and accent colour of a permission prompt and builds a new AlertDialog with a
 * custom layout on each show call. Each call inflates a fresh binding, fills in the three texts,
 * tints the switch and both buttons, and wires each button and the cancel path to one
 * DialogEventListener. The button handlers notify the listener and then dismiss the dialog
 * themselves.
 */
package com.zenvitec.buzzad.benefit.permission.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.CompoundButtonCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzBaseViewPermissionDialogBinding

data class PermissionAlertDialog(
    val textTitle: String,
    val textMessage: String,
    val textMessageAllowPermission: String,
    val colorPrimary: Int
) {

    fun show(context: Context, dialogEventListener: DialogEventListener) {
        val binding = BuzzBaseViewPermissionDialogBinding.inflate(LayoutInflater.from(context))
        // Because setCancelable is true, a back press cancels the dialog and reaches onCancel. The
        // cancel listener does not fire on dismiss(), so a button press does not also report
        // onCancel.
        val dialog = AlertDialog.Builder(context, R.style.BuzzBase_Theme_Zenvitec_PermissionDialog)
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { handleCancel(dialogEventListener, it) }
            .create()


        // The views are filled after create() and before show(), so the dialog first appears with
        // the final texts.
        binding.textTitle.text = textTitle
        binding.textMessage.text = textMessage
        binding.textMessageAllowPermission.text = textMessageAllowPermission

        // colorPrimary is used as a colour int, not a resource id. ColorStateList.valueOf applies
        // that one colour to every state of the switch.
        CompoundButtonCompat.setButtonTintList(binding.allowPermissionSwitch, ColorStateList.valueOf(colorPrimary))
        binding.positiveButton.setTextColor(colorPrimary)
        binding.positiveButton.setOnClickListener { handlePositiveClick(dialogEventListener, dialog, it) }
        binding.negativeButton.setTextColor(colorPrimary)
        binding.negativeButton.setOnClickListener { handleNegativeClick(dialogEventListener, dialog, it) }

        dialog.show()
    }

    private fun handleCancel(dialogEventListener: DialogEventListener, di: DialogInterface) {
        dialogEventListener.onCancel()
    }

    private fun handlePositiveClick(dialogEventListener: DialogEventListener, dialog: AlertDialog, view: View) {
        // The listener runs while the dialog is still on screen, and the dismiss happens only
        // after the listener returns.
        dialogEventListener.onPositiveButtonClick()
        dialog.dismiss()
    }

    private fun handleNegativeClick(dialogEventListener: DialogEventListener, dialog: AlertDialog, view: View) {
        dialogEventListener.onNegativeButtonClick()
        dialog.dismiss()
    }

    /**
     * Each button reports its own callback, and a cancel reports onCancel. Implementations need
     * not dismiss the dialog themselves.
     */
    interface DialogEventListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onCancel()
    }
}
