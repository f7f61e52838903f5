/*
 * Request settings that can be made only through Builder and do not change once built. The
 * builder's defaults are one ad, image creatives allowed, no refresh and no revenue-type filter.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * How many ads, of which revenue types, and whether to skip ads already shown.
 */
class NativeAdLoaderParams private constructor(
    val count: Int?,
    val imageTypesEnabled: Boolean,
    val refresh: Boolean,
    val revenueTypes: Array<String>?,
) {
    class Builder {
        /**
         * A null count is accepted and passed on to the request config as it is.
         */
        private var count: Int? = 1
        private var imageTypesEnabled = true
        private var refresh = false
        /**
         * Null is passed on to the request config unchanged.
         */
        private var revenueTypes: Array<String>? = null

        fun count(count: Int?) = apply { this.count = count }

        fun imageTypesEnabled(imageTypesEnabled: Boolean) = apply { this.imageTypesEnabled = imageTypesEnabled }

        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun revenueTypes(revenueTypes: Array<String>?) = apply { this.revenueTypes = revenueTypes }

        fun build(): NativeAdLoaderParams = NativeAdLoaderParams(count, imageTypesEnabled, refresh, revenueTypes)
    }
}
