/*
 * Robolectric tests of CoviAdPlayerView as a host receives it. Each test saves a VastAd under
 * "key-1", has BuzzCovi().loadView build the view, attaches the view to an AppCompatActivity, then
 * drives it through clicks, lifecycle calls and the returned BuzzCoviVideoController. The host
 * listener appends each callback's name to events, and the assertions compare those names, often
 * only the ones added after a recorded size. The media and click-tracking URLs point at
 * StubServer, whose VastEndpoints register media and count tracked pings. The main looper is idled
 * by hand, and waitFor polls real time for work done on other threads.
 */
package ad.player

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.iab.omid.library.stub.adsession.AdSession
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviVideoAdEventListener
import com.zenvitec.lib.covi.BuzzCoviVideoController
import com.zenvitec.lib.covi.BuzzCoviVideoViewError
import com.zenvitec.lib.covi.BuzzCoviWifiStateChecker
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.server.StubServer
import stub.server.VastEndpoints
import vast.VastAd

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoviAdPlayerViewTest {
    private lateinit var server: StubServer
    private val events = mutableListOf<String>()
    /**
     * Kept so that stop can wind down the activity that attach built, and so that tests can pause
     * it.
     */
    private var activity: ActivityController<AppCompatActivity>? = null
    /**
     * Set by the load listener in attach; tests use it to report visibility and to pause the ad.
     */
    private var videoController: BuzzCoviVideoController? = null

    /**
     * Order matters here: tests drop the entries logged before a recorded size and compare the
     * rest as a list.
     */
    private val host = object : BuzzCoviVideoAdEventListener {
        override fun onVideoStarted(wasVideoEnded: Boolean) { events += "started" }
        override fun onVideoEnded() { events += "ended" }
        override fun onError() { events += "error" }
        override fun onLanding() { events += "landing" }
        override fun onReplay() { events += "replay" }
        override fun onPause() { events += "pause" }
        override fun onResume() { events += "resume" }
    }

    @Before
    fun start() {
        // VastEndpoints holds state shared across tests, so it is reset before each test registers
        // its own media with addAd.
        VastEndpoints.clear()
        server = StubServer.start(0)
    }

    @After
    fun stop() {
        // The ?. chain does nothing when attach never ran; otherwise the activity goes through
        // pause, stop and destroy before the server stops.
        activity?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty(StubServer.URL_PROPERTY)
    }

    /**
     * A 15-second ad with id a1. The tests read "15" on screen, read the click-through URL from
     * the started intent, and read the a1 click count from VastEndpoints.
     */
    private fun ad() = VastAd().apply {
        creative.duration = 15
        creative.mediaFile.url = "${server.url()}/vast.example/media/a1"
        creative.videoClicks.clickThrough = "https://shop.example/item"
        creative.videoClicks.clickTrackings += "${server.url()}/vast.example/track?ad=a1&event=click"
    }

    // As the host does: the ad that loadAd stored under its key is loaded as a view and attached.
    // With controls, the view shows its own controls and end screen, as a view built directly does.
    // With readyFirst, the host resumes only once the player is ready: Robolectric plays audio as
    // fast as it is written, so an ad that starts before then can end before it can be paused.
    private fun attach(ad: VastAd, controls: Boolean = false, readyFirst: Boolean = false): Pair<AppCompatActivity, CoviAdPlayerView> {
        // The controller is stored before any lifecycle step, so stop can tear the activity down
        // even if the load below fails.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { this.activity = it }
        // AppCompatActivity needs an AppCompat theme before create.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // setup runs create through resume in one call. With readyFirst the chain stops short of
        // resume, which attach calls only after the player is ready.
        val activity = (if (readyFirst) controller.create().start().postCreate(null).visible() else controller.setup()).get()
        // blockingAwait makes the save complete before loadView looks up "key-1".
        VastAdInMemoryRepository.save("key-1", ad).blockingAwait()
        var view: View? = null
        val loaded = object : BuzzCovi.BuzzCoviViewLoadListener {
            override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) {
                view = videoView
                this@CoviAdPlayerViewTest.videoController = videoController
            }
            // Any load error fails the test at once, with the error as the message.
            override fun onError(videoAdError: BuzzCoviVideoViewError) = throw AssertionError(videoAdError)
        }
        // Answers true on every call, so the Wi-Fi check always sees a connection while
        // AutoPlay.ENABLED is passed.
        val wifi = object : BuzzCoviWifiStateChecker { override fun isWifiConnected() = true }
        BuzzCovi().loadView(activity, "key-1", BuzzCoviConfig.AutoPlay.ENABLED, loaded, host, wifi)
        // Controls and overlay are turned on before the view is attached; the pause and replay
        // overlay tests rely on them.
        if (controls) (view as CoviAdPlayerView).apply { setControlsVisible(true); setOverlayVisible(true) }
        activity.setContentView(view)
        // Runs the main-thread work posted by the load and by setContentView before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle()
        if (readyFirst) {
            // Readiness comes from work off the main looper, so waitFor both sleeps and idles
            // until then.
            waitFor { (view as CoviAdPlayerView).isPlaybackReady() }
            controller.resume()
        }
        return activity to view as CoviAdPlayerView
    }

    /**
     * Polls check for up to 10 seconds of wall time. Each round sleeps 20 ms for background
     * threads, then advances the main looper by 100 ms. On timeout it returns quietly, so a caller
     * that needs the condition asserts it again, as the click, error and playing checks do.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Depth-first search of all descendants of the given type, each parent listed before its
     * children; the receiver itself is not checked. Example: a FrameLayout holding a Button and a
     * LinearLayout with another Button yields both, the outer Button first.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        (if (type.isInstance(child)) listOf(type.cast(child)) else emptyList()) + ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    @Test
    fun takesTheAdAndItsCtaPingsClickTrackingAndOpensTheLandingPage() {
        val (activity, view) = attach(ad())

        // The ad's duration is shown as the text "15", and the first Button found is treated as
        // the call-to-action.
        assertTrue(view.find(TextView::class.java).any { it.text.toString() == "15" })
        view.find(Button::class.java).first().performClick()

        // The click-through opens as an ACTION_VIEW intent started from the activity. The tracking
        // ping reaches the server on another thread, so the count is awaited before it is checked.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example/item", started.dataString)
        waitFor { VastEndpoints.tracked("a1", "click") == 1 }
        assertEquals(1, VastEndpoints.tracked("a1", "click"))
        assertTrue(events.contains("landing"))
    }

    @Test
    fun hostPauseMutesTheAdTheUserUnmuted() {
        val (_, view) = attach(ad())
        // The volume toggle is the one ImageButton placed at the bottom left of its FrameLayout.
        val volume = view.find(ImageButton::class.java)
            .single { (it.layoutParams as? FrameLayout.LayoutParams)?.gravity == Gravity.BOTTOM or Gravity.LEFT }

        // One click takes the player volume to 1.
        volume.performClick()
        assertEquals(1f, view.exoPlayer.volume)
        // Pausing the host activity brings the volume back to 0, even after the user's unmute.
        activity!!.pause()
        assertEquals(0f, view.exoPlayer.volume)
    }

    @Test
    fun failedMediaLoadReportsAnError() {
        // No media is registered with VastEndpoints in this test, so loading a1's media file fails
        // and onError is expected.
        attach(ad())

        waitFor { "error" in events }
        // events.toString() is the failure message, so a timeout shows what was reported instead.
        assertTrue(events.toString(), "error" in events)
    }

    // Silent 16-bit mono PCM at 8 kHz: a WAV file the player reads without a codec.
    private fun silence(seconds: Int): ByteArray {
        // 8,000 samples a second at 2 bytes each is 16,000 data bytes a second; silence(30) gives
        // 480,000 bytes after the 44-byte header.
        val data = 16_000 * seconds
        // The RIFF size counts the 36 header bytes after it plus the data. The fmt chunk is 16
        // bytes: format 1 (PCM), 1 channel, 8,000 Hz, 16,000 bytes a second, 2-byte blocks, 16
        // bits. The data bytes stay zero, which is silence.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    @Test
    fun hostPauseAfterTheInitialLoadIsOnePauseAndNoBufferingStall() {
        // Serves 30 seconds of silent WAV as a1's media, so playback is still going when the host
        // pauses.
        VastEndpoints.addAd("p1", VastEndpoints.Ad("a1", "", 15, "https://shop.example/item", silence(30)))
        val (_, view) = attach(ad())
        videoController!!.onVisibilityChanged(true)
        waitFor { view.isPlaying() }
        assertTrue(view.isPlaying())
        // Only events after this point count, so the earlier started event is set aside.
        val before = events.size

        activity!!.pause()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one pause and nothing else: a stall reported as an extra pause or error would
        // make the list longer.
        assertEquals(listOf("pause"), events.drop(before))
    }

    @Test
    fun reattachedViewHoldsOnePlayerView() {
        val (_, view) = attach(ad())
        val parent = view.parent as ViewGroup
        // Removing and re-adding the same view detaches and reattaches it; the number of
        // PlayerView descendants must stay 1, not grow with each attach.
        parent.removeView(view)
        parent.addView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, view.find(PlayerView::class.java).size)
    }

    // The shown overlay button inside the view's pauseButton or endScreenView (its replay button).
    private fun overlayButton(view: CoviAdPlayerView, container: String) =
        (CoviAdPlayerView::class.java.getDeclaredField(container).apply { isAccessible = true }.get(view) as ViewGroup)
            .find(ImageButton::class.java)
            .single { it.isShown && ((it.parent as View).layoutParams as? FrameLayout.LayoutParams)?.gravity == Gravity.CENTER }

    @Test
    fun tappingThePauseOverlayResumesTheAd() {
        VastEndpoints.addAd("p1", VastEndpoints.Ad("a1", "", 15, "https://shop.example/item", silence(30)))
        // controls shows the pause overlay, and readyFirst keeps the ad from running out before it
        // can be paused.
        val (_, view) = attach(ad(), controls = true, readyFirst = true)
        videoController!!.onVisibilityChanged(true)
        waitFor { view.isPlaying() }
        // Pausing through the controller brings up the pause overlay; events logged up to here are
        // set aside.
        videoController!!.pause()
        val before = events.size

        // The overlay is reached through the private pauseButton field by reflection.
        overlayButton(view, "pauseButton").performClick()

        assertEquals(listOf("resume"), events.drop(before))
    }

    @Test
    fun detachAfterAReplayFinishesTheMeasurementSession() {
        // A 1-second ad with 1 second of silence ends quickly, and its end screen then offers
        // replay.
        VastEndpoints.addAd("p1", VastEndpoints.Ad("a1", "", 1, "https://shop.example/item", silence(1)))
        // The verification script URL gives the view a measurement session to check.
        val (_, view) = attach(ad().apply { creative.duration = 1; verification.javaScriptResource = "https://verify.example/omid.js" }, controls = true)
        videoController!!.onVisibilityChanged(true)
        waitFor { "ended" in events }
        overlayButton(view, "endScreenView").performClick()
        // The session is read from the private adSession field after the replay tap and before the
        // view is detached.
        val session = CoviAdPlayerView::class.java.getDeclaredField("adSession").apply { isAccessible = true }.get(view) as AdSession

        (view.parent as ViewGroup).removeView(view)

        // Detaching must leave that session finished; the events in the message show what happened
        // if it does not.
        assertTrue(events.toString(), "replay" in events && session.finished)
    }
}
