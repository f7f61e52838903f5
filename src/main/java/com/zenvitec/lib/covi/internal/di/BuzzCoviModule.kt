/*
 * Dagger module whose providers return Kotlin objects, so every injection shares the same
 * in-memory video ad and video status repositories for the whole process.
 */
package com.zenvitec.lib.covi.internal.di

import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import dagger.Module
import dagger.Provides

@Module
internal abstract class BuzzCoviModule {
    companion object {
        @Provides
        fun providesVastAdInMemoryRepository(): VastAdInMemoryRepository = VastAdInMemoryRepository

        @Provides
        fun providesVideoStatusInMemoryRepository(): PersistentVideoStatusInMemoryRepository = PersistentVideoStatusInMemoryRepository
    }
}
