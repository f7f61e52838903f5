/*
 * Supplies the log text written when a native banner load succeeds.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogLoadSuccess : Function0<String> {
    override fun invoke(): String = "onNativeAdLoadSuccess"
}
