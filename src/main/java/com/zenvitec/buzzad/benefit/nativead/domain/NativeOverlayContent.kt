package com.zenvitec.buzzad.benefit.nativead.domain

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse

/**
 * What the "go to the benefit hub" overlay of a native ad shows, and where it leads.
 */
data class NativeOverlayContent(
    val description: String?,
    val imageUrl: String,
    val deeplink: Uri?,
    val contentType: String?,
) {
    companion object {
        private const val LOCAL_DEFAULT_DESCRIPTION = "포인트 더 받으러 가기"
        private const val LOCAL_DEFAULT_CONTENT_TYPE = "local_default"

        fun fromPriorityContentResponse(response: PriorityContentResponse): NativeOverlayContent =
            NativeOverlayContent(
                description = response.description,
                imageUrl = response.imageUrl,
                deeplink = Uri.parse(response.deeplink),
                contentType = response.contentType,
            )

        /**
         * Shown when the server can't answer.
         */
        fun getLocalDefault(): NativeOverlayContent =
            NativeOverlayContent(
                description = LOCAL_DEFAULT_DESCRIPTION,
                imageUrl = "",
                deeplink = null,
                contentType = LOCAL_DEFAULT_CONTENT_TYPE,
            )
    }
}
