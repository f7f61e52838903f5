/*
 * Loads a VAST ad in stages and reports the outcome to a LoadListener. load fetches a JSON config
 * from a host chosen by config.type, and handleConfig loads the primary VastDocument it names with
 * a FallbackCallback. A primary ad whose error code is not E000 hands over to the passback URL
 * through PassbackCallback. Either stage follows the ad's redirect once when its source equals the
 * second entry of that stage's source array. A failed HTTP status skips the config and loads the
 * default VAST URL. Every listener call is posted to the main looper.
 */
package vast

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.CoviException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import vastdocument.VastDocument

class VastLoader constructor(
    private val config: VastConfig
) {
    /**
     * Used by every load call on this loader for the config request: 5 seconds to connect, 3
     * seconds per read or write.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5L, TimeUnit.SECONDS)
        .readTimeout(3L, TimeUnit.SECONDS)
        .writeTimeout(3L, TimeUnit.SECONDS)
        .build()

    interface LoadListener {
        fun onLoadSuccess(vastAd: VastAd)

        fun onLoadFailure(adError: AdError)
    }

    private fun buildConfigUrl(): String {
        var url = when (config.type) {
            "dev" -> "https://beta-vast.example/vast-cfg/config.ad"
            "prod" -> "https://vast-cfg.example/vast/config.ad"
            else -> throw CoviException("type에 정의되지 않은 값을 설정했습니다.")
        }.atServer()

        url += "?type=${config.type}"
        url += "&pcode=${config.pcode}"
        url += "&version=2"
        url += "&dty=${config.dty}"
        return url
    }

    /**
     * Any type other than "dev" picks the production host, so unlike buildConfigUrl this never
     * throws.
     */
    private fun defaultVastUrl(): String {
        return if (config.type == "dev")
            "https://beta-vast.example/vast/vast.ad".atServer()
        else
            "https://vast.example/vast/vast.ad".atServer()
    }

    // The logii.server.url setting, when set, points the placeholder hosts at that server:
    // https://host/path becomes <setting>/host/path.
    private fun String.atServer(): String =
        System.getProperty("logii.server.url")?.let { replaceFirst("https://", "$it/") } ?: this

    /**
     * Final stage for redirects and for the failed-status path. An E000 code counts as success;
     * any other code is reported as that ad's error, with no further fallback or redirect.
     */
    class ListenerCallback(private val listener: LoadListener) :
        VastDocument.VastDocumentListener {
        override fun onParsed(vastAd: VastAd) {
            Handler(Looper.getMainLooper()).post {
                if (vastAd.adError.code == "E000") {
                    listener.onLoadSuccess(vastAd)
                } else {
                    listener.onLoadFailure(vastAd.adError)
                }
            }
        }

        override fun onFailure(e: IOException) {
            val adError = AdError("E999", "기타 오류 : $e")
            Handler(Looper.getMainLooper()).post {
                listener.onLoadFailure(adError)
            }
        }
    }

    /**
     * Handles the primary document. array holds the primary sources, while passbackUrl and
     * passbackArray are kept only to hand over to PassbackCallback.
     */
    class FallbackCallback constructor(
        private val array: JSONArray,
        private val loader: VastLoader,
        private val listener: LoadListener,
        private val passbackUrl: String,
        private val passbackArray: JSONArray
    ) : VastDocument.VastDocumentListener {
        override fun onParsed(vastAd: VastAd) {
            if (vastAd.adError.code == "E000") {
                // Follow the ad's redirect when its source matches the configured second source
                val followRedirect =
                    array.length() == 2 && (array.get(1) == vastAd.redirect.source)

                // With array ["a","b"] and a redirect source "b", the redirect is followed.
                if (followRedirect) {
                    // The redirect goes through handleVastDocument and so gets a ListenerCallback.
                    // It makes one hop at most, and its failure never reaches the passback.
                    val redirectDocument = VastDocument(loader.config, vastAd.redirect.url)
                    loader.handleVastDocument(listener, redirectDocument)
                } else {
                    Handler(Looper.getMainLooper()).post {
                        notifySuccess(listener, vastAd)
                    }
                }
            } else {
                // Only an ad parsed with a non-E000 code tries the passback; an IOException in
                // onFailure below reports E999 directly. A blank passbackUrl, which readUrl
                // returns for a non-http value, ends with the primary ad's error.
                if (!passbackUrl.isBlank()) {
                    val document = VastDocument(loader.config, passbackUrl)
                    val callback = PassbackCallback(
                        passbackArray,
                        loader,
                        listener
                    )
                    // Loaded directly rather than through handleVastDocument, so PassbackCallback
                    // can use passbackArray for its own redirect check.
                    document.load(callback)
                } else {
                    Handler(Looper.getMainLooper()).post {
                        notifyVastFailure(listener, vastAd)
                    }
                }
            }
        }

        override fun onFailure(e: IOException) {
            val adError = AdError("E999", "기타 오류 : $e")
            Handler(Looper.getMainLooper()).post {
                notifyFailure(listener, adError)
            }
        }

        private fun notifySuccess(listener: LoadListener, vastAd: VastAd) {
            listener.onLoadSuccess(vastAd)
        }

        private fun notifyFailure(listener: LoadListener, adError: AdError) {
            listener.onLoadFailure(adError)
        }

        private fun notifyVastFailure(listener: LoadListener, vastAd: VastAd) {
            listener.onLoadFailure(vastAd.adError)
        }

        /**
         * Follows FallbackCallback's success and redirect handling for the passback document. Its
         * error ends the chain with the passback ad's own error.
         */
        class PassbackCallback constructor(
            private val array: JSONArray,
            private val loader: VastLoader,
            private val listener: LoadListener
        ) : VastDocument.VastDocumentListener {
            override fun onParsed(vastAd: VastAd) {
                if (vastAd.adError.code == "E000") {
                    val followRedirect =
                        array.length() == 2 && (array.get(1) == vastAd.redirect.source)
                    if (followRedirect) {
                        val redirectDocument = VastDocument(loader.config, vastAd.redirect.url)
                        loader.handleVastDocument(listener, redirectDocument)
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            notifySuccess(listener, vastAd)
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        notifyFailure(listener, vastAd)
                    }
                }
            }

            override fun onFailure(e: IOException) {
                val adError = AdError("E999", "기타 오류 : $e")
                Handler(Looper.getMainLooper()).post {
                    listener.onLoadFailure(adError)
                }
            }

            private fun notifySuccess(listener: LoadListener, vastAd: VastAd) {
                listener.onLoadSuccess(vastAd)
            }

            private fun notifyFailure(listener: LoadListener, vastAd: VastAd) {
                listener.onLoadFailure(vastAd.adError)
            }
        }
    }

    /**
     * Wraps the document in a ListenerCallback, so whatever it loads is reported as final.
     */
    private fun handleVastDocument(listener: LoadListener, vastDocument: VastDocument) {
        vastDocument.load(
            ListenerCallback(listener)
        )
    }

    /**
     * readUrl calls getString, so the config must hold both "vastUrl" and "vastPassbackUrl" or a
     * JSONException is thrown, which load reports as a failure. Missing source keys give empty
     * arrays, which turns off redirects.
     */
    private fun handleConfig(listener: LoadListener, configObject: JSONObject) {
        val defaultVastUrl = defaultVastUrl()
        val vastUrl = configObject.readUrl("vastUrl", defaultVastUrl)
        val sourceArray = configObject.readUrlArray("vastSource")
        val fallbackArray = configObject.readUrlArray("vastPassbackSource")
        val fallbackUrl = configObject.readUrl("vastPassbackUrl", "")
        val vastDocument = VastDocument(config, vastUrl)
        vastDocument.load(
            FallbackCallback(
                sourceArray,
                this,
                listener,
                fallbackUrl,
                fallbackArray
            )
        )
    }

    // A present key may hold either an array or a single string; a missing key gives an empty array
    private fun JSONObject.readUrlArray(key: String): JSONArray {
        // getJSONArray is tried first, and a non-array value is stored as its single string. So
        // {"vastSource":"b"} gives ["b"], which can never pass the two-entry redirect check.
        var array = JSONArray()
        runCatching {
            get(key)
        }.onSuccess {
            runCatching {
                array = getJSONArray(key)
            }.onFailure {
                array.put(getString(key))
            }
        }
        return array
    }

    private fun JSONObject.readUrl(key: String, default: String): String {
        val url = getString(key)
        return if (url.startsWith("http://") || url.startsWith("https://")) url else default
    }

    /**
     * buildConfigUrl runs on the caller's thread and may throw CoviException synchronously; the
     * response is handled on an OkHttp thread.
     */
    fun load(loadListener: LoadListener) {
        val configUrl = buildConfigUrl()
        val request = Request.Builder()
            .url(configUrl)
            .build()

        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        loadListener.onLoadFailure(AdError("E999", "기타 오류 : $e"))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // A non-2xx status skips the config: the default VAST URL is loaded with a
                        // ListenerCallback, so neither the passback nor source redirects apply.
                        if (!response.isSuccessful) {
                            val document = VastDocument(config, defaultVastUrl())
                            handleVastDocument(loadListener, document)
                            return
                        }
                        try {
                            // string reads the whole body and can throw IOException, which takes
                            // the first catch.
                            val rawString = response.body!!.string()
                            val configObject = JSONObject(rawString)
                            handleConfig(loadListener, configObject)
                        } catch (e: IOException) {
                            onFailure(call, e)
                        } catch (e: JSONException) {
                            // Wrapping the JSONException lets the same onFailure path post an E999
                            // error to the listener.
                            onFailure(call, IOException(e))
                        }
                    }
                }
            })
    }
}
