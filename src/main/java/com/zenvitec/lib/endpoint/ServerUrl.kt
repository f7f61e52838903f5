package com.zenvitec.lib.endpoint

/**
 * relativeUrl adds no separator: base "x/benefit" plus "/a" gives "x/benefit/a", but plus "a"
 * gives "x/benefita".
 */
data class ServerUrl(
    val url: String,
) {

    fun contains(str: String): Boolean = url.contains(str)

    /**
     * Returns a new [ServerUrl] object by appending [str].
     */
    fun relativeUrl(str: String): ServerUrl = ServerUrl(url + str)
}
