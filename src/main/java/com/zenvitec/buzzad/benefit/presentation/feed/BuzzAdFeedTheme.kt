/*
 * Holds resource ids for the native benefit hub's title and error screens, and every field has a
 * library default. All seven image fields default to the same error drawable. The first three
 * no-fill buttons share one string, so an app that wants them to differ must set each field. Being
 * a data class, copy(serverErrorTitle = ...) changes one value and keeps the rest; being
 * Serializable, it can be put into a Bundle. The no-fill texts come in 1st, 2nd and 3rd steps,
 * plus final variants for the all filter and for other filters.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * The texts and images of the native benefit hub (its title and its error views). Every value is a
 * resource id; an app sets its own theme per feed unit through FeedThemeManager, or the default one
 * through BuzzAdFeed.setDefaultFeedTheme.
 */
data class BuzzAdFeedTheme(
    @StringRes val navigationBarTitle: Int = R.string.zenvitec_feed_benefit_hub_navigation_bar_title,
    @DrawableRes val serverErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @StringRes val serverErrorTitle: Int = R.string.zenvitec_feed_benefit_hub_server_error_title,
    @StringRes val serverErrorDescription: Int = R.string.zenvitec_feed_benefit_hub_server_error_description,
    @DrawableRes val noFillErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @StringRes val noFillErrorTitle: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_title,
    @StringRes val noFillErrorDescription1st: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_1st,
    @StringRes val noFillErrorDescription2nd: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_2nd,
    @StringRes val noFillErrorDescription3rd: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_3rd,
    @StringRes val noFillErrorDescriptionFinalAllFilter: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_final_all,
    @StringRes val noFillErrorDescriptionFinalOtherFilters: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_final_other,
    @StringRes val noFillErrorButton1st: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_button,
    @StringRes val noFillErrorButton2nd: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_button,
    @StringRes val noFillErrorButton3rd: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_button,
    @StringRes val noFillErrorButtonFinalAllFilter: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_final_all,
    @StringRes val noFillErrorButtonFinalOtherFilters: Int = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_final_other,
    @DrawableRes val networkErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @DrawableRes val agePolicyErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @DrawableRes val privacyPolicyErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @DrawableRes val userProfileErrorImage: Int = R.drawable.zenvitec_feed_error_image,
    @StringRes val userProfileErrorTitle: Int = R.string.zenvitec_feed_benefit_hub_user_profile_error_title,
    @StringRes val userProfileErrorDescription: Int = R.string.zenvitec_feed_benefit_hub_user_profile_error_description,
    @DrawableRes val unknownErrorImage: Int = R.drawable.zenvitec_feed_error_image,
) : Serializable {
    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdFeedTheme = BuzzAdFeedTheme()
    }
}
