/*
 * Supplies the log text written when the native ad view is initialised.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogInitializer : Function0<String> {
    override fun invoke(): String = "initializer"
}
