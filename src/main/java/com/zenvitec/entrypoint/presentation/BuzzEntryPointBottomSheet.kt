/*
 * Shows one entry point item at a time in a bottom-sheet BuzzEntryPointDialog. init must run
 * before show, because it creates the lateinit EntryPointController from the group and
 * preferences. show refuses while a dialog is visible, asks the controller for a target item and
 * opens the dialog. Dismissing the dialog clears the reference and calls prepareNextItem on the
 * controller before the next show.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.content.DialogInterface
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

internal class BuzzEntryPointBottomSheet {
    private companion object {
        private const val TAG = "BuzzEntryPointBottomSheet"
    }

    private var dialog: BuzzEntryPointDialog? = null
    private lateinit var entryPointController: EntryPointController

    private fun findTargetItem(): EntryPointItem? {
        val targetItem = entryPointController.getTargetEntryPointItem()

        if (targetItem == null) {
            BuzzLog.d(TAG, "Unable to show: $TAG targetEntryPointItem is null")
            return null
        }
        return targetItem
    }

    private fun showDialog(context: Context, targetEntryPoint: EntryPointItem) {
        try {
            val newDialog = BuzzEntryPointDialog(
                context,
                targetEntryPoint,
                entryPointController,
                BuzzEntryPointDialog.DialogType.BOTTOM_SHEET
            ).apply {
                setOnDismissListener { d -> onDialogDismissed(d) }
            }

            // Stored before show(), so if show() throws, the reference stays but isShowing is
            // false, and canShowDialog still allows another attempt.
            dialog = newDialog
            newDialog.show()
            BuzzLog.d(TAG, "Dialog shown successfully")
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Error showing dialog: ${e.message}")
        }
    }
    
    private fun canShowDialog(): Boolean {
        if (dialog?.isShowing == true) {
            BuzzLog.d(TAG, "Unable to show: dialog is already showing")
            return false
        }
        return true
    }

    /**
     * Reached only through the dismiss listener, so the controller advances only after a dialog
     * was actually created and dismissed.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialog = null
        entryPointController.prepareNextItem()
        BuzzLog.d(TAG, "Dialog dismissed and reference cleared")
    }

    fun init(entryPointGroup: EntryPointGroup, entryPointPreferences: EntryPointPreferences?) {
        entryPointController = EntryPointController(entryPointGroup, entryPointPreferences)
    }

    fun show(context: Context) {
        BuzzLog.d(TAG, "show")
        if (!canShowDialog()) return

        val targetItem = findTargetItem() ?: return
        showDialog(context, targetItem)
    }
}
