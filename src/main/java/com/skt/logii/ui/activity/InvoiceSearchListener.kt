/*
 * Reacts to the courier-company selection dialog. On confirm it needs both an invoice number and a
 * company, then logs an analytics event, hides the activity's layer and opens
 * ParcelDetailActivity. Otherwise it shows a prompt, and cancelling shows the layer again.
 */
package com.skt.logii.ui.activity

import android.content.Intent
import app.dialog.CompanySelectDialog
import app.dialog.DialogHelper
import app.dto.CourierCompany
import app.local.AnalyticsHelper

class InvoiceSearchListener constructor(
    private val activity: ParcelTalkActivity
) : CompanySelectDialog.OnCompanySelectedListener {

     override fun onConfirm(txtInvoiceText: String?, item: CourierCompany?) {
        // 운송장 번호 유효 검사, 글자 수만 확인한다.
        if (txtInvoiceText.isNullOrEmpty() || item == null) {
            DialogHelper.getInstance()
                .show(activity, "운송장번호를 입력해 주세요")
        } else {
            // The empty-string fallback applies only to the analytics parameter; the CORIER_ID
            // extra below receives courierCode as it is, null included.
            val courierCode = item.courierCode ?: ""
            AnalyticsHelper.logEvent("logii_ga_search_inv", "courierCode" to courierCode)
            ParcelTalkActivity.setLayerVisible(activity, false)
            val intent = Intent(activity, ParcelDetailActivity::class.java).apply {
                putExtra("CORIER_ID", item.courierCode)
                putExtra("INVOICE_ID",txtInvoiceText)
                // CLEAR_TOP with SINGLE_TOP reuses an existing ParcelDetailActivity in the task
                // instead of stacking a new one, and hands it this intent through onNewIntent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivity(intent)
        }
    }

     override fun onCancel() {
        ParcelTalkActivity.setLayerVisible(activity, true)
    }
}
