/*
 * Forwards the incoming intent URI to the benefit hub as a deep-link entry point with a default
 * hub config, then closes itself at once.
 */
package com.zenvitec.buzzad.benefit.feed

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubInternal
import com.zenvitec.lib.BuzzLog

/**
 * Opens the benefit hub for the incoming deep link.
 *
 * @suppress
 */
class BuzzBenefitHubDeepLinkActivity : AppCompatActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every failure is only logged, including a missing URI, which is thrown as an Exception.
        // The finally block finishes the activity in all cases, so it never stays on screen.
        try {
            val deeplink = intent.data ?: throw Exception("Deeplink is null")
            BuzzLog.d("BuzzBenefitHubDeepLinkActivity", "Deeplink: $deeplink")
            val entryPoint = EntryPoint(EntryPoint.Type.DEEPLINK, deeplink = deeplink)
            // An empty builder gives the hub its default config; only the entry point carries the
            // deep link.
            BuzzBenefitHubInternal.show(this, BuzzBenefitHubConfig.Builder().build(), entryPoint)
        } catch (e: Exception) {
            BuzzLog.e("BuzzBenefitHubDeepLinkActivity", "Failed to open feed deep link. $e")
        } finally {
            BuzzLog.d("BuzzBenefitHubDeepLinkActivity", "finish")
            finish()
        }
    }
}
