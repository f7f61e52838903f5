/*
 * Drives the in-app browser activity under Robolectric through its JavaScript bridge and its
 * WebViewClient, then checks what reaches the page and which other activity gets started. The
 * first test calls the bridge's phone-book method and lets the main looper run so the contact
 * picker can start. It then feeds a picked contact back as an activity result and reads the script
 * the page was last given. The second test registers a fake market activity in the package manager
 * and pushes app-scheme URLs through shouldOverrideUrlLoading, reading the data URI of each
 * activity started in response.
 */
package com.skt.logii.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import com.skt.logii.MyLogiiApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser as a popup link opens it; its page asks for a contact and gets the pick back. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app: MyLogiiApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun thePageOpensThePhoneBookAndGetsThePick() {
        // TITLE becomes the toolbar text and LOAD_URL the first page loaded, as the two asserts
        // below check.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("TITLE", "예약").putExtra("LOAD_URL", "https://www.tracking.example/page/URL_ParcelReserve")
        // setup() runs create, start and resume, so by the time the controller is read the WebView
        // has already been asked to load LOAD_URL.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = controller.get()
        val web = shadowOf(activity.binding.webview)
        assertEquals("https://www.tracking.example/page/URL_ParcelReserve", web.lastLoadedUrl)
        assertEquals("예약", activity.binding.include.txtTitle.text.toString())

        // Android.showPhoneBook(check, result, "pop") from the page
        @Suppress("UNCHECKED_CAST")
        val bridge = web.getJavascriptInterface("Android") as app.web.AndroidBridge
        // The first argument is a script, the second a template whose [RESULT] is filled with the
        // pick, and the third names the view that runs the filled script, here "pop".
        bridge.showPhoneBook("check();", "setPhone('[RESULT]');", "pop")
        // The bridge call does not start the picker in the same step; the looper is advanced 200
        // ms so whatever it posted has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val started = shadowOf(activity).nextStartedActivityForResult
        // The request went out with startActivityForResult, so it is read from the for-result
        // queue rather than nextStartedActivity.
        assertEquals(PhoneBookListActivity::class.java.name, started.intent.component!!.className)

        // The result carries the template and the view name back along with the contact; the
        // activity replaces [RESULT] with name and mobile joined by a bar.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("user_name", "김철수").putExtra("mobile", "01011112222").putExtra("js", "setPhone('[RESULT]');").putExtra("wv", "pop"))
        assertEquals("setPhone('김철수|01011112222');", web.lastEvaluatedJavascript)

        // A name with an apostrophe stays inside the script's string
        bridge.showPhoneBook("check();", "setPhone('[RESULT]');", "pop")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // Each read of nextStartedActivityForResult consumes the entry, so the second picker
        // request is read afresh here.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("user_name", "O'Neil").putExtra("mobile", "01011112222").putExtra("js", "setPhone('[RESULT]');").putExtra("wv", "pop"))
        // The Kotlin literal O\\'Neil is the script text O\'Neil, so the apostrophe does not end
        // the quoted argument to setPhone early.
        assertEquals("setPhone('O\\'Neil|01011112222');", web.lastEvaluatedJavascript)
    }

    @Test
    fun aMissingPaymentPluginOpensItsOwnStorePage() {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("LOAD_URL", "https://www.tracking.example/page/URL_ParcelReserve")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // A fake activity that the package manager can resolve market links to.
        val store = ComponentName("store.example", "store.example.Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        // The filter takes ACTION_VIEW on the market scheme with both DEFAULT and BROWSABLE, the
        // categories a browsable view intent carries, so a market link resolves to the fake store.
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE) })
        val view = activity.binding.webview
        // Sends one main-frame GET with a gesture through the view's own client and returns the
        // data URI of the next started activity, or null if none started. Each call consumes that
        // activity.
        fun open(url: String): Uri? {
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // The boolean result is ignored; only the activity the client starts matters to these
            // checks.
            shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request)
            return shadowOf(activity).nextStartedActivity?.data
        }
        // Neither the paypin app nor the alternate store: the market's install page opens
        assertEquals("com.skp.android.paypin", open("paypin://pay?x=1")?.getQueryParameter("id"))
        // The security plugin's scheme without the plugin: the plugin's own store page
        assertEquals("com.ahnlab.v3mobileplus", open("com.ahnlab.v3mobileplus://start")?.getQueryParameter("id"))
    }
}
