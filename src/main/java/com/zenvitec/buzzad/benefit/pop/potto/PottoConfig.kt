/*
 * Unit configuration built through Builder. Each field starts at a bundled default (string
 * resources, a placeholder class and a tutorial address), and chained setters can replace any of
 * them before build copies the values into an immutable PottoConfig.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.customization.DefaultPottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class PottoConfig private constructor(
    override val unitId: String,
    @StringRes val titleResId: Int,
    @StringRes val drawOneMoreDescriptionResId: Int,
    @StringRes val noticeDescriptionResId: Int,
    val placeHolderClass: Class<out PottoPlaceHolder>,
    val tutorialUrl: String,
) : UnitConfig {
    /**
     * Copies the builder's values at build time, so later changes to the builder do not affect a
     * config that was already built.
     */
    private constructor(builder: Builder) : this(
            builder.unitId,
            builder.titleResId,
            builder.drawOneMoreDescriptionResId,
            builder.noticeDescriptionResId,
            builder.placeHolderClass,
            builder.tutorialUrl)

    /**
     * Initialization does nothing, and the launcher is null, so this unit supplies no launcher of
     * its own.
     */
    override fun onInitialized(context: Context) {}

    override val launcher: Launcher? = null

    /**
     * Properties have private setters, so values change only through the fluent methods, each of
     * which returns the builder for chaining.
     */
    class Builder(val unitId: String) {
        var titleResId: Int = R.string.buzz_pop_potto_title
            private set

        var drawOneMoreDescriptionResId: Int = R.string.buzz_pop_potto_toast_draw_one_more
            private set

        var noticeDescriptionResId: Int = R.string.buzz_pop_potto_snackbar_success
            private set

        var placeHolderClass: Class<out PottoPlaceHolder> = DefaultPottoPlaceHolder::class.java
            private set

        /**
         * Kept as given; nothing in this class encodes or validates the address.
         */
        var tutorialUrl: String = "https://sites.example/potto-tutorial/%ED%99%88"
            private set

        fun drawOneMoreDescriptionResId(@StringRes drawOneMoreDescriptionResId: Int) = apply {
            this.drawOneMoreDescriptionResId = drawOneMoreDescriptionResId
        }

        fun noticeDescriptionResId(@StringRes noticeDescriptionResId: Int) = apply {
            this.noticeDescriptionResId = noticeDescriptionResId
        }

        fun placeHolderClass(placeHolderClass: Class<out PottoPlaceHolder>) = apply {
            this.placeHolderClass = placeHolderClass
        }

        fun tutorialUrl(tutorialUrl: String) = apply {
            this.tutorialUrl = tutorialUrl
        }

        fun titleResId(@StringRes titleResId: Int) = apply {
            this.titleResId = titleResId
        }

        fun build() = PottoConfig(this)
    }
}
