/*
 * Translates the domain's autoplay and gender enums into the VAST SDK's string codes, and
 * translates the SDK's ad and error types back into domain types.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdUnknownException
import vast.AdError
import vast.VastAd

internal class Mapper {
    fun map(autoPlay: AutoPlay): String {
        return when (autoPlay) {
            AutoPlay.ENABLED -> "atp"
            AutoPlay.DISABLED -> "ctp"
            // ON_WIFI sends the same code as DISABLED, so the SDK config carries no Wi-Fi
            // condition. CoviVideoController receives the original AutoPlay value instead.
            AutoPlay.ON_WIFI -> "ctp"
        }
    }

    fun map(gender: LoadVideoAdParams.Gender): String {
       return when (gender) {
           LoadVideoAdParams.Gender.MALE -> "M"
           LoadVideoAdParams.Gender.FEMALE -> "F"
       }
    }

    /**
     * Only the media url, duration, width and height are kept; the full VastAd remains in the
     * repository.
     */
    fun map(vastAd: VastAd) : VideoAd {
        return VideoAd(
            vastAd.media.url,
            vastAd.media.duration,
            vastAd.media.width,
            vastAd.media.height
        )
    }

    /**
     * The message always begins with the code. For example, code "E002" with message "bad" becomes
     * "E002: bad" and yields VideoAdInvalidParameterException, while an unlisted code such as
     * "E005" yields VideoAdUnknownException.
     */
    fun map(error: AdError): Throwable {
        val code = error.code
        val message = "$code: ${error.message}"
        return when (code) {
            "E100" -> VideoAdNoFillException(message)
            "E001", "E002", "E003", "E004" -> VideoAdInvalidParameterException(message)
            else -> VideoAdUnknownException(message)
        }
    }
}
