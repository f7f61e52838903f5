/*
 * Public entry object that forwards to BuzzBenefitInternal; showInquiryPage does nothing when
 * getInstance returns null.
 */
package com.zenvitec.buzzbenefit

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal

object BuzzBenefit {
    val privacyPolicyManager: PrivacyPolicyManager
        get() = BuzzBenefitInternal.getPrivacyPolicyManager()

    fun showInquiryPage(context: Context) {
        BuzzBenefitInternal.getInstance()?.showInquiryPage(context)
    }
}
