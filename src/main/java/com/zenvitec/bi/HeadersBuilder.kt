/*
 * Supplies the name-to-value headers added to each BI request.
 */
package com.zenvitec.bi

interface HeadersBuilder {
    fun getHeaders(): Map<String, String>
}
