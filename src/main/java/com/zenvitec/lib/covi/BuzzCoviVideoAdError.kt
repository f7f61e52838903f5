/*
 * Describes a failed video ad request by category, with an optional message and underlying
 * throwable.
 */
package com.zenvitec.lib.covi

data class BuzzCoviVideoAdError(
    val type: ErrorType,
    val message: String?,
    val cause: Throwable?,
) {
    enum class ErrorType {
        NOFILL,
        INVALID_PARAMETER,
        TIMEOUT,
        UNKNOWN,
    }
}
