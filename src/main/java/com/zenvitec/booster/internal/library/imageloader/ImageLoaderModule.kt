/*
 * Provides one GlideImageLoader as the ImageLoader for each BuzzBoosterScope component, through a
 * static companion provider.
 */
package com.zenvitec.booster.internal.library.imageloader

import com.zenvitec.booster.internal.di.BuzzBoosterScope
import dagger.Module
import dagger.Provides

@Module
abstract class ImageLoaderModule {
    companion object {
        @Provides
        @BuzzBoosterScope
        fun providesImageLoader(): ImageLoader = GlideImageLoader()
    }
}
