package tracking

import android.os.Bundle

/**
 * Builds the parameter Bundle of an analytics event.
 */
class BundleBuilder {
    private val bundle = Bundle()

    fun put(key: String, value: String): BundleBuilder {
        bundle.putString(key, value)
        return this
    }

    fun build(): Bundle = bundle
}
