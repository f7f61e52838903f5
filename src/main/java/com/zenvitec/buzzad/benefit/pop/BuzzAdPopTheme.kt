/*
 * Extends the base theme with pop icon and pop name resources, each set through a chained setter
 * that returns the same instance. getDefault builds one from BuzzAdTheme's global theme through
 * the constructor's type check.
 */
package com.zenvitec.buzzad.benefit.pop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * Pop-specific theme. It copies the base theme fields from any ZenvitecTheme, and the icon ids too
 * when given another BuzzAdPopTheme.
 */
class BuzzAdPopTheme constructor(zenvitecTheme: ZenvitecTheme<*>) : ZenvitecTheme<BuzzAdPopTheme>() {
    /**
     * The icon ids start as negative values and keep them until a setter or apply copies real
     * resource ids.
     */
    var iconResId: Int = -1
        private set
    var rewardReadyIconResId: Int = -2
        private set
    var popFeedCloseIconResId: Int = -3
        private set
    /**
     * A fixed drawable that no setter or apply call changes.
     */
    val removePreviewIconResId: Int = R.drawable.buzz_pop_remove_pop_icon
    var popName: Int = R.string.buzz_pop_default_name
        private set

    init {
        if (zenvitecTheme is BuzzAdPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Copies the base fields and the three icon ids, but not popName, so the receiver keeps its
     * own name resource.
     */
    fun apply(buzzAdPopTheme: BuzzAdPopTheme) {
        super.apply(buzzAdPopTheme)
        iconResId = buzzAdPopTheme.iconResId
        rewardReadyIconResId = buzzAdPopTheme.rewardReadyIconResId
        popFeedCloseIconResId = buzzAdPopTheme.popFeedCloseIconResId
    }

    fun iconResId(@DrawableRes iconResId: Int): BuzzAdPopTheme {
        this.iconResId = iconResId
        return this
    }

    fun popFeedCloseIconResId(@DrawableRes popFeedCloseIconResId: Int): BuzzAdPopTheme {
        this.popFeedCloseIconResId = popFeedCloseIconResId
        return this
    }

    fun popName(@StringRes popName: Int): BuzzAdPopTheme {
        this.popName = popName
        return this
    }

    fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): BuzzAdPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }

    companion object {
        @JvmStatic
        fun getDefault(): BuzzAdPopTheme {
            return BuzzAdPopTheme(BuzzAdTheme.getGlobalTheme())
        }
    }
}
