/*
 * Declares a suspending source from which callers obtain an OverlayConfig.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

interface OverlayConfigProvider {
    suspend fun getOverlayConfig(): OverlayConfig
}
