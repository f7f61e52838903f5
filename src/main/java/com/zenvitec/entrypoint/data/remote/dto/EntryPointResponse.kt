/*
 * Top-level API response whose only field nests the grouped entry point lists.
 */
package com.zenvitec.entrypoint.data.remote.dto

import com.google.gson.annotations.SerializedName

internal data class EntryPointResponse(
    @SerializedName("external") val external: ExternalEntryPoints,
)
