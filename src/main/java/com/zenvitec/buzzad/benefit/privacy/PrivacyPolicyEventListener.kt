package com.zenvitec.buzzad.benefit.privacy

/**
 * Told when the user's consent to the privacy policy changes.
 */
fun interface PrivacyPolicyEventListener {
    fun onUpdated(accepted: Boolean)
}
