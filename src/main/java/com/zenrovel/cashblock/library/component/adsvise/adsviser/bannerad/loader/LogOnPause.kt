/*
 * Supplies the log text written when the native banner loader is paused.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnPause : Function0<String> {
    override fun invoke(): String = "onPause"
}
