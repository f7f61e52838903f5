/*
 * Caller settings for loadAd: the autoplay mode, pcode and category, which are copied into the
 * load parameters.
 */
package com.zenvitec.lib.covi

data class BuzzCoviConfig(
    val autoPlay: AutoPlay,
    val pcode: String,
    val category: String
) {
    enum class AutoPlay {
        ENABLED,
        DISABLED,
        ON_WIFI
    }
}
