/*
 * Sends named events to Firebase Analytics once init has stored an instance, and drops every
 * logEvent call made before that. A given param pair also adds a platform entry.
 */
package app.local

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.BundleBuilder

object AnalyticsHelper {
  private var analytics: FirebaseAnalytics? = null

  fun init(context: Context) {
    analytics = FirebaseAnalytics.getInstance(context)
  }

  fun logEvent(event: String, params: Pair<String, String>? = null) {
    analytics?.let {
      val bundle = BundleBuilder()
      params?.let {
        bundle.put(it.first, it.second)
        bundle.put("platform", "android")
      }
      it.logEvent(event, bundle.build())
    }
  }
}
