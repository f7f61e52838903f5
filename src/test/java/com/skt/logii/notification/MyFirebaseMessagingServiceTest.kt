/*
 * Drives MyFirebaseMessagingService.onMessageReceived under Robolectric with RemoteMessage data
 * bundles, and checks the result in one of two places: a notification read through the shadow
 * NotificationManager, or an activity read from the shadow application's started intents. The push
 * helper sets up a fresh service, delivers one message and then drains the main looper, so work
 * queued there is counted before any assert runs. MyLogiiApplication.isForeground is static state
 * shared across tests; one test sets it, and reset puts it back to false after every test. Two
 * tests also start a StubServer on a free port and stop it in a finally block.
 */
package com.skt.logii.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import com.google.firebase.messaging.RemoteMessage
import com.skt.logii.AppRunner
import com.skt.logii.MyLogiiApplication
import com.skt.logii.ui.activity.InitActivity
import com.skt.logii.ui.activity.ParcelActivity
import com.skt.logii.ui.activity.ParcelMainActivity
import com.skt.logii.ui.activity.ParcelTalkActivity
import com.skt.logii.ui.activity.PopupActivity
import java.io.File
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** A push as Firebase hands it to the app: a notification, or the popup while the app runs. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * This is a getter rather than a stored value, so each access reads the application context of
     * the Robolectric environment the current test is running in.
     */
    private val app: MyLogiiApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * allNotifications on this shadow lists everything posted during the current test, which is
     * what the counts below compare against.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun reset() {
        // isForeground is static, so without this reset, a test that sets it would send every
        // later test down the popup path.
        MyLogiiApplication.isForeground = false
    }

    /**
     * Each call sets up a new service instance, and the pairs become the data bundle of the
     * message.
     */
    private fun push(vararg data: Pair<String, String>) {
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(bundleOf(*data)))
        // Idling the main looper runs anything the service queued there, so the assertions that
        // follow see the resulting notification or started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inTheBackgroundAPushPostsANotificationThatOpensTheLauncher() {
        push("title" to "배송출발", "contents" to "오늘 도착", "comp" to "logii", "popup" to "Y")

        // single() also fails the test when zero notifications, or more than one, were posted.
        val posted = notifications.allNotifications.single()
        assertEquals("배송출발", posted.extras.getString("android.title"))
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is what a
        // tap would launch.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(InitActivity::class.java.name, tap.component!!.className)
        assertEquals("logii", tap.getStringExtra("comp"))
    }

    @Test
    fun whileTheAppRunsAPopupPushOpensPopupActivityInstead() {
        // The test turns on every switch it uses for the popup case: the foreground flag, the
        // PUSH_POPUP preference and popup "Y" in the data.
        MyLogiiApplication.isForeground = true
        PrefStore.getInstance().putString("PUSH_POPUP", "Y")
        push("title" to "배송완료", "contents" to "문 앞", "comp" to "cj", "delvstatus" to "4", "popup" to "Y")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PopupActivity::class.java.name, started.component!!.className)
        // The push's comp value travels to the popup as the GCM_COMP extra, and the last assert
        // checks that no notification was posted alongside it.
        assertEquals("cj", started.getStringExtra("GCM_COMP"))
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun anImageUrlThatDoesNotParseIsNoCrash() {
        // An imgurl that does not parse must end in no notification and no exception; the second
        // push then shows the same service still posts normally afterwards.
        push("title" to "사진", "contents" to "배송완료", "comp" to "cj", "imgurl" to "not a url")
        assertEquals(0, notifications.allNotifications.size)

        push("title" to "배송출발", "contents" to "오늘 도착", "comp" to "cj")
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aPushWithAPictureIsPostedFromFirebasesOwnThread() {
        // Port 0 lets the server pick a free port, and server.url() carries whichever port it
        // picked.
        val server = StubServer.start(0)
        try {
            // A real PNG from the app's drawables, read relative to the test run's working
            // directory, so the picture download returns an image that decodes.
            val png = File("src/main/res/drawable/box_logii.png").readBytes()
            server.route("/img/") { StubServer.Reply(200, "image/png", png) }
            val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            // Firebase hands messages over on a worker thread that has no Looper.
            thread {
                // onMessageReceived runs inside a plain thread with no Looper, and join() waits
                // for it to finish before the main looper is idled.
                service.onMessageReceived(RemoteMessage(bundleOf("title" to "사진", "contents" to "배송완료", "comp" to "cj", "imgurl" to server.url() + "/img/box.png")))
            }.join()
            // Idling after the join runs anything the worker thread handed to the main thread
            // before the notification count is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, notifications.allNotifications.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun tappingThePushOfAnUnknownCourierOpensItsEmptyRoom() {
        val server = StubServer.start(0)
        try {
            push("title" to "알림", "contents" to "새 소식", "comp" to "nocourier")
            assertEquals(1, notifications.allNotifications.size)

            // The launch is driven with the push's fields in a query-like string, and it must end
            // on ParcelActivity for the courier code named in the push.
            val screen = AppRunner.run("push:comp=nocourier&option=&url=")
            assertEquals(ParcelActivity::class.java, screen.javaClass)
            assertEquals("nocourier", screen.intent.getStringExtra("CORIER_ID"))

            // Back on the main screen, the push's rooms are not opened again
            val main = Robolectric.buildActivity(ParcelMainActivity::class.java).setup()
            // A pause/resume cycle repeats the main screen's resume steps; the check below asserts
            // that none of them starts a ParcelTalkActivity.
            main.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence stops at the first null, so this drains every started intent still
            // queued.
            val again = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertTrue(again.none { it.component?.className == ParcelTalkActivity::class.java.name })
        } finally {
            server.stop()
        }
    }
}
