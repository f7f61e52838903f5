package com.zenvitec.buzzbenefit.benefithub

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.feed.BuzzBenefitHubDeepLinkActivity
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzBenefitHubTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signInOnline() {
        BenefitTestSdk.login("hub-user")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Starts the hub screen the SDK asked for and waits for its web tabs. */
    private fun open(started: Intent, tabs: Int = 1): Pair<BuzzBenefitHubActivity, ViewGroup> {
        assertEquals(BuzzBenefitHubActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(BuzzBenefitHubActivity::class.java, started).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.webViewContainer)
        BenefitTestSdk.awaitUntil { container.childCount == tabs }
        return activity to container
    }

    private fun urlOf(tab: android.view.View) = shadowOf(tab as WebView).lastLoadedUrl

    @Test
    fun showOpensTheWebPageOfItsRoute() {
        BuzzBenefitHub.show(app, BuzzBenefitHubConfig.Builder().routePath("mission").build())
        val (_, container) = open(shadowOf(app).nextStartedActivity)
        val url = urlOf(container.getChildAt(0))
        assertTrue(url, url.contains("/pointhub.service.example/benefit/${BenefitTestSdk.APP_ID}/mission?p="))
        assertTrue(url, url.contains("isFirstPage=true"))
    }

    @Test
    fun deepLinkOpensTheHubOnItsPage() {
        val link = Uri.parse("zenvitecsdk://sdk/benefithub/lucky_box")
        val deepLink = Robolectric.buildActivity(BuzzBenefitHubDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertTrue(deepLink.isFinishing)
        val started = shadowOf(deepLink).nextStartedActivity
        @Suppress("DEPRECATION")
        val entryPoint = started.getParcelableExtra<EntryPoint>(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT)!!
        assertEquals(EntryPoint.Type.DEEPLINK, entryPoint.type)
        val (_, container) = open(started)
        assertTrue(urlOf(container.getChildAt(0)).contains("/${BenefitTestSdk.APP_ID}/lucky-box?"))
    }

    @Test
    fun bridgeAnswersEachPostMessage() {
        BuzzBenefitHub.show(app)
        val (activity, container) = open(shadowOf(app).nextStartedActivity)
        val hub = activity.supportFragmentManager.fragments.filterIsInstance<BuzzBenefitHubFragment>().single()

        hub.postMessage("""{"name":"openNewTab","requestId":"7","data":"https://pointhub.service.example/benefit/page"}""")
        BenefitTestSdk.awaitUntil { container.childCount == 2 }
        val newTab = shadowOf(container.getChildAt(1) as WebView)
        assertTrue(newTab.lastLoadedUrl.startsWith("https://pointhub.service.example/benefit/page?isFirstPage=true"))
        BenefitTestSdk.awaitUntil { newTab.lastEvaluatedJavascript != null }
        assertTrue(newTab.lastEvaluatedJavascript, newTab.lastEvaluatedJavascript.contains("""\"requestId\":\"7\""""))

        hub.postMessage("""{"name":"noSuchAction","requestId":"8"}""")
        BenefitTestSdk.awaitUntil { newTab.lastEvaluatedJavascript.contains("""\"error\":\"Unknown name\"""") }
    }
}
