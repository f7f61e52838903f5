package com.skt.logii.ui.activity

import app.dialog.InputDialog

/** 입력한 텍스트를 저장하고 화면에 반영 */
class ParcelTextListener(private val activity: ParcelActivity) : InputDialog.OnConfirmListener {
    /**
     * Stores the confirmed text as the question's invoice number and shows it on the picker.
     */
    override fun onConfirm(text: String) {
        activity.parcelType = text
        activity.activityBinding.customerInfo.btnInvNo.text = text
    }
}
