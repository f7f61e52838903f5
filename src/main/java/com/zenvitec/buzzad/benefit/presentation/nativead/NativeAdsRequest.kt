package com.zenvitec.buzzad.benefit.presentation.nativead

/** Request option containing NativeAds settings. */
class NativeAdsRequest private constructor(val adCount: Int?, val imageTypeEnabled: Boolean) {

    class Builder {
        /**
         * Stays null when adCount is never called.
         */
        private var adCount: Int? = null
        /**
         * Image types are off unless turned on.
         */
        private var imageTypeEnabled = false

        /**
         * Set adCount.
         *
         * @param adCount The adCount.
         * @return This builder.
         */
        fun adCount(adCount: Int): Builder {
            this.adCount = adCount
            return this
        }

        /**
         * Set imageTypeEnabled.
         *
         * @param imageTypeEnabled The imageTypeEnabled.
         * @return This builder.
         */
        fun imageTypeEnabled(imageTypeEnabled: Boolean): Builder {
            this.imageTypeEnabled = imageTypeEnabled
            return this
        }

        /**
         * Build [NativeAdsRequest] object.
         *
         * @return New NativeAdsRequest object.
         */
        fun build() = NativeAdsRequest(adCount, imageTypeEnabled)
    }
}
