/*
 * Supplies the log text written when a native banner loader is destroyed.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnDestroy : Function0<String> {
    override fun invoke(): String = "onDestroy"
}
