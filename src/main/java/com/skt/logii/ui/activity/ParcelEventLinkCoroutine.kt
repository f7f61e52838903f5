/*
 * Sends a content update for the given url, then shows a success dialog. The dialog's text and
 * follow-up link are read from json.
 */
package com.skt.logii.ui.activity

import app.dialog.DialogHelper
import app.local.AppUtils
import org.json.JSONObject

/** 이벤트 서버 요청 후 결과 안내 */
internal suspend fun ParcelActivity.eventLinkCoroutine(url:String?, content: String?, json: JSONObject){
    // url and content must be non-null here, because the !! casts throw otherwise.
    parcelViewModel.requestExecUpdateTalksSCateContent(url!!, content!!)
    var json = json
    val afterLink = if(json.has("afterLink")){ json.getString("afterLink") } else { "" }
    //afterLink가 app:// 로 시작하면 해당 화면으로 이동
    val successMsg = if(json.has("successMsg")){ json.getString("successMsg") } else { "처리되었습니다." }
    DialogHelper.getInstance().show(this, successMsg, onConfirmClickListener = {
        if( (afterLink.isNotEmpty()) && (afterLink.startsWith("app://")) ){
            AppUtils.handleUrlScheme(this, afterLink)
        }
        applyCategory(null)
    })
}
