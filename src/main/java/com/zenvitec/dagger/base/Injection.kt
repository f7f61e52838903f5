package com.zenvitec.dagger.base

/**
 * Process-wide registry of the SDK modules' component providers, keyed by module name
 * ("BuzzAdBenefit", "BuzzAdBenefit-pop").
 */
object Injection {
    @JvmField
    val providerMap: MutableMap<String, Any> = mutableMapOf()

    fun getProviderMap(): MutableMap<String, Any> = providerMap
}
