/*
 * Dagger module with two RxJava schedulers: the unqualified one is the I/O pool, and the one named
 * main is the Android main thread.
 */
package com.zenvitec.lib.unit

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
class UnitModule {
    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named("main")
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
