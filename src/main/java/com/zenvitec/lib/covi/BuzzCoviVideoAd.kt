/*
 * Ad text, icon URL and autoplay mode, handed to BuzzCoviAdLoadListener.onLoaded.
 */
package com.zenvitec.lib.covi

data class BuzzCoviVideoAd(
    val title: String,
    val description: String,
    val cta: String,
    val iconUrl: String,
    val autoPlay: BuzzCoviConfig.AutoPlay
)
