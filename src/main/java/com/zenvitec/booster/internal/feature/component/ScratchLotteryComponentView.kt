/*
 * Stacks a reward back view and a scratch cover, both 160 high, in a FrameLayout; the cover is
 * added second, so it draws on top. renderView fills the back, sets whether scratching is allowed
 * and subscribes to the cover's revealed values. The first value at or above REVEAL_PERCENT (0.5)
 * uncovers the card and sends a FetchUrl with the action URL. The one subscription is kept in a
 * field and disposed on re-render and on detach.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchBackView
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchOverlayView
import com.zenvitec.booster.internal.library.ui.toPxInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The reward under a scratch cover; scratching half of the cover reveals it and sends the action. */
internal class ScratchLotteryComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val backView = ScratchBackView(context)
    private val overlayView = ScratchOverlayView(context)
    /**
     * Holds the current reveal subscription; at most one is live at a time.
     */
    private var disposable: Disposable? = null

    init {
        addView(backView, LayoutParams(LayoutParams.MATCH_PARENT, 160.toPxInt(context)))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, 160.toPxInt(context)))
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is ScratchLotteryComponent) {
            throw Exception("ScratchLotteryComponentView needs ScratchLotteryComponent")
        }
        if (layoutParams != null) this.layoutParams = layoutParams
        backView.renderView(component.rewardText, brandColorTheme)
        overlayView.scratchable = component.scratchable
        // Disposes the previous subscription before creating a new one, so a re-render cannot fire
        // the action for an earlier component.
        disposable?.dispose()
        // take(1) fires at most once per render, and observeOn moves the callback to the main
        // thread where views are touched. Example: emitted values 0.2, 0.48, 0.51, 0.7 fire only
        // on 0.51.
        disposable = overlayView.revealedPercent()
            .filter { it >= REVEAL_PERCENT }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                overlayView.reveal()
                actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl))
            }
    }

    /**
     * Stops listening when the view leaves the window. A reattached view does not listen again
     * until renderView is called.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val REVEAL_PERCENT = 0.5f
    }
}
