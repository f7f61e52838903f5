package com.skt.logii.ui.activity

/**
 * 코루틴의 내부코드만 별도 클래스로 구성
 */
internal class TalkResultCoroutine(private val activity: ParcelMainActivity) {

    suspend fun requestGetCount() {
        // Must run inside a coroutine. It only delegates to the view model's requestGetCount.
        ParcelMainActivity.getViewModel(activity).requestGetCount()
    }
}
