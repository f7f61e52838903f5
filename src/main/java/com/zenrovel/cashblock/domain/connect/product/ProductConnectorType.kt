/*
 * Names the product modules that can be connected and maps each one to the fully qualified
 * connector class name used for loading by reflection.
 */
package com.zenrovel.cashblock.domain.connect.product

import com.zenrovel.cashblock.domain.basement.block.BlockSessionType

enum class ProductConnectorType(private val productName: String) {
    ROULETTE("roulette"),
    OFFERWALL("offerwall");

    companion object {
        /**
         * Any BlockSessionType other than ROULETTE or OFFERWALL has no product module and yields
         * null, which callers must handle before using the connector methods.
         */
        fun from(blockSessionType: BlockSessionType): ProductConnectorType? {
            return when (blockSessionType) {
                BlockSessionType.ROULETTE -> ROULETTE
                BlockSessionType.OFFERWALL -> OFFERWALL
                else -> null
            }
        }

        /**
         * ROULETTE gives "com.zenrovel.cashblock.roulette.Connector". A renamed or moved connector
         * class makes hasConnector false.
         */
        fun getConnectorName(type: ProductConnectorType): String {
            val connectorName =
                String.format("%s.%s.%s", "com.zenrovel.cashblock", type.productName, "Connector")
            return connectorName
        }
    }
}
