/*
 * Declares a Dagger subcomponent, created per unit id through its Factory, that injects
 * NativeAdViewInternal and NativeOverlayService.
 */
package com.zenvitec.buzzad.benefit.presentation.di

import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Dependencies of the native ad views of one unit.
 */
@Subcomponent
abstract class NativeComponent {
    abstract fun inject(nativeAdViewInternal: NativeAdViewInternal)

    internal abstract fun inject(nativeOverlayService: NativeOverlayService)

    @Subcomponent.Factory
    interface Factory {
        // The unit id is bound with the UnitId qualifier for the subcomponent's bindings.
        fun create(@BindsInstance @UnitId unitId: String): NativeComponent
    }
}
