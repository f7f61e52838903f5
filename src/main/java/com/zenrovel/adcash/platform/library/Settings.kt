/*
 * Holds a lazily created PrintOut with a fixed tag, shared library-wide.
 */
package com.zenrovel.adcash.platform.library

import com.zenrovel.adcash.platform.library.printout.PrintOut

internal object Settings {
    val printout: PrintOut by lazy { PrintOut(tag = "ADCASH:Platform:Library:Basement") }
}
