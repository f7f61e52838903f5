/*
 * Dagger module for the session code: the mappers and params builder, plus two schedulers told
 * apart by a qualifier.
 */
package com.zenvitec.lib.session

import com.zenvitec.lib.session.data.mapper.ParamsBuilder
import com.zenvitec.lib.session.data.mapper.SessionMapper
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
class SessionModule {
    @Provides
    fun provideSessionMapper() = SessionMapper()

    @Provides
    fun provideSessionRequestMapper() = SessionRequestMapper()

    @Provides
    fun provideParamsBuilder() = ParamsBuilder()

    /**
     * The unqualified Scheduler binding is the io pool.
     */
    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named("main")
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
