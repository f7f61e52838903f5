/*
 * Holds a required app key and an optional unit id that defaults to null.
 */
package com.zenvitec.booster.external

data class BuzzBoosterConfig(
    val appKey: String,
    val unitId: String? = null,
)
