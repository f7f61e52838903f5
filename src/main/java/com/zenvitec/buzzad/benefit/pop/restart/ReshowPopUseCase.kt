package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

class ReshowPopUseCase {
    private val tag = "ReshowPopUseCase"

    /**
     * Shows the pop again when the pop unit is configured and the user has opted in with
     * permission. Without a pop unit config it returns silently. A missing pop component provider
     * raises an IllegalStateException, which is caught and logged along with any other
     * IllegalStateException from the block.
     */
    fun execute(context: Context) {
        // restart show pop
        try {
            val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfigInternal::class.java) ?: return
            val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
            val popComponent = popComponentProvider.getPopComponent(context, popConfig)

            // The pop is shown only when both the opt-in and the permission check pass; otherwise
            // the call does nothing.
            if (popComponent.popOptInManager().isPopEnabledAndHasPermission(context)) {
                popComponent.showPopUseCase().showPop()
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(tag, e)
        }
    }
}
