/*
 * Supplies the log text logged with an exception caught while destroying the loader.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnDestroyError : Function0<String> {
    override fun invoke(): String = "onDestroy"
}
