/*
 * Shows a campaign's action button and status message, tinted with the brand color when the action
 * is enabled and greyed out when it is not. The ComponentView renderView accepts only a
 * CampaignAction and takes the primary brand color. It wires the click to ask the listener to
 * fetch the action URL, while the public renderView does the styling and click wiring. A click
 * disables the button until the next render with an enabled action.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignActionBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil

internal class CampaignActionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstCampaignActionBinding =
        BstCampaignActionBinding.inflate(inflater, this, true)


    private fun onActionClick(
        actionView: CampaignActionView,
        action: () -> Unit,
        clickUserEventType: UserEventType,
        it: View,
    ) {
        // Clicking is turned off before the action runs, so repeated taps do not run it twice.
        // Only a later renderView with an enabled action turns clicking back on.
        actionView.binding.actionButton.isClickable = false
        action.invoke()
        // The event is tracked after the action runs, even when the action does nothing.
        UserEventTracker.track(clickUserEventType)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component is CampaignAction) {
            // Null layoutParams keeps the current ones.
            if (layoutParams != null) this.layoutParams = layoutParams
            // With a null actionListener, a click still disables the button and is tracked, but no
            // fetch is requested.
            renderView(
                campaignAction = component,
                color = brandColorTheme.getPrimaryColor(context),
                clickUserEventType = UserEventType.CAMPAIGN_PARTICIPATE_BUTTON_CLICK,
                action = {
                    actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl))
                },
            )
        } else {
            // Any other component type throws an exception instead of rendering.
            throw Exception("CampaignActionView needs CampaignAction")
        }
    }

    fun renderView(
        campaignAction: CampaignAction,
        color: Int,
        clickUserEventType: UserEventType,
        action: () -> Unit,
    ) {
        // Clears any listener left from an earlier render, so a disabled action leaves the button
        // with no listener.
        binding.actionButton.setOnClickListener(null)
        if (campaignAction.enable) {
            binding.actionButton.apply {
                setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
                ViewUtil.changeBackgroundTint(this, color)
            }
            binding.actionButton.setOnClickListener {
                onActionClick(this, action, clickUserEventType, it)
            }
        } else {
            val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_moderate)
            val textColor = ContextCompat.getColor(context, R.color.bst_text_supportive)
            binding.actionButton.apply {
                ViewUtil.changeBackgroundTint(this, backgroundColor)
                setTextColor(textColor)
            }
        }

        // setOnClickListener marks a view clickable, so this line runs after it. It keeps a
        // disabled button unclickable and makes an enabled one clickable again after an earlier
        // click turned it off.
        binding.actionButton.isClickable = campaignAction.enable
        // The button text and status message are set in both the enabled and disabled branches.
        binding.actionButton.text = campaignAction.text
        binding.actionStatusTextView.text = campaignAction.statusMessage
    }

}
