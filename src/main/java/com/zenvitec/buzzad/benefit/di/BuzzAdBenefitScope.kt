/*
 * Dagger scope: a binding marked with it lives once per component annotated with it.
 */
package com.zenvitec.buzzad.benefit.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzAdBenefitScope
