/*
 * Immutable configuration for the Pop unit, created through its nested Builder. The builder starts
 * with mutable defaults, each fluent setter overwrites one field and returns the builder, and
 * build() passes the builder to the private constructor, whose init block copies the fields. The
 * unit id and launcher are fixed, not configurable, and onInitialized hands this config to
 * BuzzPopInternal.init. When no notification config was given, getPopNotificationConfig builds one
 * from the app icon.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.res.Resources
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.popicon.SidePositionInternal
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.pop.BuzzPopNotificationConfig

class PopConfigInternal private constructor(
    builder: Builder
) : UnitConfig {

    val popControlServiceClass: Class<out PopControlServiceInternal>
    val idleTimeInMillis: Long
    val initialSidePosition: SidePositionInternal
    /**
     * Null when the builder never received one. Read it through getPopNotificationConfig to get a
     * non-null value.
     */
    internal val buzzPopNotificationConfig: BuzzPopNotificationConfig?
    val marginBetweenIconAndPreview: Int
    /**
     * Holds a pixel value, or Int.MIN_VALUE when never set. marginBetweenIconAndPreview works the
     * same way.
     */
    val marginBetweenIconAndScreenEdge: Int
    val buzzBenefitHubConfig: BuzzBenefitHubConfig

    override val unitId: String
        get() = DEFAULT_POP_UNIT_ID

    /**
     * A new DefaultLauncher is created on every read.
     */
    override val launcher: LauncherInternal
        get() = DefaultLauncher()

    class Builder {
        var popControlServiceClass: Class<out PopControlServiceInternal> = DEFAULT_POP_CONTROL_SERVICE_CLASS
        // The default idle time is 5000 ms, i.e. 5 seconds.
        var idleTimeInMillis: Long = 5000
        // Starts on the companion's default side, RIGHT.
        var initialSidePosition =
            SidePositionInternal(defaultSidePosition, 0.6f)
        var buzzPopNotificationConfig: BuzzPopNotificationConfig? = null
        // Int.MIN_VALUE marks a margin that was never set; only the matching InDp setter replaces
        // it.
        var marginBetweenIconAndPreview: Int = Int.MIN_VALUE
        var marginBetweenIconScreenEdge: Int = Int.MIN_VALUE
        // The default is a hub config built with no options.
        var buzzBenefitHubConfig: BuzzBenefitHubConfig =
            BuzzBenefitHubConfig.Builder().build()

        fun controlService(popControlServiceClass: Class<out PopControlServiceInternal>): Builder {
            this.popControlServiceClass = popControlServiceClass
            return this
        }

        fun idleTimeInMillis(idleTimeInMillis: Long): Builder {
            this.idleTimeInMillis = idleTimeInMillis
            return this
        }

        fun popNotificationConfig(buzzPopNotificationConfig: BuzzPopNotificationConfig): Builder {
            this.buzzPopNotificationConfig = buzzPopNotificationConfig
            return this
        }

        fun initialSidePosition(
            initialSidePosition: SidePositionInternal
        ): Builder {
            this.initialSidePosition = initialSidePosition
            return this
        }

        fun marginBetweenIconAndPreviewInDp(
            marginInDp: Float
        ): Builder {
            // The conversion happens at call time using the system display density, and toInt
            // truncates. For example, 10 dp at density 2.75 gives 27.5, stored as 27 px.
            marginBetweenIconAndPreview =
                dpToPixels(marginInDp)
            return this
        }

        fun marginBetweenIconAndScreenEdgeInDp(
            marginInDp: Float
        ): Builder {
            marginBetweenIconScreenEdge =
                dpToPixels(marginInDp)
            return this
        }

        fun buzzBenefitHubConfig(buzzBenefitHubConfig: BuzzBenefitHubConfig): Builder {
            this.buzzBenefitHubConfig = buzzBenefitHubConfig
            return this
        }

        fun build(): PopConfigInternal {
            return PopConfigInternal(this)
        }

        private fun dpToPixels(dp: Float): Int {
            // Resources.getSystem() supplies display metrics without needing a Context.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    fun getPopNotificationConfig(context: Context): BuzzPopNotificationConfig {
        // When no config was set, a new fallback using the app's launcher icon as the small icon
        // is built on every call.
        return buzzPopNotificationConfig ?: BuzzPopNotificationConfig.Builder(context)
            .smallIconResId(context.applicationInfo.icon)
            .build()
    }

    override fun onInitialized(context: Context) {
        // Called through UnitConfig; passes this whole config to BuzzPopInternal.init.
        BuzzPopInternal.init(context, this)
    }

    init {
        // The constructor copies the builder's values once, so setter calls on the builder after
        // build() do not change this instance.
        popControlServiceClass = builder.popControlServiceClass
        idleTimeInMillis = builder.idleTimeInMillis
        initialSidePosition = builder.initialSidePosition
        marginBetweenIconAndPreview = builder.marginBetweenIconAndPreview
        marginBetweenIconAndScreenEdge = builder.marginBetweenIconScreenEdge
        this.buzzPopNotificationConfig = builder.buzzPopNotificationConfig
        this.buzzBenefitHubConfig = builder.buzzBenefitHubConfig
    }

    companion object {
        private const val DEFAULT_POP_UNIT_ID = "9999"
        private val defaultPopControlServiceClass = DefaultPopControlService::class.java
        private val defaultSidePosition = SidePositionInternal.Side.RIGHT

        /**
         * The notification config is resolved through getPopNotificationConfig, so the copy always
         * holds a non-null one, even when the source had none.
         */
        fun copyOf(popConfig: PopConfigInternal, context: Context): PopConfigInternal {
            return Builder()
                .controlService(popConfig.popControlServiceClass)
                .idleTimeInMillis(popConfig.idleTimeInMillis)
                .initialSidePosition(popConfig.initialSidePosition)
                .popNotificationConfig(popConfig.getPopNotificationConfig(context))
                .buzzBenefitHubConfig(popConfig.buzzBenefitHubConfig)
                .build()
        }

        /**
         * Public getter for the private default. The Builder and BackgroundServiceStartWorker use
         * it as their fallback service class.
         */
        val DEFAULT_POP_CONTROL_SERVICE_CLASS: Class<DefaultPopControlService>
            get() = defaultPopControlServiceClass
    }
}
