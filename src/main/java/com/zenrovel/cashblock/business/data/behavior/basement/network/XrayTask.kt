/*
 * Runs one HTTPS request described by an XrayRequest and reports the outcome to the response
 * callback. execute rejects a NONE method right away. Otherwise it starts RequestCoroutineTask,
 * whose doInBackground opens and configures the connection through createURLConnection, reads the
 * body, and fills a TaskResult with the code, body and headers, or with an error message.
 * onPostExecute treats any code in 200..299 as success and everything else, including results
 * built from caught exceptions, as failure, logging through Settings.pixel before calling the
 * callback. The lazy method and URL are resolved on first use and shared by URL building,
 * connection setup and logging.
 */
package com.zenrovel.cashblock.business.data.behavior.basement.network

import com.zenrovel.cashblock.business.data.behavior.basement.Settings
import com.zenrovel.cashblock.domain.support.task.CoroutineTask
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

internal class XrayTask(private val request: XrayRequest, private val response: (XrayResponse) -> Unit) {
    companion object {
        const val SourceName = "XrayTask"
        const val ContentTypeValue = "application/json; charset=utf-8"
    }

    /**
     * Resolved once on first access, so the method is fixed for this task; execute stops with a
     * Failure before any connection when this is NONE.
     */
    private val xrayMethod: XrayMethod by lazy { XrayMethod.of(request.requestMethod) }

    /**
     * Built once from createConnectionUrl, so for methods other than POST and PUT the query string
     * is fixed at first use.
     */
    private val connectionUrl: URL by lazy { URL(this.createConnectionUrl()) }

    // POST/PUT send their parameters as a JSON body; every other method carries them in the query string
    private fun createConnectionUrl(): String = when (xrayMethod) {
        XrayMethod.POST,
        XrayMethod.PUT
        -> request.requestUrl

        else -> createQueryString().run { if (this.isNotEmpty()) "${request.requestUrl}?${this}" else request.requestUrl }
    }

    /**
     * Encodes each requestBody entry as key=value with UTF-8 form encoding, joined by '&', so {a:
     * 1, b: "x y"} gives a=1&b=x+y. A value is encoded through string interpolation, so a null
     * value is sent as the text null. A value that fails to encode is written as an empty value. A
     * null body or any exception gives an empty string, and the URL then gets no '?'.
     */
    private fun createQueryString(): String =
        request.requestBody?.let {
            try {
                val builder = StringBuilder()
                it.forEach { (key, value) ->
                    val encoderKey = try {
                        URLEncoder.encode(key, "UTF-8")
                    } catch (e: Exception) {
                        ""
                    }
                    // Entries whose key encodes to nothing are skipped entirely, so they add
                    // neither a pair nor a separator.
                    if (encoderKey.isNotEmpty()) {
                        // The separator goes before every appended pair except the first.
                        if (builder.isNotEmpty()) {
                            builder.append("&")
                        }
                        val newKey = try {
                            URLEncoder.encode(key, "UTF-8")
                        } catch (e: Exception) {
                            ""
                        }
                        builder.append(newKey)
                            .append('=')
                            .append(
                                try {
                                    URLEncoder.encode("$value", "UTF-8")
                                } catch (e: Exception) {
                                    ""
                                }
                            )
                    }
                }
                builder.toString()
            } catch (e: Exception) {
                ""
            }
        } ?: ""

    /**
     * Opens and fully prepares the connection. For POST and PUT the body is written here, and
     * obtaining the output stream connects, so every header must be set before that step. Any
     * exception is logged and gives null, which doInBackground turns into the connection-is-null
     * failure.
     */
    private fun createURLConnection(): HttpsURLConnection? = try {
        (connectionUrl.openConnection() as HttpsURLConnection).apply {
            useCaches = false
            // Both timeouts are in milliseconds (30 s each).
            connectTimeout = 30000
            readTimeout = 30000
            requestMethod = xrayMethod.value

            // Caller headers are applied before the method-specific settings below.
            request.requestHeaders?.let { headers ->
                headers.forEach {
                    setRequestProperty(it.key, it.value)
                }
            }
            if (arrayOf(XrayMethod.POST, XrayMethod.PUT).contains(xrayMethod)) {
                setRequestProperty("Content-type", ContentTypeValue)
                doInput = true
                doOutput = true
                // makeJSONBodyString returns "{}" for a null body, so a POST or PUT without
                // parameters still sends an empty JSON object.
                val jsonData = makeJSONBodyString()
                if (jsonData.isNotEmpty()) {
                    // Closing the writer finishes the body; the response itself is read later in
                    // doInBackground.
                    OutputStreamWriter(outputStream).apply {
                        this.write(jsonData)
                        this.flush()
                        this.close()
                    }
                }
            }
            // GET and DELETE declare the same content type but write no body; any other method
            // gets only the caller's headers.
            if (arrayOf(XrayMethod.GET, XrayMethod.DELETE).contains(xrayMethod)) {
                setRequestProperty("Content-type", ContentTypeValue)
                doInput = true
            }
        }
    } catch (exception: Exception) {
        Settings.pixel.error(exception, SourceName) { "createURLConnection -> exception" }
        null
    }

    /**
     * Builds a multi-line report of the request and response. Only trimIndent is applied, so the
     * '|' characters stay in the text. A failure while logging is caught and logged on its own, so
     * it does not stop processFailure from reaching the callback.
     */
    private fun logFailure(responseCode: Int, responseBody: String) {
        runCatching {
            Settings.pixel.error(source = SourceName) {
                """
                onPostExecute -> Failure {
                |   requestUrl: ${xrayMethod.value}#${request.requestUrl},
                |   requestHeader: ${request.requestHeaders?.toString()},
                |   requestBody: ${request.requestBody?.toString()},
                |   responseCode: $responseCode,
                |   responseBody: $responseBody
                }
                """.trimIndent()
            }
        }.exceptionOrNull()?.let {
            Settings.pixel.error(it, SourceName) { "onPostExecute -> logFailure -> exception" }
        }
    }

    /**
     * Same report as logFailure, at info level, used for codes in 200..299.
     */
    private fun logSuccess(responseCode: Int, responseBody: String) {
        runCatching {
            Settings.pixel.info(source = SourceName) {
                """
                onPostExecute -> Success {
                |   requestUrl: ${xrayMethod.value}#${request.requestUrl},
                |   requestHeader: ${request.requestHeaders?.toString()},
                |   requestBody: ${request.requestBody?.toString()},
                |   responseCode: $responseCode,
                |   responseBody: $responseBody
                }
                """.trimIndent()
            }
        }.exceptionOrNull()?.let {
            Settings.pixel.error(it, SourceName) { "onPostExecute -> logSuccess -> exception" }
        }
    }

    /**
     * Same report with the exception message added, logged at error level with the exception
     * attached.
     */
    private fun logException(responseCode: Int, responseBody: String, exception: Exception) {
        runCatching {
            Settings.pixel.error(exception, SourceName) {
                """
                onPostExecute -> Exception {
                |   requestUrl: ${xrayMethod.value}#${request.requestUrl},
                |   requestHeader: ${request.requestHeaders?.toString()},
                |   requestBody: ${request.requestBody?.toString()},
                |   responseCode: $responseCode,
                |   responseBody: $responseBody,
                |   exception: ${exception.message}
                }
                """.trimIndent()
            }
        }.exceptionOrNull()?.let {
            Settings.pixel.error(it, SourceName) { "onPostExecute -> logException -> exception" }
        }
    }

    /**
     * Copies each requestBody entry into a JSONObject, so {id: 5} becomes {"id":5}; a null body
     * gives "{}".
     */
    private fun makeJSONBodyString(): String = request.requestBody?.let {
        val json = JSONObject()
        it.forEach { (key, value) ->
            json.put(key, value)
        }
        json.toString()
    } ?: "{}"

    private fun onHandleFailure(failure: XrayResponse.Failure) {
        response(failure)
    }

    private fun onHandleResponse(success: XrayResponse.Success) {
        response(success)
    }

    /**
     * NONE fails at once with responseCode -9999 and makes no network call. If starting the task
     * throws, the error is only logged and the callback is not called from here.
     */
    fun execute(): Unit =
        when (xrayMethod) {
            XrayMethod.NONE -> {
                Settings.pixel.error(source = SourceName) { "execute error http method 'none'" }
                onHandleFailure(XrayResponse.Failure(responseCode = -9999, failureMessage = "not support 'http method'"))
            }

            else -> {
                runCatching {
                    RequestCoroutineTask().execute()
                }.exceptionOrNull()?.let {
                    Settings.pixel.error(it, SourceName) { "execute # exception #" }
                }
            }
        }

    /**
     * Inner class so it can use the outer request, the connection setup and the log helpers.
     * doInBackground does the blocking I/O and returns a TaskResult, and onPostExecute turns that
     * result into the callback call.
     */
    inner class RequestCoroutineTask : CoroutineTask<Void?, RequestCoroutineTask.TaskResult>() {

        /**
         * Parses the response body as JSON for the Failure; a non-JSON or empty body is logged and
         * gives null.
         */
        private fun makeResponseFailure(responseBody: String): JSONObject? = try {
            JSONObject(responseBody)
        } catch (exception: java.lang.Exception) {
            Settings.pixel.error(exception, SourceName) { "makeResponseFailure # exception #" }
            null
        }

        /**
         * Logs, then reports. failureMessage is null when the server answered with a non-2xx code
         * and is set when an exception produced the result.
         */
        private fun processFailure(task: RequestCoroutineTask.TaskResult) {
            logFailure(responseCode = task.responseCode, responseBody = task.responseBody)
            onHandleFailure(
                failure = XrayResponse.Failure(
                    responseCode = task.responseCode,
                    failureMessage = task.failureMessage,
                    body = makeResponseFailure(responseBody = task.responseBody)
                )
            )
        }

        private fun processSuccess(task: RequestCoroutineTask.TaskResult) {
            logSuccess(responseCode = task.responseCode, responseBody = task.responseBody)
            onHandleResponse(
                success = XrayResponse.Success(
                    responseCode = task.responseCode,
                    responseBody = task.responseBody
                )
            )
        }

        /**
         * Reads the whole body line by line. Line terminators are dropped, so a multi-line body
         * arrives joined into one line. A 404 with no error stream still yields code 404 and an
         * empty body, through the empty fallback stream.
         */
        override fun doInBackground(vararg params: Void?): TaskResult =
            this@XrayTask.createURLConnection()?.let { urlConnection ->
                try {
                    // For GET and DELETE, reading the code is what sends the request and waits for
                    // the reply, so connection errors can surface here.
                    val responseCode = urlConnection.responseCode
                    val br: BufferedReader = if (responseCode in 200..299) {
                        BufferedReader(InputStreamReader(urlConnection.inputStream))
                    } else {
                        BufferedReader(InputStreamReader(urlConnection.errorStream ?: ByteArrayInputStream(ByteArray(0))))
                    }
                    val sb = StringBuffer()
                    var line: String?
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    br.close()
                    // Headers are copied only on this path; exception results leave them null.
                    TaskResult().apply {
                        this.responseCode = responseCode
                        this.responseBody = sb.toString()
                        this.responseHeaders = urlConnection.headerFields
                    }
                } catch (e: SSLHandshakeException) {
                    // Exception results keep responseCode 0, which onPostExecute routes to
                    // processFailure.
                    TaskResult().apply {
                        this.failureMessage = "SSLHandshakeException: ${e.message}"
                    }
                } catch (e: MalformedURLException) {
                    TaskResult().apply {
                        this.failureMessage = "MalformedURLException: ${e.message}"
                    }
                } catch (e: SocketTimeoutException) {
                    TaskResult().apply {
                        this.failureMessage = "SocketTimeoutException: ${e.message}"
                    }
                } catch (e: IOException) {
                    TaskResult().apply {
                        // 2000 lies outside 200..299, so this result is still handled as a
                        // failure.
                        this.responseCode = 2000
                        this.failureMessage = "IOException: ${e.message}"
                    }
                } catch (e: Exception) {
                    TaskResult().apply {
                        this.failureMessage = "Exception: ${e.message}"
                    }
                } finally {
                    // Runs after every outcome, success or any caught exception.
                    urlConnection.disconnect()
                }
            } ?: TaskResult().apply {
                // Reached when createURLConnection returned null; the code stays 0.
                this.failureMessage = "Unknown: ${"connection is null"}"
            }

        override fun onPostExecute(result: TaskResult) {
            // Only the code picks the branch: 204 goes to processSuccess, while 0, 2000 and 404 go
            // to processFailure.
            when (result.responseCode) {
                in 200..299 -> processSuccess(task = result)
                else -> processFailure(task = result)
            }
        }

        /**
         * Mutable holder filled by doInBackground. Its defaults (code 0, empty body, null message
         * and headers) describe a request that got no response.
         */
        inner class TaskResult {
            var failureMessage: String? = null
            var responseCode = 0
            var responseBody: String = ""
            var responseHeaders: Map<String, List<String>>? = null
        }
    }
}
