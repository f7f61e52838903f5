package com.zenvitec.lib.session.data.mapper

import android.os.Build

/**
 * Adds the platform fields every session request carries.
 */
class ParamsBuilder {
    fun build(params: Map<String, String>): Map<String, String> =
        params + mapOf("os_name" to "Android", "os_version" to Build.VERSION.SDK_INT.toString())
}
