/*
 * Supplies the log text written when a native banner load is requested.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogRequestLoad : Function0<String> {
    override fun invoke(): String = "requestLoad"
}
