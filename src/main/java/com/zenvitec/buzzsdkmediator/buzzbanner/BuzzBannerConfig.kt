/*
 * Immutable mediator-side banner configuration, built through a builder, with mappers to and from
 * the banner module's own config. Values are copied out of the builder at construction, so later
 * builder changes do not affect a built config. The two map overloads convert field by field,
 * translating the size enum in each direction, and a null input gives null.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper.BannerSize

class BuzzBannerConfig
    private constructor(builder: Builder) {
        // This stays empty unless the builder's placementId was set.
        val placementId: String = builder.placementId
        val bannerSize: BannerSize = builder.bannerSize

        class Builder {
            var placementId: String = ""

            /**
             * Default used when bannerSize is never called on the builder.
             */
            var bannerSize: BannerSize = BannerSize.W320XH50

            fun placementId(placementId: String) =
                apply {
                    this.placementId = placementId
                }

            fun bannerSize(bannerSize: BannerSize) =
                apply {
                    this.bannerSize = bannerSize
                }

            fun build() = BuzzBannerConfig(this)
        }

        companion object {
            fun map(config: BuzzBannerConfig?): com.zenvitec.buzzbanner.BuzzBannerConfig? {
                return config?.let {
                    com.zenvitec.buzzbanner.BuzzBannerConfig
                        .Builder()
                        .placementId(it.placementId)
                        .bannerSize(BannerSize.convertToBuzzBannerModuleSize(it.bannerSize))
                        .build()
                }
            }

            /**
             * Module sizes other than W320XH100 and DYNAMIC come back as W320XH50.
             */
            fun map(config: com.zenvitec.buzzbanner.BuzzBannerConfig?): BuzzBannerConfig? {
                return config?.let {
                    val builder =
                        Builder()
                    return@let builder
                        .placementId(it.placementId)
                        .bannerSize(BannerSize.convertToBuzzSdkMediatorSize(it.bannerSize))
                        .build()
                }
            }
        }
    }
