/*
 * Lookups about the host app through its PackageManager: the manifest meta-data key and the app's
 * label.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    private const val META_DATA_APP_KEY = "APP_KEY"

    /**
     * The app key the app declares in its manifest's meta-data, or null.
     */
    @JvmStatic
    fun getAppKeyFromManifest(context: Context): String? {
        // getApplicationInfo can throw NameNotFoundException, and it is not caught here.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or key gives null. Any other value is turned into text, so a
        // number declared in the manifest comes back as its decimal form.
        return info.metaData?.get(META_DATA_APP_KEY)?.toString()
    }

    @JvmStatic
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
