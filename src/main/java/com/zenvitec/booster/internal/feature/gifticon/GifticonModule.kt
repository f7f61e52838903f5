/*
 * Wires the gifticon feature into Dagger. Any request for GifticonService receives the injectable
 * GifticonServiceImpl, and its GifticonMapper dependency comes from the provider below.
 */
package com.zenvitec.booster.internal.feature.gifticon

import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class GifticonModule {
    @Binds
    abstract fun bindsService(gifticonServiceImpl: GifticonServiceImpl): GifticonService

    companion object {
        /**
         * The provider has no scope annotation, so Dagger builds a fresh GifticonMapper for each
         * injection.
         */
        @Provides
        fun providesGifticonMapper(): GifticonMapper {
            return GifticonMapper()
        }
    }
}
