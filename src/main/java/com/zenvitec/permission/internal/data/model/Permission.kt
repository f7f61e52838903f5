package com.zenvitec.permission.internal.data.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * A runtime permission; one that the running Android version does not know (before [sinceSdk])
 * needs no request.
 */
internal data class Permission(val manifestPermission: String, private val sinceSdk: Int) {
    fun isNeedToRequestPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= sinceSdk &&
            ContextCompat.checkSelfPermission(context, manifestPermission) != PackageManager.PERMISSION_GRANTED
}
