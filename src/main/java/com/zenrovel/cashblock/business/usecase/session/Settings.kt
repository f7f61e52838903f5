/*
 * Provides the logger shared by this package, created lazily on first use.
 */
package com.zenrovel.cashblock.business.usecase.session

import com.zenrovel.cashblock.library.pixel.Pixelog

object Settings {
    val pixel: Pixelog by lazy { Pixelog("Business:UseCase:Session") }
}
