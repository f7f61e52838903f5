/*
 * Dagger qualifier, kept at runtime, that tells apart bindings of the same type.
 */
package com.zenvitec.buzzad.benefit.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedUnitId
