/*
 * Reads the hub config and entry point from the intent's extras, and falls back to defaults when
 * they are missing. It adds the hub fragment to its container only on first creation. When no
 * fragment can be made, the activity finishes at once.
 */
package com.zenvitec.buzzbenefit.benefithub.internal

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.ZenvitecFeedBenefithubActivityBinding
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment

/**
 * Hosts [BuzzBenefitHubFragment] with the config and entry point of its intent.
 */
class BuzzBenefitHubActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated layout must contain fragmentContainer, which the transaction below adds to.
        setContentView(ZenvitecFeedBenefithubActivityBinding.inflate(layoutInflater).root)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return

        // On API 33 and above the type-checked getParcelableExtra is used; older versions fall
        // back to the deprecated untyped call.
        @Suppress("DEPRECATION")
        val config =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(BuzzBenefitHubFragment.EXTRA_BENEFITHUB_CONFIG, BuzzBenefitHubConfig::class.java)
            } else {
                intent.getParcelableExtra(BuzzBenefitHubFragment.EXTRA_BENEFITHUB_CONFIG)
            } ?: BuzzBenefitHubConfig.Builder().build()
        @Suppress("DEPRECATION")
        val entryPoint =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT, EntryPoint::class.java)
            } else {
                intent.getParcelableExtra(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT)
            } ?: EntryPoint(EntryPoint.Type.UNKNOWN)

        // Null when the SDK is not initialized: there is no hub to show.
        val fragment = BuzzBenefitHubFragment.newInstance(config, entryPoint)
        if (fragment == null) {
            // Finishing here keeps an empty container from being shown.
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .commit()
    }
}
