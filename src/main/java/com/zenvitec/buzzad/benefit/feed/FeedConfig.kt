package com.zenvitec.buzzad.benefit.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import java.io.Serializable

/**
 * Feed unit with no setup on init. Each launcher read returns a new DefaultLauncher. The hub
 * builds its default header and ad views, since no custom ones are configured.
 */
class FeedConfig(override val unitId: String) : UnitConfig, Serializable {
    override fun onInitialized(context: Context) {
        // no-op
    }

    override val launcher: LauncherInternal
        get() = DefaultLauncher()

    val navigationBarVisibility: Boolean
        get() = true

    /**
     * Article categories the feed asks for; null asks for all of them.
     */
    val articleCategories: Array<String>?
        get() = null

    fun buildHeaderViewAdapter(): FeedHeaderViewAdapter? = null

    fun buildBenefitHubAdViewAdapter(): BenefitHubAdViewAdapter? = null

    class Builder(private val unitId: String) {
        fun build() = FeedConfig(unitId)
    }
}
