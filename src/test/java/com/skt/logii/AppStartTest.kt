/*
 * Runs the app through AppRunner against a StubServer started and stopped around each test, and
 * checks which activity the app settles on. The launcher ends on ParcelMainActivity. A kakaologii
 * link with comp and inv ends on ParcelDetailActivity, with inv passed on as INVOICE_ID.
 */
package com.skt.logii

import com.skt.logii.ui.activity.ParcelDetailActivity
import com.skt.logii.ui.activity.ParcelMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

/** The launcher checks the update info with the server and goes on to the main screen, or where its link points. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theLauncherReachesTheMainScreen() {
        val screen = AppRunner.run("")
        assertEquals(ParcelMainActivity::class.java, screen.javaClass)
    }

    @Test
    fun theSharedLinkOfAnInvoiceOpensItsDetail() {
        val screen = AppRunner.run("kakaologii://kakaolink?comp=cj&inv=111122223333&url=")
        assertEquals(ParcelDetailActivity::class.java, screen.javaClass)
        assertEquals("111122223333", screen.intent.getStringExtra("INVOICE_ID"))
    }
}
