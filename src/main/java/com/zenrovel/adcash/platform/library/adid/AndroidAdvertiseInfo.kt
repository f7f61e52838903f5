package com.zenrovel.adcash.platform.library.adid

/**
 * isValid looks only at id, not at isLimitAdTrackingEnabled.
 */
data class AndroidAdvertiseInfo(val id: String, val isLimitAdTrackingEnabled: Boolean) {
    // Empty, "0" and all-zero ids mean no usable advertising id
    fun isValid(): Boolean {
        return id.isNotEmpty() && id != "0" && id != "00000000-0000-0000-0000-000000000000"
    }
}
