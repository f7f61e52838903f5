package sdk

import android.app.Application

/**
 * The app key and application the embedded SDK calls run with; set once at start.
 */
object SdkDefaults {
    var appKey: String = ""
        private set
    var application: Application? = null
        private set

    fun initialize(application: Application, appKey: String) {
        this.application = application
        this.appKey = appKey
    }
}
