/*
 * Builds the app's Retrofit service proxies, all sharing one OkHttp client, and stores them in the
 * lateinit fields below; initialize must run before any of them is read, or Kotlin throws
 * UninitializedPropertyAccessException. Each request passes the host-rewriting interceptor, then
 * body logging, then a URL, header and code logger, in that order. TLS uses a context whose server
 * checks go to LenientTrustManager, and sockets come from a factory that turns on keep-alive and a
 * read timeout. The four Retrofit instances share one base URL and differ only in their
 * converters.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import app.api.ApiService
import app.api.FileInterface
import app.api.OcrService
import app.api.ParcelService
import app.local.AppUtils
import app.local.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.adaptivity.xmlutil.core.XmlVersion
import nl.adaptivity.xmlutil.serialization.UnknownChildHandler
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {
    /**
     * Built once with the object and shared by the SSL context and the OkHttp client; the null key
     * store selects the platform's default trust store.
     */
    private val trustManager = LenientTrustManager(null)
    /**
     * Set only by initialize; each call replaces all four fields with proxies bound to a newly
     * built client.
     */
    lateinit var jsonApiInterface: ApiService
    lateinit var xmlApiInterface: ParcelService
    lateinit var ocrApiService: OcrService

    lateinit var fileInterface: FileInterface

    /** The setting that points the placeholder hosts at a server on this machine (tests, the stand-in). */
    const val SERVER_URL_PROPERTY = "logii.server.url"

    /**
     * With the logii.server.url setting, a request to a placeholder host (*.example) goes to that
     * server instead, under the host as the first path segment:
     * https://www.tracking.example/a/b -> ${'$'}{logii.server.url}/www.tracking.example/a/b.
     */
    private val serverUrlInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Read on every request, so the setting can be switched at run time; a value that does not
        // parse as an HTTP URL gives null and leaves requests unchanged.
        val server = System.getProperty(SERVER_URL_PROPERTY)?.toHttpUrlOrNull()
        // Only hosts ending in the .example label qualify; a bare host named example does not.
        if (server == null || !request.url.host.endsWith(".example")) return@Interceptor chain.proceed(request)
        // Only scheme, host and port come from the setting, so any path in it is dropped; the
        // request's query string is kept, e.g. ?id=7 stays on the rewritten URL.
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port)
            .encodedPath("/" + request.url.host + request.url.encodedPath).build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    private fun XmlConfig.Builder.configureXml() {
        xmlVersion = XmlVersion.XML10
        indent = 2
        // Unknown XML elements are logged and answered with no candidates, so the parser skips
        // them instead of failing on responses with extra elements.
        unknownChildHandler = UnknownChildHandler { input, inputKind, descriptor, name, candidates ->
            Logger.logDebug("UnKnown >> $inputKind, $name ")
            emptyList()
        }
    }

    private fun JsonBuilder.configureJson() {
        // Extra JSON keys are ignored and lenient parsing accepts looser input such as unquoted
        // strings, so unexpected server fields do not throw.
        ignoreUnknownKeys = true
        isLenient = true
    }

    @SuppressLint("CustomX509TrustManager")
    private class LenientTrustManager(keystore: KeyStore?) : X509TrustManager {
        private var delegate: X509TrustManager? = null

        init {
            try {
                val factory = TrustManagerFactory.getInstance("X509")
                // get SystemDefault keystore
                factory.init(keystore)
                val trustManagers = factory.getTrustManagers()
                if (trustManagers == null || trustManagers.isEmpty()) {
                    throw NoSuchAlgorithmException("no trust manager found.")
                }
                // Takes the first manager and assumes it is an X509TrustManager; a failed cast
                // lands in the catch below like any other error.
                delegate = trustManagers[0] as X509TrustManager
            } catch (_: Exception) {
                delegate = null
            }
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
            // client certificates are not checked
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
            // A null delegate means setup failed, so the chain is rejected with
            // CertificateException rather than accepted.
            delegate?.checkServerTrusted(certificates, authType)
                ?: throw CertificateException("there were one more certificates but no trust manager found.")
        }

        /**
         * Returns no issuers, so none is advertised as acceptable when a client certificate is
         * requested.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return emptyArray()
        }
    }

    @SuppressLint("CustomX509TrustManager")
    fun initialize(context: Context) {

        // Null key managers mean no client certificate is presented; the same trustManager is
        // handed to OkHttp below together with this factory.
        val sslSocketFactory = KeepAliveSslSocketFactory(SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(trustManager as TrustManager), SecureRandom())
        })

        val logging = HttpLoggingInterceptor().apply {
            // BODY logs headers and full request and response bodies for every call.
            level = HttpLoggingInterceptor.Level.BODY
        }

        val xmlConfiguration = XML { configureXml() }

        val jsonConfiguration = Json { configureJson() }

        // Added after serverUrlInterceptor, so the URL it logs is the rewritten one when the
        // server setting is active.
        val originalInterceptor = Interceptor { chain ->
            val newRequest = chain.request()
                .also { request ->
                    Logger.logDebug("Request URL: ${request.url}")
                    Logger.logDebug("Request Headers: ${request.headers}")

                    request.headers.apply {

                    }
                }

            chain
                .proceed(newRequest)
                .also {
                    Logger.logDebug("Response Code: ${it.code}")
                }
        }

        // Interceptors run in the order added, and OkHttp applies the cookie jar after all of
        // them, so loadForRequest receives the already rewritten URL.
        val client = OkHttpClient.Builder()
            .cookieJar(PersistentCookieJar(AppUtils.getVersionCode(context), context))
            .addInterceptor(serverUrlInterceptor)
            .addInterceptor(logging)
            .addInterceptor(originalInterceptor)
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()

        val xmlInstance: Retrofit = Retrofit.Builder()
            .baseUrl("https://www.tracking.example/interface/invsearch/v2/")
            .addConverterFactory(xmlConfiguration.asConverterFactory("text/*".toMediaType()))
            .client(client)
            .build()


        // Scalars comes first, so String and primitive bodies are handled as plain text and only
        // other types reach the JSON converter.
        val jsonInstance: Retrofit = Retrofit.Builder()
            .baseUrl("https://www.tracking.example/interface/invsearch/v2/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(jsonConfiguration.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()
        // Configured the same way as the OCR instance: with only scalars plus Retrofit's built-in
        // body types, its interface can use only those types.
        val fileInstance: Retrofit = Retrofit.Builder()
            .baseUrl("https://www.tracking.example/interface/invsearch/v2/")
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

        val retrofit2Instance: Retrofit = Retrofit.Builder()
                .baseUrl("https://www.tracking.example/interface/invsearch/v2/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()


        jsonApiInterface = jsonInstance.create(ApiService::class.java)
        xmlApiInterface = xmlInstance.create(ParcelService::class.java)
        fileInterface = fileInstance.create(FileInterface::class.java)
        ocrApiService = retrofit2Instance.create(OcrService::class.java)
    }

     /**
      * Every createSocket form delegates to the context's own factory and then applies
      * configureSocket, so keep-alive and the timeout hold however OkHttp opens the socket.
      */
     private class KeepAliveSslSocketFactory(private val sslContext: SSLContext) : SSLSocketFactory() {

        override fun createSocket(): Socket {
            val socket = sslContext.getSocketFactory().createSocket()
            configureSocket(socket)
            return socket
        }

        // Configure the Socket for KeepAlive
        private fun configureSocket(socket: Socket) {
            // Keep-alive asks the OS to probe idle connections; the 60000 ms timeout makes a
            // blocking read throw SocketTimeoutException after a minute without data.
            socket.setKeepAlive(true)
            // 60 second read timeout
            socket.setSoTimeout(60000)
        }

        override fun getDefaultCipherSuites(): Array<String> {
            return sslContext.getSocketFactory().getDefaultCipherSuites()
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return sslContext.getSocketFactory().getSupportedCipherSuites()
        }

        /**
         * The layered form wraps an already connected plain socket in TLS; autoClose decides
         * whether closing the TLS socket also closes the wrapped one.
         */
        @Throws(IOException::class)
        override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
            val sslSocket: Socket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose)
            configureSocket(sslSocket)
            return sslSocket
        }

        override fun createSocket(host: String, port: Int): Socket {
            val socket: Socket = sslContext.getSocketFactory().createSocket(host, port)
            configureSocket(socket)
            return socket
        }

        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
            val socket: Socket = sslContext.getSocketFactory().createSocket(host, port, localHost, localPort)
            configureSocket(socket)
            return socket
        }

        override fun createSocket(address: InetAddress, port: Int): Socket {
            val socket: Socket = sslContext.getSocketFactory().createSocket(address, port)
            configureSocket(socket)
            return socket
        }

        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
            val socket: Socket = sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort)
            configureSocket(socket)
            return socket
        }
    }
}
