package com.skt.logii.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebSettings
import androidx.test.core.app.ApplicationProvider
import app.local.PrefStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mall-order scraping screen: its page drives the hidden page and hands the orders on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScrapingWebViewActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = PrefStore.getInstance().initPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theHiddenPageReportsBackAndTheOrdersGoToTheTalkList() {
        val intent = Intent(app, ScrapingWebViewActivity::class.java).putExtra("LOAD_URL", "https://shop.example/login")
        val activity = Robolectric.buildActivity(ScrapingWebViewActivity::class.java, intent).setup().get()
        val view = shadowOf(activity.binding.webviewView)
        assertEquals("https://shop.example/login", view.lastLoadedUrl)
        // Neither view, both with the bridge, takes plain-HTTP content into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.webviewView.settings.mixedContentMode)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.webviewScraping.settings.mixedContentMode)

        // loadUrl_S: the hidden page loads, and its end is told to the page's function
        activity.loadUrlS("https://shop.example/orders", "onLoaded")
        val hidden = activity.binding.webviewScraping
        assertEquals("https://shop.example/orders", shadowOf(hidden).lastLoadedUrl)
        shadowOf(hidden).webViewClient.onPageFinished(hidden, "https://shop.example/orders")
        idle()
        assertEquals("onLoaded(\"https://shop.example/orders\");", view.lastEvaluatedJavascript)

        // set_InvoiceList: the orders go out by broadcast, the answer comes back to the callback
        activity.setInvoiceList("{\"comp\":\"coupang\",\"list\":[]}", "onStored", "%d건 저장")
        val sent = shadowOf(app).broadcastIntents.last { it.action == "com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST" }
        assertEquals("{\"comp\":\"coupang\",\"list\":[]}", sent.getStringExtra("json"))
        assertEquals("%d건 저장", sent.getStringExtra("str"))

        app.sendBroadcast(Intent("com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING").setPackage(app.packageName).putExtra("msg", "\"0건 저장\""))
        idle()
        assertEquals("onStored(\"0건 저장\");", view.lastEvaluatedJavascript)
    }
}
