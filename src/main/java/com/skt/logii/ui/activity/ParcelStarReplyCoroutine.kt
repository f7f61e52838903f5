/*
 * Sends a "reply_star" request for one message and category. Errors are shown in a dialog, and
 * success is reported to the activity's handler.
 */
package com.skt.logii.ui.activity

import app.api.ApiResult
import app.dialog.DialogHelper
import java.util.Locale

/** 처리 요청 */
internal suspend fun ParcelActivity.starReplyCoroutine(msgId: String, cate: String){
    when (val res = parcelViewModel.requestStarReply("reply_star", msgId = msgId, cate = cate)) {
        is ApiResult.Error -> {
            val e = res.message
            // The error text is uppercased with the default locale, so "readTimeout" matches too
            // and gets the fixed timeout text. Any other error shows its raw message.
            when(e.uppercase(Locale.getDefault())){
                "READTIMEOUT" -> {
                    DialogHelper.getInstance().show(this, "서버 연결 중 시간이 초과하였습니다. 다시 시도해 보세요.","확인")
                }
                else ->         { DialogHelper.getInstance().show(this, res.message, "확인") }
            }
        }
        is ApiResult.Success -> {
            // Success only posts empty message 5, and any other result type is ignored.
            handler.sendEmptyMessage(5)
        }
        else -> {}
    }
}
