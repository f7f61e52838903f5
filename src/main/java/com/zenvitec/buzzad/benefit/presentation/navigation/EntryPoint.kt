/*
 * Parcelable so that it can travel in an intent's extras to BuzzBenefitHubActivity. Every field
 * but type is optional. JvmOverloads gives Java callers constructors that take only the leading
 * arguments, and the data class compares entry points by value.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.net.Uri
import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the user came into the benefit hub from, for the hub's first page and its analytics.
 */
@Parcelize
data class EntryPoint @JvmOverloads constructor(
    val type: Type = Type.UNKNOWN,
    val unitId: String? = null,
    val biSessionId: ParcelUuid? = null,
    val nativeUnitId: String? = null,
    val contentType: String? = null,
    val deeplink: Uri? = null,
) : Parcelable {
    /**
     * Names the kind of entry point, one value per place the hub can be entered from.
     */
    enum class Type {
        UNKNOWN,
        FEED,
        NATIVE,
        NATIVE_TO_HUB,
        NATIVE_TO_FEED_OVERLAY,
        NATIVE2_TO_FEED_OVERLAY,
        INTERSTITIAL,
        POP,
        IN_APP_POP,
        POP_SERVICE_NOTI,
        PUSH_SERVICE_NOTI,
        DEEPLINK,
        CUSTOM_FRAGMENT,
        CUSTOM_ENTRY_POINT,
        CAROUSEL_SLIDE,
        MISSION_PACK,
        SHOW_BENEFITHUB,
    }
}
