package com.zenvitec.lottery.di

import javax.inject.Qualifier

/**
 * The Retrofit of the lottery server.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LotteryHttpClient
