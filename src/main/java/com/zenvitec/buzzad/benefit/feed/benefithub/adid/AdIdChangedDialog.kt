/*
 * Wraps an alert that reports the advertising id change and passes the user's yes or no to a
 * listener set beforehand.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * Tells the user that the advertising id changed and asks whether to go on with the new one.
 */
class AdIdChangedDialog(context: Context) {
    interface AdIdChangedDialogListener {
        fun onAdIdChangedDialogDismissedWithNo()

        fun onAdIdChangedDialogDismissedWithYes()
    }

    /**
     * Read only when a button is clicked, so a press made before setListener is called does
     * nothing.
     */
    private var listener: AdIdChangedDialogListener? = null

    /**
     * The dialog is not cancelable, so back and outside touches leave it open; only the two
     * buttons end it, and each one calls the listener.
     */
    private val dialog: AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.zenvitec_feed_ad_id_changed_title)
            .setMessage(R.string.zenvitec_feed_ad_id_changed_message)
            .setCancelable(false)
            .setPositiveButton(R.string.zenvitec_feed_ad_id_changed_yes) { _, _ -> listener?.onAdIdChangedDialogDismissedWithYes() }
            .setNegativeButton(R.string.zenvitec_feed_ad_id_changed_no) { _, _ -> listener?.onAdIdChangedDialogDismissedWithNo() }
            .create()

    fun setListener(listener: AdIdChangedDialogListener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
