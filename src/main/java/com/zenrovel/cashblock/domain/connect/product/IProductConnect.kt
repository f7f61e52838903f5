/*
 * Defines the contract a product module's connector implements, so callers reach that module only
 * through this interface while the class itself is loaded by name. Every operation reports
 * completion through a callback instead of returning a value. hasConnector checks whether the
 * implementing class for connectorType can be loaded, and logs the outcome on both the success and
 * failure paths.
 */
package com.zenrovel.cashblock.domain.connect.product

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType

interface IProductConnect {
    val connectorType: ProductConnectorType

    /**
     *  세션이 제거되는 작업을 완료하고 나서 ${callback} 함수를 호출해야 한다.
     */
    fun clearSession(context: Context, callback: () -> Unit)

    fun launchProduct(
        activity: Activity,
        blockSessionType: BlockSessionType,
        callback: (Boolean) -> Unit
    )

    fun landingProduct(
        activity: Activity,
        extra: Bundle,
        blockSessionType: BlockSessionType,
        callback: (Boolean) -> Unit
    )

    fun logout(context: Context, callback: () -> Unit)

    // The connector is available when its implementation class can be loaded.
    fun hasConnector(): Boolean {
        try {
            Class.forName(ProductConnectorType.getConnectorName(connectorType))
        }catch (errors: Throwable){
            // Catching Throwable covers ClassNotFoundException and also linkage errors such as
            // NoClassDefFoundError, so a partly present module reports false instead of crashing.
            return false.apply {
                Settings.pixel.info(connectorType.name) {
                    """
            Connector::hasConnector {
            |   connectorName: ${connectorType.name},
            |   success: $this"
            }    
            """.trimIndent()
                }
            }
        }

        return true.apply {
            Settings.pixel.info(connectorType.name) {
                """
            Connector::hasConnector {
            |   connectorName: ${connectorType.name},
            |   success: $this"
            }    
            """.trimIndent()
            }
        }
    }
}
