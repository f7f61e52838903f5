/*
 * Loads a video ad through BuzzCovi from a stub server whose VAST publisher "p1" has no ad, and
 * expects a NOFILL error. The listener stores whichever callback arrives into a field, and load
 * polls the main looper until one of them is set.
 */
package com.zenvitec.lib.covi

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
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
class BuzzCoviTest {
    private lateinit var server: StubServer
    private var loaded: BuzzCoviVideoAd? = null
    private var error: BuzzCoviVideoAdError? = null

    private val listener = object : BuzzCovi.BuzzCoviAdLoadListener {
        override fun onLoaded(videoAd: BuzzCoviVideoAd) {
            loaded = videoAd
        }

        override fun onError(videoAdError: BuzzCoviVideoAdError) {
            error = videoAdError
        }
    }

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // VastEndpoints is shared state, so it is cleared before "p1" is added. That leaves
        // exactly one publisher, with nothing registered for it.
        VastEndpoints.clear()
        VastEndpoints.addPublisher("p1")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, and returns as soon as either callback
     * has fired. If neither fires, error stays null and the assertion fails on a null type.
     */
    private fun load(pcode: String) {
        BuzzCovi().loadAd("key-1", BuzzCoviConfig(BuzzCoviConfig.AutoPlay.ON_WIFI, pcode, ""), BuzzCoviProfile("ad-id", BuzzCoviProfile.Gender.FEMALE, 30), listener)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loaded != null || error != null) return
            Thread.sleep(50)
        }
    }

    @Test
    fun publisherWithoutAdIsNoFill() {
        load("p1")

        assertEquals(BuzzCoviVideoAdError.ErrorType.NOFILL, error?.type)
    }
}
