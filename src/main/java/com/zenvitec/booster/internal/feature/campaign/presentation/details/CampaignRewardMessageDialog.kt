/*
 * Shows a reward message in a full-width, cancelable dialog tinted with a theme color. show
 * resolves the brand's primary color and hands off to showWithContent. That method opens the
 * dialog, widens its window, binds a new content view and records a show event. When the dialog
 * leaves the window, it notifies the optional listener.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.zenvitec.booster.databinding.BstCampaignRewardDialogBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil

internal class CampaignRewardMessageDialog(context: Context) : Dialog(context) {
    interface CampaignRewardMessageDialogListener {
        fun onCampaignRewardMessageDialogDetachedFromWindow()
    }

    /**
     * Optional; when null, detaching from the window notifies nobody.
     */
    var listener: CampaignRewardMessageDialogListener? = null

    fun show(
        campaignRewardMessage: CampaignRewardMessage,
        brandColorTheme: BrandColorTheme,
    ) = showWithContent(campaignRewardMessage, brandColorTheme.getPrimaryColor(context))

    fun showWithContent(
        campaignRewardMessage: CampaignRewardMessage,
        themeColor: Int,
    ) {
        // Showing first creates the dialog and runs onCreate, so the window exists before its
        // layout attributes change below.
        super.show()
        val windowAttributes = WindowManager.LayoutParams().apply {
            // Copying the current attributes keeps every setting except width, which then
            // stretches the dialog across the screen.
            copyFrom(window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = windowAttributes

        // Each call inflates a new binding that replaces the previous content view.
        val binding = BstCampaignRewardDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindContent(binding, campaignRewardMessage, themeColor)
        bindClickListeners(binding)
        UserEventTracker.track(UserEventType.REWARD_POP_UP_SHOW)
    }

    /**
     * Both the close icon and the confirm button only dismiss; neither does anything else.
     */
    private fun bindClickListeners(binding: BstCampaignRewardDialogBinding) {
        binding.closeImageView.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindContent(
        binding: BstCampaignRewardDialogBinding,
        campaignRewardMessage: CampaignRewardMessage,
        themeColor: Int,
    ) {
        binding.titleTextView.text = campaignRewardMessage.title
        binding.descriptionTextView.text = campaignRewardMessage.description
        binding.confirmButton.text = campaignRewardMessage.buttonText

        // One theme color sets both the title text color and the confirm button's background tint.
        binding.titleTextView.setTextColor(themeColor)
        ViewUtil.changeBackgroundTint(binding.confirmButton, themeColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching outside the dialog or pressing back cancels it. The transparent window
        // background leaves only the inflated layout visible.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDetachedFromWindow() {
        // Runs before the superclass handling, so the listener hears of every exit from the
        // window, whether by dismiss or by cancel.
        listener?.onCampaignRewardMessageDialogDetachedFromWindow()
        super.onDetachedFromWindow()
    }
}
