package com.zenvitec.buzzad.benefit.presentation

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * A landing page to open, and the ad it belongs to.
 */
class LaunchInfo private constructor(
    val uri: Uri,
    val ad: Ad?,
) {
    class Builder(private val uri: Uri) {
        private var ad: Ad? = null

        fun ad(ad: Ad?) = apply { this.ad = ad }

        fun build() = LaunchInfo(uri, ad)
    }
}
