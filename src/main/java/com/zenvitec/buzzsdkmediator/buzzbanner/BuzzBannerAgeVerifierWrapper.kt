package com.zenvitec.buzzsdkmediator.buzzbanner

import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier

/**
 * The app's age check, handed to BuzzBanner through the mediator.
 */
interface BuzzBannerAgeVerifierWrapper : BuzzBannerAgeVerifier
