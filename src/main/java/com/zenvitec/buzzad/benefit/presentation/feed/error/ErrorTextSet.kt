/*
 * Holds the string and drawable resource ids for one error message, plus whether it ends its
 * sequence; EMPTY, which is View.NO_ID, marks a field with nothing to show.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.view.View

public data class ErrorTextSet(
    /**
     * [StringRes]
     */
    val titleTextRes: Int,
    /**
     * [StringRes]
     */
    val descriptionTextRes: Int,
    /**
     * [StringRes]
     */
    val buttonTextRes: Int,
    /**
     * [DrawableRes]
     */
    val imageRes: Int,
    val isLastMessage: Boolean,
) {

    /**
     * True only when all four ids are EMPTY; isLastMessage is ignored.
     */
    val isEmptySet: Boolean get() =
        titleTextRes == EMPTY && descriptionTextRes == EMPTY && buttonTextRes == EMPTY && imageRes == EMPTY

    public companion object {
        internal const val EMPTY = View.NO_ID
    }
}
