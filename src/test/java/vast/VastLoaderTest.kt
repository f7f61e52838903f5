/*
 * Drives VastLoader against a StubServer whose VastEndpoints records the query of each VAST
 * request. Each test checks the AdError its listener receives and, where asked, that the callback
 * ran on the main thread. load() waits on a latch while idling the main looper, so callbacks
 * posted there can run. Before each test the recorded requests are cleared and a fresh server
 * started; after it the server stops and URL_PROPERTY is cleared, so a URL set by one test cannot
 * reach the next.
 */
package vast

import android.app.Application
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer
import stub.server.VastEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastLoaderTest {
    private lateinit var server: StubServer
    /**
     * Set by whichever callback ran last, so each assertion on it checks the load just before it.
     */
    private var calledOnMainThread = false

    @Before
    fun start() {
        VastEndpoints.clear()
        server = StubServer.start(0)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(StubServer.URL_PROPERTY)
    }

    /**
     * Success hands back the loaded ad's adError, failure its error; either one opens the latch.
     * If neither comes within 10 s, result!! throws.
     */
    private fun load(config: VastConfig): AdError {
        val done = CountDownLatch(1)
        var result: AdError? = null
        VastLoader(config).load(object : VastLoader.LoadListener {
            override fun onLoadSuccess(vastAd: VastAd) {
                calledOnMainThread = Looper.myLooper() == Looper.getMainLooper()
                result = vastAd.adError
                done.countDown()
            }

            override fun onLoadFailure(adError: AdError) {
                calledOnMainThread = Looper.myLooper() == Looper.getMainLooper()
                result = adError
                done.countDown()
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Waits in 20 ms slices and idles the main looper between them. Callbacks delivered on the
        // main looper run only inside idle(), so without it the latch would never open.
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun loadsTheDocumentTheConfigNamesWithTheTargetingAndReportsNoFill() {
        VastEndpoints.addPublisher("p1")
        // The expected query shows the padded upper-case type still reaching this publisher's
        // document, age -5 sent as "0" and the unknown playtype sent as "ctp".
        val config = VastConfig.Builder().withType(" PROD ").withPcode("p1").withCategory("news").withAge(-5)
            .withGender("F").withAdid("adid-1").withPlaytype("sometimes").build()

        val error = load(config)

        assertEquals("E100", error.code)
        assertEquals("no fill", error.message)
        // single() also requires that exactly one VAST request was made.
        val query = VastEndpoints.vastRequests().single()
        assertEquals(
            mapOf("pcode" to "p1", "category" to "news", "age" to "0", "gender" to "F", "adid" to "adid-1", "playtype" to "ctp"),
            query.filterKeys { it in setOf("pcode", "category", "age", "gender", "adid", "playtype") }
        )
    }

    @Test
    fun unknownPublisherFallsBackToTheDefaultDocumentWhoseEmptyReplyFails() {
        val error = load(VastConfig.Builder().withType("other").withPcode("nobody").build())

        assertEquals("E999", error.code)
        assertTrue(error.message, error.message.contains("text가 빈 값입니다."))
        assertEquals("nobody", VastEndpoints.vastRequests().single()["pcode"])
    }

    @Test
    fun failedOrMalformedConfigReachesTheListenerOnTheMainThread() {
        val config = VastConfig.Builder().withType("prod").withPcode("p1").build()
        // An empty JSON object as config makes the loader fail with a JSONException, reported as
        // E999.
        server.route("/vast-cfg.example/vast/config.ad") { StubServer.Reply.json("{}") }

        val malformed = load(config)
        assertEquals("E999", malformed.code)
        assertTrue(malformed.message, malformed.message.contains("JSONException"))
        assertTrue(calledOnMainThread)

        // Points the loader at loopback port 1, where the connection is expected to fail; stop()
        // clears the property afterwards.
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:1")
        val unreachable = load(config)
        assertEquals("E999", unreachable.code)
        assertTrue(calledOnMainThread)
    }

    @Test
    fun documentsTheParserCannotReadFailWithE999OnTheMainThread() {
        val config = VastConfig.Builder().withType("prod").withPcode("nobody").build()
        // document is captured by the route lambda, so reassigning it changes the next reply
        // without routing again.
        var document = "<VAST version=\"3.0\"/>"
        server.route("/vast.example/vast/vast.ad") { StubServer.Reply.xml(document) }

        val missingElement = load(config)
        assertEquals("E999", missingElement.code)
        assertTrue(calledOnMainThread)

        // An Error element whose text is not a URL makes the parse fail with a
        // MalformedURLException.
        document = "<VAST version=\"3.0\"><Error>not a url</Error></VAST>"
        val malformedUrl = load(config)
        assertEquals("E999", malformedUrl.code)
        assertTrue(malformedUrl.message, malformedUrl.message.contains("MalformedURLException"))
    }
}
