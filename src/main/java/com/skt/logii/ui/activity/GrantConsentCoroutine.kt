package com.skt.logii.ui.activity

import com.zenvitec.buzzbenefit.BuzzBenefit
import com.zenvitec.buzzbenefit.PrivacyPolicyManager

/**
 * 코루틴 안쪽 블럭의 코드를 별도 클래스로 추출
 */
internal class GrantConsentCoroutine {
    suspend fun grantConsent() {
        // Does nothing when BuzzBenefit has no privacy policy manager.
        val privacyPolicyManager: PrivacyPolicyManager? = BuzzBenefit.privacyPolicyManager
        privacyPolicyManager?.grantConsent()
    }
}
