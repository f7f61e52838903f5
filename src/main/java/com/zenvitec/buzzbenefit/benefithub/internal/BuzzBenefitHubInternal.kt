package com.zenvitec.buzzbenefit.benefithub.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment

object BuzzBenefitHubInternal {
    fun getShowIntent(
        context: Context,
        config: BuzzBenefitHubConfig,
        entryPoint: EntryPoint,
    ): Intent =
        Intent(context, BuzzBenefitHubActivity::class.java).apply {
            putExtra(BuzzBenefitHubFragment.EXTRA_BENEFITHUB_CONFIG, config)
            putExtra(BuzzBenefitHubFragment.EXTRA_ENTRY_POINT, entryPoint)
            // A service, a receiver or the application context starts it in a task of its own.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    fun show(
        context: Context,
        config: BuzzBenefitHubConfig,
        entryPoint: EntryPoint,
    ) {
        context.startActivity(getShowIntent(context, config, entryPoint))
    }

    // The navigator carries the feed unit: the native overlay reads it from there.
    @JvmStatic
    fun createFeedNavigator(): BuzzAdNavigator = BuzzAdNavigator(BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId)
}
