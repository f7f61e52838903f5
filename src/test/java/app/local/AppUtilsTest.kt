/*
 * Robolectric tests of AppUtils.handleUrlScheme. Each link is routed inside a set-up Activity, and
 * the broadcasts the application sent are read back through its shadow. PrefStore is initialized
 * on that application first, because the login command reads the saved login and the test reads a
 * stored URL back.
 */
package app.local

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app:// router: each command becomes the broadcast the main screen's receiver handles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrefStore.getInstance().initPreferences(activity.application)
    }

    private fun route(url: String): List<Intent> {
        // Cleared first, so each call returns only the broadcasts caused by this one link.
        shadowOf(activity.application).clearBroadcastIntents()
        AppUtils.handleUrlScheme(activity, url)
        return shadowOf(activity.application).broadcastIntents
    }

    @Test
    fun commandsBecomeTheReceiversBroadcasts() {
        val menu = route("app://+gomenu+url+https://m.x.example/a?b=1+2").single()
        assertEquals("com.skt.logii.action.GO_MENU", menu.action)
        assertEquals("com.skt.logii.widget", menu.`package`)
        assertEquals("url", menu.getStringExtra("menu"))
        assertEquals("https://m.x.example/a?b=1+2", menu.getStringExtra("menuUrl"))

        // The login command sends the saved email and stores its URL under LOAD_URL.
        PrefStore.getInstance().saveLogin("a@b.c", "pw")
        assertEquals("a@b.c", route("app://+login+https://m.x.example/rsv").single().getStringExtra("email"))
        assertEquals("https://m.x.example/rsv", PrefStore.getInstance().getString("LOAD_URL"))

        val scheme = route("app://+scheme+7+https://p.example").single()
        assertEquals("com.skt.logii.action.ACTION_SCHEME", scheme.action)
        assertEquals("7", scheme.getStringExtra("sc_id"))
        assertEquals("com.skt.logii.action.ACTION_POINTGIFT_DLG", route("app://+pointgift").single().action)
    }

    @Test
    fun unknownCommandsAndOtherLinksAreIgnored() {
        // An unknown command and a link of another scheme both send nothing.
        assertTrue(route("app://+nothing+x").isEmpty())
        assertTrue(route("https://m.x.example").isEmpty())
    }

}
