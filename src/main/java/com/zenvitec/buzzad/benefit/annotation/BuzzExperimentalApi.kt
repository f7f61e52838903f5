package com.zenvitec.buzzad.benefit.annotation

/**
 * Marks an API that may change or go away.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class BuzzExperimentalApi
