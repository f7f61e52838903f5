/*
 * Finds a product module's connector class by the name ProductConnectorType builds and creates it
 * through its public no-argument constructor, logging each outcome. makeProductConnector calls
 * hasConnector first, so the class is looked up twice. A failure in lookup, construction or the
 * cast to IProductConnect yields null, not an exception.
 */
package com.zenrovel.cashblock.domain.connect.product

internal object ProductConnectFactory {
    private const val SourceName = "ProductConnectFactory"

    fun hasConnector(connectorType: ProductConnectorType): Boolean = runCatching {
        Class.forName(ProductConnectorType.getConnectorName(connectorType))
    }.isSuccess.apply {
        Settings.pixel.info(connectorType.name) {
            """
            Connector::hasConnector {
                connectorName: ${connectorType.name},
                success: ${this}
            }
            """.trimIndent()
        }
    }

    fun makeProductConnector(connectorType: ProductConnectorType): IProductConnect? {
        if (hasConnector(connectorType)) {
            try {
                // A new instance is created on every call and nothing is cached, so connector
                // state does not carry over between calls.
                return (Class.forName(ProductConnectorType.getConnectorName(connectorType))
                    .getConstructor().newInstance() as IProductConnect).apply {
                    Settings.pixel.info(SourceName) {
                        """
                            makeProductConnector {
                                connectorName:${connectorType.name},
                                success: true
                            } 
                            """.trimIndent()
                    }
                }
            } catch (error: Throwable) {
                Settings.pixel.error(error, SourceName) {
                    "makeProductConnector -> exception"
                }
            }
        }
        return null
    }
}
