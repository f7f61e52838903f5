// Stand-in for the Kakao share SDK (see ShareClient.kt): the web sharer's address for a template.
package com.kakao.sdk.share

import android.net.Uri

class WebSharerClient {
    fun makeCustomUrl(templateId: Long, templateArgs: Map<String, String>? = null): Uri {
        val builder = Uri.parse("https://sharer.kakao.example/picker/link").buildUpon()
            .appendQueryParameter("template_id", templateId.toString())
        templateArgs?.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        return builder.build()
    }

    /** The web sharer's address for a message built in the app. */
    fun makeDefaultUrl(template: com.kakao.sdk.template.model.TextTemplate): Uri =
        Uri.parse("https://sharer.kakao.example/picker/link").buildUpon()
            .appendQueryParameter("template_object", template.toJson().toString())
            .build()

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
