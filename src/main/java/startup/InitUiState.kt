package startup

/**
 * The start-up UI state, set up by MyLogiiApplication with its listener.
 */
object InitUiState {
    var listener: InitUiStateListener? = null
        private set

    fun initialize(listener: InitUiStateListener) {
        this.listener = listener
    }
}

open class InitUiStateListener
