package com.zenvitec.buzzad.benefit.base.internal.bi_event

/**
 * The BI session a screen's events belong to.
 */
interface BiSessionProvider {
    fun getBiSessionId(): String?
}
