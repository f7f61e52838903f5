/*
 * Supplies the log text written when the native banner loader resumes.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

internal object LogOnResume : Function0<String> {
    override fun invoke(): String = "onResume"
}
