// Stand-in for the Kakao share SDK (com.kakao.sdk:v2-share is not served): only the members the
// app calls. A custom-template share becomes a kakaolink:// intent for KakaoTalk, handed back in
// the SharingResult for the app to start.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.share.model.SharingResult
import org.json.JSONObject

class ShareClient {

    /** KakaoTalk is there when something on the device handles kakaolink:// intents. */
    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://send")).resolveActivity(context.packageManager) != null

    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        val uri = Uri.parse("kakaolink://send").buildUpon()
            .appendQueryParameter("template_id", templateId.toString())
            .appendQueryParameter("template_args", JSONObject(templateArgs ?: emptyMap<String, String>()).toString())
            .appendQueryParameter("extras", JSONObject(serverCallbackArgs ?: emptyMap<String, String>()).toString())
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        callback(SharingResult(intent, emptyMap(), emptyMap()), null)
    }

    /** Shares a message built in the app (a text template): a kakaolink:// intent that carries it. */
    fun shareDefault(
        context: Context,
        template: com.kakao.sdk.template.model.TextTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) {
        val uri = Uri.parse("kakaolink://send").buildUpon()
            .appendQueryParameter("template_object", template.toJson().toString())
            .appendQueryParameter("extras", JSONObject(serverCallbackArgs ?: emptyMap<String, String>()).toString())
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        callback(SharingResult(intent, emptyMap(), emptyMap()), null)
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }
    }
}
