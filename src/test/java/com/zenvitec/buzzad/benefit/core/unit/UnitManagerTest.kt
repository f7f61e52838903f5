/*
 * Checks under Robolectric that once fetchBenefitUnit has emitted one value for unit 5001, a plain
 * synchronous getBenefitSettings call for the same unit returns BenefitSettings(0, 1, 0). The
 * fetch must therefore have stored the settings where that later read finds them.
 */
package com.zenvitec.buzzad.benefit.core.unit

import android.app.Application
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzbenefit.BenefitTestSdk
import com.zenvitec.lib.unit.domain.model.BenefitSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitManagerTest {
    @Test
    fun aFetchedUnitsSettingsAreReadFromTheCache() {
        BenefitTestSdk.init()
        val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()

        val fetch = unitManager.fetchBenefitUnit("5001").test()
        // The fetch completes off the test thread, so waiting for its single value keeps the
        // assertion from racing it.
        BenefitTestSdk.awaitUntil { fetch.valueCount() == 1 }

        assertEquals(BenefitSettings(0, 1, 0), unitManager.getBenefitSettings("5001"))
    }
}
