/*
 * Gives callers one entry point per product operation keyed by ProductConnectorType, building a
 * fresh connector through ProductConnectFactory for each call and forwarding to it. When no
 * connector can be made, each method still completes the caller's callback itself. clearSession
 * and logout invoke it directly, and launchProduct and landingProduct report false, so callers are
 * answered even when the module is absent.
 */
package com.zenrovel.cashblock.domain.connect.product

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType

object ProductConnector {

    private const val SourceName = "ProductConnector"

    private fun makeProductConnector(connectorType: ProductConnectorType): IProductConnect? {
        val connector = ProductConnectFactory.makeProductConnector(connectorType)

        return connector
    }

    fun clearSession(
        context: Context,
        connectorType: ProductConnectorType,
        callback: () -> Unit
    ) {
        Settings.pixel.info(SourceName) { "clearSession(${connectorType.name})" }
        // The callback is handed to the connector, which is then responsible for calling it; this
        // method calls it only when connector is null, so it is not invoked twice from here.
        val connector = makeProductConnector(connectorType)?.also {
            it.clearSession(context, callback)
        }
        if (connector == null) {
            callback.invoke()
        }
    }

    fun hasConnector(connectorType: ProductConnectorType): Boolean {
        Settings.pixel.info(SourceName) { "hasConnector(${connectorType.name})" }
        return ProductConnectFactory.hasConnector(connectorType)
    }

    /**
     * connected defaults to a no-op, so callers that ignore the result may omit it; note the
     * interface takes extra before blockSessionType, the reverse of this signature.
     */
    fun landingProduct(
        activity: Activity,
        connectorType: ProductConnectorType,
        blockSessionType: BlockSessionType,
        extra: Bundle,
        connected: (Boolean) -> Unit = {}
    ) {
        Settings.pixel.info(SourceName) { "landingProduct(${connectorType.name})" }
        val connector = makeProductConnector(connectorType)?.also {
            it.landingProduct(activity, extra, blockSessionType, connected)
        }
        if (connector == null) {
            connected.invoke(false)
        }
    }

    fun launchProduct(
        activity: Activity,
        connectorType: ProductConnectorType,
        blockSessionType: BlockSessionType,
        connected: (Boolean) -> Unit = {}
    ) {
        Settings.pixel.info(SourceName) { "launchProduct(${connectorType.name})" }
        val connector = makeProductConnector(connectorType)?.also {
            it.launchProduct(activity, blockSessionType, connected)
        }
        if (connector == null) {
            connected.invoke(false)
        }
    }

    fun logout(
        context: Context,
        connectorType: ProductConnectorType,
        callback: () -> Unit
    ) {
        Settings.pixel.info(SourceName) { "logout(${connectorType.name})" }
        val connector = makeProductConnector(connectorType)?.also {
            it.logout(context, callback)
        }
        if (connector == null) {
            callback.invoke()
        }
    }
}
