/*
 * Hands out the NativeComponent for a given unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.di

interface NativeComponentProvider {
    fun getNativeComponent(unitId: String): NativeComponent
}
