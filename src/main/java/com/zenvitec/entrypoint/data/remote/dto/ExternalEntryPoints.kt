/*
 * Groups entry point DTOs by placement key: native_overlay, fab, banner, popup, bottom_sheet and
 * custom. Every list is nullable, so callers must handle an absent placement.
 */
package com.zenvitec.entrypoint.data.remote.dto

import com.google.gson.annotations.SerializedName

internal data class ExternalEntryPoints(
    @SerializedName("native_overlay") val nativeOverlay: List<EntryPointDto>?,
    @SerializedName("fab") val fab: List<EntryPointDto>?,
    @SerializedName("banner") val banner: List<EntryPointDto>?,
    @SerializedName("popup") val popup: List<EntryPointDto>?,
    @SerializedName("bottom_sheet") val bottomSheet: List<EntryPointDto>?,
    @SerializedName("custom") val custom: List<EntryPointDto>?,
)
