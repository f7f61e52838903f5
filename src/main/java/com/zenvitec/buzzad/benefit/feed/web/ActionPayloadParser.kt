/*
 * Turns a message string from the web page into a WebAction. The message is first unwrapped if it
 * arrives as a quoted, escaped string, then read with JSONObject: the "name" field picks the
 * action, "requestId" is copied into it, and several actions also read "data". Missing or
 * malformed string and boolean fields fall back to an empty string or false. A name that matches
 * no branch gives WebAction.Unknown. The interstitial branch also decodes each array entry with
 * kotlinx.serialization through the shared Json instance.
 */
package com.zenvitec.buzzad.benefit.feed.web

import com.zenvitec.buzzad.benefit.feed.interstitial.InterstitialAdDto
import com.zenvitec.buzzad.benefit.feed.model.WebAction
import com.zenvitec.lib.BuzzLog
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject

internal object ActionPayloadParser {

    /**
     * ignoreUnknownKeys lets InterstitialAdDto decoding skip fields the class does not declare;
     * this instance is used only in the interstitial branch.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
        allowStructuredMapKeys = true
        prettyPrint = true
        explicitNulls = true
    }

    /**
     * The payload may arrive as a quoted string with escaped characters, as in the example below.
     * The outer quotes are stripped and the escapes are undone before parsing with [JSONObject].
     *
     * """"{"name":"openAdIdPermissionSetting","data":null,"requestId":"311585892"}""""
     */
    fun parse(message: String): WebAction {
        // The first regex strips outer quotes only when the whole message is a quoted object. The
        // second, applied only to a quoted message, undoes one level of escaping, so
        // "{\"name\":\"closeTab\"}" becomes {"name":"closeTab"}.
        val unquoted = message.replace(
            regex = Regex("""^"\{(.*)\}"$"""),
            replacement = "{$1}",
        )
        // Replacement is a single left-to-right pass, so an escaped backslash followed by n
        // (backslash, backslash, n) becomes backslash plus n, not a newline.
        val sanitized = if (unquoted == message) message else unquoted.replace(
            regex = Regex("""\\["\\nt/r]"""),
            transform = { matchResult ->
                when (matchResult.value) {
                    "\\\"" -> "\""
                    "\\/" -> "/"
                    "\\\\" -> "\\"
                    "\\n" -> "\n"
                    "\\r" -> "\r"
                    "\\t" -> "\t"

                    // These substrings are filtered out with the regex, hence the branch below is unreachable
                    else -> matchResult.value
                }
            },
        )

        // Input that is not a JSON object becomes an empty object, so the name reads as empty and
        // the result is WebAction.Unknown.
        val jsonObject = try {
            JSONObject(sanitized)
        } catch (e: Exception) {
            JSONObject()
        }
        // getString throws when the key is missing, and the catch turns that into an empty name.
        val name = try {
            jsonObject.getString("name") ?: ""
        } catch (e: Exception) {
            ""
        }
        // A missing requestId still yields an action, carrying an empty id.
        val requestId = try {
            jsonObject.getString("requestId") ?: ""
        } catch (e: Exception) {
            ""
        }
        return when (name) {
            "requestAdIdPermission" -> WebAction.RequestAdIdPermission(requestId)
            "openPop" -> WebAction.OpenPop(requestId)
            "openExternalBrowser" -> {
                // For openExternalBrowser, "data" holds the URL to open.
                val url = try {
                    jsonObject.getString("data") ?: ""
                } catch (e: Exception) {
                    ""
                }
                WebAction.OpenExternalBrowser(requestId, url)
            }
            "toggleBuzzBanner" -> {
                // A missing or non-boolean "data" turns into false.
                val isBuzzBannerActive = try {
                    jsonObject.getBoolean("data")
                } catch (e: Exception) {
                    false
                }
                WebAction.ToggleBuzzBanner(requestId, isBuzzBannerActive)
            }
            "openZenrovelInterstitialAd" -> {
                // This branch expects "data" to be an object holding an "interstitial_ads" array.
                val jsonData = jsonObject.getJSONObject("data")
                val interstitialAdDtos = buildList {
                    jsonData.getJSONArray("interstitial_ads").also { interstitialAdsJsonArray ->
                        repeat(interstitialAdsJsonArray.length()) { i ->
                            try {
                                // Each entry is decoded on its own, so one bad entry is logged and
                                // skipped without dropping the rest.
                                val jsonInterstitialAd =
                                    interstitialAdsJsonArray.getJSONObject(i)
                                val interstitialAdDto = json.decodeFromString<InterstitialAdDto>(
                                    jsonInterstitialAd.toString(),
                                )
                                add(interstitialAdDto)
                            } catch (e: Exception) {
                                BuzzLog.d("ActionPayloadParser", "Failed to parse interstitial ad dto: $e")
                            }
                        }
                    }
                }
                // Entries with order 0 or below are dropped and the rest sorted ascending; for ids
                // A, B, C with orders 3, 0, 1 the result is [C, A]. Ties keep array order.
                val buzzBannerPlacementIds = interstitialAdDtos
                    .filter { it.order > 0 }
                    .sortedBy { it.order }
                    .map { it.placementId }
                WebAction.OpenZenrovelInterstitialAd(requestId, buzzBannerPlacementIds)
            }
            "share" -> {
                // For share, "data" holds the text to share.
                val text = try {
                    jsonObject.getString("data") ?: ""
                } catch (e: Exception) {
                    ""
                }
                WebAction.Share(requestId, text)
            }
            "openNewTab" -> {
                // For openNewTab, "data" holds the URL of the new tab.
                val url = try {
                    jsonObject.getString("data") ?: ""
                } catch (e: Exception) {
                    ""
                }
                WebAction.OpenNewTab(requestId, url)
            }
            "closeTab" -> WebAction.CloseTab(requestId)
            "openAdIdPermissionSetting" -> WebAction.OpenAdIdPermissionSetting(requestId)
            else -> WebAction.Unknown
        }
    }
}
