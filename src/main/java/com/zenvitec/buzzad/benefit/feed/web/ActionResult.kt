/*
 * A web action's outcome: Success with optional data, or Failure with optional error text.
 */
package com.zenvitec.buzzad.benefit.feed.web

internal sealed class ActionResult {
    data class Success(val data: Any?) : ActionResult()
    data class Failure(val error: String?) : ActionResult()

    companion object {
        const val KEY_IS_INTERSTITIAL_AD_COMPLETED = "isCompleted"
    }
}
