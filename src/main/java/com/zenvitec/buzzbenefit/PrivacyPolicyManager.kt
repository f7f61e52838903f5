package com.zenvitec.buzzbenefit

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.annotation.BuzzExperimentalApi
import android.content.Context
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyFragmentProvider
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzresource.components.bottomsheet.ZenvitecBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyPolicyManager(
    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase
) {
    suspend fun grantConsent(): Result<Unit> = privacyPolicyGrantUseCase.updateAcceptedStatus(true)

    // Runs on the IO dispatcher and delivers the result to the callback on the main thread.
    fun grantConsentAsyncForJava(callback: (Pair<Void?, Throwable?>) -> Unit) {
        // Each call creates its own scope, so callers get no handle to cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val result = grantConsent()
            withContext(Dispatchers.Main) {
                // The first element is always null; a null second element means consent was
                // granted.
                callback(Pair(null, result.exceptionOrNull()))
            }
        }
    }

    suspend fun isConsentGranted(): Result<Boolean> = privacyPolicyGrantUseCase.isAccepted()

    // Runs on the IO dispatcher and delivers the result to the callback on the main thread.
    fun isConsentGrantedAsyncForJava(callback: (Pair<Boolean?, Throwable?>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = isConsentGranted()
            withContext(Dispatchers.Main) {
                // Exactly one element is non-null: the value on success, the exception on failure.
                callback(Pair(result.getOrNull(), result.exceptionOrNull()))
            }
        }
    }

    /**
     * Whether ads may be given to the user: they consented, as far as the server last said.
     */
    fun canAllocateAd(): Boolean = privacyPolicyGrantUseCase.isAcceptedCached()

    /**
     * Shows the consent sheet; the listener hears the user's answer once.
     */
    fun showConsentUI(context: Context, listener: PrivacyPolicyEventListener) {
        privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            object : PrivacyPolicyEventListener {
                override fun onUpdated(accepted: Boolean) {
                    privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(this)
                    listener.onUpdated(accepted)
                }
            },
        )
        ZenvitecBottomSheet.startActivity(context, PrivacyPolicyFragmentProvider::class.java, allowDismissByUserInteraction = false)
    }

    @BuzzExperimentalApi
    suspend fun revokeConsent(): Result<Unit> {
        // Only apps whose package name starts with "com.zenvitec" may revoke consent.
        val packageName = BuzzAdBenefitBase.getInstance().core.applicationContext.packageName
        if (!packageName.startsWith("com.zenvitec")) {
            return Result.failure(
                IllegalStateException("This feature is not available for this app")
            )
        }

        // The session is reset only after the revoked status is stored; a failed update returns
        // its failure and leaves the session untouched.
        return privacyPolicyGrantUseCase.updateAcceptedStatus(false).also {
            if (it.isSuccess) {
                BuzzAdBenefitBase.getInstance().core.authManager.resetSession()
            }
        }
    }
}
