/*
 * Lists the supported video kinds; SDK_COVI is the only constant.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

enum class VideoType {
    SDK_COVI,
}
