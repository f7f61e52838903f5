/*
 * Keeps a mutable table of base URLs, one per ServerDomain, and resolves lookups through it. When
 * the system property is set, each get rewrites the stored URL so an .example host is served under
 * the server the property names; the two-argument get then appends a path. set replaces an entry
 * for all later gets, and the rewrite still applies to the new value.
 */
package com.zenvitec.lib.endpoint

/**
 * This singleton configures various server urls.
 */
object ServerUrlSettings {
    private val serverUrls: MutableMap<ServerDomain, ServerUrl> = mutableMapOf(
        ServerDomain.BASE to ServerUrl("https://api.service.example/benefit"),
        ServerDomain.INQUIRY to ServerUrl("https://api.service.example/benefit/offerwall/inquiry"),
        ServerDomain.AUTH to ServerUrl("https://api.service.example/benefit"),
        ServerDomain.LOTTERY to ServerUrl("https://api.service.example/benefit"),
        ServerDomain.BOOSTER_API to ServerUrl("https://api.service.example/booster"),
        ServerDomain.POINTHUB_API to ServerUrl("https://pointhub.service.example/benefit"),
        ServerDomain.BUZZSCREEN_BASE to ServerUrl("https://api.service.example/benefit"),
    )

    @JvmStatic
    fun get(domain: ServerDomain): ServerUrl {
        // getValue throws for an unmapped domain; every enum value starts out mapped.
        return onServer(serverUrls.getValue(domain))
    }

    /**
     * With the setting `logii.server.url` set, a placeholder host is served under that server:
     * https://api.service.example/benefit becomes ${logii.server.url}/api.service.example/benefit.
     */
    private fun onServer(serverUrl: ServerUrl): ServerUrl {
        val server = System.getProperty("logii.server.url") ?: return serverUrl
        val host = Regex("^https?://([^/]+\\.example)").find(serverUrl.url) ?: return serverUrl
        return ServerUrl(server.trimEnd('/') + "/" + host.groupValues[1] + serverUrl.url.substring(host.range.last + 1))
    }

    @JvmStatic
    fun set(domain: ServerDomain, url: ServerUrl) {
        serverUrls[domain] = url
    }

    @JvmStatic
    fun get(domain: ServerDomain, relativeUrl: String): ServerUrl {
        return get(domain).relativeUrl(relativeUrl)
    }
}
