/*
 * Wraps the callback-based BuzzEntryPoint.load in a suspending call: the first callback resumes
 * with the config that BuzzEntryPoint holds after loading, and the second resumes with a default
 * OverlayConfig(). The caller stays suspended until one of the callbacks fires.
 */
package com.zenvitec.entrypoint.domain

import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfig
import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfigProvider
import com.zenvitec.entrypoint.BuzzEntryPoint
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public class DefaultOverlayConfigProvider : OverlayConfigProvider {
    override suspend fun getOverlayConfig(): OverlayConfig = suspendCoroutine { continuation ->
        BuzzEntryPoint.load(
            { continuation.resume(BuzzEntryPoint.getOverlayConfig()) },
            // Falls back to the default overlay config when loading fails
            { continuation.resume(OverlayConfig()) },
        )
    }
}
