package com.zenvitec.lib.config

/**
 * Identifies one unit's remote config.
 */
data class ConfigParams(val unitId: String)
