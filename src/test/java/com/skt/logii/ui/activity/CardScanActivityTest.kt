/*
 * Opens CardScanActivity with the extras a page passes (a js callback and a wv target) inside a
 * plain Application. Because of that, setup must itself initialise PrefStore, then ApiClient, then
 * the stored update info, before any screen starts. The update info is fetched from the StubServer
 * through XmlNetworkRepository and saved with UpdateInfoStore, since that is where the OCR
 * endpoint comes from. Tests press buttons, poll the main looper with waitFor, and then check the
 * status text, a dialog, or the result Intent handed back to the caller.
 */
package com.skt.logii.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import app.network.ApiClient
import kotlinx.coroutines.runBlocking
import network.XmlNetworkRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import store.UpdateInfoStore
import stub.server.StubServer

/** The card scan as a page opens it (Android.showOcrCard): capture, OCR upload, card back to the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardScanActivityTest {
    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = StubServer.start(0)
        // With Application configured in place of the app's own class, that class's startup never
        // runs, so PrefStore and ApiClient are initialised here, before the fetch below needs
        // them.
        PrefStore.getInstance().initPreferences(app)
        ApiClient.initialize(app)
        PrefStore.getInstance().number = "01012345678"
        // The start of the app stores the update info, which holds the OCR endpoint
        runBlocking {
            // getOrThrow fails the setup if the update info cannot be fetched, rather than letting
            // the screen start without an OCR endpoint.
            UpdateInfoStore.save(XmlNetworkRepository(ApiClient.xmlApiInterface).requestUpdateInfo("1.0", "1", 1080, 1920).getOrThrow())
        }
        // Gives every data source a default MediaInfo; ShadowMediaPlayer otherwise rejects sources
        // it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun stop() = server.stop()

    private fun open(): CardScanActivity {
        // The js extra carries the [RESULT] placeholder, which the test expects back unchanged
        // beside the result.
        val intent = Intent(app, CardScanActivity::class.java).putExtra("js", "setCard('[RESULT]')").putExtra("wv", "pop")
        return Robolectric.buildActivity(CardScanActivity::class.java, intent).setup().get()
    }

    /**
     * Up to 100 passes with 50 ms sleeps, about 5 s in all; a timeout returns silently, so the
     * assert that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun captureUploadsTheCardAndOkReturnsTheNumberToThePage() {
        // The camera permission is granted before opening, so the screen keeps running instead of
        // closing as it does on denial.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        activity.binding.btCapture.performClick()
        // The stand-in OCR cannot read the dark frame and says so
        waitFor { activity.binding.txtPhotoStatus.text.isNotEmpty() }
        assertEquals("카드를 네모칸 안으로 맞춰 촬영해 주세요.", activity.binding.txtPhotoStatus.text.toString())

        listOf(activity.binding.card1, activity.binding.card2, activity.binding.card3, activity.binding.card4)
            .zip(listOf("1234", "5678", "9012", "3456")).forEach { (field, digits) -> field.setText(digits) }
        activity.binding.valid.setText("1227")
        activity.binding.btOk.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // The four groups are joined with "|", followed by a comma and the expiry:
        // "1234|5678|9012|3456,1227".
        assertEquals("1234|5678|9012|3456,1227", result.getStringExtra("result"))
        assertEquals("setCard('[RESULT]')", result.getStringExtra("js"))
        assertEquals("pop", result.getStringExtra("wv"))
    }

    @Test
    fun aShortCardNumberOrExpiryIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        // A two-digit first group is refused with a dialog, and the screen stays open.
        activity.binding.card1.setText("12")
        activity.binding.btOk.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)

        listOf(activity.binding.card1, activity.binding.card2, activity.binding.card3, activity.binding.card4)
            .forEach { it.setText("1234") }
        // With all sixteen digits filled in, a two-digit expiry is still refused.
        activity.binding.valid.setText("12")
        activity.binding.btOk.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutTheCameraPermissionTheScanCloses() {
        val activity = open()
        // The permission result is fed in directly with request code 1001 and a denial, and the
        // screen must close.
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }
}
