/*
 * Shows an entry-point item in a dialog, allowing only one dialog at a time. `init` must run
 * before `show`, because it creates the lateinit controller. `show` declines while a dialog is
 * visible or while the controller has no target item. Otherwise it builds a POPUP-type dialog that
 * shares this controller. On dismissal the reference is dropped and the controller prepares its
 * next item.
 */
package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.content.DialogInterface
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

internal class BuzzEntryPointPopup {
    private lateinit var entryPointController: EntryPointController
    private var dialog: BuzzEntryPointDialog? = null

    fun init(
        entryPointGroup: EntryPointGroup,
        entryPointPreferences: EntryPointPreferences?,
    ) {
        entryPointController = EntryPointController(entryPointGroup, entryPointPreferences)
    }

    fun show(context: Context) {
        BuzzLog.d(TAG, "show")
        // The check uses `isShowing`, so a dialog that was dismissed but not yet cleared does not
        // block a new one.
        if (!canShow()) return

        val targetItem = resolveTargetItem() ?: return

        showDialog(context, targetItem)
    }

    private fun canShow(): Boolean {
        if (dialog?.isShowing == true) {
            BuzzLog.d(
                TAG,
                "Unable to show: dialog is already showing",
            )
            return false
        }
        return true
    }

    private fun resolveTargetItem(): EntryPointItem? {
        val targetItem = entryPointController.getTargetEntryPointItem()
        if (targetItem == null) {
            BuzzLog.d(
                TAG,
                "Unable to show: $TAG targetEntryPointItem is null",
            )
            return null
        }
        return targetItem
    }

    private fun showDialog(
        context: Context,
        targetEntryPoint: EntryPointItem,
    ) {
        // Any exception thrown while building or showing the dialog is logged and swallowed, so
        // `show` does not throw to its caller here.
        try {
            dialog =
                BuzzEntryPointDialog(
                    context,
                    targetEntryPoint,
                    entryPointController,
                    BuzzEntryPointDialog.DialogType.POPUP,
                ).apply {
                    // The dismiss listener is the only place that clears `dialog`, so the
                    // duplicate check in `canShow` relies on it.
                    setOnDismissListener { onDialogDismissed(it) }
                }

            dialog?.show()

            BuzzLog.d(TAG, "Dialog shown successfully")
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Error showing dialog: ${e.message}")
        }
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialog = null
        // Preparing the next item on each dismissal lets a later `show` resolve its target again.
        entryPointController.prepareNextItem()

        BuzzLog.d(TAG, "Dialog dismissed and reference cleared")
    }

    companion object {
        private const val TAG = "BuzzEntryPointPopup"
    }
}
