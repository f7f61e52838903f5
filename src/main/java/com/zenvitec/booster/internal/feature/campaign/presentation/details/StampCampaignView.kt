/*
 * Shows a stamp campaign in an inflated layout. renderView fills the info header, an optional
 * centre image, a grid with one cell per stamp, the participate button and an optional notice.
 * Injection happens inside renderView, so imageLoader is only set once renderView has started. A
 * button click is forwarded to the caller's ActionListener as a FetchUrl carrying the action's
 * URL.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

/** A stamp campaign: its info, image, a board of stamps and the participate button. */
internal class StampCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Set by the injector at the start of renderView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var imageLoader: ImageLoader

    init {
        // Inflation has to run here, before the findViewById property initializers below, because
        // Kotlin runs initializers in declaration order.
        LayoutInflater.from(context).inflate(R.layout.bst_stamp_campaign_view, this, true)
    }

    private val campaignInfoView: CampaignInfoView = findViewById(R.id.campaignInfoView)
    private val centerImageView: ImageView = findViewById(R.id.centerImageView)
    private val gridLayout: GridLayout = findViewById(R.id.gridLayout)
    private val campaignActionView: CampaignActionView = findViewById(R.id.campaignActionView)
    private val noticeView: CampaignNoticeView = findViewById(R.id.noticeView)

    fun renderView(
        component: StampCampaignComponent,
        actionListener: ComponentView.ActionListener,
        brandColorTheme: BrandColorTheme,
    ) {
        // Runs on every render, assigning imageLoader again each time.
        BuzzBooster.buzzBoosterComponent.inject(this)
        // Resolved once and reused for the check icons and the action button.
        val primaryColor = brandColorTheme.getPrimaryColor(context)
        campaignInfoView.renderView(component.campaignInfo, false)
        // A null or empty URL hides the image instead of loading it.
        if (component.imageUrl.isNullOrEmpty()) {
            centerImageView.visibility = View.GONE
        } else {
            imageLoader.loadImageIntoAmbiguousSizeImage(centerImageView, component.imageUrl)
        }
        // Clears first so that a re-render replaces the old cells instead of adding to them.
        gridLayout.removeAllViews()
        component.stamps.forEach { stamp ->
            val item = LayoutInflater.from(context).inflate(R.layout.bst_stamp_item, gridLayout, false) as FrameLayout
            item.findViewById<TextView>(R.id.dayTextView).text = stamp.label
            item.findViewById<ImageView>(R.id.highlightIconImageView).apply {
                // Every cell gets the check icon tinted with the primary color, but only stamped
                // cells show it; unstamped cells show just their label.
                visibility = if (stamp.stamped) View.VISIBLE else View.GONE
                setImageResource(R.drawable.bst_ic_check)
                setColorFilter(primaryColor)
            }
            gridLayout.addView(item)
        }
        campaignActionView.renderView(component.action, primaryColor, UserEventType.CAMPAIGN_PARTICIPATE_BUTTON_CLICK) {
            actionListener.onAction(ComponentView.Action.FetchUrl(component.action.actionUrl))
        }
        // The notice is rendered and shown only when present; with null, noticeView keeps whatever
        // visibility it already had.
        component.notice?.let {
            noticeView.renderView(it)
            noticeView.visibility = View.VISIBLE
        }
    }
}
