package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import com.zenvitec.lib.header.UuidUtil

/**
 * The device's advertising id. This build has no advertising id provider, so the SDK's own
 * install id stands in for it.
 */
object LoadAdIdUseCase {
    operator fun invoke(context: Context): String = UuidUtil.getUuid(context)
}
