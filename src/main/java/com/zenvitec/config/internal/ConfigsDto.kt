/*
 * Gson-mapped response wrapper whose "configs" JSON array becomes the config list.
 */
package com.zenvitec.config.internal

import com.google.gson.annotations.SerializedName

internal data class ConfigsDto(
    @SerializedName("configs")
    val configs: List<ConfigDto>
)
