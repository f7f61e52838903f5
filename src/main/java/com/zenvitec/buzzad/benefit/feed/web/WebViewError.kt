package com.zenvitec.buzzad.benefit.feed.web

/**
 * WebView error enum with unique error codes.
 * Codes and names without a matching entry resolve to [UNKNOWN].
 */
internal enum class WebViewError(val errorCode: Int) {
    // ===== Custom Errors =====
    INVALID_URL(1000),

    // Render process errors
    RENDER_PROCESS_CRASH(2000),
    /**
     * Codes must stay unique. The code lookup map keeps only the last entry for a repeated code.
     */
    RENDER_PROCESS_KILLED_BY_SYSTEM(2001),
    RENDER_PROCESS_GONE(2002),

    // Unknown/unmapped error
    UNKNOWN(-1),
    /**
     * This semicolon is required to end the entry list before the companion object.
     */
    ;

    companion object {
        /**
         * Lazy map for O(1) lookup by error code.
         * Computed once on first access, then reused.
         */
        private val errorCodeMap: Map<Int, WebViewError> by lazy {
            // UNKNOWN is part of this map, so fromErrorCode(-1) also returns UNKNOWN.
            values().associateBy { it.errorCode }
        }

        /**
         * Gets the WebViewError from an error code.
         * @param errorCode The error code of a WebViewError entry
         * @return The corresponding WebViewError, or UNKNOWN if not found
         */
        fun fromErrorCode(errorCode: Int): WebViewError {
            return errorCodeMap[errorCode] ?: UNKNOWN
        }

        /**
         * Lazy map for O(1) lookup by error name.
         * Computed once on first access, then reused.
         */
        private val errorNameMap: Map<String, WebViewError> by lazy {
            values().associateBy { it.name }
        }

        /**
         * Gets the WebViewError from an error name (enum name string), ignoring case.
         * @param errorName The name of the WebViewError enum (e.g., "INVALID_URL")
         * @return The corresponding WebViewError, or UNKNOWN if not found
         */
        fun fromErrorName(errorName: String): WebViewError {
            // uppercase() is locale-invariant, so "invalid_url" resolves to INVALID_URL on every
            // device locale.
            return errorNameMap[errorName.uppercase()] ?: UNKNOWN
        }
    }
}
