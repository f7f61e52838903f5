package com.zenvitec.bi

/**
 * Adds the host's own fields to every batch of events sent.
 */
interface ParamsBuilder {
    val version: String

    fun build(): Map<String, String>
}
