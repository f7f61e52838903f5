package com.zenvitec.buzzad.benefit.privacy.data

import vf.c_2

/**
 * Body of the consent GET. The flag is read under the key "consented".
 */
data class GetPrivacyPolicyConsentResponseDto(
    @c_2("consented") val consented: Boolean,
)
