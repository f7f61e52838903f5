/*
 * Dagger component built from BuzzCoviModule with no arguments; it fills BuzzCovi's injected
 * members.
 */
package com.zenvitec.lib.covi.internal.di

import com.zenvitec.lib.covi.BuzzCovi
import dagger.Component

@Component(modules = [BuzzCoviModule::class])
internal interface BuzzCoviComponent {
    fun inject(instance: BuzzCovi)

    @Component.Factory
    interface Factory {
        fun create(): BuzzCoviComponent
    }
}
