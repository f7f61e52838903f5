/*
 * Holds the read-only settings of a pop unit. A nested Builder starts from defaults tied to a
 * FeedConfig, chained setters change those defaults, and build copies every builder field into a
 * new PopConfig. The pluggable pieces (control service, message views, utility layout handler) are
 * kept as Class objects. The toolbar holder is kept only as a class name, which
 * buildPopToolbarHolder turns into a new instance by reflection. copyOf rebuilds a config against
 * another FeedConfig, and onInitialized hands the config to BuzzAdPop.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.res.Resources

import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder
import com.zenvitec.buzzad.benefit.pop.toolbar.PopToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLauncher
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.lib.BuzzLog

/**
 * The constructor is private, so instances come only from Builder.build, copyOf or
 * defaultPopConfig.
 */
class PopConfig private constructor(builder: Builder) : UnitConfig {
    enum class PopMode {
        DEFAULT, IN_APP_POP
    }

    enum class PopIdleMode {
        TRANSLUCENT, INVISIBLE
    }

    /**
     * Always taken from the FeedConfig given to the Builder, because the builder has no setter for
     * it.
     */
    public override val unitId: String = builder.unitId
    val popMode: PopMode = builder.popMode
    val popControlServiceClass: Class<out PopControlService> = builder.popControlServiceClass
    val previewIntervalInMillis: Long = builder.previewIntervalInMillis
    val idleTimeInMillis: Long = builder.idleTimeInMillis
    val initialSidePosition: SidePosition = builder.initialSidePosition
    val popAdMessageViewClass: Class<out PopAdMessageView> = builder.popAdMessageViewClass
    val popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> = builder.popAnonymousMessageViewClass
    val popArticleMessageViewClass: Class<out PopArticleMessageView> = builder.popArticleMessageViewClass
    val popUtilityLayoutHandlerClass: Class<out PopUtilityLayoutHandler> = builder.popUtilityLayoutHandlerClass
    val feedConfig: FeedConfig = builder.feedConfig
    val popIdleMode: PopIdleMode = builder.popIdleMode
    /**
     * Null when the builder never got one; getPopNotificationConfig then supplies a fallback.
     */
    private val popNotificationConfig: PopNotificationConfig? = builder.popNotificationConfig
    val pottoConfig: PottoConfig? = builder.pottoConfig
    val popExitUnitId: String? = builder.popExitUnitId
    /**
     * Both margins are in pixels, and they hold Int.MIN_VALUE when no dp setter was called and
     * copyOf did not copy a value.
     */
    val marginBetweenIconAndPreview = builder.marginBetweenIconAndPreview
    val marginBetweenIconAndScreenEdge = builder.marginBetweenIconScreenEdge
    /**
     * Only the class name is kept. buildPopToolbarHolder and copyOf resolve it again with
     * Class.forName.
     */
    private val popToolbarHolderClassName: String? = builder.popToolbarHolderClass?.name
    /**
     * Only defaultPopConfig sets this to true; copyOf does not carry it over.
     */
    private var isDefault = false

    /**
     * Each call returns a new CardViewLauncher whose container id is R.id.feedContainer.
     */
    override fun getLauncher(): Launcher {
        val launcher = CardViewLauncher()
        launcher.setContainerId(R.id.feedContainer)
        return launcher
    }

    /**
     * Calls the named class's no-argument constructor reflectively and casts the result to T
     * without a check. Each listed exception is logged and turned into a null return instead of
     * being thrown.
     */
    private fun <T> instantiate(className: String?): T? {
        if (className == null) {
            BuzzLog.d("PopConfig", "Class name is null.")
            return null
        }

        try {
            return Class.forName(className).newInstance() as T
        } catch (e: IllegalAccessException) {
            BuzzLog.e("PopConfig", "$className doesn't have default constructor.", e)
        } catch (e: InstantiationException) {
            BuzzLog.e("PopConfig", "Failed to instantiate $className.", e)
        } catch (e: ClassNotFoundException) {
            BuzzLog.e("PopConfig", "Class $className is not found.", e)
        } catch (e: ClassCastException) {
            BuzzLog.e("PopConfig", "Class $className cannot be casted into the target class.", e)
        } catch (e: NullPointerException) {
                BuzzLog.e("PopConfig", "Unexpected NPE", e)
        }

        return null
    }

    /**
     * With the builder default, each call creates a new DefaultPopToolbarHolder. A failed class
     * lookup or instantiation yields null.
     */
    fun buildPopToolbarHolder(): PopToolbarHolder? {
        val className = popToolbarHolderClassName
        if (className == null) {
            return null
        } else {
            return instantiate(className)
        }
    }

    /**
     * The fallback uses the application's own icon as the small icon. It is built anew on each
     * call and never stored.
     */
    fun getPopNotificationConfig(context: Context): PopNotificationConfig {
        return popNotificationConfig ?: PopNotificationConfig.Builder(context)
                .smallIconResId(context.applicationInfo.icon)
                .build()
    }

    /**
     * Passes the context and this config to BuzzAdPop.initialize.
     */
    override fun onInitialized(context: Context) {
        BuzzAdPop.initialize(context, this)
    }

    /**
     * Every field starts at a default and each setter returns the builder for chaining. The
     * PopConfig constructor reads these fields directly.
     */
    class Builder(val feedConfig: FeedConfig) {
        val unitId: String = feedConfig.unitId
        var popMode: PopMode = PopMode.DEFAULT
        var popControlServiceClass: Class<out PopControlService> = defaultPopControlServiceClass
        var previewIntervalInMillis: Long = DEFAULT_PREVIEW_INTERVAL_IN_MILLIS
        /**
         * 5000 ms, which is five seconds.
         */
        var idleTimeInMillis: Long = 5000
        /**
         * Starts on the right side, with 0.6f passed to SidePosition as given.
         */
        var initialSidePosition: SidePosition = SidePosition(defaultSide, 0.6f)
        var popAdMessageViewClass: Class<out PopAdMessageView> = DefaultPopAdMessageView::class.java
        var popAnonymousMessageViewClass: Class<out PopAnonymousMessageView> = DefaultPopAnonymousMessageView::class.java
        var popArticleMessageViewClass: Class<out PopArticleMessageView> = DefaultPopArticleMessageView::class.java
        var popUtilityLayoutHandlerClass: Class<out PopUtilityLayoutHandler> = DefaultPopUtilityLayoutHandler::class.java
        var popIdleMode = PopIdleMode.INVISIBLE
        var popNotificationConfig: PopNotificationConfig? = null
        var pottoConfig: PottoConfig? = null
        var popExitUnitId: String? = null
        /**
         * These two are public vars, so copyOf can assign pixel values directly without a second
         * dp conversion.
         */
        var marginBetweenIconAndPreview: Int = Int.MIN_VALUE
        var marginBetweenIconScreenEdge: Int = Int.MIN_VALUE
        /**
         * The private setter and the non-null setter parameter keep this either the default class
         * or a class given to popToolbarHolderClass.
         */
        var popToolbarHolderClass: Class<out PopToolbarHolder>? = DefaultPopToolbarHolder::class.java
            private set

        fun popMode(popMode: PopMode): Builder {
            this.popMode = popMode
            return this
        }

        fun controlService(popControlServiceClass: Class<out PopControlService>): Builder {
            this.popControlServiceClass = popControlServiceClass
            return this
        }

        fun previewIntervalInMillis(previewIntervalInMillis: Long): Builder {
            this.previewIntervalInMillis = previewIntervalInMillis
            return this
        }

        fun idleTimeInMillis(idleTimeInMillis: Long): Builder {
            this.idleTimeInMillis = idleTimeInMillis
            return this
        }

        fun initialSidePosition(initialSidePosition: SidePosition): Builder {
            this.initialSidePosition = initialSidePosition
            return this
        }

        fun popAdMessageViewClass(popAdMessageViewClass: Class<out PopAdMessageView>): Builder {
            this.popAdMessageViewClass = popAdMessageViewClass
            return this
        }

        fun popAnonymousMessageViewClass(popAnonymousMessageViewClass: Class<out PopAnonymousMessageView>): Builder {
            this.popAnonymousMessageViewClass = popAnonymousMessageViewClass
            return this
        }

        fun popArticleMessageViewClass(popArticleMessageViewClass: Class<out PopArticleMessageView>): Builder {
            this.popArticleMessageViewClass = popArticleMessageViewClass
            return this
        }

        fun popUtilityLayoutHandlerClass(popUtilityLayoutHandlerClass: Class<out PopUtilityLayoutHandler>): Builder {
            this.popUtilityLayoutHandlerClass = popUtilityLayoutHandlerClass
            return this
        }

        fun popIdleMode(popIdleMode: PopIdleMode): Builder {
            this.popIdleMode = popIdleMode
            return this
        }

        fun pottoConfig(pottoConfig: PottoConfig): Builder {
            this.pottoConfig = pottoConfig
            return this
        }

        fun popNotificationConfig(popNotificationConfig: PopNotificationConfig): Builder {
            this.popNotificationConfig = popNotificationConfig
            return this
        }

        fun popExitUnitId(popExitUnitId: String): Builder {
            this.popExitUnitId = popExitUnitId
            return this
        }

        /**
         * The dp value is converted to pixels once, when this is called. For example, 8dp at
         * density 2.75 gives 22 px, and 8.3dp at density 1.5 gives 12.45, which becomes 12.
         */
        fun marginBetweenIconAndPreviewInDp(marginInDp: Float): Builder {
            this.marginBetweenIconAndPreview = dpToPx(marginInDp)
            return this
        }

        fun marginBetweenIconAndScreenEdgeInDp(marginInDp: Float): Builder {
            this.marginBetweenIconScreenEdge = dpToPx(marginInDp)
            return this
        }

        fun popToolbarHolderClass(popToolbarHolderClass: Class<out PopToolbarHolder>): Builder {
            this.popToolbarHolderClass = popToolbarHolderClass
            return this
        }

        fun build(): PopConfig {
            return PopConfig(this)
        }

        /**
         * Uses the system display density from Resources.getSystem rather than an app context, and
         * toInt cuts off any fraction.
         */
        private fun dpToPx(dp: Float): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

    }

    companion object {
        /**
         * 1000 × 60 × 30 = 1,800,000 ms, which is 30 minutes. The product is computed as an Int
         * before widening and fits easily.
         */
        const val DEFAULT_PREVIEW_INTERVAL_IN_MILLIS = (1000 * 60 * 30).toLong()
        private val defaultPopControlServiceClass: Class<DefaultPopControlService> = DefaultPopControlService::class.java
        private val defaultSide = SidePosition.Side.RIGHT
        /**
         * Exposes the private default control service class through a getter.
         */
        fun getDEFAULT_POP_CONTROL_SERVICE_CLASS(): Class<DefaultPopControlService> {
            return defaultPopControlServiceClass
        }

        /**
         * The new config gets its unitId from the new feedConfig, not from popConfig. The
         * notification config is resolved with the given context, so a missing one becomes the
         * fallback. Margins are assigned directly because they are already pixels, and passing
         * them through the dp setters would scale them twice. Potto config and exit unit id are
         * set only when non-null. The toolbar class is looked up again by name, which throws if
         * the class is missing or is not a PopToolbarHolder.
         */
        fun copyOf(popConfig: PopConfig, context: Context, feedConfig: FeedConfig): PopConfig {
            return Builder(feedConfig)
                    .popMode(popConfig.popMode)
                    .controlService(popConfig.popControlServiceClass)
                    .previewIntervalInMillis(popConfig.previewIntervalInMillis)
                    .idleTimeInMillis(popConfig.idleTimeInMillis)
                    .initialSidePosition(popConfig.initialSidePosition)
                    .popAdMessageViewClass(popConfig.popAdMessageViewClass)
                    .popAnonymousMessageViewClass(popConfig.popAnonymousMessageViewClass)
                    .popArticleMessageViewClass(popConfig.popArticleMessageViewClass)
                    .popUtilityLayoutHandlerClass(popConfig.popUtilityLayoutHandlerClass)
                    .popIdleMode(popConfig.popIdleMode)
                    .popNotificationConfig(popConfig.getPopNotificationConfig(context))
                    .also { b -> popConfig.pottoConfig?.let { b.pottoConfig(it) } }
                    .also { b -> popConfig.popExitUnitId?.let { b.popExitUnitId(it) } }
                    .also { b -> b.marginBetweenIconAndPreview = popConfig.marginBetweenIconAndPreview }
                    .also { b -> b.marginBetweenIconScreenEdge = popConfig.marginBetweenIconAndScreenEdge }
                    .also { b -> popConfig.popToolbarHolderClassName?.let { b.popToolbarHolderClass(Class.forName(it).asSubclass(PopToolbarHolder::class.java)) } }
                    .build()
        }

        /**
         * Uses every builder default. The companion may set the private isDefault because it lives
         * inside PopConfig.
         */
        fun defaultPopConfig(feedConfig: FeedConfig): PopConfig {
            val popConfig = Builder(feedConfig).build()
            popConfig.isDefault = true
            return popConfig
        }
    }
}
