/*
 * Qualifiers telling apart same-typed injected values, such as the app key.
 */
package com.zenvitec.booster.internal.library.network.di

import javax.inject.Qualifier

@Qualifier
annotation class AppKey

@Qualifier
annotation class BuzzUUID

@Qualifier
annotation class UnitId

@Qualifier
annotation class BaseUrl
