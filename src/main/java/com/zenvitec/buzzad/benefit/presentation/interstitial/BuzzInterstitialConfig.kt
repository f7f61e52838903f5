package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator

/**
 * How an interstitial screen looks: its theme, whether it links to the hub and offers inquiries.
 */
class BuzzInterstitialConfig(
    val buzzAdNavigator: BuzzAdNavigator?,
    val buzzAdInterstitialTheme: BuzzInterstitialThemeInternal,
    val isInquiryButtonEnabled: Boolean,
)
