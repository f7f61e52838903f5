// Stand-in for the Kakao share SDK (see ShareClient.kt): the intent that shares, and the SDK's notes.
package com.kakao.sdk.share.model

import android.content.Intent

class SharingResult(
    val intent: Intent,
    val warningMsg: Map<String, String>,
    val argumentMsg: Map<String, String>,
)
