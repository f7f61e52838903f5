/*
 * Builds the default feed error screen. getErrorView inflates the layout, keeps references to its
 * image, title and description views, and fills them with the overridable default image and texts.
 * updateErrorView later rewrites only the title and description for a given ad error type, leaving
 * the image as it is. The view fields are lateinit and are set only in getErrorView, so calling
 * updateErrorView first throws UninitializedPropertyAccessException. Subclasses can change the
 * defaults by overriding the three open getters. The base class's two-argument updateErrorView is
 * not overridden here, so it does nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultFeedErrorViewHolder : FeedErrorViewHolder() {
    lateinit var view: View
    lateinit var context: Context
    lateinit var imageView: ImageView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    @DrawableRes
    open fun getDefaultErrorImageResourceId(): Int = R.drawable.zenvitec_feed_ic_feed_empty_image

    open fun getDefaultErrorTitleText(context: Context): String =
        context.getString(R.string.zenvitec_feed_error_view_title)

    open fun getDefaultErrorDescriptionText(context: Context): String =
        context.getString(R.string.zenvitec_feed_error_view_description)

    /**
     * Resolves the string through the context saved by getErrorView, so it works only after that
     * call.
     */
    private fun getLocalizedString(
        @StringRes resourceId: Int,
    ): String = context.getString(resourceId)

    override fun getErrorView(activity: Activity): View {
        context = activity
        // With a null root, the layout root's layout_ attributes are not applied; the caller has
        // to add the returned view to its own parent.
        view =
            activity.layoutInflater.inflate(
                R.layout.zenvitec_feed_view_feed_error,
                null,
                false,
            )
        imageView = view.findViewById(R.id.feedErrorImageView)
        titleView = view.findViewById(R.id.feedErrorTitle)
        descriptionView = view.findViewById(R.id.feedErrorDescription)
        imageView.setImageResource(getDefaultErrorImageResourceId())
        titleView.text = getDefaultErrorTitleText(activity)
        descriptionView.text = getDefaultErrorDescriptionText(activity)
        return view
    }

    override fun updateErrorView(adErrorType: AdError.AdErrorType) {
        // SERVER_ERROR and CONNECTION_TIMEOUT share the server title and description. Age policy
        // and privacy errors keep the default title but swap in their own description.
        // EMPTY_RESPONSE and every other type restore both defaults.
        when (adErrorType) {
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text =
                    getLocalizedString(R.string.zenvitec_feed_error_google_age_policy_description)
            }
            AdError.AdErrorType.SERVER_ERROR -> {
                titleView.text = getLocalizedString(R.string.zenvitec_feed_error_server_title)
                descriptionView.text = getLocalizedString(R.string.zenvitec_feed_error_server_description)
            }
            AdError.AdErrorType.CONNECTION_TIMEOUT -> {
                titleView.text = getLocalizedString(R.string.zenvitec_feed_error_server_title)
                descriptionView.text = getLocalizedString(R.string.zenvitec_feed_error_server_description)
            }
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text =
                    getLocalizedString(R.string.zenvitec_feed_error_privacy_policy_description)
            }
            AdError.AdErrorType.EMPTY_RESPONSE -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
            else -> {
                titleView.text = getDefaultErrorTitleText(context)
                descriptionView.text = getDefaultErrorDescriptionText(context)
            }
        }
    }
}
