package app.api

/**
 * The state of one server request as the screens observe it.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error<out T>(val message: String) : ApiResult<T>()

    /** Shows message in a dialog; action runs on its confirm button. */
    data class ShowDialog<out T>(val message: String, val cancelable: Boolean = false, val action: () -> Unit = {}) : ApiResult<T>()

    object Loading : ApiResult<Nothing>()
}
