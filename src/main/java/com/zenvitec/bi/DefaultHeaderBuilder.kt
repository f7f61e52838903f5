/*
 * Supplies fixed request headers: a JSON Content-Type and the Buzz-UUId value given at
 * construction, returned as a new map on each call.
 */
package com.zenvitec.bi

class DefaultHeaderBuilder(
    private val buzzUUId: String
    ): HeadersBuilder {

    companion object {
        const val BUZZ_HEADER_CONTENT_TYPE = "Content-Type"
        const val BUZZ_HEADER_BUZZ_UUID = "Buzz-UUId"
    }

    override fun getHeaders(): Map<String, String> {
        return mapOf(
                BUZZ_HEADER_CONTENT_TYPE to "application/json",
                BUZZ_HEADER_BUZZ_UUID to buzzUUId
        )
    }
}
