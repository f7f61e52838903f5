package com.zenvitec.sdk

/**
 * NOT_INITIALIZED and INVALID_USER_ID arrive on the caller's thread. UNKNOWN arrives on the main
 * thread.
 */
interface ZenvitecSdkLoginListener {
    /**
     * Called on errors during login process.
     *
     * @param errorType Specific error type that occurred.
     */
    fun onFailure(errorType: ErrorType)

    /**
     * Called on successful login.
     *
     * This method will be called on the main thread.
     */
    fun onSuccess()

    /**
     * Represents different types of errors that can occur during login.
     */
    enum class ErrorType {
        /**
         * ZenvitecSdk is not initialized. Please call `ZenvitecSdk.init()` first.
         */
        NOT_INITIALIZED,

        /**
         * The provided user ID was invalid.
         */
        INVALID_USER_ID,

        /**
         * An unknown error occurred.
         */
        UNKNOWN,
    }
}
