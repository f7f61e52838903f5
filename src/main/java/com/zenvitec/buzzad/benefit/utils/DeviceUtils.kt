/*
 * Two static device checks: whether the screen counts as portrait, and whether the active network
 * offers internet.
 */
package com.zenvitec.buzzad.benefit.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceUtils {
    @JvmStatic
    fun isScreenOrientationPortrait(resources: Resources): Boolean =
        resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A missing connectivity service or no active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Checks only that the network declares internet capability, not that it was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
