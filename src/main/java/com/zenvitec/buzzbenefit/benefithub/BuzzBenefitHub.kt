/*
 * Opens the benefit hub with a given or default config, always under the SHOW_BENEFITHUB entry
 * point.
 */
package com.zenvitec.buzzbenefit.benefithub

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubInternal

/**
 * Opens the benefit hub from the app's own entry points.
 */
object BuzzBenefitHub {
    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        config: BuzzBenefitHubConfig = BuzzBenefitHubConfig.Builder().build(),
    ) {
        // The default config has an empty route path and no query parameters.
        BuzzBenefitHubInternal.show(context, config, EntryPoint(EntryPoint.Type.SHOW_BENEFITHUB))
    }
}
