/*
 * Chooses the error screen content for a feed error type and a retry count. Each error category
 * has an ordered list of ErrorTextSets indexed by retryCount. Once the count passes the end of the
 * list, the final entry, marked isLastMessage, is returned again. A null error type yields the
 * all-EMPTY set. An EMPTY_RESPONSE on the last tab uses its own list, which differs from the
 * default list only in the final button. The age and privacy lists hold one entry each, so every
 * retry count returns the same set for them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

public object ErrorTextSetMapper {
    /**
     * Used for EMPTY_RESPONSE outside the last tab and for any type not matched below. All four
     * entries share the title and image and step through their own description and button per
     * attempt.
     */
    private val defaultTextSets = listOf(
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_first,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_first,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_second,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_second,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_third,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_third,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_fourth,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_fourth,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = true,
        ),
    )

    /**
     * Same as defaultTextSets except for the final entry, whose button uses the network list's
     * second button string.
     */
    private val lastTabTextSets = listOf(
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_first,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_first,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_second,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_second,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_third,
            buttonTextRes = R.string.zenvitec_feed_error_view_default_button_third,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_default_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_default_description_fourth,
            buttonTextRes = R.string.zenvitec_feed_error_view_network_button_second,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = true,
        ),
    )

    /**
     * Shared by SERVER_ERROR and CONNECTION_TIMEOUT. The first two entries share a title, the
     * title changes on the third and fourth attempts, and the button changes only on the fourth.
     */
    private val networkTextSets = listOf(
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_network_title_first,
            descriptionTextRes = R.string.zenvitec_feed_error_view_network_description_first,
            buttonTextRes = R.string.zenvitec_feed_error_view_network_button_first,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_network_title_first,
            descriptionTextRes = R.string.zenvitec_feed_error_view_network_description_second,
            buttonTextRes = R.string.zenvitec_feed_error_view_network_button_first,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_network_title_second,
            descriptionTextRes = R.string.zenvitec_feed_error_view_network_description_third,
            buttonTextRes = R.string.zenvitec_feed_error_view_network_button_first,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = false,
        ),
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_network_title_third,
            descriptionTextRes = R.string.zenvitec_feed_error_view_network_description_fourth,
            buttonTextRes = R.string.zenvitec_feed_error_view_network_button_second,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = true,
        ),
    )

    /**
     * The button id is EMPTY, so this set supplies no button text, only a title, a description and
     * an image.
     */
    private val ageTextSets = listOf(
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_age_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_age_description,
            buttonTextRes = ErrorTextSet.EMPTY,
            imageRes = R.drawable.zenvitec_feed_error_default_image,
            isLastMessage = true,
        ),
    )

    /**
     * The only list that uses a different image from the default one.
     */
    private val privacyTextSets = listOf(
        ErrorTextSet(
            titleTextRes = R.string.zenvitec_feed_error_view_privacy_policy_title,
            descriptionTextRes = R.string.zenvitec_feed_error_view_privacy_policy_description,
            buttonTextRes = R.string.zenvitec_feed_error_view_privacy_policy_button,
            imageRes = R.drawable.zenvitec_feed_error_privacy_image,
            isLastMessage = true,
        ),
    )

    /**
     * Returned for a null error type; its isEmptySet is true.
     */
    private val emptyTextSet = ErrorTextSet(
        titleTextRes = ErrorTextSet.EMPTY,
        descriptionTextRes = ErrorTextSet.EMPTY,
        buttonTextRes = ErrorTextSet.EMPTY,
        imageRes = ErrorTextSet.EMPTY,
        isLastMessage = true,
    )

    public fun getEmptyErrorTextSet(): ErrorTextSet = emptyTextSet

    internal fun getErrorTextSet(
        adErrorType: AdError.AdErrorType?,
        retryCount: Int,
        isLastTab: Boolean = false,
    ): ErrorTextSet {
        // A null type means there is no error to describe, so no list lookup is done and
        // retryCount is ignored.
        if (adErrorType == null) return emptyTextSet

        // Checked before the when below, because there EMPTY_RESPONSE would fall to else and get
        // defaultTextSets.
        if (adErrorType == AdError.AdErrorType.EMPTY_RESPONSE && isLastTab) {
            return lastTabTextSets.getOrNull(retryCount) ?: lastTabTextSets.last()
        }

        // Example: SERVER_ERROR with retryCount 1 gives networkTextSets[1], the second network
        // description. With retryCount 7 or -1, getOrNull returns null and the fourth, last entry
        // is used.
        return when (adErrorType) {
            AdError.AdErrorType.SERVER_ERROR, AdError.AdErrorType.CONNECTION_TIMEOUT -> networkTextSets
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> ageTextSets
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> privacyTextSets
            else -> defaultTextSets
        }.let { it.getOrNull(retryCount) ?: it.last() }
    }
}
