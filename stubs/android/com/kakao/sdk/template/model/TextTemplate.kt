// Stand-in for the Kakao template model (com.kakao.sdk:v2-template is not served; see
// share/ShareClient.kt): a text message with a link and buttons, as the share calls send it.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

/** Where a tap on the message or a button goes: web pages, and the app's own link parameters. */
class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null,
) {
    fun toJson(): JSONObject = JSONObject().put("web_url", webUrl).put("mobile_web_url", mobileWebUrl)
        .put("android_execution_params", JSONObject(androidExecutionParams ?: emptyMap<String, String>()))
        .put("ios_execution_params", JSONObject(iosExecutionParams ?: emptyMap<String, String>()))
}

class Button(val title: String, val link: Link)

/** A text message (up to the app) with one link and optional buttons. */
class TextTemplate(val text: String, val link: Link, val buttons: List<Button>? = null) {
    fun toJson(): JSONObject = JSONObject().put("object_type", "text").put("text", text).put("link", link.toJson())
        .put("buttons", JSONArray((buttons ?: emptyList()).map { JSONObject().put("title", it.title).put("link", it.link.toJson()) }))
}
