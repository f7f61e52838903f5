/*
 * Exposes host-app flags and identity read through the application context, each computed on first
 * access and then cached. The single instance comes from the companion's SingletonContextHolder,
 * so callers use SupportUtility.instance(context).
 */
package com.zenrovel.cashblock.domain.support.utility

import android.content.Context
import com.zenrovel.cashblock.domain.basement.block.BlockConfigType
import com.zenrovel.cashblock.domain.support.extension.getHostAppName
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionCode
import com.zenrovel.cashblock.domain.support.extension.getHostAppVersionName
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.cashblock.domain.support.extension.metaBoolean
import com.zenrovel.cashblock.domain.support.idiom.SingletonContextHolder

internal class SupportUtility private constructor(
    private val context: Context
) {
    /**
     * Private constructor plus this companion make instance(context) the only way to obtain an
     * object.
     */
    companion object : SingletonContextHolder<SupportUtility>({ SupportUtility(it) })

    val allowDeveloper: Boolean by lazy {
        // A null metaBoolean result defaults to false.
        context.metaBoolean(BlockConfigType.CONFIG_DEVELOPER.value) ?: false
    }

    val allowMaintenance: Boolean by lazy {
        context.metaBoolean(BlockConfigType.CONFIG_MAINTENANCE.value) ?: false
    }

    val appVersionCode: String by lazy { context.getHostAppVersionCode() }

    val appVersionName: String by lazy { context.getHostAppVersionName() }

    val appName: String by lazy { context.getHostAppName() }

    val appPackageName: String by lazy { context.getHostPackageName() }
}
