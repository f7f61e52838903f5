package support

import android.content.Context

/**
 * Keeps the application context from attachBaseContext on, for code that has no context of its
 * own (AppConfig.getContext()).
 */
object BaseContextHelper {
    lateinit var context: Context
        private set

    fun attach(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
