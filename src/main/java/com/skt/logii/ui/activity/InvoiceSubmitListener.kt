/*
 * Handles the courier selection dialog's confirm. It opens the parcel detail screen for the
 * entered invoice number, or asks for the number when none was typed.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import app.dialog.CompanySelectDialog
import app.dialog.DialogHelper
import app.dto.CourierCompany

internal class InvoiceSubmitListener(
    private val activity: ParcelMainActivity
) : CompanySelectDialog.OnCompanySelectedListener {

    override fun onConfirm(txtInvoiceText: String?, item: CourierCompany?) {
        // A null or empty invoice text shows the prompt dialog and starts nothing.
        if (txtInvoiceText.isNullOrEmpty()) {
            DialogHelper.getInstance()
                .show(activity, "운송장번호를 입력해 주세요")
        } else {
            val intent = Intent(activity, ParcelDetailActivity::class.java)
            // If no company was selected, item is null and the courier extra is put as null.
            intent.putExtra("CORIER_ID", item?.courierCode)
            intent.putExtra("INVOICE_ID", txtInvoiceText)
            // CLEAR_TOP with SINGLE_TOP reuses a ParcelDetailActivity already in the task and
            // finishes any activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    /**
     * Cancelling needs no action.
     */
    override fun onCancel() = Unit
}
