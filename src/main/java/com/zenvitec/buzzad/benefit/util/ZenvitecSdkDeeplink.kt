package com.zenvitec.buzzad.benefit.util

/**
 * The SDK's own deep links: scheme://host/benefithub[/...]. The manifest's deep-link activity
 * filters on the same scheme and host.
 */
object ZenvitecSdkDeeplink {
    const val scheme = "zenvitecsdk"
    const val host = "sdk"
}
