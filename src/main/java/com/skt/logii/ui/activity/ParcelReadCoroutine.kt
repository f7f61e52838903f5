/*
 * Hands the talk message to the view model's requestUpdateOrInsertTalk call.
 */
package com.skt.logii.ui.activity

import app.dto.TalkMessage

/** 읽음 처리 */
internal suspend fun ParcelActivity.readParcelCoroutine(talk:TalkMessage){
    parcelViewModel.requestUpdateOrInsertTalk(talk)
}
