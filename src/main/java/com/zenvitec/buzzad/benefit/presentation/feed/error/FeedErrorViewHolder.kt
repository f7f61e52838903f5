/*
 * Base for feed error views: subclasses must supply the view, and both updateErrorView overloads
 * do nothing unless overridden.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.view.View
import com.zenvitec.buzzad.benefit.core.ad.AdError

abstract class FeedErrorViewHolder {
    abstract fun getErrorView(activity: Activity): View

    open fun updateErrorView(adErrorType: AdError.AdErrorType) {}

    open fun updateErrorView(adErrorType: AdError.AdErrorType?, retryCount: Int) {}
}
