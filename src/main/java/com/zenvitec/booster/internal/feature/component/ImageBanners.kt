/*
 * Builds a vertical stack with one rounded image row per banner, rebuilding it from scratch on
 * every render. Each row navigates through activityNavigator when clicked and logs a click event.
 * It also registers a scroll listener that logs a show event the first time the row is fully
 * visible, then unregisters itself. The listeners are kept in a list so the next render can detach
 * them before building new rows. Injection happens first in renderView, because both injected
 * fields are used while the rows are built.
 */
package com.zenvitec.booster.internal.feature.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.zenvitec.booster.databinding.BstImageBannerItemBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.isViewFullyVisible
import com.zenvitec.booster.internal.library.ui.toPxInt
import javax.inject.Inject

@SuppressLint("ViewConstructor")
internal class ImageBanners @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr), ComponentView {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    init {
        // This bottom padding is set once, at construction, and is not reset by renderView.
        setPadding(0, 0, 0, 16.toPxInt(context))
    }

    /**
     * This list holds the scroll listeners created by the latest render, so the next render can
     * detach them.
     */
    private val listeners = mutableListOf<ViewTreeObserver.OnScrollChangedListener>()

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is ImageBannerComponent) throw Exception("ImageBanners needs ImageBannerComponent")

        BuzzBooster.buzzBoosterComponent.inject(this)

        // Rows from the previous render are removed first, so repeated calls do not stack
        // duplicate banners.
        this.removeAllViews()

        // Detaches the previous render's scroll listeners, so old rows stop logging show events.
        listeners.forEach {
            viewTreeObserver.removeOnScrollChangedListener(it)
        }
        listeners.clear()

        orientation = VERTICAL

        // An empty banner list hides the whole view after the old content has been cleared.
        if (component.items.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        component.items.forEach { item ->
            val itemBinding = BstImageBannerItemBinding.inflate(LayoutInflater.from(context), this, false)

            imageLoader.loadImageWithRoundCorner(itemBinding.root, item.imageUrl, 12.toPxInt(context))

            // The row is inflated with this LinearLayout as its parent but not attached. This
            // gives it LinearLayout params, which is what makes this cast valid.
            val marginLayoutParams = itemBinding.root.layoutParams as LayoutParams
            marginLayoutParams.bottomMargin = 8.toPxInt(context)

            itemBinding.root.setOnClickListener { view ->
                activityNavigator.navigate(context, getUrlFromUrlScheme = { item.destinationMap[it] })
                // The index comes from indexOf, and the data class equality makes that
                // value-based. For two identical banners at positions 0 and 2, both report index
                // 0.
                UserEventTracker.track(
                    UserEventType.BANNER_ITEM_CLICK,
                    mapOf(
                        UserEventValueKey.INDEX to component.items.indexOf(item),
                        UserEventValueKey.TARGET to activityNavigator.getTarget { item.destinationMap[it] },
                    ),
                )
            }

            val listener = object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    // A partly visible row logs nothing, and its listener stays registered for
                    // later scrolls.
                    if (itemBinding.root.isViewFullyVisible()) {
                        UserEventTracker.track(
                            UserEventType.BANNER_ITEM_SHOW,
                            mapOf(
                                UserEventValueKey.INDEX to component.items.indexOf(item),
                                UserEventValueKey.TARGET to activityNavigator.getTarget { item.destinationMap[it] },
                            ),
                        )
                        // Once it fires, the listener removes itself, so each row logs a show
                        // event at most once per render.
                        itemBinding.root.viewTreeObserver.removeOnScrollChangedListener(this)
                    }
                }
            }
            listeners += listener

            itemBinding.root.viewTreeObserver.addOnScrollChangedListener(listener)

            // The row is added only after its bottom margin is set.
            addView(itemBinding.root)
        }
    }
}
