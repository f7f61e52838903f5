/*
 * Supplies the log text written when a native banner ad is clicked.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnClicked : Function0<String> {
    override fun invoke(): String = "onClicked"
}
