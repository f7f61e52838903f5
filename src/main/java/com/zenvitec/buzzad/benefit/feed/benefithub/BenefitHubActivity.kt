/*
 * Hosts the benefit hub screen. It reads the feed configuration, the entry point and an optional
 * deeplink from the launching intent, then adds a BenefitHubFragment built from them to the
 * container. If the configuration is missing, the activity closes at once. The private helpers
 * call the typed extra getters on Android 13 and newer, and the older untyped ones below that.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import java.io.Serializable

class BenefitHubActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zenvitec_feed_activity_benefit_hub)

        // The caller must put the extras under exactly these fragment-qualified keys. Without a
        // config there is nothing to show, so the activity logs the problem and finishes before
        // any fragment is added.
        val feedConfig = intent.getSerializableExtraCompat<FeedConfig>("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG")
        if (feedConfig == null) {
            BuzzLog.e("BenefitHubActivity", "FeedConfig is null. BenefitHubActivity is finished.")
            finish()
            return
        }

        // A missing entry point falls back to an UNKNOWN one instead of ending the activity.
        val entryPoint = intent.getParcelableExtraCompat<EntryPoint>("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT") ?: EntryPoint(EntryPoint.Type.UNKNOWN)
        // The deeplink is optional and may stay null. It is read inline with the same version
        // split that the compat helpers use.
        val deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK", Uri::class.java)
        } else {
            intent.getParcelableExtra<Uri>("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK")
        }

        // This runs only on first creation. After a recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = BenefitHubFragment.getInstance(
                feedConfig,
                entryPoint,
                deeplink,
            )
            supportFragmentManager.beginTransaction()
                .apply {
                    add(R.id.fragmentContainer, fragment)
                    commit()
                }
        }
    }

    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            getParcelableExtra(key)
        }

    /**
     * Below Android 13 the untyped result is cast to the reified type. An extra stored with a
     * different type therefore throws ClassCastException here instead of returning null.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            getSerializableExtra(key) as T?
        }

    companion object
}
