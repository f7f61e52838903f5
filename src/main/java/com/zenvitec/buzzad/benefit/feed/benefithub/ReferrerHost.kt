/*
 * Names the referrer host that the hub's ad requests carry, and maps each entry point type onto
 * one of these hosts, folding related entry types into a single host.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * Where the hub was opened from, as the feed's ad requests name it.
 */
enum class ReferrerHost(val value: String) {
    FEED("feed"),
    POP("pop"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    DEEPLINK("deeplink"),
    UNKNOWN("unknown"),
}

/**
 * Types not listed here fall back to FEED, so a newly added entry type reports as FEED until it
 * gets its own branch.
 */
fun EntryPoint.toReferrerHost(): ReferrerHost =
    when (type) {
        EntryPoint.Type.POP, EntryPoint.Type.POP_SERVICE_NOTI, EntryPoint.Type.IN_APP_POP -> ReferrerHost.POP
        EntryPoint.Type.NATIVE, EntryPoint.Type.NATIVE_TO_HUB, EntryPoint.Type.NATIVE_TO_FEED_OVERLAY,
        EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY -> ReferrerHost.NATIVE
        EntryPoint.Type.INTERSTITIAL -> ReferrerHost.INTERSTITIAL
        EntryPoint.Type.DEEPLINK -> ReferrerHost.DEEPLINK
        EntryPoint.Type.UNKNOWN -> ReferrerHost.UNKNOWN
        else -> ReferrerHost.FEED
    }
