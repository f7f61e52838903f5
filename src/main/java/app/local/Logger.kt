package app.local

// Log calls are kept but do nothing.
object Logger {
  /**
   * Callers still build the message string before the call, even though nothing is printed.
   */
  fun logInfo(message: String, vararg args: Any) {
  }

  fun logDebug(message: String, vararg args: Any) {
  }

  fun logWarn(message: String, vararg args: Any) {
  }
}
