/*
 * Appends the config's targeting values to url as query parameters and fetches the result
 * asynchronously on one shared OkHttp client. It parses the body into a new VastAd and reports
 * through the listener: onParsed on success and onFailure otherwise. Both callbacks run on an
 * OkHttp worker thread.
 */
package vastdocument

import java.io.IOException
import kr.co.dorlaro.coviad.CoviException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import vast.VastAd
import vast.VastConfig
import vast.VastParser

/**
 * Fetches the VAST document at url, asking with the config's targeting values, and hands the
 * parsed ad on. A failed request, a non-2xx reply or a text VastParser rejects is a failure.
 */
class VastDocument(private val config: VastConfig, private val url: String) {

    interface VastDocumentListener {
        fun onParsed(vastAd: VastAd)

        fun onFailure(e: IOException)
    }

    /**
     * toHttpUrl throws on a malformed url; load calls this synchronously, so that exception
     * reaches the caller of load rather than the listener.
     */
    private fun requestUrl(): String = url.toHttpUrl().newBuilder()
        .addQueryParameter("pcode", config.pcode)
        .addQueryParameter("category", config.category)
        .addQueryParameter("dty", config.dty)
        .addQueryParameter("browser", config.browser.toString())
        .addQueryParameter("age", config.age.toString())
        .addQueryParameter("gender", config.gender)
        .addQueryParameter("adid", config.adid)
        .addQueryParameter("playtype", config.playtype)
        .addQueryParameter("aeft", config.aeft.toString())
        .build().toString()

    fun load(listener: VastDocumentListener) {
        val request = Request.Builder().url(requestUrl()).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val vastAd = VastAd()
                try {
                    // use closes the response on every path, including the thrown ones.
                    response.use {
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        VastParser(response.body!!.string(), vastAd).parse()
                    }
                } catch (e: IOException) {
                    // Returning here skips onParsed, so each load reports exactly one outcome.
                    return listener.onFailure(e)
                } catch (e: CoviException) {
                    // The listener only accepts IOException, so the parser's CoviException is
                    // wrapped, keeping its message and cause.
                    return listener.onFailure(IOException(e.message, e))
                }
                listener.onParsed(vastAd)
            }
        })
    }

    companion object {
        /**
         * Shared by all instances, so the requests reuse one connection pool and one dispatcher.
         */
        private val client = OkHttpClient()
    }
}
