package com.skt.logii.ui.activity

import app.dialog.InputDialog

/** 입력한 텍스트를 저장하고 화면에 반영 */
class ParcelTextListener(private val activity: ParcelActivity) : InputDialog.OnConfirmListener {
    /**
     * Stores the confirmed text as userId before refreshing the field.
     */
    override fun onConfirm(text: String) {
        activity.userId = text
        activity.activityBinding.inputLayout.inputText.text = activity.shareUrl
    }
}
