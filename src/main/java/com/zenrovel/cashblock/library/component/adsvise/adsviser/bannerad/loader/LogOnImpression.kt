/*
 * Supplies the log text written when a native banner records an impression.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnImpression : Function0<String> {
    override fun invoke(): String = "onImpression"
}
